package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;

import androidx.annotation.Nullable;

/**
 * Profile, level and codec string read from a configuration record.
 */
public final class CodecConfig {

    @Nullable
    public static CodecConfig parse(ParsableByteArray bx) {
      // The two version bytes are skipped before the profile byte.
      bx.skipBytes(2);
      int firstByte = bx.readUnsignedByte();
      int profile = firstByte >> 1;
      // the level spans the low bit of the first byte and the top five bits of the second
      int level = bx.readUnsignedByte() >> 3 & 0x1F | (firstByte & 0b1) << 5;
      String codecString;
      switch (profile) {
        case 4:
        case 5:
        case 7:
          codecString = "dvhe";
          break;
        case 8:
          codecString = "hev1";
          break;
        case 9:
          codecString = "avc3";
          break;
        default:
          return null;
      }
      
      // A first byte of 0x10 and a second byte of 0x30 give profile 8 and level 6, so
      // "hev1.08.06". Unlisted profiles return null.
      return new CodecConfig(
          profile, level, codecString + ".0" + profile + (level < 10 ? ".0" : ".") + level);
    }

    public final int profile;
    public final int level;
    public final String codecString;
    

    private CodecConfig(int profile, int level, String codecString) {
      this.profile = profile;
      this.level = level;
      this.codecString = codecString;
    }
  }

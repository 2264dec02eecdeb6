package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Decodes Metadata from binary data.
 */
public interface MetadataDecoder {

  /**
   * Decodes metadata from the given buffer.
   *
   * @param buffer The buffer to read and get metadata from.
   * @return The decoded metadata, or {@code null}.
   */
  @Nullable Metadata decode(TimedDecoderBuffer buffer);
}

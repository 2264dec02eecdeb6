/*
 * Builds a binary command frame by concatenating fixed-size fields and length-prefixed values,
 * then wraps the bytes in a CommandFrame. createDefault calls create with fixed defaults and turns
 * any exception into null.
 */
package unnamed;

public class  CommandFrame extends BaseFrame {

    public CommandFrame(byte[] frame) {
        super(frame);
    }

    public static CommandFrame create(String command, long timestamp, HardwareProfile hardwareProfile, short solidState, GnssTrailer gnssTrailer) throws Exception {
        // Field order: 1-byte version, 2-byte command code, 8-byte timestamp, 2 reserved bytes,
        // hardware type, length and value, 2-byte solidState, 2 reserved bytes, trailer length and
        // value, and a 4-byte checksum. The fixed parts total 24 bytes plus the two values. The
        // asserts are only checked when assertions are enabled.
        byte[] versionBytes = ByteUtils.fromByte((byte) 1);
        assert versionBytes.length == 1;
        // Only the first two characters of command are used; a shorter string throws
        // StringIndexOutOfBoundsException.
        byte[] commandCodeBytes = ByteUtils.fromChars(command.charAt(0), command.charAt(1));
        assert commandCodeBytes.length == 2;
        byte[] timeStampBytes = ByteUtils.longToBytes(timestamp);
        assert timeStampBytes.length == 8;
        byte[] reserved = ByteUtils.reservedBytes();
        assert reserved.length == 2;
        // prepare() is called before type, length and value are read from the profile.
        hardwareProfile.prepare();
        byte[] hardWareVersionTypeBytes = ByteUtils.fromByte(hardwareProfile.type);
        assert hardWareVersionTypeBytes.length == 1;
        byte[] hardWareVersionLenBytes = ByteUtils.fromByte(hardwareProfile.length);
        assert hardWareVersionLenBytes.length == 1;
        byte[] hardWareVersionValueBytes = hardwareProfile.value.clone();
        // The length is masked with 0xFF so a byte above 127 compares as 128..255 rather than a
        // negative number.
        assert hardWareVersionValueBytes.length == (hardwareProfile.length & 0xFF);
        byte[] solidStateBytes = ByteUtils.shortToBytes(solidState);
        assert solidStateBytes.length == 2;
        byte[] perf = ByteUtils.reservedBytes();
        assert perf.length == 2;
        gnssTrailer.prepare();
        // The trailer is written as its length byte and then its value, with no separate type
        // byte.
        byte[] gnssTrailerTagType = ByteUtils.fromByte(gnssTrailer.length);
        assert gnssTrailerTagType.length == 1;
        byte[] gnssTrailerValueBytes = gnssTrailer.value.clone();
        assert gnssTrailerValueBytes.length == (gnssTrailer.length & 0xFF);
        byte[] frameChecksum = ByteUtils.checksumBytes();
        assert frameChecksum.length == 4;

        byte[] frameData = ByteUtils.concat(
                versionBytes, commandCodeBytes
                , timeStampBytes, reserved
                , hardWareVersionTypeBytes, hardWareVersionLenBytes, hardWareVersionValueBytes
                , solidStateBytes, perf
                , gnssTrailerTagType, gnssTrailerValueBytes
                , frameChecksum
        );

        return  new CommandFrame(frameData);
    }

    public static CommandFrame createDefault() {

        try {
            // Defaults: command "EX", timestamp 0, an empty text profile, solid state 0 and an
            // empty trailer.
            return CommandFrame.create("EX"
                    , 0, new TextHardwareProfile("")
                    , (short) 0, new EmptyGnssTrailer());
        } catch (Exception e) {

            return null;
        }
    }
}

/*
 * Static helpers that convert between byte arrays and ints, shorts, longs and strings, and that
 * join arrays. The int and short helpers use little-endian order, while the long helpers use
 * ByteBuffer's default big-endian order.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class ByteUtils {
    public static byte[] concat(byte[] first, byte[] second) {
        byte[] rv = new byte[first.length + second.length];
        System.arraycopy(first, 0, rv, 0, first.length);
        System.arraycopy(second, 0, rv, first.length, second.length);
        return rv;
    }

    public static byte[] longToBytes(long value) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        // ByteBuffer is big-endian by default, so 1L becomes seven zero bytes and then 1, the
        // reverse of intToBytes' order.
        buffer.putLong(0, value);
        return buffer.array();
    }

    public static byte[] stringToBytes(String text) {
        // Uses the platform default charset, as bytesToString does, so the two match on one
        // device.
        return text.getBytes();
    }

    public static byte[] shortsToBytes(short[] shorts) {
        int length = shorts.length;
        byte[] rv = new byte[length << 1];
        int i = 0;
        while (i < length) {
            // Low byte first: 0x1234 gives 0x34 and then 0x12.
            rv[i * 2] = (byte) shorts[i];
            rv[i * 2 + 1] = (byte) (shorts[i] >> 8);
            ++i;
        }
        return rv;
    }

    public static int bytesToInt(byte[] bytes) {
        return ByteUtils.readIntAt(bytes, 0);
    }

    public static int readIntAt(byte[] bytes, int offset) {
        // Little-endian, reading offset to offset+3. Masking with 255 stops negative bytes from
        // sign-extending, so {-1,0,0,0} gives 255, not -1.
        return bytes[offset] & 255 | (bytes[offset + 1] & 255) << 8 | (bytes[offset + 2] & 255) << 16 | (bytes[offset + 3] & 255) << 24;
    }

    public static long bytesToLong(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        // Bytes fill from the high end, so a one-byte input {1} yields 1L << 56, and an input
        // longer than 8 bytes throws BufferOverflowException.
        buffer.put(bytes, 0, bytes.length);
        return buffer.getLong(0);
    }

    public static short[] bytesToShorts(byte[] bytes) {
        // An odd length drops the last byte, so 5 bytes give 2 shorts.
        int length = bytes.length >> 1;
        short[] rv = new short[length];
        int i = 0;
        while (i < length) {
            rv[i] = (short) ((bytes[i * 2] & 255) | (bytes[i * 2 + 1] & 255) << 8);
            ++i;
        }
        return rv;
    }

    public static String bytesToString(byte[] bytes) {
        return new String(bytes);
    }

    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value & 255), (byte) (value >> 8 & 255), (byte) (value >> 16 & 255), (byte) (value >> 24 & 255)};
    }

    public static byte[] shortToBytes(short value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    public static byte[] concat(byte[]... parts) {
        // Each step copies everything joined so far; with no parts the result is an empty array.
        byte[] rv = new byte[0];
        for (byte[] part : parts) {
            rv = concat(rv, part);
        }
        return rv;
    }

    public static byte[] fromByte(byte value) {
        return new byte[]{value};
    }

    public static byte[] fromChars(char first, char second) {
        // Keeps only the low 8 bits of each char.
        return new byte[]{(byte) first, (byte) second};
    }

    /** Two zero bytes for a reserved field. */
    public static byte[] reservedBytes() {
        return new byte[2];
    }

    /** Four zero bytes holding the checksum's place until the frame writes it (see BaseFrame). */
    public static byte[] checksumBytes() {
        return new byte[4];
    }
}

package unnamed;

import java.util.zip.CRC32;

/**
 * Stands for the device-frame library's base frame (no registry serves the library): keeps the
 * frame's bytes and writes the checksum of everything before its last four bytes into those four
 * (CRC-32, low byte first).
 */
public class BaseFrame {
    private final byte[] frame;

    public BaseFrame(byte[] frame) {
        this.frame = frame;
        if (frame.length >= 4) {
            CRC32 crc = new CRC32();
            crc.update(frame, 0, frame.length - 4);
            System.arraycopy(ByteUtils.intToBytes((int) crc.getValue()), 0, frame, frame.length - 4, 4);
        }
    }

    public byte[] getBytes() {
        return frame.clone();
    }
}

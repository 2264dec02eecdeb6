package unnamed;

/**
 * Stands for the device-frame library's hardware-version field (no registry serves the library):
 * a type byte, a length byte and the value; prepare() fills them in before a frame reads them.
 */
public abstract class HardwareProfile {
    public byte type;
    public byte length;
    public byte[] value = new byte[0];

    public abstract void prepare();
}

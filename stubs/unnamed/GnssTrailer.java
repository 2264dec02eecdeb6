package unnamed;

/**
 * Stands for the device-frame library's GNSS trailer (no registry serves the library): a length
 * byte and the value; prepare() fills them in before a frame reads them.
 */
public abstract class GnssTrailer {
    public byte length;
    public byte[] value = new byte[0];

    public abstract void prepare();
}

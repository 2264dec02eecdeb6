package unnamed;

/** Stands for the device-frame library's empty GNSS trailer (no registry serves the library): no bytes. */
public class EmptyGnssTrailer extends GnssTrailer {
    @Override
    public void prepare() {
        length = 0;
        value = new byte[0];
    }
}

package unnamed;

import com.google.zxing.oned.OneDimensionalCodeWriter;

/**
 * The margin width equals the length of the UPC/EAN start/end guard pattern.
 */
public abstract class OneDReaderBase extends OneDimensionalCodeWriter {
    // the UPC/EAN start/end guard (bar, space, bar); UPCEANReader keeps its copy package-private
    private static final int[] START_END_PATTERN = {1, 1, 1};

    @Override
    public int getDefaultMargin() {
        return START_END_PATTERN.length;
    }
}

package unnamed;

import com.google.zxing.oned.OneDimensionalCodeWriter;
import com.google.zxing.oned.UPCEANReader;

/**
 * The margin width equals the length of the UPC/EAN start/end guard pattern.
 */
public abstract class OneDReaderBase extends OneDimensionalCodeWriter {
    @Override
    public int getDefaultMargin() {
        return UPCEANReader.START_END_PATTERN.length;
    }
}

package unnamed;

/**
 * Stands for musicg's detection API base (not served). verify reads one frame of 16-bit
 * little-endian mono PCM and accepts it when its zero crossings, the frequency they give and its
 * RMS level all fall inside the bounds that setDefaults sets.
 */
public abstract class AbstractKeyParameters {
    protected final ParameterSource source;
    protected double minThreshold, maxThreshold, minScale, maxScale, minRatio, maxRatio;
    protected int minCount, maxCount, minSize, maxSize, limit;

    public AbstractKeyParameters(ParameterSource source) {
        this.source = source;
        setDefaults();
    }

    public abstract void setDefaults();

    protected boolean verify(byte[] data) {
        int n = data.length / 2;
        if (n < 2) return false;
        int crossings = 0;
        double squares = 0;
        short prev = 0;
        for (int i = 0; i < n; i++) {
            short s = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
            if (i > 0 && (prev < 0) != (s < 0)) crossings++;
            squares += (double) s * s;
            prev = s;
        }
        double frequency = crossings * (double) source.getSampleRate() / (2.0 * n);
        double rms = Math.sqrt(squares / n);
        return crossings >= minSize && crossings <= maxSize
                && frequency >= minThreshold && frequency <= maxThreshold
                && rms >= minScale && rms <= maxScale;
    }
}

package unnamed;

public class DefaultParameters extends AbstractKeyParameters {
    public DefaultParameters(ParameterSource parameterSource) {
        super(parameterSource);
    }

    public boolean accepts(byte[] data) {
        return verify(data);
    }

    /**
     * Each minimum stays below its maximum, for example ratio 0.1 to 1.0 and count 100 to 10000.
     * maxThreshold has no practical upper bound.
     */
    @Override
    public void setDefaults() {
        this.minThreshold = 600.0d;
        this.maxThreshold = Double.MAX_VALUE;
        this.minScale = 100.0d;
        this.maxScale = 100000.0d;
        this.minRatio = 0.1f;
        this.maxRatio = 1.0d;
        this.minCount = 100;
        this.maxCount = 10000;
        this.minSize = 50;
        this.maxSize = 200;
        this.limit = 10;
    }
}

package unnamed;

import com.musicg.api.DetectionApi;
import com.musicg.wave.WaveHeader;

public class DefaultParameters extends DetectionApi {
    public DefaultParameters(WaveHeader parameterSource) {
        super(parameterSource);
    }

    public boolean accepts(byte[] data) {
        return isSpecificSound(data);
    }

    /**
     * Each minimum stays below its maximum, for example standard deviation 0.1 to 1.0 and pass band
     * 100 to 10000. maxFrequency has no practical upper bound.
     */
    @Override
    public void init() {
        this.minFrequency = 600.0d;
        this.maxFrequency = Double.MAX_VALUE;
        this.minIntensity = 100.0d;
        this.maxIntensity = 100000.0d;
        this.minStandardDeviation = 0.1f;
        this.maxStandardDeviation = 1.0d;
        this.highPass = 100;
        this.lowPass = 10000;
        this.minNumZeroCross = 50;
        this.maxNumZeroCross = 200;
        this.numRobust = 10;
    }
}

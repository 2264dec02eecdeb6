package unnamed;

/** Stands for musicg's wave header (not served): the format of the PCM data a detector reads. */
public class ParameterSource {
    private final int sampleRate;

    public ParameterSource(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}

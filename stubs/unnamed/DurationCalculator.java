package unnamed;

/** Stands for musicg's fingerprint length helper (not served): the frames a fingerprint spans. */
public class DurationCalculator {
    public static int durationOf(byte[] fingerprint) {
        int n = fingerprint.length / FingerprintExtractor.RECORD;
        return n == 0 ? 0 : FingerprintExtractor.frame(fingerprint, n - 1) + 1;
    }
}

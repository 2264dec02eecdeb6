package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stands for musicg's fingerprint manager (not served). A fingerprint is a run of 8-byte records:
 * frame (2 bytes), frequency (2 bytes), intensity (4 bytes), big-endian. Each pair of neighbouring
 * records gives one hash (both frequencies and the frame gap) at the frame of the first.
 */
public class FingerprintExtractor {
    public static final int RECORD = 8;

    static int frame(byte[] fp, int i) {
        return ((fp[i * RECORD] & 0xff) << 8) | (fp[i * RECORD + 1] & 0xff);
    }

    static int freq(byte[] fp, int i) {
        return ((fp[i * RECORD + 2] & 0xff) << 8) | (fp[i * RECORD + 3] & 0xff);
    }

    public HashMap<Integer, List<Integer>> extract(byte[] fingerprint) {
        HashMap<Integer, List<Integer>> map = new HashMap<>();
        int n = fingerprint.length / RECORD;
        for (int i = 0; i + 1 < n; i++) {
            int gap = frame(fingerprint, i + 1) - frame(fingerprint, i);
            int hash = (freq(fingerprint, i) * 2048 + freq(fingerprint, i + 1)) * 64 + (gap & 63);
            map.computeIfAbsent(hash, k -> new ArrayList<>()).add(frame(fingerprint, i));
        }
        return map;
    }
}

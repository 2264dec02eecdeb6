/*
 * Estimates how well two fingerprints line up by voting on offsets between positions of hashes
 * they share. match takes the frame count of the fingerprint with fewer bytes, builds a
 * hash-to-positions table for each side with PairManager, counts each offset over all common
 * position pairs and scores the top-ranked one. The same TimeCursor, created once per matcher, is
 * filled and returned by every call.
 */
package unnamed;

import com.musicg.fingerprint.FingerprintManager;
import com.musicg.fingerprint.PairManager;
import com.musicg.math.rank.MapRankInteger;

import java.util.HashMap;
import java.util.List;

public class SequenceMatcher {

    public byte[] sequenceA;
    public byte[] sequenceB;
    private TimeCursor result;

    public SequenceMatcher(byte[] sequenceA, byte[] sequenceB) {
        this.sequenceA = sequenceA;
        this.sequenceB = sequenceB;
        this.result = new TimeCursor();
    }

    public TimeCursor match() {
        HashMap<Integer, Integer> slides = new HashMap<>();

        int duration;
        // Normalises by the shorter fingerprint's frames; if that count is 0, the float divisions
        // below give infinity or NaN.
        if (sequenceA.length > sequenceB.length) {
            duration = FingerprintManager.getNumFrames(sequenceB);
        } else {
            duration = FingerprintManager.getNumFrames(sequenceA);
        }

        PairManager extractor = new PairManager();
        HashMap<Integer, List<Integer>> mapA = extractor.getPair_PositionList_Table(sequenceA);
        HashMap<Integer, List<Integer>> mapB = extractor.getPair_PositionList_Table(sequenceB);

        for (int hash : mapB.keySet()) {
            if (!mapA.containsKey(hash) || !mapB.containsKey(hash)) {
                continue;
            }

            List<Integer> arrayA = mapA.get(hash);
            List<Integer> arrayB = mapB.get(hash);

            for (int a : arrayA) {
                for (int b : arrayB) {
                    // A's position minus B's: positions 10 in A and 7 in B vote once for offset 3,
                    // and 2 positions against 3 add 6 votes.
                    int slide = a - b;
                    if (slides.containsKey(slide)) {
                        slides.put(slide, slides.get(slide) + 1);
                    } else {
                        slides.put(slide, 1);
                    }
                }
            }
        }

        List<Integer> max = new MapRankInteger(slides, false).getOrderedKeyList(100, true);
        int slide;
        float peak = 0;
        if (max.size() > 0) {
            slide = max.get(0);
            peak = slides.get(slide);

            // neighbouring offsets count half
            if (slides.containsKey(slide - 1)) {
                // Integer division: neighbour counts of 5 and 3 add 2 and 1, so a peak of 10
                // becomes 13.
                peak += slides.get(slide - 1) / 2;
            }
            if (slides.containsKey(slide + 1)) {
                peak += slides.get(slide + 1) / 2;
            }
        } else {
            // No common hashes: the offset is Integer.MIN_VALUE and peak stays 0.
            slide = Integer.MIN_VALUE;
        }

        float start = peak / duration;
        float end = peak / duration;
        // Only end is capped at 1; start keeps the raw ratio.
        if (end > 1) {
            end = 1;
        }

        result.setTicks(slide);
        result.setStartTime(start);
        result.setEndTime(end);
        return result;
    }
}

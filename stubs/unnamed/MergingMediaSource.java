package unnamed;

import com.google.android.exoplayer2.source.SequenceableLoader;

/**
 * Stands for ExoPlayer's composite sequenceable loader (not served): buffered up to the least
 * buffered of its loaders; continuing loads every loader that is furthest behind.
 */
public class MergingMediaSource implements SequenceableLoader {
    private final SequenceableLoader[] loaders;

    public MergingMediaSource(SequenceableLoader... loaders) {
        this.loaders = loaders;
    }

    @Override
    public long getBufferedPositionUs() {
        long min = Long.MAX_VALUE;
        for (SequenceableLoader loader : loaders) {
            long p = loader.getBufferedPositionUs();
            if (p != Long.MIN_VALUE) min = Math.min(min, p);
        }
        return min == Long.MAX_VALUE ? Long.MIN_VALUE : min;
    }

    @Override
    public boolean continueLoading(long positionUs) {
        long behind = getBufferedPositionUs();
        boolean made = false;
        for (SequenceableLoader loader : loaders) {
            if (behind != Long.MIN_VALUE && loader.getBufferedPositionUs() == behind) {
                made |= loader.continueLoading(positionUs);
            }
        }
        return made;
    }
}

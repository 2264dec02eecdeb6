package unnamed;

import java.util.Arrays;

/** Stands for ExoPlayer's ChunkIndex (not served): sizes, offsets, durations and start times of chunks. */
public final class SegmentIndexData {
    public final int segmentCount;
    public final int[] sizes;
    public final long[] offsets;
    public final long[] durations;
    public final long[] times;

    public SegmentIndexData(int[] sizes, long[] offsets, long[] durations, long[] times) {
        this.segmentCount = sizes.length;
        this.sizes = sizes;
        this.offsets = offsets;
        this.durations = durations;
        this.times = times;
    }

    /** The index of the chunk holding {@code timeUs}: the last one starting at or before it. */
    public int findSegmentNum(long timeUs) {
        int i = Arrays.binarySearch(times, timeUs);
        return i >= 0 ? i : Math.max(0, -i - 2);
    }
}

package unnamed;

/** Stands for ExoPlayer's DashSegmentIndex (not served): where each media segment lies. */
public interface SegmentIndex {
    long getFirstSegmentNum();

    int getSegmentCount(long periodDurationUs);

    long getTimeUs(long segmentNum);

    long getDurationUs(long segmentNum, long periodDurationUs);

    RangedUri getSegmentUrl(long segmentNum);

    long getSegmentNum(long timeUs, long periodDurationUs);

    boolean isExplicit();
}

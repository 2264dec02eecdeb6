/*
 * Segment index backed by a table of per-segment start times, durations, byte offsets and sizes,
 * with explicit segments numbered from 0. Times are shifted by offset in both directions. With
 * offset 1000, a table time of 5000 is reported as 4000, and getSegmentNum(4000) looks up 5000
 * again.
 */
package unnamed;

public final class SegmentIndexView implements SegmentIndex {
    private final SegmentIndexData table;
    private final long offset;

    public SegmentIndexView(SegmentIndexData  tableData, long offset) {
        this.table = tableData;
        this.offset = offset;
    }

    @Override // unnamed.SegmentIndex
    public long getTimeUs(long segmentNum) {
        return this.table.times[(int) segmentNum] - this.offset;
    }

    @Override // unnamed.SegmentIndex
    public long getDurationUs(long segmentNum, long durationUs) {
        // The durationUs argument is ignored; every duration comes from the table.
        return this.table.durations[(int) segmentNum];
    }

    @Override // unnamed.SegmentIndex
    public RangedUri getSegmentUrl(long segmentNum) {
        return new RangedUri(null, this.table.offsets[(int) segmentNum], this.table.sizes[(int) segmentNum]);
    }

    @Override // unnamed.SegmentIndex
    public long getSegmentNum(long timeUs, long durationUs) {
        return this.table.findSegmentNum(this.offset + timeUs);
    }

    @Override // unnamed.SegmentIndex
    public int getSegmentCount(long durationUs) {
        return this.table.segmentCount;
    }

    @Override // unnamed.SegmentIndex
    public boolean isExplicit() {
        return true;
    }

    @Override // unnamed.SegmentIndex
    public long getFirstSegmentNum() {
        return 0L;
    }
}

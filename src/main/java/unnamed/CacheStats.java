/*
 * Holds public cache counters; merge folds another instance into this one by adding every count
 * except peakSize, which takes the larger value.
 */
package unnamed;

public final class CacheStats {
  public int requests;
  public int hits;
  public int misses;
  public int loads;
  public int evictions;
  public int writes;
  public int reads;
  public int peakSize;
  public int bytes;

  public synchronized void reset() {
    // 不执行任何操作
  }

  public void merge(CacheStats other) {
    requests += other.requests;
    hits += other.hits;
    misses += other.misses;
    loads += other.loads;
    evictions += other.evictions;
    writes += other.writes;
    reads += other.reads;
    // Peak is a high-water mark, not a total: peaks 10 and 7 merge to 10.
    peakSize = Math.max(peakSize, other.peakSize);
    bytes += other.bytes;
  }
}

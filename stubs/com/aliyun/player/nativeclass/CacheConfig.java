// Stand-in for the Aliyun player SDK (com.aliyun.player), which no registry serves here: only the
// members this app calls; playback itself is handed to the ExoPlayer stand-in (SimpleExoPlayer).
package com.aliyun.player.nativeclass;

/**
 * Cache settings; the stand-in plays without a cache of its own.
 */
public class CacheConfig {
    public boolean mEnable;
    public long mMaxDurationS;
    public String mDir;
    public int mMaxSizeMB;
}

/*
 * Holds the video cache settings: the cache directory, an on/off switch, three network timeouts, a
 * retry count and a debug flag. All fields are final and set once in the constructor, so a config
 * never changes after it is built. A different setting needs a new instance.
 */
package unnamed;

import java.io.File;

/**
 * Settings of the video file cache, built by VideoCache.VideoCacheConfigBuilder. Timeouts are in
 * milliseconds; retryCount is the number of extra tries after a failed download.
 */
public class VideoCacheConfig {

    /**
     * The directory under which cached video files live.
     */
    private final File cacheDir;
    private final boolean cacheEnabled;
    /**
     * The three timeouts are passed as consecutive ints in the order connect, read, write, with
     * the retry count right after. Swapping arguments still compiles, so callers must keep this
     * order.
     */
    private final int connectTimeout;
    private final int readTimeout;
    private final int writeTimeout;
    /**
     * A value of 2 means up to three tries in all: the first attempt and two more.
     */
    private final int retryCount;
    /**
     * When true, cache work may write log output.
     */
    private final boolean debug;

    public VideoCacheConfig(File cacheDir, boolean cacheEnabled, int connectTimeout, int readTimeout, int writeTimeout, int retryCount, boolean debug) {
        this.cacheDir = cacheDir;
        this.cacheEnabled = cacheEnabled;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
        this.retryCount = retryCount;
        this.debug = debug;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isDebug() {
        return debug;
    }
}

package com.selvirel.sla.video.common.cache;

import android.content.Context;

import androidx.annotation.Nullable;

import com.selvirel.sla.video.common.cache.utils.CacheDirUtils;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import unnamed.VideoCacheConfig;

/**
 * Holds the video cache settings given at start-up. Each video is cached as one file in the cache
 * directory, named by the MD5 of its URL; VideoCacheHelper writes it and the player's data source
 * plays it when present.
 */
public class VideoCache {

    private static final VideoCache INSTANCE = new VideoCache();

    @Nullable
    private volatile VideoCacheConfig config;

    public static VideoCache getInstance() {
        return INSTANCE;
    }

    public void init(VideoCacheConfig config) {
        this.config = config;
    }

    /**
     * Null until init has run.
     */
    @Nullable
    public VideoCacheConfig getConfig() {
        return config;
    }

    /**
     * The file the URL is cached under, whether written yet or not; null while the cache is off
     * or not set up.
     */
    @Nullable
    public File getCacheFile(String url) {
        VideoCacheConfig config = this.config;
        if (config == null || !config.isCacheEnabled() || config.getCacheDir() == null) {
            return null;
        }
        return new File(config.getCacheDir(), md5(url));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(text.hashCode());
        }
    }

    /**
     * Unset values default to: the directory from CacheDirUtils, cache on, 10 s timeouts, no
     * retries, no debug log.
     */
    public static class VideoCacheConfigBuilder {
        private final Context context;
        private File cacheDir;
        private boolean cacheEnabled = true;
        private int connectTimeout = 10000;
        private int readTimeout = 10000;
        private int writeTimeout = 10000;
        private int retryCount;
        private boolean debug;

        public VideoCacheConfigBuilder(Context context) {
            this.context = context;
        }

        public VideoCacheConfigBuilder setCacheDir(File cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public VideoCacheConfigBuilder setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        /**
         * All in milliseconds.
         */
        public VideoCacheConfigBuilder setTimeouts(int connectTimeout, int readTimeout, int writeTimeout) {
            this.connectTimeout = connectTimeout;
            this.readTimeout = readTimeout;
            this.writeTimeout = writeTimeout;
            return this;
        }

        public VideoCacheConfigBuilder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public VideoCacheConfigBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public VideoCacheConfig build() {
            File dir = cacheDir != null ? cacheDir : CacheDirUtils.getCacheDir(context);
            return new VideoCacheConfig(dir, cacheEnabled, connectTimeout, readTimeout, writeTimeout, retryCount, debug);
        }
    }
}

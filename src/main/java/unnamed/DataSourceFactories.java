/*
 * Supplies ExoPlayer data sources that resolve each requested Uri. If VideoCache holds a regular
 * file for the Uri's string, the source points at that local file; otherwise it keeps the
 * requested Uri.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.selvirel.sla.video.common.cache.VideoCache;

import java.io.File;

/**
 * Data sources for ExoVideoPlayer's media sources: a video already in VideoCache is read from its
 * file, anything else from its own Uri.
 */
public class DataSourceFactories {

    /**
     * Each source the factory creates is a new CacheFileDataSource with its own Uri state.
     */
    public static DataSource.Factory create(Context context) {
        return CacheFileDataSource::new;
    }

    private static class CacheFileDataSource implements DataSource {
        @Nullable
        private Uri uri;

        @Override
        public long open(DataSpec dataSpec) {
            // The cache is looked up by the whole Uri string.
            File file = VideoCache.getInstance().getCacheFile(dataSpec.uri.toString());
            if (file != null && file.isFile()) {
                uri = Uri.fromFile(file);
                return file.length();
            }
            uri = dataSpec.uri;
            // -1 is ExoPlayer's C.LENGTH_UNSET, meaning the length is unknown.
            return -1;
        }

        @Nullable
        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() {
            // After close, getUri returns null until the next open.
            uri = null;
        }
    }
}

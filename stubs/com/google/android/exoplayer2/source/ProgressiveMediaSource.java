// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which no registry serves here: only
// the members this app calls; playback itself is handed to android.media.MediaPlayer.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * A single media file (mp4 and the like).
 */
public final class ProgressiveMediaSource extends BaseMediaSource {

    private ProgressiveMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        super(uri, dataSourceFactory);
    }

    public static final class Factory {

        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ProgressiveMediaSource createMediaSource(Uri uri) {
            return new ProgressiveMediaSource(uri, dataSourceFactory);
        }
    }
}

// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which no registry serves here: only
// the members this app calls; playback itself is handed to android.media.MediaPlayer.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * A source of media data. After open, getUri names where the data is read from; the stand-in's
 * player hands that Uri to MediaPlayer.
 */
public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }

    /**
     * Returns the number of bytes that can be read, or -1 when unknown.
     */
    long open(DataSpec dataSpec) throws IOException;

    @Nullable
    Uri getUri();

    void close() throws IOException;
}

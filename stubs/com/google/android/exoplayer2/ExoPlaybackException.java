// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which no registry serves here: only
// the members this app calls; playback itself is handed to android.media.MediaPlayer.
package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * A playback failure. type says which of the get*Exception accessors holds the cause.
 */
public final class ExoPlaybackException extends Exception {

    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;
    public static final int TYPE_REMOTE = 3;
    public static final int TYPE_OUT_OF_MEMORY = 4;

    public final int type;

    private ExoPlaybackException(int type, String message, Throwable cause) {
        super(message, cause);
        this.type = type;
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause.getMessage(), cause);
    }

    public IOException getSourceException() {
        return (IOException) getCause();
    }

    public Exception getRendererException() {
        return (Exception) getCause();
    }

    public RuntimeException getUnexpectedException() {
        return (RuntimeException) getCause();
    }

    public OutOfMemoryError getOutOfMemoryError() {
        return (OutOfMemoryError) getCause();
    }
}

// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which no registry serves here: only
// the members this app calls; playback itself is handed to android.media.MediaPlayer.
package com.google.android.exoplayer2.source;

/**
 * Plays the wrapped source over and over.
 */
public final class LoopingMediaSource implements MediaSource {

    private final MediaSource childSource;

    public LoopingMediaSource(MediaSource childSource) {
        this.childSource = childSource;
    }

    /**
     * Read by the stand-in's SimpleExoPlayer.
     */
    public MediaSource getChildSource() {
        return childSource;
    }
}

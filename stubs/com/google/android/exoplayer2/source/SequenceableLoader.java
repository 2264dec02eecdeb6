package com.google.android.exoplayer2.source;

/** Stands for ExoPlayer's SequenceableLoader (not served): a loader that loads ahead of playback. */
public interface SequenceableLoader {
    /** The position up to which data is buffered, or Long.MIN_VALUE when loading has ended. */
    long getBufferedPositionUs();

    /** Asks the loader to continue loading; true when it started a new load. */
    boolean continueLoading(long positionUs);
}

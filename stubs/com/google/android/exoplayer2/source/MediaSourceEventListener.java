package com.google.android.exoplayer2.source;

/** Stands for ExoPlayer's MediaSourceEventListener (not served); the pieces here only pass it on. */
public interface MediaSourceEventListener {
    final class LoadEventInfo {
    }

    final class MediaLoadData {
    }
}

package com.google.android.exoplayer2.source;

/** Stands for ExoPlayer's TrackGroupArray (not served); the pieces here only pass it on. */
public final class TrackGroupArray {
}

package com.google.android.exoplayer2.trackselection;

/** Stands for ExoPlayer's TrackSelectionArray (not served); the pieces here only pass it on. */
public final class TrackSelectionArray {
}

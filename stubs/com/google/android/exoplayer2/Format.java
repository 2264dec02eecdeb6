package com.google.android.exoplayer2;

/** Stands for ExoPlayer's Format (not served); the pieces here only pass it on. */
public final class Format {
}

package com.google.android.exoplayer2.decoder;

import java.nio.ByteBuffer;

/** Stands for ExoPlayer's DecoderInputBuffer (not served): a sample's bytes and how its buffer may be replaced. */
public class DecoderInputBuffer {
    public final int bufferReplacementMode;
    public ByteBuffer data;

    public DecoderInputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }
}

package com.google.android.exoplayer2.util;

/** Stands for ExoPlayer's ParsableByteArray (not served): reads bytes forward from a position. */
public final class ParsableByteArray {
    private final byte[] data;
    private int position;

    public ParsableByteArray(byte[] data) {
        this.data = data;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xff;
    }
}

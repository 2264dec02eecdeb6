package com.google.android.exoplayer2.metadata;

import java.util.Arrays;
import java.util.List;

/** Stands for ExoPlayer's Metadata (not served): the entries decoded from one sample. */
public final class Metadata {
    private final List<Object> entries;

    public Metadata(Object... entries) {
        this.entries = Arrays.asList(entries);
    }

    public int length() {
        return entries.size();
    }

    public Object get(int index) {
        return entries.get(index);
    }
}

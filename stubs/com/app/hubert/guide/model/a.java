package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the hubert NewbieGuide library's guide page (no registry serves the library): the
 * views it highlights and whether a tap anywhere closes it.
 */
public class a {
    public final List<View> highlightViews = new ArrayList<>();
    public boolean everywhereCancelable;

    public static a D() {
        return new a();
    }

    /** Adds a highlighted view with its shape, corner radius, padding and options. */
    public a q(View view, HighLight.Shape shape, int round, int padding, b options) {
        highlightViews.add(view);
        return this;
    }

    public a G(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }
}

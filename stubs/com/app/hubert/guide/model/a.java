package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the hubert NewbieGuide library's guide page (no registry serves the library): the
 * views it highlights, each with its shape, padding and options, and whether a tap anywhere moves
 * the guide on.
 */
public class a {
    public final List<Highlight> highlights = new ArrayList<>();
    public boolean everywhereCancelable;

    /** One highlighted view: drawn as a clear circle, padding px larger than the view. */
    public static class Highlight {
        public final View view;
        public final int padding;
        public final b options;

        Highlight(View view, int padding, b options) {
            this.view = view;
            this.padding = padding;
            this.options = options;
        }
    }

    public static a D() {
        return new a();
    }

    /** Adds a highlighted view with its shape, corner radius, padding and options. */
    public a q(View view, HighLight.Shape shape, int round, int padding, b options) {
        highlights.add(new Highlight(view, padding, options));
        return this;
    }

    public a G(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }
}

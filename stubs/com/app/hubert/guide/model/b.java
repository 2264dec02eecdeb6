package com.app.hubert.guide.model;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import unnamed.GuideTipLayout;

/**
 * Stand-in for the hubert NewbieGuide library's highlight options (no registry serves the
 * library): what is drawn around a highlight, the tip layout beside it and its click listener.
 * Built with b.a.
 */
public class b {
    public OnHighlightDrawListener drawListener;
    public GuideTipLayout tipLayout;
    public View.OnClickListener clickListener;

    /** Draws extra decoration around the highlighted rectangle. */
    public interface OnHighlightDrawListener {
        void onHighlightDrew(Canvas canvas, RectF rect);
    }

    public static class a {
        private final b options = new b();

        public a c(OnHighlightDrawListener listener) {
            options.drawListener = listener;
            return this;
        }

        public a d(GuideTipLayout tipLayout) {
            options.tipLayout = tipLayout;
            return this;
        }

        public a b(View.OnClickListener listener) {
            options.clickListener = listener;
            return this;
        }

        public b a() {
            return options;
        }
    }
}

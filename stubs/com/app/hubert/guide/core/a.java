package com.app.hubert.guide.core;

import java.util.List;

import unnamed.GuideChangeListener;

/**
 * Stand-in for the hubert NewbieGuide library's guide controller (no registry serves the
 * library). It draws no overlay: show() reports the guide shown and at once removed, so the
 * app's listener runs its close handling as after a dismissed guide.
 */
public class a {
    private final String label;
    private final List<com.app.hubert.guide.model.a> pages;
    private final GuideChangeListener listener;
    private boolean showing;

    public a(String label, List<com.app.hubert.guide.model.a> pages, GuideChangeListener listener) {
        this.label = label;
        this.pages = pages;
        this.listener = listener;
    }

    public void show() {
        showing = true;
        if (listener != null) {
            listener.onGuideShown(this);
        }
        remove();
    }

    public void remove() {
        if (!showing) {
            return;
        }
        showing = false;
        if (listener != null) {
            listener.onGuideClosed(this);
        }
    }
}

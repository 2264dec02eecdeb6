package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the hubert NewbieGuide library's guide builder (no registry serves the library).
 * A guide with a label and alwaysShow off is shown once per install (remembered in the app's
 * preferences); show() lays the guide over the fragment's activity and hands back the
 * controller (see com.app.hubert.guide.core.a for what showing does).
 */
public class GuideBuilder {
    private final Fragment fragment;
    private String label;
    private boolean alwaysShow;
    private final List<com.app.hubert.guide.model.a> pages = new ArrayList<>();
    private GuideChangeListener listener;

    private GuideBuilder(Fragment fragment) {
        this.fragment = fragment;
    }

    public static GuideBuilder with(Fragment fragment) {
        return new GuideBuilder(fragment);
    }

    public GuideBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public GuideBuilder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public GuideBuilder addGuidePage(com.app.hubert.guide.model.a page) {
        pages.add(page);
        return this;
    }

    public GuideBuilder setOnGuideChangedListener(GuideChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public com.app.hubert.guide.core.a show() {
        com.app.hubert.guide.core.a controller = new com.app.hubert.guide.core.a(fragment.requireActivity(), pages, listener);
        SharedPreferences shown = fragment.requireContext().getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        if (alwaysShow || label == null || !shown.getBoolean(label, false)) {
            if (label != null) {
                shown.edit().putBoolean(label, true).apply();
            }
            controller.show();
        }
        return controller;
    }
}

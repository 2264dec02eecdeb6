/*
 * Builds a plain dialog whose only content is one centred text view showing the guide string, and
 * a tap on that text dismisses it. The builder carries nothing but the context, so a caller builds
 * and then calls show.
 */
package com.selvirel.sla.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.selvirel.sla.R;

import unnamed.ScreenUtils;

/**
 * First-use guide of the word-clip page (swipe for more clips, hold to shadow); a tap closes it.
 */
public class GuideDialog {
    private final Dialog dialog;

    /**
     * Private, so a dialog is made only through Builder.build.
     */
    private GuideDialog(Builder builder) {
        Context context = builder.context;
        dialog = new Dialog(context);
        TextView text = new TextView(context);
        int padding = ScreenUtils.dpToPx(context, 24F);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.words_guide);
        // The lambda reads the dialog field, which is assigned above before any tap can reach it.
        text.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(text);
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public GuideDialog build() {
            return new GuideDialog(this);
        }
    }
}

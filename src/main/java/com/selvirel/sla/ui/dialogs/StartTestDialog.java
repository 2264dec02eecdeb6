/*
 * Builds a dialog holding a vertical layout with a centred note and, below it, a centred text that
 * acts as the button. A click goes to the listener set on the builder, which is given the dialog
 * itself; when no listener is set, the click simply dismisses the dialog.
 */
package com.selvirel.sla.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvirel.sla.R;

import unnamed.DialogClickListener;
import unnamed.ScreenUtils;

/**
 * Shown when a lesson's words are all studied: a note and a "开始考核" button that hands the
 * dialog to the listener (which opens the level's word test).
 */
public class StartTestDialog {
    private final Dialog dialog;

    private StartTestDialog(Builder builder) {
        Context context = builder.context;
        dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = ScreenUtils.dpToPx(context, 24F);
        layout.setPadding(padding, padding, padding, padding);
        TextView note = new TextView(context);
        note.setText(R.string.words_start_test_note);
        note.setGravity(Gravity.CENTER);
        TextView button = new TextView(context);
        button.setText(R.string.words_start_test);
        button.setGravity(Gravity.CENTER);
        // Only top padding, half of the 24 dp used around the layout, to space the button from the
        // note.
        button.setPadding(0, padding / 2, 0, 0);
        // With a listener set, the button does not dismiss the dialog itself; closing it is left
        // to the listener, which receives it.
        button.setOnClickListener(v -> {
            if (builder.listener != null) {
                builder.listener.onClick(dialog);
            } else {
                dialog.dismiss();
            }
        });
        layout.addView(note);
        layout.addView(button);
        dialog.setContentView(layout);
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        /**
         * Optional; it stays null unless setListener is called before build.
         */
        private DialogClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(DialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public StartTestDialog build() {
            return new StartTestDialog(this);
        }
    }
}

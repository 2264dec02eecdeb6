/*
 * Shows a block of text with a close button in a dialog whose window fills the screen and which
 * also closes on an outside touch. The text is copied from the builder into the view once, when
 * the dialog is built, so setText on the builder must come before build().
 */
package com.selvirel.sla.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.selvirel.sla.R;

import unnamed.BaseRowBinding;
import unnamed.ScreenUtils;

public class TextDialog {
    private TextBuilder builder;
    private Dialog dialog;
    private BaseRowBinding binding;

    public TextDialog(TextBuilder builder) {
        this.builder = builder;
        this.dialog = new Dialog(builder.context, R.style.NormalDialogStyle);
        this.binding = BaseRowBinding.inflate(LayoutInflater.from(builder.context),
                null, false);

        View view = binding.getRoot();
        // The content is at least 30% of the screen height, truncated: a 2000 px tall screen gives
        // 600 px.
        view.setMinimumHeight((int) (0.3f * ScreenUtils.getScreenHeight()));
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        init();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void init() {
        dialog.setCanceledOnTouchOutside(true);
        binding.dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Read once here; changing the builder's text after build() does not update the view, and
        // a null text shows an empty view.
        binding.contentText.setText(builder.text);
    }

    public void show() {
        dialog.show();
    }

    public static class TextBuilder {
        private Context context;
        private String text;

        public TextBuilder(Context context) {
            this.context = context;
        }

        public String getText() {
            return text;
        }

        public TextDialog build() {
            return new TextDialog(this);
        }

        public TextBuilder setText(String text) {
            this.text = text;
            return this;
        }
    }
}

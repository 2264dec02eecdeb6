/*
 * Shows a dialog whose window fills the screen in both directions, with content from a generated
 * view binding. The nested builder carries only the context. build() hands it to the constructor,
 * which creates and sizes the window, so show() and dismiss() can be called straight after.
 */
package com.selvirel.sla.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selvirel.sla.R;

import unnamed.DialogFullScreenBinding;

public class FullScreenDialog {
    private Dialog dialog;
    private FullScreenBuilder builder;
    private DialogFullScreenBinding binding;

    public FullScreenDialog(FullScreenBuilder builder) {
        this.builder = builder;
        this.dialog = new Dialog(builder.context, R.style.NormalDialogStyle);
        binding = DialogFullScreenBinding.inflate(LayoutInflater.from(builder.context), null, false);
        dialog.setContentView(binding.getRoot());
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        setupListeners();
    }

    private void setupListeners() {
        // A touch outside or the close button closes the dialog; the back key keeps the Dialog
        // default of cancelling.
        dialog.setCanceledOnTouchOutside(true);
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void dismiss() {
        dialog.dismiss();
    }
    public void show() {
        dialog.show();
    }

    public static class FullScreenBuilder {
        private Context context;
        public FullScreenBuilder(Context context) {
            this.context = context;
        }

        public FullScreenDialog build() {
            return new FullScreenDialog(this);
        }
    }
}

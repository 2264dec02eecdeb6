/*
 * Builds and shows a non-cancelable dialog pinned to the bottom of the screen at 95% of screen
 * width, with content from a generated view binding. The nested builder collects a context and an
 * optional click listener. build() hands the builder itself to the constructor, which creates,
 * sizes and wires the window, so the dialog only needs show().
 */
package com.selvirel.sla.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.selvirel.sla.R;

import unnamed.DialogTestWordBinding;
import unnamed.OnDialogClickListener;
import unnamed.ScreenUtils;

public class FilterDialog {
    private DialogTestWordBinding binding;
    private Dialog dialog;
    private FilterDialogBuilder builder;
    public FilterDialog(FilterDialogBuilder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.context, R.style.FilterDialogStyle);
        binding = DialogTestWordBinding.inflate(LayoutInflater.from(builder.context), null, false);
        dialog.setContentView(binding.getRoot());
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is a fraction of the screen width, truncated to int: a 1080-pixel-wide screen
        // gives 1026.
        lp.width = (int) (0.95f * ScreenUtils.getScreenWidth());
        // 如果只width 改变Dialog Width，不写Dialog Height就使用下面方法强制改变Dialog Height
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(0);
        setupListeners();
    }
    private void setupListeners() {
        // Neither the back key nor a touch outside closes the dialog, and the click handler does
        // not dismiss it, so closing is left to the listener.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        binding.questionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read from the builder at click time, so a listener set on the
                // builder after build() still takes effect. With none set, the tap does nothing.
                if (null != builder.listener) {
                    builder.listener.onClick(dialog);
                }
            }
        });
    }
    public void show() {
        dialog.show();
    }
    public static class FilterDialogBuilder {
        private Context context;
        private OnDialogClickListener listener;
        public FilterDialogBuilder(Context context) {
            this.context = context;
        }
        public FilterDialog build() {
            return new FilterDialog(this);
        }

        public OnDialogClickListener getListener() {
            return listener;
        }

        public FilterDialogBuilder setListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }
    }
}

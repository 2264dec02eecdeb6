/*
 * Shows a non-cancelable progress summary at the bottom of the screen, 92% of screen width, with
 * the DialogBottomAnim window animation style. The builder collects passed and total counts and an
 * optional click listener. build() hands it to the constructor, which sizes the window and calls
 * populate() to format the counts into the texts and the progress bar. Both counts are read only
 * there, so they must be set before build().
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

import unnamed.DialogTestResultBinding;
import unnamed.ScreenUtils;
import unnamed.OnDialogClickListener;
import unnamed.ResourceUtils;

public class TestProgressDialog {
    private DialogTestResultBinding binding;
    private Dialog dialog;
    private TestProgressBuilder builder;
    public TestProgressDialog(TestProgressBuilder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.context, R.style.NormalDialogStyle);
        binding = DialogTestResultBinding.inflate(LayoutInflater.from(builder.context), null, false);
        dialog.setContentView(binding.getRoot());
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (0.92f * ScreenUtils.getScreenWidth());
        // 如果只width 改变Dialog Width，不写Dialog Height就使用下面方法强制改变Dialog Height
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.DialogBottomAnim);
        populate();
    }
    public void dismiss() {
        dialog.dismiss();
    }
    public void populate() {
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The first text shows how many did not pass, total minus passed: for passed 7 and total
        // 10 it formats 3, and the message text formats 7 and 10.
        binding.percentText.setText(String.format(ResourceUtils.getString(R.string.test_unpass), builder.total - builder.passed));
        // passed * 100 is an int multiply, cast to float before the divide, so the result keeps
        // its fraction: 7 of 10 gives 70.0. With total 0, the float division gives NaN or Infinity
        // instead of throwing.
        binding.progressBar.setProgress((float)(builder.passed * 100) / builder.total);
        binding.messageText.setText(String.format(ResourceUtils.getString(R.string.test_pass_progress), builder.passed, builder.total));
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, and the dialog is not dismissed here.
                if (null != builder.listener) {
                    builder.listener.onClick(dialog);
                }
            }
        });
    }
    public void show() {
        dialog.show();
    }

    public static class TestProgressBuilder {
        private Context context;
        private int passed;
        private int total;
        private OnDialogClickListener listener;
        public TestProgressBuilder(Context context) {
            this.context = context;
        }
        public TestProgressDialog build() {
            return new TestProgressDialog(this);
        }

        public int getPassed() {
            return passed;
        }

        public TestProgressBuilder setPassed(int passed) {
            this.passed = passed;
            return this;
        }

        public OnDialogClickListener getListener() {
            return listener;
        }

        public TestProgressBuilder setListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public int getTotal() {
            return total;
        }

        public TestProgressBuilder setTotal(int total) {
            this.total = total;
            return this;
        }
    }
}

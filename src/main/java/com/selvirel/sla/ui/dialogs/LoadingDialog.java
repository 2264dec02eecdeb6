/*
 * Shows a centered animated GIF that closes on a tap or an outside touch and reports each close to
 * a LoadingListener. The GIF is chosen from the builder's duration when the dialog is built,
 * started in show() after the window is shown, and stopped in dismiss() before the window closes.
 */
package com.selvirel.sla.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.selvirel.sla.R;

import unnamed.DialogCourseGifBinding;
import unnamed.GifUtils;
import unnamed.ScreenUtils;

public class LoadingDialog implements View.OnClickListener {
    private LoadingBuilder builder;
    private Dialog dialog;
    private DialogCourseGifBinding binding;

    public LoadingDialog(LoadingBuilder builder) {
        this.builder = builder;
        this.dialog = new Dialog(builder.context, R.style.FilterDialogStyle);
        this.binding = DialogCourseGifBinding.inflate(LayoutInflater.from(builder.context),
                null, false);
        this.dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is 70% of the screen width, truncated: 1080 px gives 756 px.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.7f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        init();
    }

    public void dismiss() {
        // The GIF is stopped before the window goes, so the animation does not keep running for a
        // closed dialog.
        binding.gifView.stop();
        dialog.dismiss();
    }

    private void init() {
        dialog.setCanceledOnTouchOutside(true);
        // Any view the layout wires to this click listener closes the dialog through onClick.
        binding.setClickListener(this);
        // duration is 0 unless setDuration was called; GifUtils maps the value to the GIF resource
        // shown.
        binding.gifView.setGifResource(GifUtils.getResource(builder.duration));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The listener is optional; without one a close is silent.
                if (builder.listener != null) {
                    builder.listener.onDismiss(dialog);
                }
            }
        });

        GifUtils.recycle(builder.duration);
    }

    public void show() {
        dialog.show();
        // The animation starts only after the window is shown, so a built but unshown dialog does
        // not animate.
        binding.gifView.start();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public static class LoadingBuilder {
        private Context context;
        private int duration;
        private LoadingListener listener;

        public LoadingBuilder(Context context) {
            this.context = context;
        }

        public int getDuration() {
            return duration;
        }

        public LoadingListener getListener() {
            return listener;
        }

        public LoadingDialog build() {
            return new LoadingDialog(this);
        }

        public LoadingBuilder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public LoadingBuilder setListener(LoadingListener listener) {
            this.listener = listener;
            return this;
        }
    }

    public interface LoadingListener {
        void onShow(DialogInterface dialog);

        void onDismiss(DialogInterface dialog);
    }
}

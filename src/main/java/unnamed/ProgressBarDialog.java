/*
 * Full-screen modal progress dialog built in code from a Builder's colors and sizes. A text sits
 * above a horizontal bar whose range is 0 to 100. show sets a value and message, then displays the
 * dialog, and updateProgress changes both while it is open. It cannot be cancelled by the user, so
 * only dismiss closes it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Modal dialog over a coloured mask showing a horizontal progress bar (0-100) and a text, e.g.
 * "正在上传42%". show starts it at a value; updateProgress moves it.
 */
public class ProgressBarDialog {
    private final Dialog dialog;
    private final ProgressBar bar;
    private final TextView text;

    /**
     * Reads every setting from the builder once; changing the builder later has no effect on this
     * dialog.
     */
    private ProgressBarDialog(Builder builder) {
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps are ignored, so the owner must call dismiss when the work ends.
        dialog.setCancelable(false);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int padding = ScreenUtils.dpToPx(context, builder.padding);
        // Horizontal padding is eight times the vertical padding. A padding of 2 that converts to
        // 6 px gives 48 px left and right and 6 px top and bottom. With padding left at 0 there is
        // none.
        root.setPadding(padding * 8, padding, padding * 8, padding);
        text = new TextView(context);
        text.setTextColor(builder.progressColor);
        text.setGravity(Gravity.CENTER);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With max 100, progress values are percentages. ProgressBar clamps anything outside 0 to
        // 100.
        bar.setMax(100);
        bar.setProgressTintList(ColorStateList.valueOf(builder.barColor));
        bar.setProgressBackgroundTintList(ColorStateList.valueOf(builder.progressBgColor));
        root.addView(text);
        // The bar fills the width, and strokeWidth (default 4) sets its height after conversion by
        // ScreenUtils.dpToPx.
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dpToPx(context, builder.strokeWidth)));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(builder.maskColor));
            // Mask color and MATCH_PARENT make the window cover the whole screen behind the
            // centered content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void show(int progress, String message) {
        // The value is set before the dialog shows, so its first frame already shows it, for
        // example 42 with "正在上传42%".
        updateProgress(progress, message);
        dialog.show();
    }

    public void updateProgress(int progress, String message) {
        bar.setProgress(progress);
        text.setText(message);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        /**
         * Color fields stay 0 unless their setter is called.
         */
        private int maskColor;
        private int progressColor;
        private int progressBgColor;
        private int barColor;
        private int strokeWidth = 4;
        private int padding;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaskColor(int maskColor) {
            this.maskColor = maskColor;
            return this;
        }

        public Builder setProgressColor(int progressColor) {
            this.progressColor = progressColor;
            return this;
        }

        public Builder setProgressBgColor(int progressBgColor) {
            this.progressBgColor = progressBgColor;
            return this;
        }

        public Builder setBarColor(int barColor) {
            this.barColor = barColor;
            return this;
        }

        public Builder setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public ProgressBarDialog build() {
            return new ProgressBarDialog(this);
        }
    }
}

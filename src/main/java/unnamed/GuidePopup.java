/*
 * Builder gathers the position, text, clickability and listener, and build() passes them to the
 * private constructor, which puts a text bubble inside a PopupWindow and wires its callbacks.
 * show() places the bubble on the activity's decor view at the builder's offsets; dismiss() and
 * isShowing() forward to the window. A confirming tap removes the dismiss callback before closing,
 * so for that close the listener hears onConfirm and not onDismiss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A first-run hint bubble shown at a window position. Touching outside dismisses it; a clickable
 * one also confirms when tapped. The listener hears both.
 */
public class GuidePopup {

    public interface Listener {
        void onDismiss();

        void onConfirm();
    }

    private final PopupWindow window;
    private final Activity activity;
    private final int x, y;

    private GuidePopup(Builder b) {
        // The builder's context must be an Activity, or this cast throws ClassCastException;
        // show() needs it for isFinishing and the decor view.
        activity = (Activity) b.context;
        x = b.x;
        y = b.y;
        TextView text = new TextView(b.context);
        // A null text falls back to a fixed default label.
        text.setText(b.text == null ? "去设置" : b.text);
        text.setTextColor(Color.WHITE);
        // ARGB black with alpha 0xCC, so the bubble is about 80% opaque.
        text.setBackgroundColor(0xCC000000);
        // setPadding takes pixels, so this padding does not scale with screen density.
        text.setPadding(20, 12, 20, 12);
        window = new PopupWindow(text, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
        // Runs on every close, whether from dismiss() or an outside touch, until a confirming tap
        // removes it; a null listener makes it do nothing.
        window.setOnDismissListener(() -> {
            if (b.listener != null) {
                b.listener.onDismiss();
            }
        });
        if (b.clickable) {
            text.setOnClickListener(v -> {
                // Clearing the callback first keeps the dismiss() below from calling onDismiss. It
                // stays cleared, so a later show and close of this same instance notifies nothing.
                window.setOnDismissListener(null);
                window.dismiss();
                if (b.listener != null) {
                    b.listener.onConfirm();
                }
            });
        }
    }

    public void show() {
        // A finishing activity gets no popup, since attaching a window to it can fail.
        if (!activity.isFinishing()) {
            // Example: x 40 and y 200 put the bubble's top-start corner 40 px from the start edge
            // and 200 px from the top of the decor view.
            window.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.START, x, y);
        }
    }

    public void dismiss() {
        // Fires the dismiss callback, so onDismiss runs unless a confirming tap has already
        // cleared it.
        window.dismiss();
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public static class Builder {
        private final Context context;
        /**
         * Both default to 0, so an unset position puts the bubble at the top-start corner.
         */
        private int x, y;
        private String text;
        /**
         * False by default: the bubble then gets no click listener, and only closing it notifies.
         */
        private boolean clickable;
        private Listener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setClickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public GuidePopup build() {
            return new GuidePopup(this);
        }
    }
}

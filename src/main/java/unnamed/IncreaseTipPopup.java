/*
 * Shows a "+n" bubble at fixed window coordinates. The Builder collects the context, position,
 * count and dismiss listener, and build() wraps a coloured TextView in a wrap-content PopupWindow.
 * show() then places the popup on the activity's decor view. The Builder's context must be an
 * Activity, since the constructor casts it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small "+n" bubble over a count that grew since it was last seen.
 */
public class IncreaseTipPopup {
    private final PopupWindow window;
    private final Activity activity;
    private final int x, y;

    private IncreaseTipPopup(Builder b) {
        // The cast throws ClassCastException if the Builder was given a non-Activity context, such
        // as the application context.
        activity = (Activity) b.context;
        x = b.x;
        y = b.y;
        TextView text = new TextView(b.context);
        // count defaults to 0, so a Builder without setCount shows "+0".
        text.setText("+" + b.count);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0xFFFF5A5F);
        text.setPadding(10, 4, 10, 4);
        window = new PopupWindow(text, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // A touch outside the bubble dismisses it, which also fires the dismiss listener.
        window.setOutsideTouchable(true);
        window.setOnDismissListener(b.onDismissListener);
    }

    public void show() {
        // A finishing activity skips the show, so no popup is attached to a window that is going
        // away.
        if (!activity.isFinishing()) {
            // x and y are pixel offsets from the window's top-start corner. For example,
            // setX(100).setY(200) puts the bubble's corner 100 px in and 200 px down.
            window.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.START, x, y);
        }
    }

    public void dismiss() {
        window.dismiss();
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public static class Builder {
        private final Context context;
        private int x, y;
        private long count;
        private PopupWindow.OnDismissListener onDismissListener;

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

        public Builder setCount(long count) {
            this.count = count;
            return this;
        }

        public Builder setOnDismissListener(PopupWindow.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public IncreaseTipPopup build() {
            return new IncreaseTipPopup(this);
        }
    }
}

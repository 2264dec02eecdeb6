/*
 * A small popup with one fixed-text label, built through a Builder that holds the context and a
 * vertical offset. show places the popup at the top centre of the activity window, offset down by
 * y. It does nothing while the activity is finishing. dismiss closes it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Explains the VIP badge, shown under the badge at height y; any touch outside closes it.
 */
public class VipBadgePopup {
    private final PopupWindow window;
    private final Activity activity;
    private final int y;

    /**
     * The Builder's context is cast to Activity, so build() throws ClassCastException for any
     * other Context.
     */
    private VipBadgePopup(Builder b) {
        activity = (Activity) b.context;
        y = b.y;
        TextView text = new TextView(b.context);
        text.setText("VIP会员专属标识");
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0xCC000000);
        // Padding values are raw pixels, so the popup's size depends on the screen density.
        text.setPadding(20, 12, 20, 12);
        window = new PopupWindow(text, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable lets a touch outside the popup dismiss it.
        window.setOutsideTouchable(true);
    }

    /**
     * Skipped while the activity is finishing, so the popup is never attached to a window that is
     * being torn down.
     */
    public void show() {
        if (!activity.isFinishing()) {
            // The offset is measured from the top edge of the decor view. With y left at the
            // default 0, the popup sits at the very top of the screen.
            window.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y);
        }
    }

    public void dismiss() {
        window.dismiss();
    }

    /**
     * Only the context and the vertical offset can be set; the text and colours are fixed in the
     * popup's constructor.
     */
    public static class Builder {
        private final Context context;
        private int y;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        public VipBadgePopup build() {
            return new VipBadgePopup(this);
        }
    }
}

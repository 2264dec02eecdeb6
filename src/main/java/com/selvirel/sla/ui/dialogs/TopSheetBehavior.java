/*
 * Keeps one state value and turns it into a vertical translation of the sheet: hidden shifts the
 * sheet up by its own height, while collapsed and expanded both leave it at offset 0. The sheet
 * view is learned in onLayoutChild or through from, and until then setState only records the
 * state. Once the sheet is known, each accepted state change reports onSlide and then
 * onStateChanged to the single callback.
 */
package com.selvirel.sla.ui.dialogs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Behavior of a sheet that hangs from the top of a CoordinatorLayout (the mirror of the bottom
 * sheet). States as in BottomSheetBehavior: 3 expanded, 4 collapsed, 5 hidden; a hidden sheet is
 * moved up out of sight. Each state change is reported to the callback.
 */
public class TopSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;

    private int state = STATE_COLLAPSED;
    private boolean hideable;
    private TopSheetCallback callback;
    private V sheet;

    public TopSheetBehavior() {
    }

    public TopSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        sheet = child;
        parent.onLayoutChild(child, layoutDirection);
        // Reapplies the translation after every layout: a hidden sheet 300 px tall is moved up by
        // 300 px. Returning true tells CoordinatorLayout the child is laid out.
        child.setTranslationY(state == STATE_HIDDEN ? -child.getHeight() : 0);
        return true;
    }

    public void setTopSheetCallback(TopSheetCallback callback) {
        this.callback = callback;
    }

    public void setHideable(boolean hideable) {
        this.hideable = hideable;
    }

    public boolean isHideable() {
        return hideable;
    }

    public int getState() {
        return state;
    }

    /** A sheet that is not hideable does not go to STATE_HIDDEN. */
    public void setState(int state) {
        // The same state, or hiding while not hideable, returns with no callback. With hideable
        // false, setState(5) leaves the state at 4.
        if (state == this.state || (state == STATE_HIDDEN && !hideable)) {
            return;
        }
        this.state = state;
        // Without a sheet, only the state is stored. The next layout applies its translation but
        // reports nothing.
        if (sheet != null) {
            sheet.setTranslationY(state == STATE_HIDDEN ? -sheet.getHeight() : 0);
            if (callback != null) {
                // The offset is -1 for hidden and 0 for any other state.
                callback.onSlide(sheet, state == STATE_HIDDEN ? -1f : 0f);
                callback.onStateChanged(sheet, state);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> TopSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof TopSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with TopSheetBehavior");
        }
        TopSheetBehavior<V> topSheet = (TopSheetBehavior<V>) behavior;
        // Records the view so setState can move it even before the first layout.
        topSheet.sheet = view;
        return topSheet;
    }

    public abstract static class TopSheetCallback {
        public abstract void onStateChanged(@NonNull View topSheet, int newState);

        public abstract void onSlide(@NonNull View topSheet, float slideOffset);
    }
}

/*
 * Static helpers that call ViewGroup features on API levels that have them and fall back on older
 * ones. Below 18, the layout mode reads 0 and setting it is skipped. Below 21, nested scroll axes
 * come only from a NestedScrollingParent, and the transition-group flag is kept in a view tag and
 * combined with the background and transition name.
 */
package unnamed;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;

import androidx.annotation.NonNull;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.R;

public final class ViewGroupCompat {

    /**
     * These values match ViewGroup's clip-bounds and optical-bounds layout modes.
     */
    public static final int LAYOUT_MODE_CLIP_BOUNDS = 0;
    public static final int LAYOUT_MODE_OPTICAL_BOUNDS = 1;

    private ViewGroupCompat() {
    }

    public static int getLayoutMode(@NonNull ViewGroup viewGroup) {
        if (Build.VERSION.SDK_INT >= 18) {
            return viewGroup.getLayoutMode();
        }
        // Below API 18 this always reports LAYOUT_MODE_CLIP_BOUNDS.
        return 0;
    }

    public static int getNestedScrollAxes2(@NonNull ViewGroup viewGroup) {
        int i = Build.VERSION.SDK_INT;
        // Below API 21 only a NestedScrollingParent can report axes. Any other group gives 0.
        if (i >= 21) {
            return viewGroup.getNestedScrollAxes();
        }
        if (viewGroup instanceof NestedScrollingParent) {
            return ((NestedScrollingParent) viewGroup).getNestedScrollAxes();
        }
        return 0;
    }

    public static boolean isTransitionGroup(@NonNull ViewGroup viewGroup) {
        if (Build.VERSION.SDK_INT >= 21) {
            return viewGroup.isTransitionGroup();
        }
        // Below API 21, a true tag makes the group a transition group; otherwise a background or a
        // transition name does. A false tag doesn't override them: tag false plus a background
        // still gives true.
        Boolean bool = (Boolean) viewGroup.getTag(R.id.tag_transition_group);
        return (bool != null && bool.booleanValue()) || viewGroup.getBackground() != null
                || ViewCompat.getTransitionName(viewGroup) != null;
    }

    @Deprecated
    public static boolean requestSendAccessibilityEvent(
            ViewGroup viewGroup,
            View view,
            AccessibilityEvent accessibilityEvent) {
        // Calls straight through with no version check.
        return viewGroup.onRequestSendAccessibilityEvent(view, accessibilityEvent);
    }

    public static void setLayoutMode(@NonNull ViewGroup viewGroup, int i) {
        if (Build.VERSION.SDK_INT >= 18) {
            // Below API 18 the requested mode is dropped without any effect.
            viewGroup.setLayoutMode(i);
        }
    }

    @Deprecated
    public static void setMotionEventSplittingEnabled(ViewGroup viewGroup, boolean z) {
        viewGroup.setMotionEventSplittingEnabled(z);
    }

    public static void setTransitionGroup(@NonNull ViewGroup viewGroup, boolean z) {
        if (Build.VERSION.SDK_INT >= 21) {
            viewGroup.setTransitionGroup(z);
        } else {
            // Below API 21 the flag is stored in the tag that isTransitionGroup reads back.
            viewGroup.setTag(R.id.tag_transition_group, Boolean.valueOf(z));
        }
    }
}

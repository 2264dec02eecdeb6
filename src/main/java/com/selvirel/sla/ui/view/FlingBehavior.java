package com.selvirel.sla.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar layout behavior for fling issue
 */
public class FlingBehavior extends AppBarLayout.Behavior {

    private static final int positionThreshold = 3;
    private boolean scrollingDown;

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        // Flip the fling sign whenever it disagrees with the last pre-scroll direction, so the
        // fling always follows the direction of the finger's drag.
        if (velocityY > 0f && !scrollingDown || velocityY < 0f && scrollingDown) {
            velocityY = velocityY * -1;
        }
        // On an upward fling over a RecyclerView, consumed is set only when the adapter position of the first
        // attached child is above 3. It is recomputed here, replacing the caller's value.
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            consumed = childAdapterPosition > positionThreshold;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX,
                velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Recorded after super so the next fling compares against the latest drag; dy of 0 counts
        // as not scrolling down.
        scrollingDown = dy > 0;
    }
}

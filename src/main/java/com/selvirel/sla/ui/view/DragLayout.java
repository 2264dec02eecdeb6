/*
 * A FrameLayout whose children can be dragged freely by touch. Touch handling is handed entirely
 * to a ViewDragHelper whose callback captures any child and accepts every proposed position
 * unclamped. A released child has no settling, so it stays where it was dropped.
 */
package com.selvirel.sla.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

public class DragLayout extends FrameLayout {
    private ViewDragHelper dragHelper;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {

            @Override
            public boolean tryCaptureView(View view, int pointerId) {
                // Any child may be captured, by any pointer.
                return true;
            }

            @Override
            public void onViewReleased(View view, float xvel, float yvel) {
                super.onViewReleased(view, xvel, yvel);

            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Returning the proposed edge unchanged lets a child move past the layout's
                // bounds.
                return left;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return top;
            }

        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
       return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returns true for every event so the layout keeps receiving the gesture even when no
        // child is under the finger.
        return true;
    }
}

/*
 * A RelativeLayout that turns a rightward swipe starting near the left screen edge into a back
 * press on VideoSentenceAudioActivity. onInterceptTouchEvent tracks gestures that start in the
 * left 15% of the screen width and claims them, except inside the bands isEdgeTouch reports, which
 * are left to the children. onTouchEvent then measures the drag from the down point and calls
 * onBackPressed once it passes 30dp. The findChild helpers are plain hit tests that this class's
 * own touch handling doesn't use.
 */
package com.selvirel.sla.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selvirel.sla.modules.audio.VideoSentenceAudioActivity;
import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.ScreenUtils;

public class CommentBackLayout extends RelativeLayout {
    private static final int DEFAULT_THRESHOLD = 400;
    public float downY;
    public int maxFlingVelocity;
    public int minFlingVelocity;
    public VelocityTracker velocityTracker;
    public float downX;
    public boolean tracking;
    public boolean intercepting;
    private BackListener backListener;

    public CommentBackLayout(Context context) {
        this(context, null);
    }

    public CommentBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * True inside one of three horizontal bands: the top 44dp; 46dp just below a 16:9 area as tall
     * as the screen width (starting at y = 810 on a 1440px-wide screen); and the 70dp above the
     * navigation bar, or above the screen bottom when there is none. With a navigation bar the
     * context must be a BaseActivity.
     */
    private boolean isEdgeTouch(MotionEvent motionEvent) {
        return motionEvent.getY() < ScreenUtils.dpToPx(getContext(), 44.0F) ||
                (motionEvent.getY() < ScreenUtils.getScreenWidth() * 9 / 16 + ScreenUtils.dpToPx(getContext(), 46.0F) &&
                        motionEvent.getY() >= ScreenUtils.getScreenWidth() * 9 / 16) ||
                (motionEvent.getY() < ScreenUtils.getScreenHeight() -
                        (com.selvirel.sla.NavigationBarHelper.hasNavigationBar(getContext()) ? ScreenUtils.getNavigationBarHeight((BaseActivity) getContext()) : 0) &&
                        motionEvent.getY() > ScreenUtils.getScreenHeight() -
                                (com.selvirel.sla.NavigationBarHelper.hasNavigationBar(getContext()) ? ScreenUtils.getNavigationBarHeight((BaseActivity) getContext()) : 0) -
                                ScreenUtils.dpToPx(getContext(), 70.0F));
    }

    /**
     * Returns the topmost direct child containing the given point, or null.
     */
    public View findChildAt(int x, int y) {
        // Scans from the last child to the first, because later children draw on top. The right
        // and bottom edges count as outside.
        int childCount = getChildCount();
        for (int i = childCount - 1; i >= 0; --i) {
            View child = getChildAt(i);
            if (x < child.getLeft() || x >= child.getRight() || y < child.getTop()
                    || y >= child.getBottom()) {
                continue;
            }
            return child;
        }
        return null;
    }

    /**
     * Returns the topmost child of the given group containing the given point, or null.
     */
    public View findChildInGroup(int x, int y, ViewGroup group) {
        // Same hit test as findChildAt, with x and y taken in the given group's coordinates.
        int childCount = group.getChildCount();
        for (int i = childCount - 1; i >= 0; --i) {
            View child = group.getChildAt(i);
            if (x < child.getLeft() || x >= child.getRight() || y < child.getTop()
                    || y >= child.getBottom()) {
                continue;
            }
            return child;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(motionEvent);
        // Velocity is in pixels per 100 ms, capped at the scaled maximum fling velocity.
        velocityTracker.computeCurrentVelocity(100, maxFlingVelocity);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                // On a 1080px-wide screen, only downs with x below 162 start tracking.
                if (motionEvent.getX() < ScreenUtils.getScreenWidth() * 0.15) {
                    tracking = true;
                    intercepting = isEdgeTouch(motionEvent);
                    if (intercepting) {
                        // Returning true would steal the gesture from the children. Inside an
                        // excluded band the decision goes to the superclass, so the children keep
                        // the touch for now.
                        return super.onInterceptTouchEvent(motionEvent);
                    } else {
                        return true;
                    }
                } else {
                    tracking = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    // Reached only while the gesture is not yet stolen, which means the down
                    // landed in an excluded band. Once the pointer leaves every band, the gesture
                    // is taken over.
                    intercepting = isEdgeTouch(motionEvent);
                    if (intercepting) {
                        return super.onInterceptTouchEvent(motionEvent);
                    } else {
                        return true;
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming the down keeps the rest of the gesture coming to this layout when no
                // child takes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    break;
                }
                // A rightward move with under 30dp of vertical drift is consumed. Past 30dp
                // horizontally it calls onBackPressed once, and tracking ends for that gesture.
                if (motionEvent.getX() - downX > 0 &&
                        Math.abs(motionEvent.getY() - downY) < ScreenUtils.dpToPx(getContext(), 30.0F)) {
                    if (motionEvent.getX() - downX > ScreenUtils.dpToPx(getContext(), 30.0F)) {
                        // Under any other host the move is still consumed, but nothing happens and
                        // tracking stays on.
                        if (getContext() instanceof VideoSentenceAudioActivity) {
                            tracking = false;
                            ((VideoSentenceAudioActivity) getContext()).onBackPressed();
                        }
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(motionEvent);
    }

    public CommentBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both limits come from ViewConfiguration, scaled for the display density. The maximum
        // caps the tracker's computed velocity.
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
    }
}

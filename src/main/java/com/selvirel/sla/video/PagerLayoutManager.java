package com.selvirel.sla.video;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager that pairs a PagerSnapHelper with page callbacks and can switch user scrolling
 * off.
 */
public class PagerLayoutManager extends LinearLayoutManager {

    private PagerSnapHelper snapHelper;

    private PageChangeListener pageListener;

    /**
     * Latest delta passed to scrollVerticallyBy or scrollHorizontallyBy. Its sign gives
     * onPageAttached the direction, and zero counts as forward.
     */
    private int scrollDelta;

    private final RecyclerView.OnChildAttachStateChangeListener scrollListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Reported only while getChildCount() is exactly 1: the first page has been laid out.
            if (pageListener != null && getChildCount() == 1) {
                pageListener.onPageReleased(getPosition(view));
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (pageListener != null) {
                int position = getPosition(view);
                pageListener.onPageAttached(scrollDelta >= 0, position);
            }
        }
    };

    private boolean scrollEnabled = true;

    public PagerLayoutManager(Context context) {
        super(context);
        initSnapHelper();
    }

    private void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnChildAttachStateChangeListener(scrollListener);
    }

    /**
     * While scrolling is disabled this returns false whatever super returns. canScrollVertically()
     * below follows the same rule.
     */
    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only state 0 triggers selection. Nothing is reported when the snap helper finds no view
        // or getChildCount() is below 1.
        if (state == 0) {
            View view = snapHelper.findSnapView(this);
            if (view == null) {
                return;
            }
            int position = getPosition(view);
            if (pageListener != null) {
                if (getChildCount() >= 1) {
                    boolean isBottom = position == getItemCount() - 1;
                    pageListener.onPageSelected(position, isBottom);
                }
            }
        }
    }

    public void setPageListener(PageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    public interface PageChangeListener {

        void onPageSelected(int position, boolean bottom);

        void onPageReleased(int position);

        void onPageAttached(boolean isNext, int position);
    }
}

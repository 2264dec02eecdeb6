package com.selvirel.sla.video;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.PageSnapHelper;

/**
 * Layout manager that pairs a PageSnapHelper with page callbacks and can switch user scrolling
 * off.
 */
public class PagerLayoutManager extends LinearLayoutManager {

    private PageSnapHelper snapHelper;

    private PageChangeListener pageListener;

    /**
     * Latest delta passed to Q1 or S1. Its sign gives onPageAttached the direction, and zero
     * counts as forward.
     */
    private int scrollDelta;

    private final RecyclerView.o scrollListener = new RecyclerView.o() {
        @Override
        public void b(View view) {
            if (pageListener != null) {
                int position = s0(view);
                pageListener.onPageAttached(scrollDelta >= 0, position);
            }
        }

        @Override
        public void d(View view) {
            // Release is reported only while Q() is exactly 1.
            if (pageListener != null && Q() == 1) {
                pageListener.onPageReleased(s0(view));
            }
        }
    };

    private boolean scrollEnabled = true;

    public PagerLayoutManager(Context context) {
        super(context);
        initSnapHelper();
    }

    private void initSnapHelper() {
        snapHelper = new PageSnapHelper();
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public int Q1(int dy, RecyclerView.u recycler, RecyclerView.z state) {
        scrollDelta = dy;
        return super.Q1(dy, recycler, state);
    }

    @Override
    public int S1(int dx, RecyclerView.u recycler, RecyclerView.z state) {
        scrollDelta = dx;
        return super.S1(dx, recycler, state);
    }

    @Override
    public void X0(RecyclerView recyclerView) {
        super.X0(recyclerView);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.o(scrollListener);
    }

    /**
     * While scrolling is disabled this returns false whatever super returns. o() below follows the
     * same rule.
     */
    @Override
    public boolean n() {
        return scrollEnabled && super.n();
    }

    @Override
    public boolean o() {
        return scrollEnabled && super.o();
    }

    @Override
    public void v1(int state) {
        // Only state 0 triggers selection. Nothing is reported when the snap helper finds no view
        // or Q() is below 1.
        if (state == 0) {
            View view = snapHelper.findSnapView(this);
            if (view == null) {
                return;
            }
            int position = s0(view);
            if (pageListener != null) {
                if (Q() >= 1) {
                    boolean isBottom = position == g0() - 1;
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

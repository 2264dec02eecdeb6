/*
 * Replaces its inflated first child with a vertical column of header, that content and bottom
 * view. It runs two operations guarded by flags: refresh, started by a long enough downward pull
 * while the list is at its top, and load-more, started when the list scrolls down to its end. Each
 * start sets its flag, shows its view and calls the listener; the matching finish call clears the
 * flag and hides the view. downY carries the pull state from intercept into touch handling.
 */
package com.selvirel.sla.ui.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.RefreshListenerAdapter;

/**
 * A list container with pull-to-refresh and load-more. Its content is the RecyclerView it holds:
 * pulling down past a threshold while the list is at its top refreshes; scrolling to the end loads
 * more (automatically, when auto load-more is on). The header and bottom views show while either
 * runs, until finishRefreshing / finishLoadmore. Only one of the two runs at a time.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    /**
     * Minimum pull in dp, multiplied by density at release, so at density 3 the finger must travel
     * more than 180 px.
     */
    private static final float PULL_THRESHOLD_DP = 60;

    private final LinearLayout column;
    private View headerView;
    private View bottomView;
    private RecyclerView list;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore = true;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * -1 means no pull is tracked; otherwise it holds the Y of a down that began while the list
     * was at its top.
     */
    private float downY = -1;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated content moves into a column between the header and the bottom view.
        View content = getChildAt(0);
        if (content != null) {
            removeView(content);
            // Height 0 with weight 1 makes the content fill whatever space the header and bottom
            // view leave.
            column.addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            if (content instanceof RecyclerView) {
                list = (RecyclerView) content;
                list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // dy > 0 is a downward scroll, and canScrollVertically(1) returning false
                        // means the end is reached. Repeats while loading are stopped by
                        // startLoadMore's own check.
                        if (autoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                            startLoadMore();
                        }
                    }
                });
            }
        }
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            column.removeView(headerView);
        }
        headerView = header;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        // Index 0 keeps the header above the content, and its visibility follows any refresh
        // already running.
        column.addView(header, 0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setBottomView(View bottom) {
        if (bottomView != null) {
            column.removeView(bottomView);
        }
        bottomView = bottom;
        bottom.setVisibility(loadingMore ? VISIBLE : GONE);
        // Appended to the column, so it sits below the content only when set after onFinishInflate
        // has moved the content in.
        column.addView(bottom, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** Shows the header and asks the listener for the first page. */
    public void startRefresh() {
        // Refused while disabled or while either operation runs. Without a listener, the header
        // still shows until finishRefreshing.
        if (!enableRefresh || refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        show(headerView, true);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /** Shows the bottom view and asks the listener for the next page. */
    public void startLoadMore() {
        if (!enableLoadmore || refreshing || loadingMore) {
            return;
        }
        loadingMore = true;
        show(bottomView, true);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    /**
     * Clears the flag without checking it and does not call the listener, so a call when no
     * refresh runs only hides the header.
     */
    public void finishRefreshing() {
        refreshing = false;
        show(headerView, false);
    }

    public void finishLoadmore() {
        loadingMore = false;
        show(bottomView, false);
    }

    private static void show(View v, boolean shown) {
        if (v != null) {
            v.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    private boolean atTop() {
        return list == null || !list.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = atTop() ? ev.getY() : -1;
        }
        // Takes over the gesture once a tracked pull moves down past the touch slop: a down at
        // y=100 with a slop of 24, then a move to 130, gives 30 > 24.
        return downY >= 0 && ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // On release, the pull distance is measured and tracking is reset. A pull from y=100 to
        // 300 at density 3 is 200 > 180, so a refresh starts.
        if ((action == MotionEvent.ACTION_UP) && downY >= 0) {
            float pulled = ev.getY() - downY;
            downY = -1;
            if (pulled > PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density) {
                startRefresh();
            }
            return true;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            downY = -1;
        }
        // While a pull is tracked, every event is consumed here.
        return downY >= 0 || super.onTouchEvent(ev);
    }

    private int touchSlop() {
        return android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }
}

/*
 * Extends ViewPager with a scrollable switch. When the switch is false, both touch interception
 * and touch handling return false, so swipes pass on to other views. It also declines touches
 * while the pager has no child views and sits on item 0; every other case defers to ViewPager.
 */
package com.selvirel.sla.ui.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager可控制是否滚动，默认可滚动
 */
public class BannerViewPager extends ViewPager {
    /**
     * Defaults to true, so pages swipe normally until setScrollable(false) is called.
     */
    private boolean scrollable = true;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return false;
        }
        // With no child views at item 0 there is no page to drag, so the event is declined instead
        // of being handed to ViewPager.
        if (getCurrentItem() == 0 && getChildCount() == 0) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return false;
        }
        if (getCurrentItem() == 0 && getChildCount() == 0) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}

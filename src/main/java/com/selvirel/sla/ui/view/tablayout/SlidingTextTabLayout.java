package com.selvirel.sla.ui.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import unnamed.TabSelectListener;

/**
 * A row of text tabs over a ViewPager: one tab per page (its page title), the current one
 * highlighted; tapping a tab shows its page, swiping selects its tab. The listener hears selections
 * and taps on the tab already selected.
 */
public class SlidingTextTabLayout extends HorizontalScrollView {
    private static final int SELECTED = 0xFFFF6A3D, NORMAL = 0xA6000000;

    private final LinearLayout tabs;
    private ViewPager viewPager;
    private TabSelectListener listener;
    private int current;

    public SlidingTextTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        tabs.removeAllViews();
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setOnClickListener(v -> {
                if (position == current) {
                    if (listener != null) {
                        listener.onTabReselect(position);
                    }
                } else {
                    setCurrentTab(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    /** Shows that tab's page; the selection reaches the listener. */
    public void setCurrentTab(int position) {
        if (viewPager != null && position >= 0 && position < getTabCount()) {
            viewPager.setCurrentItem(position);
            select(position);
        }
    }

    public int getCurrentTab() {
        return current;
    }

    public int getTabCount() {
        return tabs.getChildCount();
    }

    public void setTabTitle(int position, String title) {
        if (position >= 0 && position < getTabCount()) {
            ((TextView) tabs.getChildAt(position)).setText(title);
        }
    }

    public TextView getTitleView(int position) {
        return (TextView) tabs.getChildAt(position);
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        boolean changed = position != current;
        current = position;
        for (int i = 0; i < getTabCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? SELECTED : NORMAL);
        }
        if (changed && listener != null) {
            listener.onTabSelect(position);
        }
    }
}

/*
 * Material's TabLayout in scrollable mode, with selection and reselection positions forwarded to
 * one OnTabSelectListener. setViewPager links the tabs to the pager through setupWithViewPager.
 * The pager kept here lets setCurrentTab move the page, and lets notifyDataSetChanged notify the
 * adapter that TabLayout observes to rebuild its tabs.
 */
package com.selvirel.sla.ui.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import unnamed.OnTabSelectListener;

/**
 * Text tab strip over a ViewPager: one tab per page, titled by the pager adapter's page titles.
 * Material's TabLayout does the drawing and the pager syncing.
 */
public class SlidingTextTabLayout extends TabLayout {
    private ViewPager viewPager;
    private OnTabSelectListener onTabSelectListener;

    public SlidingTextTabLayout(Context context) {
        super(context);
        init();
    }

    public SlidingTextTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setTabMode(MODE_SCROLLABLE);
        // This is registered once in init, so both constructors get it. It reads the field on each
        // event, so a listener set later still receives them.
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if (onTabSelectListener != null) onTabSelectListener.onTabSelect(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
                // Reselection is a tap on the tab that is already selected.
                if (onTabSelectListener != null) onTabSelectListener.onTabReselect(tab.getPosition());
            }
        });
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        setupWithViewPager(viewPager);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
    }

    public int getCurrentTab() {
        return getSelectedTabPosition();
    }

    public void setCurrentTab(int position) {
        // Inside the pager's page count, the pager moves and the tab follows through the
        // setupWithViewPager link. Otherwise the tab is selected directly if it exists. With 3
        // pages, position 5 falls through to getTabAt.
        if (viewPager != null && viewPager.getAdapter() != null && position < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(position);
        } else if (getTabAt(position) != null) {
            selectTab(getTabAt(position));
        }
    }

    /**
     * Re-reads the tabs from the pager adapter (after its titles or pages changed).
     */
    public void notifyDataSetChanged() {
        // Nothing happens until setViewPager has been given a pager that has an adapter.
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void setTabTitle(int position, String title) {
        // A position with no tab gives null and is ignored.
        Tab tab = getTabAt(position);
        if (tab != null) tab.setText(title);
    }
}

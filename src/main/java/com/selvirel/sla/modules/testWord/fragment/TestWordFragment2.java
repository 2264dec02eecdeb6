/*
 * Hosts two child tabs in a ViewPager: a MemorizeFragment at position 0 and a ListeningFragment at
 * position 1, with their titles kept in a parallel list at the same indexes. The tab layout and
 * the pager are linked so either one can change the page, and both update mCurrentTab. Selecting a
 * tab also logs an analytics event named by its position. A click on the search icon logs an event
 * and opens SearchActivity, and selectListeningTab lets callers switch to position 1.
 */
package com.selvirel.sla.modules.testWord.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.selvirel.sla.R;
import com.selvirel.sla.modules.search.SearchActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.HomeChannelBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.OnTabSelectListener;
import unnamed.TabFragmentAdapter;

public class TestWordFragment2 extends BaseFragment implements View.OnClickListener {

    private HomeChannelBinding mBinding;
    private MemorizeFragment mMemorizeFragment;
    private ListeningFragment mListeningFragment;

    private ArrayList<String> mTitles;
    private ArrayList<BaseFragment> mFragments;
    private TestWordPagerAdapter mPagerAdapter;
    private int mCurrentTab;
    /**
     * Maps a tab position to its analytics event name. Only positions 0 and 1 have entries.
     */
    private HashMap<Integer, String> mEventNames = new HashMap<Integer, String>() {
        {
            put(0, "xx_beidanci");
            put(1, "xx_liantingli");
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = HomeChannelBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    /**
     * Must run before the pager adapter is created, because getCount, getItem and getPageTitle
     * read these two lists by index.
     */
    private void initFragments() {
        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        mTitles.add("背单词");
        mTitles.add("练听力");
        mMemorizeFragment = new MemorizeFragment();
        mListeningFragment = new ListeningFragment();
        mFragments.add(mMemorizeFragment);
        mFragments.add(mListeningFragment);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        initFragments();
        mBinding.setClickHandler(this);
        mPagerAdapter = new TestWordPagerAdapter(getChildFragmentManager());
        mBinding.viewPager.setAdapter(mPagerAdapter);
        mBinding.viewPager.addOnPageChangeListener(mPageChangeListener);
        mBinding.tabLayout.setViewPager(mBinding.viewPager);
        // Keeps both child fragments alive off screen, so switching tabs does not rebuild them.
        mBinding.viewPager.setOffscreenPageLimit(mFragments.size());
        // mCurrentTab is 0 on first creation, so the memorize tab is shown first.
        mBinding.tabLayout.setCurrentTab(mCurrentTab);
        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mCurrentTab = position;
                MobclickAgent.onEvent(activity, mEventNames.get(position));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    public ViewPager.OnPageChangeListener mPageChangeListener
            = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // A swipe also updates the current tab, not only a tap on the tab bar.
            mCurrentTab = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public class TestWordPagerAdapter extends TabFragmentAdapter {

        public TestWordPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The same fragment instance is returned for a position on every call. Its "index"
            // argument is set to that position before it is returned.
            Bundle data = new Bundle();
            data.putInt("index", position);
            mFragments.get(position).setArguments(data);
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 until initFragments has built the titles, so the pager shows no pages
            // before then.
            return mTitles == null ? 0 : mTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An unknown position gets an empty title instead of an index error.
            if (mTitles == null || position >= mTitles.size()) {
                return "";
            }
            return mTitles.get(position);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search) {
            MobclickAgent.onEvent(activity, "fx_sousuo");
            SearchActivity.openActivity(activity);
        }
    }

    public void selectListeningTab() {
        // Position 1 is the listening tab, as built in initFragments.
        if (mBinding.tabLayout != null) {
            mBinding.tabLayout.setCurrentTab(1);
        }
    }
}

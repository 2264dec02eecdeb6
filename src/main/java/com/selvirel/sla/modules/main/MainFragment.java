/*
 * Hosts the main screen's four tabs in a ViewPager linked to a tab layout and keeps the tab pages'
 * playback and visibility in step with the selected page. Every page change goes through
 * onPageSelectedAt to switchPage, which records currentTab and isHomeSelected, logs an analytics
 * event, pauses or resumes the home video page and hides or shows the textbook page's sub
 * fragment. onHiddenChanged reads those same two fields to forward this fragment's own hide and
 * show to whichever of the two pages is current. initTabs must run before the adapter is built,
 * since the adapter reads titles and fragments.
 */
package com.selvirel.sla.modules.main;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.selvirel.sla.MainApplication;
import com.selvirel.sla.R;
import com.selvirel.sla.modules.home.HomeFragment;
import com.selvirel.sla.modules.home.HomeVideoFragment;
import com.selvirel.sla.modules.raw.RawVideoFragment;
import com.selvirel.sla.modules.search.SearchActivity;
import com.selvirel.sla.modules.textbook.TextbookTabFragment;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.BaseFragmentPagerAdapter;
import unnamed.LifecycleListener;
import unnamed.MainFragmentBinding;
import unnamed.PageHelper;
import unnamed.TabSelectListener;

public class MainFragment extends BaseFragment implements View.OnClickListener {

    private ArrayList<String> titles;

    private ArrayList<BaseFragment> fragments;

    private MainPagerAdapter pagerAdapter;

    private MainFragmentBinding binding;

    private boolean isHomeSelected;

    private HomeVideoFragment homeFragment;

    private HomeFragment feedFragment;
    private TextbookTabFragment textbookFragment;
    private RawVideoFragment rawFragment;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MainFragmentBinding.inflate(inflater,container, false);
        return binding.getRoot();
    }

    //初始化UI
    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        binding.setClickListener(this);
        // currentTab is static, so it is shared by every MainFragment instance, and it is reset to
        // tab 0 whenever this view is set up.
        currentTab = 0;

        // Builds titles and fragments before the adapter, whose getCount and getItem read them.
        initTabs();
        pagerAdapter = new MainPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        binding.viewPager.setNoScroll(false);

        binding.tabLayout.setViewPager(binding.viewPager);
        // A limit equal to the page count (4) keeps every page instantiated, so no page is
        // destroyed when another is selected.
        binding.viewPager.setOffscreenPageLimit(fragments.size());

        binding.tabLayout.setCurrentTab(currentTab);
        binding.tabLayout.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // A tap also moves the pager, whose page change does the switch (once).
            }
        });
    }

    public MainFragment() {

    }

    private final String title2 = "首页";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // 搜索
                MobclickAgent.onEvent(activity,"sy_sousuo");
                // activity serves as the context for both the analytics event and the search
                // screen.
                SearchActivity.openActivity(activity);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("bug","mainfrag onresume");

    }

    public static int currentTab;

    public void setHiddenFlag(boolean isHidden){
        hiddenState = isHidden;
    }

    private boolean hiddenState = false;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hiddenState = hidden;
        // Only the current page hears the hide or show: the home video page when tab 0 is
        // selected, the textbook page when tab 1 is; tabs 2 and 3 get nothing here.
        if (isHomeSelected) {
            homeFragment.onHiddenChanged(hidden);
        }
        if (currentTab == 1) {
            // textbook
            textbookFragment.onHiddenChanged(hidden);
        }
    }

    /**
     * Only onPageSelected acts, so each new selection leads to exactly one switchPage call; scroll
     * callbacks are ignored.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            onPageSelectedAt(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void onPageSelectedAt(int position) {
            switchPage(position);
    }

    /**
     * titles and fragments are parallel lists: index 0 is HomeVideoFragment, index 1 is
     * TextbookTabFragment, index 2 is HomeFragment (the card list, switchPage's "最新" branch), index 3 the raw user videos (RawVideoFragment, its "生肉" branch). getCount follows titles, so a title without a fragment makes getItem
     * throw IndexOutOfBoundsException.
     */
    private void initTabs() {
            titles = new ArrayList<>();
            titles.add("推荐");
            titles.add("分类");
            titles.add("最新");

            fragments = new ArrayList<>();
            homeFragment = new HomeVideoFragment();
            textbookFragment = new TextbookTabFragment();
            feedFragment = new HomeFragment();
            fragments.add(homeFragment);
            fragments.add(textbookFragment);
            fragments.add(feedFragment);
            titles.add("生肉");
            rawFragment = new RawVideoFragment();
            fragments.add(rawFragment);
            isHomeSelected = true;

    }

    /**
     * Tab indices follow the order in initTabs: 0 home video, 1 textbook, 2 the latest list, and
     * any other index, in practice 3, the raw videos. Each branch logs its own analytics event
     * before changing the pages.
     */
    private void switchPage(int toTab) {
        currentTab = toTab;
        // Set before the branches, so a later onHiddenChanged already sees the new tab.
        isHomeSelected = toTab == 0;
        if (toTab == 0) {
            // 首页
           MobclickAgent.onEvent(activity,"sy_tuijian");
            // Tab 0 unhides and resumes the home video page, hides the textbook sub fragment and
            // then makes the home page the application's appHelper; leaving tab 0 does not reset
            // appHelper.
            homeFragment.setHidden(false);
            homeFragment.onResume();
            textbookFragment.setSubFragmentHidden(true);
           // 更新首页的AppHelper
            MainApplication.getInstance().appHelper = homeFragment;
        } else if (toTab == 2) {
           MobclickAgent.onEvent(activity,"sy_zuixin");
            // Tabs 2 and 3 pause the home video page and tell it it is hidden, but unlike tab 1
            // they do not call its setHidden.
            homeFragment.onPause();
            homeFragment.onHiddenChanged(true);
            textbookFragment.setSubFragmentHidden(true);
        } else if(toTab == 1){
            // 教材的点击事件
            MobclickAgent.onEvent(activity,"jiaocai");
            homeFragment.setHidden(true);
            homeFragment.onPause();
            homeFragment.onHiddenChanged(true);
            textbookFragment.setSubFragmentHidden(false);
            // Only the textbook tab reports to PageHelper, passing 3.
            PageHelper.onPageChanged(3);
        }else {
           MobclickAgent.onEvent(activity,"sy_shengrou");
            homeFragment.onPause();
            homeFragment.onHiddenChanged(true);
            textbookFragment.setSubFragmentHidden(true);
        }

    }

    /**
     * 首页的页面适配器
     */
    public class MainPagerAdapter extends BaseFragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            // Zero pages until initTabs has built the lists.
            return titles == null ? 0 : titles.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // An out-of-range position gets an empty title instead of an exception.
            return titles != null && position < titles.size() ? titles.get(position) : "";
        }
    }

    /**
     * onStop cancels the activity's loading dialog and onRelease shows it; both cast activity to
     * BaseActivity.
     */
    private final LifecycleListener loadingListener = new LifecycleListener() {

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {
            ((BaseActivity) activity).cancelLoadingDialog();
        }

        @Override
        public void onRelease() {
            ((BaseActivity) activity).showLoadingDialog();
        }
    };
}

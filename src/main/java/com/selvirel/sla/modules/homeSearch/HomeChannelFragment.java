/*
 * Hosts a two-page swipeable pager whose pages and tab titles are built side by side in
 * initChannels, so index 0 pairs 频道 with ChannelFragment and index 1 pairs 榜单 with
 * RankingFragment. onCreateView inflates the binding, and onInitView relies on that binding
 * already being set when it wires the adapter, the tab strip and the listeners. The page-change
 * listener and the tab-select listener both write the shared selectedTab field, which onInitView
 * reads to choose the starting tab. Tab selection also logs an analytics event for each of the two
 * indices, and the search icon click opens SearchActivity.
 */
package com.selvirel.sla.modules.homeSearch;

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

import unnamed.PagerFragmentAdapter;
import unnamed.HomeChannelBinding;
import unnamed.OnTabSelectListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.ChannelFragment;

/**
 * 首页频道分类
 */
public class HomeChannelFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Titles and fragments are index-aligned; the adapter reads both by the same position, so they
     * must stay the same length and order.
     */
    private ArrayList<String> channelTitles;
    private ArrayList<BaseFragment> fragments;
    /**
     * Starts at 0 and is kept on the fragment object, so a later onInitView on the same instance
     * reopens the last page swiped to or tapped.
     */
    private int selectedTab;
    private ChannelFragment channelFragment;
    private RankingFragment rankingFragment;
    private HomeChannelBinding binding;
    private ChannelPagerAdapter pagerAdapter;

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps selectedTab in step when the user swipes instead of tapping a tab.
            selectedTab = position;
        }
    };

    /**
     * Builds fresh lists and new page fragments on every call, replacing any earlier ones.
     */
    private void initChannels() {
        channelTitles = new ArrayList<>();
        fragments = new ArrayList<>();

        channelTitles.add("频道");
        channelTitles.add("榜单");

        channelFragment = new ChannelFragment();
        rankingFragment = new RankingFragment();

        fragments.add(channelFragment);
        fragments.add(rankingFragment);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Must run before the adapter is created, since getCount and getFragment read
        // channelTitles and fragments.
        initChannels();

        binding.setClickHandler(this);
        // Uses the child fragment manager so the page fragments belong to this fragment rather
        // than to the activity.
        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        binding.tabLayout.setViewPager(binding.viewPager);
        // With two pages a limit of 2 keeps both pages alive while either is shown.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.tabLayout.setCurrentTab(selectedTab);
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                // Event names follow the index order set in initChannels; indices other than 0 and
                // 1 only update selectedTab.
                selectedTab = position;
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(activity, "fx_fenlei");
                        break;
                    case 1:
                        MobclickAgent.onEvent(activity, "fx_bangdan");
                        break;
                }
            }
        });
    }

    public class ChannelPagerAdapter extends PagerFragmentAdapter {

        public ChannelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns an empty title rather than throwing when the lists are not built yet or the
            // index is past the end.
            if (channelTitles == null || position >= channelTitles.size()) return "";
            return channelTitles.get(position);
        }

        @Override
        public int getCount() {
            // Reports no pages until initChannels has filled the titles.
            return channelTitles == null ? 0 : channelTitles.size();
        }

        @Override
        public Fragment getFragment(int position) {
            // Stamps each page with its position under the key "index" before handing it to the
            // pager.
            Bundle bundle = new Bundle();
            bundle.putInt("index", position);
            fragments.get(position).setArguments(bundle);
            return fragments.get(position);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the search icon is handled; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.iv_search:
                MobclickAgent.onEvent(activity, "fx_sousuo");
                SearchActivity.openActivity(activity);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HomeChannelBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}

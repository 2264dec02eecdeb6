/*
 * Hosts a two-page tab pager of study-record fragments and keeps it in step with the user's study
 * options. onInitView builds the child fragments and the pager. onInitData creates a presenter
 * whose userOptionResult feeds onUserOptionLoaded, which hands the options to both children and
 * may rename the second tab. EventBus events for toggle, refresh, setting and network changes
 * trigger reloads or reset the children. Page changes and this fragment's own hide/show are
 * forwarded to the children as onHiddenChanged calls, so only the visible child treats itself as
 * shown.
 */
package com.selvirel.sla.modules.studyCircle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.selvirel.sla.model.UserOptionInfoModel;
import com.selvirel.sla.modules.homeSearch.RankingFragment;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResult;
import unnamed.AppSettings;
import unnamed.TabFragmentAdapter;
import unnamed.FragmentStudyCircleBinding;
import unnamed.NetworkEvent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.OnTabSelectListener;
import unnamed.RefreshEvent;
import unnamed.SettingChangedEvent;
import unnamed.ToggleState;

public class StudyCircleFragment2 extends BaseFragment {

    /**
     * View binding set in onCreateView; the event handlers return early while it is still null.
     */
    private FragmentStudyCircleBinding binding;
    /**
     * The pager adapter takes its page count and titles from this list. Index 1 is overwritten
     * with the learning model name when options load and set back to its default on logout.
     */
    private ArrayList<String> tabTitles;
    private ArrayList<BaseFragment> tabFragments;
    private StudyCircleFragment myRecordFragment;
    private StudyRecordFragment fourLevelFragment;
    /**
     * Updated by both the tab listener and the page listener; its initial value 0 selects the
     * first tab in onInitView.
     */
    private int currentTab;
    private StudyCirclePresenter presenter;
    private UserOptionInfoModel userOption;
    private StudyCirclePagerAdapter pagerAdapter;
    private RankingFragment rankFragment;


    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // onInitView from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Must run before the adapter is set, since getCount and getItem read tabTitles and
        // tabFragments.
        initFragments();

        pagerAdapter = new StudyCirclePagerAdapter(this.getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        binding.slidingTabLayout.setViewPager(binding.viewPager);
        // With a limit equal to the page count (2), both pages stay attached, so neither child's
        // view is destroyed when the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(tabFragments.size());
        binding.slidingTabLayout.setFillViewport(true);
        binding.slidingTabLayout.setCurrentTab(currentTab);
        binding.slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Any position other than 0 or 1 falls through to the third analytics event.
                currentTab = position;
                if (position == 0) {
                    MobclickAgent.onEvent(activity, "xxq_wodexxq");
                } else if (position == 1) {
                    MobclickAgent.onEvent(activity, "xxq_gonggongxxq");
                } else {
                    MobclickAgent.onEvent(activity, "xxq_xuexiqunzu");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initFragments() {

        tabTitles = new ArrayList<>();
        tabFragments = new ArrayList<>();

        tabTitles.add("我的记录");
        tabTitles.add("四级记录");

        myRecordFragment = new StudyCircleFragment();
        fourLevelFragment = new StudyRecordFragment();
        // Only the first two fragments go into tabFragments, so the pager pages over those two.
        // rankFragment is kept as a field for the visibility calls and showRankTab.
        rankFragment = new RankingFragment();


        tabFragments.add(myRecordFragment);
        tabFragments.add(fourLevelFragment);

    }

    /**
     * ViewPager changes pages without hiding fragments, so the children would not get
     * onHiddenChanged on their own. This listener calls it directly and marks only the selected
     * page's fragment as shown.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            if (position == 0) {
                MobclickAgent.onEvent(activity, "fx_fenlei");
                myRecordFragment.onHiddenChanged(false);
                fourLevelFragment.onHiddenChanged(true);
                rankFragment.onHiddenChanged(true);
            } else if (position == 1) {
                MobclickAgent.onEvent(activity, "fx_bangdan");
                myRecordFragment.onHiddenChanged(true);
                fourLevelFragment.onHiddenChanged(false);
                rankFragment.onHiddenChanged(true);
            } else if (position == 2) {
                MobclickAgent.onEvent(activity, "fx_bangdan");
                myRecordFragment.onHiddenChanged(true);
                fourLevelFragment.onHiddenChanged(true);
                rankFragment.onHiddenChanged(false);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };


    @Override
    public void onInitData() {
        super.onInitData();
        presenter = new StudyCirclePresenter((BaseActivity) activity);
        // Observed with this fragment as lifecycle owner, so results reach onUserOptionLoaded only
        // while it is started.
        presenter.userOptionResult.observe(this, this::onUserOptionLoaded);
        // Logged-out users get no option request; the record child then loads with no vocabulary
        // filter on its own.
        if (AppSettings.isLoggedIn()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                presenter.loadUserOption();
            } else {
                AppUtil.showNoNetworkToast(activity);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentStudyCircleBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops further events from reaching a fragment whose view is
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleState state) {
        if (state == null) {
            return;
        }
        if (binding == null) {
            return;
        }
        // When enabled, the options are fetched again and reach the children through
        // onUserOptionLoaded. When disabled, the children drop to their logged-out state and tab 1
        // gets its default title back. notifyDataSetChanged on the tab layout then redraws the
        // titles.
        if (state.isEnabled()) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                AppUtil.showNoNetworkToast(activity);
                return;
            }

            presenter.loadUserOption();
        } else {
            myRecordFragment.showNotLoggedIn();
            fourLevelFragment.reloadRecords();
            tabTitles.set(1, "四级记录");
            binding.slidingTabLayout.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding this fragment hides all three children; the null checks cover calls made before
        // initFragments has created them.
        if (hidden) {
            if (myRecordFragment != null) {
                myRecordFragment.onHiddenChanged(hidden);
            }
            if (fourLevelFragment != null) {
                fourLevelFragment.onHiddenChanged(hidden);
            }
            if (rankFragment != null) {
                rankFragment.onHiddenChanged(hidden);
            }
        } else {
            // On show, only the child of the current tab is told it is visible: tabs 0 and 1 pick
            // the two record fragments, and any other index picks rankFragment.
            if (binding.slidingTabLayout.getCurrentTab() == 0) {
                if (myRecordFragment != null) {
                    myRecordFragment.onHiddenChanged(false);
                }
                if (fourLevelFragment != null) {
                    fourLevelFragment.onHiddenChanged(true);
                }
            } else if (binding.slidingTabLayout.getCurrentTab() == 1) {
                if (myRecordFragment != null) {
                    myRecordFragment.onHiddenChanged(true);
                }
                if (fourLevelFragment != null) {
                    fourLevelFragment.onHiddenChanged(false);
                }
            } else {
                if (rankFragment != null) {
                    rankFragment.onHiddenChanged(false);
                }
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    private void onUserOptionLoaded(ApiResult response) {
        // The presenter posts failures here too, so replies whose isSuccess is false are dropped
        // without a message.
        if (response != null && response.isSuccess() && response.data != null) {
            userOption = (UserOptionInfoModel) response.data;
            if (userOption != null) {
                myRecordFragment.showUserOption(userOption);
                // setUserOption on the record child also starts a fresh load filtered by the
                // loaded vocabulary.
                fourLevelFragment.setUserOption(userOption);
                int isSet = userOption.getUserOption().getIsSet();
                // isSet selects which settings are stored: 2 stores the age range, 4 stores the
                // vocabulary plus a new tab-1 title, and 8 stores both. Any other value only
                // updates the children. For example, isSet 4 with a learning model named "A"
                // leaves the first title and turns the second into "A".
                switch (isSet) {
                    case 2:
                        AppSettings.setAgeSetting(userOption.getUserOption().getAgeRange().getName());
                        break;
                    case 4:
                        AppSettings.setVocabularySetting(userOption.getUserOption().getVocabulary().getName());
                        tabTitles.set(1, userOption.getUserOption().getLearningDefaultModel().getName());
                        binding.slidingTabLayout.notifyDataSetChanged();
                        break;
                    case 8:
                        AppSettings.setAgeSetting(userOption.getUserOption().getAgeRange().getName());
                        AppSettings.setVocabularySetting(userOption.getUserOption().getVocabulary().getName());
                        tabTitles.set(1, userOption.getUserOption().getLearningDefaultModel().getName());
                        binding.slidingTabLayout.notifyDataSetChanged();
                    default:
                }
            }
        }
    }

    public void showRankTab() {
        if (binding.slidingTabLayout != null) {
            binding.slidingTabLayout.setCurrentTab(2);
            if (rankFragment != null) {
                rankFragment.loadList(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (event == null) {
            return;
        }
        if (binding == null) {
            return;
        }
        // Logged-out users are ignored. Otherwise the visible child reloads: tab 0 refreshes its
        // study data, and any other tab goes through onUserVisible, which checks the network
        // before reloading.
        if (AppSettings.isLoggedIn()) {
            if (binding.slidingTabLayout.getCurrentTab() == 0) {
                myRecordFragment.refreshStudyData(true);
            } else {
                fourLevelFragment.onUserVisible();
            }
        }


    }

    /** A study stage set in SetAgeActivity: the user option is loaded again, as after a login. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SettingChangedEvent event) {
        presenter.loadUserOption();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkEvent event) {
        if (event == null) {
            return;
        }
        // On a connectivity change, a missing network only shows a toast. Once the network is
        // available, the options are fetched again, which refreshes both children through
        // onUserOptionLoaded.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            AppUtil.showNoNetworkToast(activity);
        } else {
            presenter.loadUserOption();
        }
    }

    /**
     * Pages over the prebuilt lists rather than creating fragments, so the pages shown are the
     * same instances the host calls directly.
     */
    public class StudyCirclePagerAdapter extends TabFragmentAdapter {

        public StudyCirclePagerAdapter(FragmentManager f) {
            super(f);
        }

        @Override
        public int getCount() {
            // The count follows tabTitles, so renaming a title keeps the pager at two pages.
            return tabTitles == null ? 0 : tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Out-of-range positions get an empty title instead of an IndexOutOfBoundsException.
            return tabTitles == null || position >= tabTitles.size() ? "" : tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            // Each page's fragment receives its position under the "index" key before the pager
            // adds it.
            args.putInt("index", position);
            tabFragments.get(position).setArguments(args);
            return tabFragments.get(position);
        }

    }

}

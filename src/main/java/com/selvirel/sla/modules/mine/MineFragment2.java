/*
 * Shows a user's profile screen: a collapsing header with the user's info and follow button above
 * three tabbed video lists (likes, works, read-along). onInitView reads the userId, starting
 * follow status and starting tab from the arguments and, when a userId is present, wires the
 * header listener, registers for FollowEvent broadcasts and creates the MineViewModel. onInitData
 * builds the three child fragments and tab titles, links pager and tab bar, and observes the view
 * model; onResume then sends the request whose reply fills the header, tab counts and follow
 * state. The follow button click, the follow reply and incoming FollowEvents all update the shared
 * followStatus.
 */
package com.selvirel.sla.modules.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.selvirel.sla.R;
import com.selvirel.sla.model.UserInfo;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppSettings;
import unnamed.ApiResult;
import unnamed.BaseFragmentPagerAdapter;
import unnamed.FollowEvent;
import unnamed.FragmentUserBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.TabSelectListener;
import unnamed.TimeUtils;

public class MineFragment2 extends BaseFragment
        implements View.OnClickListener {

    /**
     * Sends the follow and user requests; it is only created when a userId was passed in, and its
     * two LiveData streams are observed in onInitData.
     */
    private MineViewModel followPresenter;

    /**
     * Created in onInitView and attached to the pager in onInitData; it reads its pages from
     * fragments and titles.
     */
    private MinePagerAdapter pagerAdapter;
    /**
     * Child lists for tabs 0, 1 and 2 in that order; each gets the userId in onResume and again
     * through its arguments in getItem.
     */
    private MineVideoFragment likeFragment;
    private MineVideoFragment worksFragment;
    private MineVideoFragment imitateFragment;
    private FragmentUserBinding binding;

    /**
     * 被关注用户的id
     */
    private String userId;
    /**
     * 关注页面需要跳转过来的标签tab
     */
    private int changeTab;
    /**
     * Last successful user reply; it stays null until one arrives, which keeps updateAppBarScroll
     * a no-op.
     */
    private UserInfo userInfo;

    private ArrayList<String> titles;
    private ArrayList<MineVideoFragment> fragments;

    /**
     * 关注状态，未关注(1)  已关注(2)
     */
    private int followStatus;

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Missing arguments fall back to status 1 and tab 0. A status of 0 passed in keeps
        // onUserInfoResult from overwriting the follow state.
        followStatus = getArguments() != null ? getArguments().getInt("status", 1) : 1;
        userId = getArguments() != null ? getArguments().getString("userId") : null;
        changeTab = getArguments() != null ? getArguments().getInt("changeTab", 0) : 0;
        // Without a userId, none of the setup below runs: no offset listener, EventBus
        // registration, view model or pager adapter.
        if(TextUtils.isEmpty(userId)){
            return;
        }
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                updateTitleAlpha(appBarLayout, i);
            }
        });

        // Paired with the unregister in onDestroyView, so FollowEvents from other screens reach
        // onEventMainThread while the view exists.
        EventBus.getDefault().register(this);
        followPresenter = new MineViewModel((BaseActivity) activity);

        binding.tabLayout.setFillViewport(true);

        pagerAdapter = new MinePagerAdapter(getChildFragmentManager());
    }

    /**
     * Fades in the compact title bar as the header collapses. Under 10px of scroll the bar is
     * hidden; below half the scroll range its alpha is 0.5, and after that it is offset / range.
     * Example: range 400, offset 300 gives 0.75, so alphaValue is 191.
     */
    private void updateTitleAlpha(AppBarLayout appBarLayout, int verticalOffset){
        int offset = Math.abs(verticalOffset);
        final int totalScrollRange = appBarLayout.getTotalScrollRange();
        if (offset < 10) {
            //  完全显示
            binding.titleBar.setVisibility(View.GONE);
        } else {
            binding.titleBar.setVisibility(View.VISIBLE);
            float alpha;
            if(offset < (totalScrollRange / 2)){
                alpha = 0.5F;
            }else{
                alpha = (float) offset / (float) totalScrollRange;
            }
            int alphaValue = (int) (alpha * 255);
            // Packs the alpha into the top byte of an ARGB int over the fixed RGB (3, 15, 32); the
            // title text gets the same alpha over white.
            int color = alphaValue << 24 | 3 << 16 | 15 << 8 | 32;
            binding.titleBar.setBackgroundColor(color);
            binding.titleNameText.setTextColor(alphaValue << 24 | 255 << 16 | 255 << 8 | 255);
        }
    }

    /**
     * Any followStatus other than 1 or 2 leaves the button as it was.
     */
    private void updateFollowButton() {
        switch (followStatus) {
            case 1:
                binding.titleText.setText("关注");
                binding.titleText.setActivated(false);
                break;
            case 2:
                binding.titleText.setText("已关注");
                binding.titleText.setActivated(true);
                break;
        }
    }

    /**
     * Titles start with a count of 0 and get real counts in onUserInfoResult. titles and fragments
     * must keep the same length and order, since the adapter indexes both by position.
     */
    private void initFragments() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        titles.add("喜欢 " + 0);
        titles.add("作品 " + 0);
        titles.add("跟读 " + 0);

        likeFragment = new MineVideoFragment();
        worksFragment = new MineVideoFragment();
        imitateFragment = new MineVideoFragment();

        fragments.add(likeFragment);
        fragments.add(worksFragment);
        fragments.add(imitateFragment);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        initFragments();
        binding.pager.setAdapter(pagerAdapter);
        binding.pager.addOnPageChangeListener(pageChangeListener);
        binding.tabLayout.setViewPager(binding.pager);
        // With three pages and a limit of three, every page stays alive, so switching tabs does
        // not recreate the lists.
        binding.pager.setOffscreenPageLimit(fragments.size());
        updateFollowButton();
        // Opens on the tab the caller asked for through the changeTab argument.
        binding.tabLayout.setCurrentTab(changeTab);
        binding.tabLayout.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Records the tab so updateAppBarScroll checks that tab's count, then logs one
                // analytics event per tab.
                changeTab = position;
                updateAppBarScroll();
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(getContextForLike(MineFragment2.this), "wd_xihuande");
                        break;
                    case 1:
                        MobclickAgent.onEvent(getContextForWorks(MineFragment2.this), "wd_shangchuande");
                        break;
                    case 2:
                        MobclickAgent.onEvent(getContextForImitate(MineFragment2.this), "wd_gendu");
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The follow reply toggles the button and the user reply fills the header; both observe
        // with this fragment as lifecycle owner.
        followPresenter.actionResult.observe(this, this::onFollowResult);
        followPresenter.getLiveData().observe(this, this::onUserInfoResult);

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Sends "1" to follow when the status is 1 and "0" otherwise. Logged-out users go to login
        // instead, and no request is sent without a network.
        if(id == R.id.btn_follow){
            MobclickAgent.onEvent(activity, followStatus == 1 ? "zzzy_guanzhu" : "zzzy_quxiaoguanzhu");
            if(AppSettings.isLoggedIn()){
                if(!NetworkUtils.isNetworkConnected(activity)){
                    AppUtil.showNoNetworkToast(activity);
                    return;
                }
                followPresenter.requestFollow(userId, followStatus == 1? "1" : "0");
            }else{
                ((BaseActivity)activity).login();
            }
        }
    }


    /**
     * Formats the time as hours and minutes, then sets the first 时 and the first 分 to 13dp,
     * leaving the digits at the view's own size.
     */
    private void showStudyTime(long time) {
        String timeStr = TimeUtils.formatHourMinute(time);
        SpannableString styledText = new SpannableString(timeStr);
        int shri = 13;
        AbsoluteSizeSpan absoluteSizeSpanMinute = new AbsoluteSizeSpan(shri, true);
        AbsoluteSizeSpan absoluteSizeSpanHour = new AbsoluteSizeSpan(shri, true);
        if(timeStr.indexOf("时") >= 0){
            styledText.setSpan(absoluteSizeSpanHour, timeStr.indexOf("时"), timeStr.indexOf("时") + 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        if(timeStr.indexOf("分") >= 0){
            styledText.setSpan(absoluteSizeSpanMinute, timeStr.indexOf("分"), timeStr.indexOf("分") + 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        binding.reportText.setText(styledText);
    }

    private void onFollowResult(ApiResult apiResult) {
        // Either a success or code 4000 counts as done: the status flips between 1 and 2, the
        // button redraws, a FollowEvent goes out and the works list gets the new state. This
        // fragment also receives its own event, which sets the same status again.
        if (null != apiResult && (apiResult.isSuccess() || apiResult.code == 4000)) {
            followStatus = followStatus == 1 ? 2 : 1;
            updateFollowButton();
            EventBus.getDefault().post(new FollowEvent(userId, followStatus == 2));
            worksFragment.updateFollowState(followStatus);
        }
    }

    /**
     * The loading dialog shown in onResume is closed first, whatever the reply. On failure, only a
     * non-empty server message is shown.
     */
    private void onUserInfoResult(ApiResult apiResult) {
        ((BaseActivity) activity).cancelLoadingDialog();
        if (null != apiResult) {
            if (apiResult.isSuccess() && apiResult.data != null) {
                userInfo = (UserInfo) apiResult.data;
                binding.setUserInfo(userInfo);
                // Unless the starting status was 0, the server's followed flag decides the button.
                if(followStatus != 0){
                    followStatus = userInfo.isFollowed() ? 2 : 1;
                    updateFollowButton();
                }
                showStudyTime(userInfo.getStatInfo().getStudyTime());
                // Replace the zero placeholders from initFragments with the stat counts.
                binding.tabLayout.setTabTitle(0, "喜欢 " + userInfo.getStatInfo().getMyLikeCount());
                binding.tabLayout.setTabTitle(1, "作品 " + userInfo.getStatInfo().getUgcUploadCount());
                binding.tabLayout.setTabTitle(2, "跟读 " + userInfo.getStatInfo().getMyImitateCount());
                RequestHelper.loadImageOnce(binding.avatarView, userInfo.getUser().getAvatar(),
                        R.drawable.default_avatar, R.drawable.default_avatar);
                // Checked again now that counts exist, because the current tab may need the header
                // locked or unlocked.
                updateAppBarScroll();
            } else if (!TextUtils.isEmpty(apiResult.message)) {
                ((BaseActivity) activity).showToast(apiResult.message);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentUserBinding.inflate(inflater, container, false);
        // Routes the layout's click bindings, including btn_follow, to onClick.
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {

        // Drops events that come before setup, or when the fragment was built without a userId, in
        // which case followPresenter stays null.
        if (event == null || followPresenter == null || binding == null) {

            return;
        }
        // Only events for the user shown here change the cached UserInfo and the button.
        if (TextUtils.equals(userId, event.userId)) {
            if (userInfo != null) {
                userInfo.getUser().setFollowed(event.follow);
            }
            followStatus = event.follow ? 2 : 1;
            updateFollowButton();
        }
    }

    /**
     * Each of these three returns the same host activity, used as the analytics context for its
     * tab.
     */
    public static Context getContextForLike(MineFragment2 fragment2){
        return fragment2.activity;
    }

    public static Context getContextForWorks(MineFragment2 fragment2){
        return fragment2.activity;
    }

    public static Context getContextForImitate(MineFragment2 fragment2){
        return fragment2.activity;
    }

    /**
     * Static accessors that expose the fragment's private titles, userId and fragment list.
     */
    public static ArrayList getTitles(MineFragment2 fragment2){
        return fragment2.titles;
    }
    public static String getUserId(MineFragment2 fragment2){
        return fragment2.userId;
    }
    public static ArrayList getFragments(MineFragment2 fragment2){
        return fragment2.fragments;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a network, nothing is requested and the child lists are not given the userId on
        // this resume.
        if(!NetworkUtils.isNetworkConnected(activity)){
            AppUtil.showNoNetworkToast(activity);
            return;
        }
        if (!TextUtils.isEmpty(userId)) {
            ((BaseActivity)activity).showLoadingDialog();
            // The loading dialog shown here is closed in onUserInfoResult.
            followPresenter.requestLikeStatus(userId,"1");
        }
        likeFragment.setUserId(userId);
        worksFragment.setUserId(userId);
        imitateFragment.setUserId(userId);
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Swipes also update changeTab, so the header scroll follows the visible page and not
            // only tab taps.
            changeTab = position;
            updateAppBarScroll();
        }
    };

    /**
     * 当前标签没有内容时禁止头部滚动（0），否则滚动并折叠（3）
     */
    public void updateAppBarScroll() {
        if(userInfo == null) {
            return;
        }
        // Scroll flags go on the app bar's first child, the view that collapses.
        View view = binding.appBar.getChildAt(0);
        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) view.getLayoutParams();
        if ((changeTab == 0 && userInfo.getStatInfo().getMyLikeCount() == 0)
                    || (changeTab == 1 && userInfo.getStatInfo().getUgcUploadCount() == 0)
                    || (changeTab == 2 && userInfo.getStatInfo().getMyImitateCount() == 0)) {

            lp.setScrollFlags(0);
            view.setLayoutParams(lp);
        } else {
            // 3 is SCROLL (1) | EXIT_UNTIL_COLLAPSED (2) of AppBarLayout.LayoutParams;
            // setLayoutParams applies the change.
            lp.setScrollFlags(3);
            view.setLayoutParams(lp);
        }
    }
    /**
     * Serves the shared fragments list by position; titles.size() gives the page count, so it
     * reports 0 until initFragments has run.
     */
    public class MinePagerAdapter extends BaseFragmentPagerAdapter {

        public MinePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call replaces the fragment's arguments with its index and the current userId
            // before returning it.
            Bundle args = new Bundle();
            args.putInt("index", position);
            args.putString("userId", userId);
            fragments.get(position).setArguments(args);
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles == null ? 0 : titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside the titles, or no titles at all, gives an empty title instead of
            // an exception.
            if (titles != null && position < titles.size()) {
                return titles.get(position);
            }
            return "";
        }
    }

}

/*
 * Shows the current study group's header (member count and a name trimmed to fit) above a two-page
 * pager, with a record list and a task list, and also offers invite and "more" actions.
 * initFragments builds the parallel titles and fragments lists that GroupPagerAdapter reads, so
 * onInitView calls it before the adapter is set. Tab taps, page changes and this fragment's own
 * hide/show are passed on to the two child fragments, and currentTab remembers which one is
 * visible. Quitting goes from the more dialog through a confirm dialog to
 * GroupPresenter.quitGroup, and the result comes back through the presenter's LiveData to
 * onQuitResult.
 */
package com.selvirel.sla.modules.studyGroup;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.UserLearnGroupModel;
import com.selvirel.sla.modules.studyCircle.StudyCircleFragment3;
import com.selvirel.sla.modules.studyCircle.StudyCircleFragment4;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.ui.dialogs.BottomActionDialog;
import com.selvirel.sla.ui.dialogs.BottomDialog;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.FragmentGroupBinding;
import unnamed.GroupChangeEvent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.OnTabSelectListener;
import unnamed.ScreenUtils;
import unnamed.ShareDialog;
import unnamed.TabFragmentAdapter;

public class GroupFragment extends BaseFragment implements View.OnClickListener {
    private FragmentGroupBinding binding;

    private GroupPagerAdapter pagerAdapter;
    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;
    /**
     * Index of the visible page, 0 for records and 1 for tasks. Tab and page callbacks write it,
     * and onHiddenChanged reads it to pick which child to show.
     */
    private int currentTab;
    private StudyCircleFragment3 recordFragment;
    private StudyCircleFragment4 taskFragment;
    /**
     * Built on the first "more" click and reused after that, so its options reflect the owner flag
     * as it was at that first click.
     */
    private BottomActionDialog moreDialog;
    private GroupPresenter presenter;

    @Override
    public void onInitData() {
        super.onInitData();
        // Every value the presenter posts is handled as a quit result, because quitGroup is the
        // only request this fragment makes on it. This relies on presenter having been created in
        // onInitView before this runs.
        presenter.getLiveData().observe(this, r -> {
            onQuitResult(r);
        });
    }

    private void onQuitResult(ApiResult r) {
        // A null result is ignored. Success shows a toast and posts GroupChangeEvent(2) on the
        // default EventBus, and failure shows the server's message.
        if (null != r) {
            if (r.isSuccess()) {
                ToastUtils.showShort(activity, "退出成功");
                EventBus.getDefault().post(new GroupChangeEvent(2));
            } else {
                ToastUtils.showShort(activity, r.message);
            }
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        initFragments();
        presenter = new GroupPresenter((BaseActivity) activity);
        binding.setClickListener(this);
        if (AppConfig.currentGroup != null) {
            binding.memberCountText.setText("(" + AppConfig.currentGroup.getGroupSocialInfo().getMemberCount() + ")");
            fitGroupName(AppConfig.currentGroup.getLearnGroupInfoModel().getGroupName());
        }
        pagerAdapter = new GroupPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);

        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        binding.tabLayout.setViewPager(binding.viewPager);
        // With two pages this keeps both children alive, so neither child's view is destroyed
        // while its page is off screen.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.tabLayout.setFillViewport(true);
        binding.tabLayout.setCurrentTab(currentTab);
        binding.viewPager.setNoScroll(true);
        // Selecting and reselecting a tab behave the same: each records currentTab, logs an
        // analytics event and asks the matching child to load again with true as the flag.
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentTab = position;
                if (position == 0) {
                    MobclickAgent.onEvent(activity, "xxqz_xuexijilu");
                    recordFragment.loadRecords(true);
                } else {
                    MobclickAgent.onEvent(activity, "xxqz_xuexirenwu");
                    taskFragment.loadGroupTasks(true);
                }
            }

            @Override
            public void onTabReselect(int position) {
                currentTab = position;
                if (position == 0) {
                    MobclickAgent.onEvent(activity, "xxqz_xuexijilu");
                    recordFragment.loadRecords(true);
                } else {
                    MobclickAgent.onEvent(activity, "xxqz_xuexirenwu");
                    taskFragment.loadGroupTasks(true);
                }
            }
        });
    }

    /**
     * When the page changes, the newly selected child is told it is shown and the other that it is
     * hidden, through direct onHiddenChanged calls. Positions other than 0 and 1 only update
     * currentTab.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            switch (position) {
                case 0:
                    MobclickAgent.onEvent(activity, "fx_fenlei");
                    recordFragment.onHiddenChanged(false);
                    taskFragment.onHiddenChanged(true);
                    break;
                case 1:
                    MobclickAgent.onEvent(activity, "fx_bangdan");
                    taskFragment.onHiddenChanged(false);
                    recordFragment.onHiddenChanged(true);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };



    /**
     * titles and fragments must keep the same length and order, because the adapter counts pages
     * from titles and fetches them by index from fragments.
     */
    private void initFragments() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        String title1 = "学习记录";
        String title2 = "学习任务";
        titles.add(title1);
        titles.add(title2);
        recordFragment = new StudyCircleFragment3();
        taskFragment = new StudyCircleFragment4();
        fragments.add(recordFragment);
        fragments.add(taskFragment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite:
                MobclickAgent.onEvent(activity, "xxqz_yaoqing");
                new ShareDialog.Builder(activity)
                        .build()
                        .show();
                break;
            case R.id.more:
                MobclickAgent.onEvent(activity, "xxqz_xiugai");
                // Option 0 is always quit. Option 1, rename, is added only when isOwner is 1, and
                // onMoreDialogAction maps which to these same indices.
                if (moreDialog == null) {
                    ArrayList<String> options = new ArrayList<>();
                    options.add("退出该学习群组");
                    if (AppConfig.currentGroup.getIsOwner() == 1) {
                        options.add("修改群组名称");
                    }
                    moreDialog = new BottomActionDialog.BottomActionDialogBuilder(activity)
                            .setShowTitle(false)
                            .setButtonHeight(48)
                            .setWidthRatio(1f)
                            .setOptionColor(R.color.red_note)
                            .setLastOptionColor(R.color.colorPrimaryDark)
                            .setOptionTextSize(16)
                            .setConfirmText("取消")
                            .setConfirmColor(R.color.color6)
                            .setListener(this::onMoreDialogAction)
                            .setCancelOnOutside(true)
                            .create();
                    moreDialog.setOptions(options);
                }
                moreDialog.show();
                break;
        }
    }

    /**
     * which is the chosen option index: 0 opens the quit confirmation, and 1 checks ownership
     * again before opening the rename screen with the group's id and name. The dialog is dismissed
     * for every index.
     */
    private void onMoreDialogAction(DialogInterface confirmDialog, Button button, int which) {
        if (which == 0) {
            MobclickAgent.onEvent(activity, "xxqz_tuichu");
            showQuitDialog();
        } else if (which == 1) {
            if (AppConfig.currentGroup.getIsOwner() == 1) {
                MobclickAgent.onEvent(activity, "xxqz_xiugaimingcheng");
                UserLearnGroupModel group = AppConfig.currentGroup;
                if (group != null) {
                    CreateGroupActivity.openActivity(activity, group.getLearnGroupInfoModel().getId(), AppConfig.currentGroup.getLearnGroupInfoModel().getGroupName());
                }
            }
        }
        confirmDialog.dismiss();
    }

    // Shortens the name one character at a time until it fits beside the header buttons
    private void fitGroupName(String groupName) {
        // Available width is the screen width minus 165dp for the header buttons. For example, on
        // a 1080px screen at density 3, 165dp is 495px, which leaves 585px, so a name measuring
        // 640px loses its last character and is measured again.
        float width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(activity, 165.0F);
        float groupWidth = binding.groupNameText.getPaint().measureText(groupName);
        if (width < groupWidth) {
            fitGroupName(groupName.substring(0, groupName.length() - 1));
        } else {
            // Once the name fits, a name longer than 10 characters is shown with an ellipsis
            // appended, whether or not any characters were cut. Shorter names are shown unchanged.
            if (!TextUtils.isEmpty(groupName) && groupName.length() > 10) {
                binding.groupNameText.setText(groupName + "…");
            }else{
                binding.groupNameText.setText(groupName);
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            recordFragment.onHiddenChanged(hidden);
            taskFragment.onHiddenChanged(hidden);
        } else {
            if (currentTab == 0) {
                recordFragment.onHiddenChanged(hidden);
            } else {
                taskFragment.onHiddenChanged(hidden);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGroupBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Re-reads AppConfig.currentGroup and redraws the member count and name the same way
     * onInitView does. It does nothing when no group is set.
     */
    public void refreshGroupHeader() {
        if (AppConfig.currentGroup != null) {
            binding.memberCountText.setText("(" + AppConfig.currentGroup.getGroupSocialInfo().getMemberCount() + ")");
            fitGroupName(AppConfig.currentGroup.getLearnGroupInfoModel().getGroupName());
        }
    }


    private void showQuitDialog() {
        BottomDialog dialog = new BottomDialog.BottomDialogBuilder(activity)
                .setMainTitle("退出群组")
                .setSubTitle("确认退出当前群组吗")
                .setShowMessage(false)
                .setConfirmText("确认退出")
                .setListener(new BottomDialog.BottomDialogListener() {
                    @Override
                    public void onConfirm(DialogInterface d) {
                        // Sends the group id stored in AppSettings. The outcome arrives later
                        // through the observer set up in onInitData.
                        presenter.quitGroup(AppSettings.getStudyGroup());
                        d.dismiss();
                    }

                    @Override
                    public void onCancel(DialogInterface d) {
                        d.dismiss();
                    }

                    @Override
                    public void onBottomClick(DialogInterface d) {

                    }
                })
                .build();
        dialog.show();
    }

    /**
     * Hands out the prebuilt child instances instead of creating new ones, and stamps each with an
     * "index" argument equal to its position.
     */
    public class GroupPagerAdapter extends TabFragmentAdapter {
        public GroupPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", position);
            fragments.get(position).setArguments(bundle);
            return fragments.get(position);
        }

        /**
         * A null titles list gives zero pages, and getPageTitle gives an empty title for a
         * position past the end.
         */
        @Override
        public int getCount() {
            return titles == null ? 0 : titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (titles != null && position < titles.size()) {
                return titles.get(position);
            } else {
                return "";
            }
        }
    }
}

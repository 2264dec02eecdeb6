package com.selvirel.sla;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selvirel.sla.modules.homeSearch.HomeChannelFragment;
import com.selvirel.sla.modules.main.MainFragment;
import com.selvirel.sla.modules.mine.MineFragment;
import com.selvirel.sla.model.UserLearnGroupModel;
import com.selvirel.sla.modules.studyCircle.StudyCircleFragment2;
import com.selvirel.sla.modules.studyGroup.GroupFragment;
import com.selvirel.sla.modules.studyGroup.GroupPresenter;
import com.selvirel.sla.modules.studyRecord.StudyRecordFragment;
import com.selvirel.sla.modules.testWord.fragment.TestWordFragment2;
import com.selvirel.sla.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.GroupChangeEvent;
import unnamed.GroupChangedEvent;
import unnamed.ToggleState;

/**
 * The main screen with its tab bar: home (MainFragment), study (the group when the user is in
 * one, else the study circle), mine, discover (HomeChannelFragment: channels and rankings) and words (TestWordFragment2: memorize and listening). There is one instance: openActivity brings the running one
 * back to the top instead of stacking another.
 */
public class MainActivity extends BaseActivity {

    /**
     * Set while the main screen was opened from a web page; the video tabs read and clear it.
     */
    public static boolean sIsH5Jump = false;

    private static final int[] TAB_IDS = {R.id.tv_tab_home, R.id.tv_tab_study, R.id.tv_tab_mine, R.id.tv_tab_discover, R.id.tv_tab_learn};
    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    private int currentTab = -1;
    private GroupPresenter groupPresenter;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void setDataBindingContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void onInitView(android.os.Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        for (int i = 0; i < TAB_IDS.length; i++) {
            int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> showTab(tab));
        }
        EventBus.getDefault().register(this);
        showTab(0);
        // The user's group, asked for at login and at a start with a stored login, becomes current as a joined group does.
        groupPresenter = new GroupPresenter(this);
        groupPresenter.getLiveData().observe(this, result -> {
            if (result != null && result.isSuccess() && result.data != null) {
                AppConfig.currentGroup = (UserLearnGroupModel) result.data;
                AppSettings.setStudyGroup(AppConfig.currentGroup.getLearnGroupInfoModel().getId());
                resetStudyTab();
            }
        });
        if (AppSettings.isLoggedIn()) {
            groupPresenter.loadGroupList();
        }
    }

    public void showTab(int tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0 && tabs[currentTab] != null) {
            transaction.hide(tabs[currentTab]);
        }
        if (tabs[tab] == null) {
            tabs[tab] = tab == 0 ? new MainFragment() : tab == 1 ? studyFragment() : tab == 2 ? new MineFragment()
                    : tab == 3 ? new HomeChannelFragment() : new TestWordFragment2();
            transaction.add(R.id.fl_content, tabs[tab]);
        } else {
            transaction.show(tabs[tab]);
        }
        transaction.commitNowAllowingStateLoss();
        currentTab = tab;
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(ContextCompat.getColor(this,
                    i == tab ? R.color.theme_color : R.color.black65));
        }
    }

    private Fragment studyFragment() {
        return TextUtils.isEmpty(AppSettings.getStudyGroup()) ? new StudyCircleFragment2() : new GroupFragment();
    }

    /**
     * Joining, creating or leaving a group swaps the study tab between the circle and the group.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupChanged(GroupChangedEvent event) {
        resetStudyTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupChange(GroupChangeEvent event) {
        resetStudyTab();
    }

    /**
     * A login asks the server for the user's group (a new install stores none); a logout drops the
     * group as quitting it does, and the study tab goes back to the circle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChanged(ToggleState state) {
        if (state.isEnabled()) {
            groupPresenter.loadGroupList();
        } else {
            AppConfig.currentGroup = null;
            AppConfig.learnGroupRecord = null;
            resetStudyTab();
        }
    }

    private void resetStudyTab() {
        if (tabs[1] != null) {
            getSupportFragmentManager().beginTransaction().remove(tabs[1]).commitNowAllowingStateLoss();
            tabs[1] = null;
        }
        if (currentTab == 1) {
            currentTab = -1;
            showTab(1);
        }
    }

    /**
     * Shows today's study record card (StudyRecordFragment) over the main screen, once.
     */
    public void showStudyRecord() {
        if (getSupportFragmentManager().findFragmentByTag("studyRecord") != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new StudyRecordFragment(), "studyRecord")
                .commitAllowingStateLoss();
    }

    /**
     * Closes today's study record card (StudyRecordFragment) and shows the main screen again.
     */
    public void onShow() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StudyRecordFragment) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back leaves the app in the background; finishing here would make BaseActivity open the main
     * screen again.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }
}

/*
 * Shows the current study group's task card and a paged list of members' task entries.
 * onCreateView inflates the binding. onInitView builds the adapter and GroupViewModel and
 * registers for EventBus. onInitData needs both of those: it wires paging and the two LiveData
 * observers, then starts the first loads. Task pages arrive in onGroupTaskLoaded, and group data
 * arrives in onUserGroupLoaded, which stores it in AppConfig.currentGroup and redraws the card
 * through refreshTaskView. AppConfig.currentGroup, AppConfig.learnGroupRecord and the group id in
 * AppSettings are static state shared with other screens, while isLoading and reachedEnd gate
 * paging.
 */
package com.selvirel.sla.modules.studyCircle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.LearnGroupTaskDataModel;
import com.selvirel.sla.model.UserLearnGroupModel;
import com.selvirel.sla.modules.studyGroup.FirstStepTaskActivity;
import com.selvirel.sla.modules.studyGroup.GroupFragment;
import com.selvirel.sla.modules.studyGroup.GroupViewModel;
import com.selvirel.sla.modules.videoList.VideoListActivity;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResult;
import unnamed.AdapterContext;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.DefaultItemStyle;
import unnamed.FragmentStudyCircle4Binding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.OnPageEndListener;
import unnamed.RefreshEvent;
import unnamed.ViewUtils;

public class StudyCircleFragment4 extends BaseFragment  implements View.OnClickListener {

    private FragmentStudyCircle4Binding binding;
    private AdapterContext adapter;
    private GroupViewModel presenter;
    /**
     * True from the moment a page is requested until onGroupTaskLoaded runs, so a second
     * scroll-end event cannot start an overlapping request.
     */
    private boolean isLoading;
    /**
     * Set when a non-refresh page comes back empty and cleared by a refresh that returns entries;
     * while true, only a refresh can load again.
     */
    private boolean reachedEnd;

    @Override
    public void onInitData() {
        super.onInitData();
        // Reaching the end of the list asks for the next page, and loadGroupTasks ignores the call
        // while a request is running or after the last page.
        binding.recyclerView.addOnScrollListener(new OnPageEndListener() {
            @Override
            public void onPageEnd() {
                loadGroupTasks(false);
            }
        });
        this.presenter.getLiveData().observe(this, result -> onGroupTaskLoaded(result));
        this.presenter.rankingLiveData.observe(this, result -> onUserGroupLoaded(result));
        // The first page is requested as a refresh. The card is drawn at once from any cached
        // AppConfig.currentGroup, and loadRanking then fetches fresh group data that redraws it.
        this.loadGroupTasks(true);
        refreshTaskView();
        this.presenter.loadRanking();

    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onInitView from failing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.adapter = new AdapterContext(this.activity, new DefaultItemStyle());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
        this.binding.recyclerView.setLayoutManager(linearLayoutManager);
        this.binding.recyclerView.setAdapter(this.adapter);
        // Created here because onInitData observes it and issues requests with it straight away.
        this.presenter = new GroupViewModel((BaseActivity) this.activity);
        this.binding.setClickHandler(this);

    }

    /**
     * Loads one page of member tasks. refresh bypasses reachedEnd but not isLoading: with
     * reachedEnd true, loadGroupTasks(false) does nothing while loadGroupTasks(true) requests the
     * first page again. When offline only a toast is shown and isLoading stays false, so a later
     * scroll retries.
     */
    public void loadGroupTasks(boolean refresh) {
        if (!this.isLoading && (refresh || !this.reachedEnd)) {
            if (!NetworkUtils.isNetworkAvailable(this.activity)) {
                AppUtil.showNoNetworkToast(this.activity);
                return;
            }
            this.isLoading = true;
            this.binding.recyclerView.setVisibility(View.VISIBLE);
            GroupViewModel groupViewModel = this.presenter;
            groupViewModel.loadMembers(AppSettings.getStudyGroup(), refresh);
        }
    }

    /**
     * btn_save sends an owner to task setup and anyone else to the video list of the recorded
     * group task, if learnGroupRecord holds a video id. btn_set_task always opens task setup, and
     * other views are ignored. Analytics events are recorded only on the non-owner and set-task
     * paths.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_save) {
            if (AppConfig.currentGroup != null &&
                    AppConfig.currentGroup.getIsOwner() == 1) {
                FirstStepTaskActivity.openActivity(this.activity);
                return;
            }
            MobclickAgent.onEvent(this.activity, "xxqz_quxuexi");
            if (!(AppConfig.learnGroupRecord == null ||
                    TextUtils.isEmpty(AppConfig.learnGroupRecord.getVideoId()))) {

                VideoListActivity.openActivity(this.adapter.getContext(), 140,0,0,
                        AppConfig.learnGroupRecord.getVideoId(), AppSettings.getUserId());
            }
            return;
        } else if (id != R.id.btn_set_task) {
            return;
        }
        MobclickAgent.onEvent(this.activity, "xxqz_tianjiarenwu");
        FirstStepTaskActivity.openActivity(this.activity);
    }

    /**
     * Redraws the task card from AppConfig.currentGroup and leaves it untouched when no group is
     * known. The visibility values are the View constants: 0 is visible, 4 is invisible with its
     * space kept, and 8 is gone. Without a task id, an owner gets the set-task button instead of
     * title and textbook, and everyone sees the empty hint instead of the save button. Otherwise
     * the task details show, with the hint kept only while the group has at most one member.
     */
    private void refreshTaskView() {
        UserLearnGroupModel userLearnGroupModel = AppConfig.currentGroup;
        if (userLearnGroupModel != null) {
            if (userLearnGroupModel.getTaskModel() == null || TextUtils.isEmpty(AppConfig.currentGroup.getTaskModel().getId())) {
                if (AppConfig.currentGroup.getIsOwner() == 1) {
                    ViewUtils.setVisibility(this.binding.btnSetTask, 0);
                    ViewUtils.setVisibility(this.binding.tvTaskTitle, 8);
                    ViewUtils.setVisibility(this.binding.tvTextbook, 8);
                }
                ViewUtils.setVisibility(this.binding.btnSave, 8);
                ViewUtils.setVisibility(this.binding.tvEmptyHint, 0);
                return;
            }
            ViewUtils.setVisibility(this.binding.tvTaskTitle, 0);
            ViewUtils.setVisibility(this.binding.tvTextbook, 0);
            if (AppConfig.currentGroup.getGroupSocialInfo().getMemberCount() <= 1) {
                ViewUtils.setVisibility(this.binding.tvEmptyHint, 0);
                this.binding.tvEmptyHint.setText("暂无群组成员，邀请好友组队学习吧");

            } else {
                ViewUtils.setVisibility(this.binding.tvEmptyHint, 8);
            }
            ViewUtils.setVisibility(this.binding.btnSave, 0);
            ViewUtils.setVisibility(this.binding.btnSetTask, 4);
            // Only the owner's button text is replaced; nothing here sets the text for a
            // non-owner.
            if (AppConfig.currentGroup.getIsOwner() == 1) {
                this.binding.btnSave.setText("修改学习任务");
            }
            this.binding.tvTaskTitle.setText(AppConfig.currentGroup.getTaskModel().getTaskFragmentTitle());
            this.binding.tvTextbook.setText("课本：" + AppConfig.currentGroup.getModuleData().getVideotitle());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentStudyCircle4Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Handles one page of member tasks, clearing isLoading first so every return path allows the
     * next request. A failed result, or a successful one with no data, shows the server message,
     * and a task with an empty id is dropped silently. A valid result becomes
     * AppConfig.learnGroupRecord. If its task id or video title differs from
     * AppConfig.currentGroup, the group is reloaded so the card catches up, and when offline at
     * that point the page is discarded.
     */
    private void onGroupTaskLoaded(ApiResult result) {
        this.isLoading = false;
        if (result != null) {
            if (result.isSuccess()) {
                Object object = result.data;
                if (object != null) {
                    LearnGroupTaskDataModel learnGroupTaskDataModel = (LearnGroupTaskDataModel) object;
                    if (learnGroupTaskDataModel != null && !TextUtils.isEmpty(learnGroupTaskDataModel.getTaskModel().getId())) {
                        AppConfig.learnGroupRecord = learnGroupTaskDataModel;
                        if (AppConfig.currentGroup != null &&
                                (!TextUtils.equals(learnGroupTaskDataModel.getTaskModel().getId(), AppConfig.currentGroup.getTaskModel().getId())
                                        || !TextUtils.equals(learnGroupTaskDataModel.getTarget().getVideotitle(), AppConfig.currentGroup.getModuleData().getVideotitle()))) {
                            if (!NetworkUtils.isNetworkAvailable(this.activity)) {
                                AppUtil.showNoNetworkToast(this.activity);
                                return;
                            }
                            this.presenter.loadRanking();
                        }
                        // An empty page clears the list on refresh, but when paging it only marks
                        // reachedEnd and keeps the existing rows.
                        if (learnGroupTaskDataModel.getUserGroupTaskDataList() == null || learnGroupTaskDataModel.getUserGroupTaskDataList().size() <= 0) {
                            if (result.refresh) {
                                this.adapter.clear();
                                this.adapter.notifyDataSetChanged();
                                return;
                            }
                            this.reachedEnd = true;
                            return;
                        }
                        ViewUtils.setVisibility(this.binding.tvEmptyHint, View.GONE);
                        List userGroupTaskDataList = learnGroupTaskDataModel.getUserGroupTaskDataList();
                        // A refresh with entries restarts paging, replaces every row and scrolls
                        // back to the top.
                        if (result.refresh) {
                            this.reachedEnd = false;
                            this.adapter.clear();
                            UserLearnGroupModel group = AppConfig.currentGroup;
                            // Non-owners see their own task entry at the top of the list
                            if (group != null && group.getIsOwner() == 0) {
                                userGroupTaskDataList.add(0, learnGroupTaskDataModel.getUserGroupTaskData());
                            }
                            this.adapter.setData(userGroupTaskDataList);
                            this.adapter.notifyDataSetChanged();
                            this.binding.recyclerView.scrollToPosition(0);
                            return;
                        }
                        // Appends a page and reports only the new range: with 10 rows and a page
                        // of 5, addAll gives 15 and the call becomes notifyItemRangeInserted(10,
                        // 5).
                        int itemCount = this.adapter.getItemCount();
                        this.adapter.getItems().addAll(userGroupTaskDataList);
                        this.adapter.notifyItemRangeInserted(itemCount, this.adapter.getItemCount() - itemCount);
                        return;
                    }
                    return;
                }
            }
            ToastUtils.showShort(this.activity, result.message);
        }
    }

    /**
     * Applies fresh group data. The id is saved so later task pages use it, the group becomes
     * AppConfig.currentGroup, the card is redrawn, and a parent GroupFragment refreshes its
     * header. Failed or empty results change nothing and show no message.
     */
    private void onUserGroupLoaded(ApiResult result) {
        if (result != null && result.isSuccess()) {
            Object object = result.data;
            if (object != null) {
                UserLearnGroupModel userLearnGroupModel = (UserLearnGroupModel) object;
                AppSettings.setStudyGroup(userLearnGroupModel.getLearnGroupInfoModel().getId());
                AppConfig.currentGroup = userLearnGroupModel;
                refreshTaskView();
                if (getParentFragment() instanceof GroupFragment) {
                    ((GroupFragment) getParentFragment()).refreshGroupHeader();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each RefreshEvent is handled on the main thread and reloads only the group data, whose
     * arrival redraws the card; the member list is not requested here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        if (refreshEvent != null) {
            if (!NetworkUtils.isNetworkAvailable(this.activity)) {
                AppUtil.showNoNetworkToast(this.activity);
            } else {
                this.presenter.loadRanking();
            }
        }
    }
}

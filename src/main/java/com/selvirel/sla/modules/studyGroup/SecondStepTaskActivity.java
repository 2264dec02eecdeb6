/*
 * Second step of setting a group task: lists the available tasks, lets the user check exactly one,
 * and submits it with the module data passed in by openActivity. onInitView reads that extra and
 * creates the GroupViewModel. Then onInitData sets up the list, subscribes to taskListLiveData and
 * liveData, and calls loadTasks. Picking a row sets mTaskId, which the save button sends through
 * submitTask; a successful submit posts a RefreshEvent and opens MainActivity.
 */
package com.selvirel.sla.modules.studyGroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.MainActivity;
import com.selvirel.sla.R;
import com.selvirel.sla.model.TaskModel;
import com.selvirel.sla.model.UserLearnGroupModel;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivitySecondStepTaskBinding;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.AdapterContext;
import androidx.databinding.DataBindingUtil;
import unnamed.DefaultItemStyle;
import unnamed.RefreshEvent;
import unnamed.ResourceUtils;

public class SecondStepTaskActivity extends BaseActivity implements View.OnClickListener {

    private List<TaskModel> videoTaskModels = new ArrayList<>();
    private ActivitySecondStepTaskBinding mBinding;
    private AdapterContext mAdapter;
    private String mTaskId;
    private GroupViewModel mViewModel;
    private UserLearnGroupModel.ModuleData mModuleData;

    /**
     * The module data travels as a Serializable extra under "moduleData" and is read back in
     * onInitView.
     */
    public static void openActivity(Context context, UserLearnGroupModel.ModuleData mModuleData) {
        Intent intent = new Intent(context, SecondStepTaskActivity.class);
        intent.putExtra("moduleData", mModuleData);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_save:
                MobclickAgent.onEvent(this, "xxqz_renwu_queding");
                // Save does nothing, and shows no message, unless a row has been tapped, module
                // data came in and a group id is stored.
                if (mTaskId != null && mModuleData != null && !TextUtils.isEmpty(AppSettings.getStudyGroup())) {
                    mViewModel.submitTask(AppSettings.getStudyGroup(), mTaskId, mModuleData);
                }
                break;
        }
    }

    @Override
    public void setDataBindingContentView() {
        mBinding = (ActivitySecondStepTaskBinding) DataBindingUtil.setContentView(this, R.layout.activity_task_second_step);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mViewModel = new GroupViewModel(this);
        mBinding.titleBar.tvTitle.setText("第二步：选择任务");
        mBinding.setListener(this);
        mModuleData = (UserLearnGroupModel.ModuleData) getIntent().getSerializableExtra("moduleData");

    }

    @Override
    public void onInitData() {
        super.onInitData();
        mAdapter = new AdapterContext(this, new DefaultItemStyle());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);
        // The list starts empty and is replaced when loadTasks returns.
        mAdapter.setData(videoTaskModels);
        mAdapter.notifyDataSetChanged();
        mBinding.saveButton.setTextColor(ResourceUtils.getColor(R.color.white));
        // Only a successful submit result gets a response here; null and failed results are
        // ignored.
        mViewModel.getLiveData().observe(this, r -> {
            if (r != null && r.isSuccess()) {
                ToastUtils.showShort(this, "设置成功");
                EventBus.getDefault().post(new RefreshEvent());
                MainActivity.openActivity(this);
            }
        });

        mViewModel.taskListLiveData.observe(this, r -> {
            if (r != null && r.isSuccess() && r.data != null) {
                // r.data is cast unchecked to a TaskModel list. Any task whose id equals the
                // current group's task id is checked, and TextUtils.equals also counts two null
                // ids as equal.
                List<TaskModel> models = (List<TaskModel>) r.data;
                // Re-mark the task that the current group already uses
                if (models.size() > 0 && AppConfig.currentGroup != null) {
                    for (TaskModel model : models) {
                        if (TextUtils.equals(model.getId(), AppConfig.currentGroup.getTaskModel().getId())) {
                            model.setCheck(true);
                        }
                    }
                }
                mAdapter.setData(models);
                mAdapter.notifyDataSetChanged();
            }
        });

        // Single-choice selection: every checked row is unchecked and redrawn, then the tapped row
        // is checked, its id is stored in mTaskId and the save button is marked selected. A row
        // checked in advance from the current group does not set mTaskId, so save stays inactive
        // until a row is tapped.
        mAdapter.setOnAdapterEventListener((position, view, type) -> {
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                TaskModel taskModel = (TaskModel) mAdapter.getItem(i);
                if (taskModel.isCheck()) {
                    taskModel.setCheck(false);
                    mAdapter.notifyItemChanged(i);
                }
            }
            mTaskId = ((TaskModel) mAdapter.getItem(position)).getId();
            ((TaskModel) mAdapter.getItem(position)).setCheck(true);
            mBinding.saveButton.setSelected(true);
            mAdapter.notifyItemChanged(position);
        });

        mViewModel.loadTasks();
    }

}

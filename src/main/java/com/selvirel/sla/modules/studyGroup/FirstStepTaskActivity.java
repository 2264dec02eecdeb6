/*
 * First step of setting a group task: lists the modules of the chosen textbook, lets the user
 * select one and passes it to SecondStepTaskActivity. onInitView creates the GroupViewModel and
 * the footer. onInitData needs both: it builds the list, observes the view model and handles item
 * taps, then calls initdata to issue the request. The selection lives in moduleData and in each
 * item's checked flag.
 */
package com.selvirel.sla.modules.studyGroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;
import com.selvirel.sla.model.FooterModel;
import com.selvirel.sla.model.TextBookModuleModel;
import com.selvirel.sla.model.UserLearnGroupModel;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.AdapterContext;
import unnamed.ApiResult;
import unnamed.AppConfig;
import androidx.databinding.DataBindingUtil;
import unnamed.DefaultItemStyle;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils;
import unnamed.TaskFirstStepBinding;

public class FirstStepTaskActivity extends BaseActivity implements View.OnClickListener {
    private GroupViewModel mViewModel;
    private TaskFirstStepBinding mBinding;
    private AdapterContext mAdapter;
    /**
     * onInitView replaces this with a footer holding an empty message and a 65 dp height, which is
     * appended after the module rows.
     */
    public FooterModel footerModel = new FooterModel();
    private boolean isLoading;
    /**
     * Null until the user taps a module, and the next step opens only once it is set.
     */
    private UserLearnGroupModel.ModuleData moduleData;

    @Override
    public void onInitData() {
        super.onInitData();
        mAdapter = new AdapterContext(this, new DefaultItemStyle());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.list.setLayoutManager(linearLayoutManager);
        mBinding.list.setAdapter(mAdapter);
        // Each result cancels the loading dialog. A successful result is read as a
        // TextBookModuleModel, and the module whose videoMetaId matches the current group's module
        // is pre-checked so the existing task's video appears selected. moduleData is still set
        // only by a tap. Rows are replaced and the footer is appended after them again.
        mViewModel.getLiveData().observe(this, (ApiResult result) -> {
            cancelLoadingDialog();
            isLoading = false;
            if (result != null) {
                if (result.isSuccess() && result.data != null) {
                    TextBookModuleModel textBookModuleModel = (TextBookModuleModel) result.data;
                    if (textBookModuleModel != null) {
                        List<UserLearnGroupModel.ModuleData> moduleData = textBookModuleModel.getModuleList();
                        if (moduleData.size() > 0 &&
                                AppConfig.currentGroup != null) {
                            for (UserLearnGroupModel.ModuleData data : moduleData) {
                                if (TextUtils.equals(data.getVideoMetaId(), AppConfig.currentGroup.getModuleData().getVideoMetaId())) {
                                    data.setChecked(true);
                                }
                            }
                        }
                        mBinding.titleText.setText(textBookModuleModel.getTextBookModel().getName());
                        mAdapter.setData(moduleData);
                        mAdapter.addFooter(footerModel);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A failure shows the server message and replaces the titles with text saying
                    // no grade or textbook is chosen yet and where to choose one.
                    showToast(result.message);
                    mBinding.titleText.setText("暂未选择年级和课本");
                    mBinding.subtitleText.setText("请在首页-教材页面选择要学习的课本");
                }
            }
        });

        // Only position is used. Every checked row is unchecked and refreshed, then the tapped row
        // becomes moduleData and is checked, and the submit button turns selected with white text.
        // With three modules plus the footer, getItemCount() is 4 and rows 0 to 2 are cleared.
        mAdapter.setOnAdapterEventListener((position, type, value) -> {
            // The last item is the footer, so it is skipped
            for (int i = 0; i < mAdapter.getItemCount() - 1; i++)
            {
                UserLearnGroupModel.ModuleData item = (UserLearnGroupModel.ModuleData)mAdapter.getItem(i);
                if (item.isChecked())
                {
                    item.setChecked(false);
                    mAdapter.notifyItemChanged(i);
                }
            }
            moduleData = (UserLearnGroupModel.ModuleData) mAdapter.getItem(position);
            moduleData.setChecked(true);
            mBinding.submitButton.setSelected(true);
            mAdapter.notifyItemChanged(position);
            mBinding.submitButton.setTextColor(ResourceUtils.getColor(R.color.white));
        });
        initdata();
    }

    /**
     * Offline, only a toast appears and no dialog is shown; otherwise the dialog stays until the
     * observer cancels it.
     */
    private void initdata() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            AppUtil.showNoNetworkToast(this);
            return;
        }
        showLoadingDialog();
        mViewModel.loadGroups();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mViewModel = new GroupViewModel(this);
        footerModel = new FooterModel();
        footerModel.setMessage("");
        footerModel.setHeight(ScreenUtils.dpToPx(this, 65.0F));
        mBinding.contentLayout.tvTitle.setText("第一步：设置课文小视频");
        mBinding.setClickHandler(this);

    }

    @Override
    public void setDataBindingContentView() {
        mBinding = (TaskFirstStepBinding) DataBindingUtil.setContentView(this, R.layout.activity_task_first_step);
    }

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, FirstStepTaskActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Records an analytics event on each tap, then moves on only when a module has been
        // chosen.
        if (id == R.id.btn_save) {
            MobclickAgent.onEvent(this, "xxqz_renwu_xiayibu");
            if (moduleData != null) {
                SecondStepTaskActivity.openActivity(this, moduleData);
            }
        } else if (id == R.id.iv_back) {
            onBackPressed();
        }
    }
}

/*
 * Creates a study group, or renames one when started with a "groupId" extra. onClick sends the
 * trimmed name to GroupPresenter.createGroup or updateGroup behind a loading dialog. The observer
 * set up in onInitData stores the returned group as AppConfig.currentGroup and in AppSettings,
 * posts a GroupChangeEvent and closes the screen. GroupNameWatcher enables the save button only
 * while the name field holds text.
 */
package com.selvirel.sla.modules.studyGroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.UserLearnGroupModel;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityCreateGroupBinding;
import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.AppSettings;
import androidx.databinding.DataBindingUtil;
import unnamed.GroupChangeEvent;
import unnamed.ResourceUtils;

public class CreateGroupActivity extends BaseActivity implements View.OnClickListener {
    private GroupPresenter mViewModel;
    private ActivityCreateGroupBinding mBinding;
    /**
     * Null selects create mode; any value makes onClick call updateGroup instead.
     */
    private String mGroupId;
    private String mGroupName;

    @Override
    public void onInitData() {
        super.onInitData();
        // Dismisses the dialog opened in onClick first. A success with data posts
        // GroupChangeEvent(1) after a rename or GroupChangeEvent(0) after a create, then finishes.
        // Any other result, including a success with no data, shows its message and leaves the
        // screen open for another try.
        mViewModel.getLiveData().observe(this, (ApiResult result) -> {
            cancelLoadingDialog();
            if (result != null) {
                if (result.isSuccess() && result.data != null) {
                    UserLearnGroupModel userLearnGroupModel = (UserLearnGroupModel) result.data;
                    if (userLearnGroupModel != null) {
                        AppConfig.currentGroup = userLearnGroupModel;
                        AppSettings.setStudyGroup(userLearnGroupModel.getLearnGroupInfoModel().getId());
                    }
                    if (mGroupId != null) {
                        EventBus.getDefault().post(new GroupChangeEvent(1));
                    } else {
                        EventBus.getDefault().post(new GroupChangeEvent(0));
                    }
                    finish();
                } else {
                    showToast(result.message);
                }
            }
        });

    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mViewModel = new GroupPresenter(this);
        mGroupId = getIntent().getStringExtra("groupId");
        mGroupName = getIntent().getStringExtra("groupName");
        // Touching the background moves focus off the name field and hides the keyboard; flag 2 is
        // InputMethodManager.HIDE_NOT_ALWAYS. Returning false lets the touch continue to other
        // handlers.
        mBinding.getRoot().setOnTouchListener((view, motionEvent) -> {
            mBinding.getRoot().setFocusable(true);
            mBinding.getRoot().setFocusableInTouchMode(true);
            mBinding.getRoot().requestFocus();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 2);
            return false;
        });
        // Rename titles and the prefilled name need both extras. A group id without a name keeps
        // the layout's title and an empty field, yet saving still calls updateGroup.
        if (mGroupId == null) {
            mBinding.titleBar.tvTitle.setText("新建学习群组");
        } else if (mGroupName != null) {
            mBinding.titleBar.tvTitle.setText("修改学习群组名称");
            mBinding.btnSave.setText("确定修改名称");
            mBinding.etGroupName.setText(mGroupName);
            mBinding.etGroupName.setSelection(mGroupName.length());
        }
        // The button starts dimmed until the field holds text.
        mBinding.btnSave.setTextColor(ResourceUtils.getColor(R.color.white20));
        GroupNameWatcher groupNameWatcher = new GroupNameWatcher();
        mBinding.etGroupName.addTextChangedListener(groupNameWatcher);
        // The prefilled name was set before the watcher was attached, so the watcher is run once
        // by hand to enable the button for it.
        if (mGroupId != null && mGroupName != null) {
            groupNameWatcher.afterTextChanged(mBinding.etGroupName.getText());
        }
        mBinding.setClickHandler(this);
    }

    @Override
    public void setDataBindingContentView() {
        mBinding = (ActivityCreateGroupBinding) DataBindingUtil.setContentView(this, R.layout.activity_create_group);
    }

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, CreateGroupActivity.class);
        context.startActivity(intent);
    }

    public static void openActivity(Context context, String groupId, String groupName) {
        Intent intent = new Intent(context, CreateGroupActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_save) {
            MobclickAgent.onEvent(this, "xxqz_querenchuangjian");
            // An analytics event is recorded on every tap before validation. The watcher enables
            // the button for any text, even spaces only, so this trim is what rejects blank names:
            // "  " enables the button but trims to "" and shows the empty-name toast.
            String trim = mBinding.etGroupName.getText().toString().trim();
            if (!TextUtils.isEmpty(trim)) {
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    AppUtil.showNoNetworkToast(this);
                    return;
                }
                showLoadingDialog();
                if (mGroupId == null) {
                    mViewModel.createGroup(trim);
                } else {
                    mViewModel.updateGroup(trim, mGroupId);
                }
            } else {
                showToast("群组名称不能为空");
            }
        } else if (id == R.id.iv_back) {
            onBackPressed();
        }
    }

    /**
     * Lights the save button (enabled, selected, white text) when the field has text. It dims the
     * button (disabled, unselected, white20) when the text is empty or null.
     */
    public class GroupNameWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
            if (editable == null || editable.toString().length() <= 0) {
                mBinding.btnSave.setEnabled(false);
                mBinding.btnSave.setSelected(false);
                mBinding.btnSave.setTextColor(ResourceUtils.getColor(R.color.white20));
                return;
            }
            mBinding.btnSave.setEnabled(true);
            mBinding.btnSave.setSelected(true);
            mBinding.btnSave.setTextColor(ResourceUtils.getColor(R.color.white));
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
    }
}

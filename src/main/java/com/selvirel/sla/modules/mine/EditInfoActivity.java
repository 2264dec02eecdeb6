/*
 * Lets the user edit their own profile: nickname, gender, age range, vocabulary level, remark and
 * avatar. The screen opens with a UserInfo extra, which fills the bound layout. The age and
 * vocabulary options are fetched separately into mUserOption, and their pickers do nothing until
 * that fetch succeeds. Child screens are opened with the request codes below, and onActivityResult
 * writes their answers back into the views and into mUserOption. Saving sends the collected fields
 * through MineViewModel; when the server accepts them, the observer caches the nickname and closes
 * the screen, while a picked avatar is uploaded straight away, apart from the save.
 */
package com.selvirel.sla.modules.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.GenderModel;
import com.selvirel.sla.model.MediaInfo;
import com.selvirel.sla.model.UserInfo;
import com.selvirel.sla.model.UserOptionInfoModel;
import com.selvirel.sla.modules.studySetting.SetAgeActivity;
import com.selvirel.sla.modules.upload.PhotoListActivity;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.oss.OssUploader;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.ThreadUtil;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import unnamed.ActivityUserInfoBinding;
import unnamed.AppSettings;
import unnamed.FileCallback;
import unnamed.OptionDialog;
import unnamed.ViewUtils;

public class EditInfoActivity extends BaseActivity implements View.OnClickListener {
    private ActivityUserInfoBinding mBinding;
    private UserInfo mUserInfo;
    private MineViewModel mViewModel;
    private String mTitle;
    /**
     * Request codes handed to the child screens' openActivity methods; onActivityResult switches
     * on them, so each one must stay distinct.
     */
    public static final int CHOOSE_REQUEST = 0x65;
    public static final int REMARK_REQUEST = 0x66;
    public static final int AGE_REQUEST = 0x67;
    public static final int VOCABULARY_REQUEST = 0x68;
    public static final int LOG_IN = 0x69;
    /**
     * Age-range and vocabulary options returned by loadUserInfo; stays null if the device was
     * offline or the load failed, and while it is null the age and level rows ignore taps.
     */
    private UserOptionInfoModel mUserOption;

    /**
     * Starts this screen with the profile to edit; onInitView backs out again when the extra is
     * missing.
     */
    public static void openActivity(Context context, UserInfo userInfo) {
        Intent intent = new Intent(context, EditInfoActivity.class);
        intent.putExtra("userInfo", userInfo);
        context.startActivity(intent);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // A missing intent or extra leaves mUserInfo null, and the screen backs out before
        // anything is bound.
        mUserInfo = getIntent() != null ? (UserInfo) getIntent().getSerializableExtra("userInfo") : null;
        if (mUserInfo == null) {
            onBackPressed();
            return;
        }
        // Current remark text; it is passed to the remark screen when that opens and replaced by
        // what that screen returns.
        mTitle = mUserInfo.getUser().getDesc();
        mViewModel = new MineViewModel(this);
        mBinding.titleBar.tvTitle.setText("编辑资料");
        mBinding.titleBar.tvAction.setText("保存");
        ViewUtils.setVisibility(mBinding.titleBar.tvAction, View.VISIBLE);
        // Save starts disabled; only the nickname watcher and the gender picker change that.
        mBinding.titleBar.tvAction.setEnabled(false);
        mBinding.titleBar.tvAction.setActivated(false);
        mBinding.setClickListener(this);
        mBinding.setUserInfo(mUserInfo);
        RequestHelper.loadImageOnce(mBinding.avatarImage, mUserInfo.getUser().getAvatar(), R.drawable.default_avatar, R.drawable.default_avatar);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Touching outside an input moves focus to the root view and hides the keyboard, so the
        // nickname field loses its cursor; returning false lets the touch carry on to the normal
        // handlers.
        mBinding.getRoot().setOnTouchListener((v, event) -> {
            mBinding.getRoot().setFocusable(true);
            mBinding.getRoot().setFocusableInTouchMode(true);
            mBinding.getRoot().requestFocus();
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return false;
        });
        mBinding.nicknameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save is enabled only for a non-empty nickname that differs from the stored one,
                // and every edit decides this again; for example, picking a new gender (which
                // enables save) and then typing the original nickname back disables it.
                if (s != null && !TextUtils.isEmpty(s.toString()) && !TextUtils.equals(s.toString(), mUserInfo.getUser().getNickname())) {
                    mBinding.titleBar.tvAction.setEnabled(true);
                    mBinding.titleBar.tvAction.setActivated(true);
                } else {
                    mBinding.titleBar.tvAction.setEnabled(false);
                    mBinding.titleBar.tvAction.setActivated(false);
                }
            }
        });
        // Result of the save request. The loading dialog is closed for both outcomes; on success
        // the typed nickname is cached in AppSettings before the screen finishes, and on failure
        // the server message is shown and the user can try again.
        mViewModel.getLiveData().observe(this, result -> {
            cancelLoadingDialog();
            if (result != null) {
                if (result.isSuccess()) {
                    AppSettings.setNickName(mBinding.nicknameInput.getText().toString());
                    finish();
                } else {
                    showToast(result.message);
                }
            }
        });
        // Only a successful reply carrying data replaces mUserOption; a failure keeps whatever was
        // there, which at first is null.
        mViewModel.infoResult.observe(this, result -> {
            if (result != null && result.isSuccess()) {
                if (result.data != null) {
                    mUserOption = (UserOptionInfoModel) result.data;
                }
            }
        });
        // If the device is offline when the screen opens, the options are never fetched during
        // this visit, so the age and level rows stay inert.
        if (NetworkUtils.isNetworkConnected(this)) {
            mViewModel.loadUserInfo();
        } else {
            AppUtil.showNoNetworkToast(this);
        }

    }

    @Override
    public void setDataBindingContentView() {
        // Inflates the layout and sets mBinding, which every other method here uses, so this has
        // to run before onInitView.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_info);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Clearing the text fires the nickname watcher, which disables save.
                mBinding.nicknameInput.setText("");
                break;
            case R.id.ll_set_age:
                MobclickAgent.onEvent(this,"wd_bjzl_nianlingduan");
                // Without the loaded options there is nothing to pick from, so the tap is ignored.
                if(null != mUserOption){
                    SetAgeActivity.openActivity(this,mUserOption,0,AGE_REQUEST);
                }
                break;
            case R.id.ll_set_gender:
                mBinding.tvGender.requestFocus();
                // The two dialog labels map to the codes "1" and "0"; the save request maps the
                // shown label back to the same codes.
                List<GenderModel> models = new ArrayList<>();
                models.add(new GenderModel("男", "1"));
                models.add(new GenderModel("女", "0"));
                new OptionDialog.Builder(this)
                        .setData(models)
                        .setOnItemClickListener((dialog, model) -> {
                            // Picking the gender already shown, or any with the nickname cleared,
                            // leaves the save state as it was.
                            if (!TextUtils.equals(model.getText(), mBinding.tvGender.getText().toString().trim())
                                    && !TextUtils.isEmpty(mBinding.nicknameInput.getText())) {
                                mBinding.titleBar.tvAction.setEnabled(true);
                                mBinding.titleBar.tvAction.setActivated(true);
                            }
                            // The label is set only after the comparison above, so that comparison
                            // sees the previous choice.
                            mBinding.tvGender.setText(model.getText());
                            dialog.dismiss();
                        })
                        .create()
                        .showDialog();
                break;
            case R.id.ll_set_level:
                MobclickAgent.onEvent(this,"wd_bjzl_xuexicibiao");
                if(null != mUserOption) {
                    // Opens the same screen as the age row, differing only in the third argument
                    // (1 here, 0 for age) and in the request code.
                    SetAgeActivity.openActivity(this, mUserOption, 1, VOCABULARY_REQUEST);
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_avatar:
            case R.id.tv_change_avatar:
                PhotoListActivity.openActivity(this, CHOOSE_REQUEST);
                break;
            case R.id.et_nick_name:
                // Tapping the field puts the cursor after the last character.
                mBinding.nicknameInput.setSelection(mBinding.nicknameInput.getText().length());
                break;
            case R.id.ll_set_remark:
                MobclickAgent.onEvent(this,"wd_bjzl_szgrzl");
                UserRemarkActivity.openActivity(this, mTitle, REMARK_REQUEST);
                break;
            case R.id.tv_action:
                // The network check comes before the loading dialog, so no dialog is left open
                // when no request is sent.
                if (!NetworkUtils.isNetworkConnected(this)) {
                    AppUtil.showNoNetworkToast(this);
                    return;
                }
                showLoadingDialog();
                // A gender label other than the two options is sent as null. The vocabulary and
                // age ids come from mUserOption, which picker results update in place; while it is
                // unset (offline at open) they are sent as null and left out. The remark is not
                // part of this request.
                mViewModel.updateUserProfile(mBinding.nicknameInput.getText().toString(),
                        TextUtils.equals("男", mBinding.tvGender.getText()) ? "1"
                                : TextUtils.equals("女", mBinding.tvGender.getText()) ? "0" : null,
                        null,null,
                        null,
                        null,
                        null
                        ,null,
                        null,
                        mUserOption == null ? null : mUserOption.getUserOption().getVocabulary().getId(),
                        mUserOption == null ? null : mUserOption.getUserOption().getAgeRange().getId());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen returns another result code and changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case AGE_REQUEST:
                    // The chosen age range is written into mUserOption so the next save sends its
                    // id, and its name replaces the row text.
                    if(null != data.getSerializableExtra("title")){
                        UserOptionInfoModel.AgeOrVocabulary ageRange = (UserOptionInfoModel.AgeOrVocabulary) data.getSerializableExtra("title");
                        mUserOption.getUserOption().setAgeRange(ageRange);
                        mBinding.tvAge.setText(ageRange.getName());
                    }
                    break;
                case VOCABULARY_REQUEST:
                    if(null != data.getSerializableExtra("title")){
                        UserOptionInfoModel.AgeOrVocabulary ageRange = (UserOptionInfoModel.AgeOrVocabulary) data.getSerializableExtra("title");
                        // The chosen vocabulary entry is kept in mUserOption for the save, the
                        // same way as the age range, and its name is shown in the level row.
                        mUserOption.getUserOption().setVocabulary(ageRange);
                        mBinding.tvLevel.setText(ageRange.getName());
                    }
                    break;
                case CHOOSE_REQUEST:
                    // The new avatar is shown from its local path at once and uploaded in the same
                    // step, without the save button; a failed upload only shows a toast and leaves
                    // the local image on screen.
                    MediaInfo mediaInfo = (MediaInfo) data.getSerializableExtra("mediaInfo");
                    if (mediaInfo != null) {
                        RequestHelper.loadImageOnce(mBinding.avatarImage, mediaInfo.getPath(), R.drawable.default_avatar, R.drawable.default_avatar);
                        OssUploader.uploadImage(this, mediaInfo.getPath(), new FileCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                // Upload callbacks are posted to the main thread, so the toasts
                                // are shown from it whatever thread the uploader reports on.
                                ThreadUtil.postOnMain(() -> showSuccess());
                            }

                            @Override
                            public void onFailure(Object result) {
                                ThreadUtil.postOnMain(() -> showError(result));
                            }

                            private void showError(Object result) {
                                // The failure result is cast to String, so the uploader must
                                // report a failure as a message string.
                                ToastUtils.showShort(EditInfoActivity.this, (String) result);
                            }

                            private void showSuccess() {
                                ToastUtils.showShort(EditInfoActivity.this, "头像修改成功");
                            }
                        });
                    }
                    break;
                case REMARK_REQUEST:
                    // The returned remark becomes mTitle, so the remark screen starts from it when
                    // opened again.
                    mTitle = data.getStringExtra("title");
                    mBinding.tvRemark.setText(mTitle);
                    break;
                default:
                    break;
            }
        }
    }
}

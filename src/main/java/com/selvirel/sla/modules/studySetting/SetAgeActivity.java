/*
 * Lets the user pick one entry from the age-range list (state 0) or the vocabulary list (any other
 * state), both taken from the UserOptionInfoModel passed in the intent. onInitView reads the
 * extras and sets the title and button. onInitData builds the list, observes profile-update
 * results, wires single-choice taps, fills rows via setList and prepends a header row. Confirming
 * either opens a second age screen, carrying the vocabulary choice, or submits the choices through
 * updateUserProfile. On success it stores the chosen names in AppSettings, optionally returns a
 * result and finishes. The three openActivity overloads select these modes.
 */
package com.selvirel.sla.modules.studySetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvirel.sla.MainActivity;
import com.selvirel.sla.R;
import com.selvirel.sla.model.AgeTextModel;
import com.selvirel.sla.model.UserOptionInfoModel;
import com.selvirel.sla.modules.mine.MineViewModel;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivitySetAgeBinding;
import unnamed.AdapterContext;
import unnamed.AppSettings;
import unnamed.DefaultItemStyle;
import unnamed.ResourceUtils;
import unnamed.SettingChangedEvent;

/**
 * 设置当前年龄段
 * */
public class SetAgeActivity extends BaseActivity implements View.OnClickListener {

    private ActivitySetAgeBinding mBinding;
    private AdapterContext mAdapter;
    private UserOptionInfoModel mUserOptionInfoModel;
    /**
     * Rows shown by the adapter; after onInitData, index 0 holds the header text row.
     */
    private List<UserOptionInfoModel.AgeOrVocabulary> list = new ArrayList<>();
    /**
     * Current selections; a null value means that choice is not submitted.
     */
    private UserOptionInfoModel.AgeOrVocabulary mVId, mAgeId;
    private boolean isSingle, needReturn;
    private MineViewModel mViewModel;
    /**
     * 0 selects the age list; any other value selects the vocabulary list.
     */
    private int state;

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mViewModel = new MineViewModel(this);
        mUserOptionInfoModel = (UserOptionInfoModel) getIntent().getSerializableExtra("model");
        state = getIntent().getIntExtra("state", 0);
        mVId = (UserOptionInfoModel.AgeOrVocabulary) getIntent().getSerializableExtra("vid");
        isSingle = getIntent().getBooleanExtra("isSingle", true);
        needReturn = getIntent().getBooleanExtra("needReturn", false);
        // A vid extra forces single mode, so the second screen of the chained flow submits instead
        // of chaining again.
        if (mVId != null) {
            isSingle = true;
        }
        // Without a model there is nothing to show, so the screen leaves and skips the view setup.
        if (mUserOptionInfoModel == null) {
            onBackPressed();
            return;
        }
        if (!isSingle) {
            mBinding.buttonConfirm.setText("下一步");
        }
        mBinding.toolbar.tvTitle.setText(state == 0 ? "设置年龄段" : "设置当前学习阶段，定制学习材料");
        mBinding.setClickHandler(this);
    }

    /**
     * The caller must be a BaseActivity, or the cast throws. If isSingle is false, confirming
     * opens a second screen instead of submitting.
     */
    public static void openActivity(Context context, UserOptionInfoModel userOptionInfoModel, int state, boolean isSingle) {
        ((BaseActivity) context).isCreateNewActivity = true;
        Intent intent = new Intent(context, SetAgeActivity.class);
        intent.putExtra("model", userOptionInfoModel);
        intent.putExtra("state", state);
        intent.putExtra("isSingle", isSingle);
        context.startActivity(intent);
    }

    public static void openActivity(Context context, UserOptionInfoModel userOptionInfoModel, int state, UserOptionInfoModel.AgeOrVocabulary model) {
        ((BaseActivity) context).isCreateNewActivity = true;
        Intent intent = new Intent(context, SetAgeActivity.class);
        intent.putExtra("model", userOptionInfoModel);
        intent.putExtra("state", state);
        intent.putExtra("vid", model);
        context.startActivity(intent);
    }

    /**
     * The caller receives the chosen entry in onActivityResult, under the "title" extra.
     */
    public static void openActivity(Context context, UserOptionInfoModel userOptionInfoModel, int state, int requestCode) {
        ((BaseActivity) context).isCreateNewActivity = true;
        Intent intent = new Intent(context, SetAgeActivity.class);
        intent.putExtra("model", userOptionInfoModel);
        intent.putExtra("state", state);
        intent.putExtra("needReturn", true);
        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void setDataBindingContentView() {
        mBinding = (ActivitySetAgeBinding) DataBindingUtil.setContentView(this, R.layout.activity_set_age);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_next:
                // Chained flow: the first confirm opens an age screen (state 0) that carries mVId.
                // That screen then submits both choices at once.
                if (!isSingle) {
                    SetAgeActivity.openActivity(this, mUserOptionInfoModel, 0, mVId);
                    break;
                }
                // With nothing chosen, confirming does nothing.
                if (mVId != null || mAgeId != null) {
                    if (!NetworkUtils.isNetworkAvailable(this)) {
                        AppUtil.showNoNetworkToast(this);
                        return;
                    }
                    showLoadingDialog();
                    // Only the last two arguments are filled: the vocabulary id and the age id,
                    // each null when that choice is absent.
                    mViewModel.updateUserProfile(null, null, null,
                            null, null, null, null, null, null, mVId == null ? null : mVId.getId(), mAgeId == null ? null : mAgeId.getId());
                }
                break;
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
        mAdapter = new AdapterContext(this, new DefaultItemStyle());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerList.setLayoutManager(linearLayoutManager);
        mBinding.recyclerList.setAdapter(mAdapter);

        // The loading dialog is dismissed for any result, including null.
        mViewModel.getLiveData().observe(this, apiResult -> {
            cancelLoadingDialog();
            if (apiResult != null) {
                if (apiResult.isSuccess()) {
                    if (mVId != null) {
                        // Only a vocabulary change posts SettingChangedEvent; an age change is
                        // only stored.
                        AppSettings.setVocabularySetting(mVId.getName());
                        EventBus.getDefault().post(new SettingChangedEvent());
                    }
                    if (mAgeId != null) {
                        AppSettings.setAgeSetting(mAgeId.getName());
                    }
                    if (needReturn) {
                        // In state 0 the age choice is returned; otherwise the vocabulary choice
                        // is returned.
                        Intent intent = new Intent().putExtra("title", state == 0 ? mAgeId : mVId);
                        setResult(RESULT_OK, intent);
                    }
                    // When both choices were submitted together, as at the end of the chained
                    // flow, MainActivity is opened before this screen finishes.
                    if (mVId != null && mAgeId != null) {
                        MainActivity.openActivity(SetAgeActivity.this);
                    }
                    finish();
                } else {
                    showToast(apiResult.message);
                }
            }
        });

        // The loop starts at 1 to skip the header row. For example, with rows [header, A, B
        // checked], tapping A (index 1) unchecks and redraws B, then checks A and stores it as
        // mAgeId in state 0.
        mAdapter.setOnAdapterEventListener((index, model, parent) -> {
            if (list.size() > 1){
                for (int i = 1; i < list.size(); i++) {
                    if (list.get(i) instanceof UserOptionInfoModel.AgeOrVocabulary) {
                        UserOptionInfoModel.AgeOrVocabulary ageOrVocabulary = list.get(i);
                        if (ageOrVocabulary.isChecked()) {
                            ageOrVocabulary.setChecked(false);
                            mAdapter.notifyItemChanged(i);
                        }
                    }
                }
                list.get(index).setChecked(true);
                if (state == 0) {
                    mAgeId = list.get(index);
                } else {
                    mVId = list.get(index);
                }
                // The confirm button is enabled only once some entry is selected, either here or
                // preselected in setList.
                mBinding.buttonConfirm.setSelected(true);
                mBinding.buttonConfirm.setEnabled(true);
                mBinding.buttonConfirm.setTextColor(ResourceUtils.getColor(R.color.white));
                mAdapter.notifyItemChanged(index);
            }
        });

        setList();
        // The header row is added only when there are entries. The raw List cast lets an
        // AgeTextModel sit in the typed list.
        if (list != null && list.size() > 0) {
            //setList仅查询userOptionInfo的数据，所以textModel放在list完成之后
            if (state == 0) {
                ((List) list).add(0, new AgeTextModel("获得更精确、更适合你的学习内容", 16));
            } else {
                ((List) list).add(0, new AgeTextModel("根据设置的学习阶段推荐对应难度的学习视频，并在视频字幕中标识对应难度的大纲词汇。", 14));
            }
            mAdapter.setData(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces list with the model's age or vocabulary list and sets each entry's adapter type. It
     * pre-checks the entry whose name matches the user's current option, stores it as the
     * selection and enables confirm. If several names match, each is checked and the last one
     * becomes the selection.
     */
    private void setList() {
        if (mUserOptionInfoModel != null) {
            if (state == 0) {
                list = mUserOptionInfoModel.getAgeList();
                if (list != null && list.size() > 0) {
                    for (int i=0; i<list.size(); i++) {
                        if (list.get(i) instanceof UserOptionInfoModel.AgeOrVocabulary) {
                            UserOptionInfoModel.AgeOrVocabulary ageOrVocabulary = list.get(i);
                            ageOrVocabulary.setAdapterType(39);
                            // getUserOption().getAgeRange() must be non-null here.
                            // TextUtils.equals treats two null names as equal.
                            if (TextUtils.equals(ageOrVocabulary.getName(), mUserOptionInfoModel.getUserOption().getAgeRange().getName())) {
                                ageOrVocabulary.setChecked(true);
                                mAgeId = ageOrVocabulary;
                                mBinding.buttonConfirm.setSelected(true);
                                mBinding.buttonConfirm.setEnabled(true);
                                mBinding.buttonConfirm.setTextColor(ResourceUtils.getColor(R.color.white));
                            }
                        }
                    }
                }
            } else {
                list = mUserOptionInfoModel.getVocabularyList();
                if (list != null && list.size() > 0) {
                    for (int i=0; i<list.size(); i++) {
                        if (list.get(i) instanceof UserOptionInfoModel.AgeOrVocabulary) {
                            UserOptionInfoModel.AgeOrVocabulary ageOrVocabulary = list.get(i);
                            ageOrVocabulary.setAdapterType(39);
                            // Same matching as the age branch, against the user's current
                            // vocabulary name.
                            if (TextUtils.equals(ageOrVocabulary.getName(), mUserOptionInfoModel.getUserOption().getVocabulary().getName())) {
                                mVId = ageOrVocabulary;
                                ageOrVocabulary.setChecked(true);
                                mBinding.buttonConfirm.setSelected(true);
                                mBinding.buttonConfirm.setEnabled(true);
                                mBinding.buttonConfirm.setTextColor(ResourceUtils.getColor(R.color.white));
                            }
                        }
                    }
                }
            }

        }
    }
}

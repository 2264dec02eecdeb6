/*
 * Shows the user's current recite book from the shared AppConfig.reciteInfo, or an empty state
 * when none is set, and routes clicks to choosing a book, login, membership or level selection.
 * refreshData asks EpisodeViewModel.finishRecite for fresh data, and onLexiconLoaded stores the
 * result in AppConfig.reciteInfo and redraws. A refresh runs on resume when the user is logged in,
 * and when an enabled ToggleState event arrives; a disabled event or a logged-out resume only
 * redraws from the stored value. The fragment registers with EventBus in onInitView and
 * unregisters in onDestroy.
 */
package com.selvirel.sla.modules.testWord.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.R;
import com.selvirel.sla.model.ReciteInfoModel;
import com.selvirel.sla.modules.studyWords.activity.MemberActivity;
import com.selvirel.sla.modules.testWord.activity.SelectLevelActivity;
import com.selvirel.sla.modules.testWord.activity.SelectLexiconActivity;
import com.selvirel.sla.modules.testWord.viewModel.EpisodeViewModel;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.TrackedClickListener;
import unnamed.FragmentSelectedLexiconBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils;
import unnamed.ToggleState;
import unnamed.ViewUtils;

public class MemorizeFragment extends BaseFragment {

    private FragmentSelectedLexiconBinding mBinding;

    /**
     * Adds a suffix to the tracked event name only for the edit view: "1" when a book with an id
     * is set, "0" otherwise. Other views add nothing to the name. The click is then passed to
     * handleClick.
     */
    private TrackedClickListener mClickListener = new TrackedClickListener() {
        @Override
        public void onClick(View v) {
            String params = "";
            if (v.getId() == R.id.tv_edit) {
                if (AppConfig.reciteInfo != null && !TextUtils.isEmpty(AppConfig.reciteInfo.getId())) {
                    params = "1";
                } else {
                    params = "0";
                }
            }
            super.trackClick(v, "fragment_selected_lexicon" + params);
            MemorizeFragment.this.handleClick(v);
        }
    };
    private EpisodeViewModel mViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentSelectedLexiconBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        mBinding.setViewModel(mClickListener);
        // Drawn from reciteInfo at once, so the study button stays off until a book is known.
        refreshView();

        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        mViewModel = new EpisodeViewModel((BaseActivity) activity);
        // Results of finishRecite arrive here.
        mViewModel.getLiveData().observe(this, apiResult -> onLexiconLoaded(apiResult));
    }

    private void onLexiconLoaded(ApiResult apiResult) {
        if (apiResult == null) {
            return;
        }
        // Only a successful result with data replaces the shared reciteInfo. Otherwise the stored
        // book stays and the message is shown.
        if (apiResult.isSuccess() && apiResult.data != null) {
            AppConfig.reciteInfo = (ReciteInfoModel) apiResult.data;
            refreshView();
        } else {
            ToastUtils.showShort(activity, apiResult.message);
        }
    }

    private void refreshData() {
        // Offline, the stored reciteInfo is left unchanged and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            AppUtil.showNoNetworkToast(activity);
            return;
        }
        mViewModel.finishRecite();
    }

    private void refreshView() {
        // A book counts as selected only when reciteInfo exists and has a non-empty id. This one
        // flag switches the text, the visible views and the state of hintText.
        boolean isSelected = AppConfig.reciteInfo != null && !TextUtils.isEmpty(AppConfig.reciteInfo.getId());
        mBinding.contentText.setText(isSelected ? "修改词库" : "全部词库");
        ViewUtils.setVisibility(mBinding.linearLayout, isSelected ? View.GONE : View.VISIBLE);
        ViewUtils.setVisibility(mBinding.imageView, isSelected ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(mBinding.titleText, isSelected ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(mBinding.wordText, isSelected ? View.VISIBLE : View.GONE);
        mBinding.hintText.setEnabled(isSelected);
        mBinding.hintText.setSelected(isSelected);
        if (isSelected) {
            mBinding.setReciteInfo(AppConfig.reciteInfo);
            mBinding.hintText.setTextColor(ResourceUtils.getColor(R.color.white));
            // Loads the book snapshot with 7 dp rounded corners, cropped to fill the image view.
            RequestHelper.loadRoundedCenterCropImage(ScreenUtils.dpToPx(activity, 7), mBinding.imageView, AppConfig.reciteInfo.getSnapshotUrl(), 0, 0);
        } else {
            mBinding.hintText.setTextColor(ResourceUtils.getColor(R.color.white30));
        }
    }

    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add:
            case R.id.tv_edit:
                // Without a login, both the add and the edit views go to login instead of the
                // lexicon picker.
                if (AppSettings.isLoggedIn()) {
                    SelectLexiconActivity.openActivity(activity);
                } else {
                    ((BaseActivity) activity).login();
                }
                break;
            case R.id.tv_study:
                if (AppSettings.isLoggedIn()) {
                    // Reads the purchase flag of the stored book. If it is set, a toast is shown
                    // and MemberActivity opens; otherwise level selection opens.
                    if (AppConfig.reciteInfo.isNeedPurchase()) {
                        ToastUtils.showShort(activity, "会员已过期");
                        MemberActivity.openActivity(activity);
                    } else {
                        SelectLevelActivity.openActivity(activity);
                    }
                } else {
                    ((BaseActivity) activity).login();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleState refreshState) {
        // Events that arrive before onInitData has created mViewModel are ignored. An enabled
        // state reloads from the network, and a disabled one only redraws.
        if (refreshState != null && mViewModel != null) {
            if (refreshState.isEnabled()) {
                refreshData();
            } else {
                refreshView();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-in user gets fresh data on every resume, while a logged-out user sees the view
        // drawn from whatever is stored.
        if (AppSettings.isLoggedIn()) {
            refreshData();
        } else {
            refreshView();
        }
    }
}

/*
 * Shows today's study summary and reloads it on demand. onCreateView inflates the binding and
 * makes the fragment the click listener. onInitData then sets an empty model, queues a cover-image
 * offset, creates the presenter, observes its live data and calls refresh. Results reach
 * onTodaySocialLoaded, which swaps in the loaded model. onInitData uses mBinding and refresh uses
 * mPresenter, so onCreateView must run before onInitData, and onInitData before any refresh.
 */
package com.selvirel.sla.modules.studyRecord;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.MainActivity;
import com.selvirel.sla.NavigationBarHelper;
import com.selvirel.sla.model.TodaySocialModel;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import unnamed.ActivityStudyRecordBinding;
import unnamed.ApiResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.ScreenUtils;

public class StudyRecordFragment extends BaseFragment implements View.OnClickListener {

    private ActivityStudyRecordBinding mBinding;
    private TodaySocialModel mTodaySocialModel;
    private StudyRecordPresenter mPresenter;

    public void refresh() {
        mPresenter.loadData();
    }

    @Override
    public void onInitData() {
        super.onInitData();

        mTodaySocialModel = new TodaySocialModel();
        mBinding.setModel(mTodaySocialModel);
        // Placeholder text, shown until a successful load overwrites it.
        mBinding.likeCountText.setText("0");

        // Posted so the offset is applied on a later UI-thread pass. For example, a height of
        // 1920, no navigation bar and a width of 1080 give 1920 × 0.25 = 480, then 480 − 1080 ×
        // 0.55 = −114, so the image moves up 114 px.
        mBinding.coverImage.post(new Runnable() {
            @Override
            public void run() {
                int screenHeight = ScreenUtils.getScreenHeight();
                int navigationBarHeight = 0;
                if (NavigationBarHelper.hasNavigationBar(getFragmentContext(StudyRecordFragment.this))) {
                    navigationBarHeight = ScreenUtils.getNavigationBarHeight((BaseActivity) getHostContext(StudyRecordFragment.this));
                }
                double offset = (screenHeight - navigationBarHeight) * 0.25;
                double offsetY = offset - ScreenUtils.getScreenWidth() * 0.55;
                getBinding(StudyRecordFragment.this).coverImage.setTranslationY((int) offsetY);
            }
        });

        mPresenter = new StudyRecordPresenter((BaseActivity) activity);
        // Success and failure both arrive through this one observer, because the presenter
        // publishes both into the same live data.
        mPresenter.getLiveData().observe(StudyRecordFragment.this, (apiResult) -> {
            onTodaySocialLoaded(apiResult);
        });

        refresh();
    }

    private void onTodaySocialLoaded(ApiResult result) {
        // A failed, null or empty result leaves the current model and text unchanged.
        if(result != null && result.isSuccess() && result.data != null){
            mTodaySocialModel = (TodaySocialModel)result.data;
            mBinding.setModel(mTodaySocialModel);
            // The text view shows today's study time, formatted by
            // StringUtil.formatMinutesRounded.
            mBinding.likeCountText.setText(StringUtil.formatMinutesRounded(mTodaySocialModel.getTodayStudyTime()));
        }
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(activity, "cj_fanhui");
        BaseActivity context = (BaseActivity) activity;
        // The instanceof test is false for null on its own, so onShow is reached only when the
        // host is MainActivity.
        if (context != null && context instanceof MainActivity) {
            ((MainActivity) context).onShow();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = ActivityStudyRecordBinding.inflateViewWithParent(inflater, container, false);
        mBinding.setOnClickListener(this);
        return mBinding.getRoot();
    }

    public static ActivityStudyRecordBinding getBinding(StudyRecordFragment fragment) {
        return fragment.mBinding;
    }

    /**
     * Returns the same activity field as getFragmentContext.
     */
    public static Context getHostContext(StudyRecordFragment fragment) {
        return fragment.activity;
    }

    public static Context getFragmentContext(StudyRecordFragment fragment) {
        return fragment.activity;
    }
}

/*
 * Shows today's study record. An empty TodaySocialModel and a count of "0" are bound first, then
 * StudyRecordPresenter's live data replaces them with the loaded model and formatted study
 * minutes. The screen closes on any bound click or on a leftward swipe over the root layout. Both
 * paths go through onBackPressed, which plays the slide-out opposite to the slide-in set in
 * onPostCreate.
 */
package com.selvirel.sla.modules.home;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.selvirel.sla.NavigationBarHelper;
import com.selvirel.sla.R;
import com.selvirel.sla.model.TodaySocialModel;
import com.selvirel.sla.modules.studyRecord.StudyRecordPresenter;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import unnamed.ActivityStudyRecordBinding;
import unnamed.ScreenUtils;

public class StudyRecordActivity extends BaseActivity implements View.OnClickListener {

    private TodaySocialModel mTodaySocialModel;
    private ActivityStudyRecordBinding mBinding;

    private StudyRecordPresenter mViewModel;
    private float downX;



    /**
     * The caller must be a BaseActivity, since it is cast to set isCreateNewActivity before this
     * screen starts.
     */
    public static void openActivity(Context mContext) {
        ((BaseActivity) mContext).isCreateNewActivity = true;
        mContext.startActivity(new Intent(mContext, StudyRecordActivity.class));
    }

    @Override
    public void setDataBindingContentView() {
        mBinding = (ActivityStudyRecordBinding) DataBindingUtil.setContentView(this, R.layout.activity_study_record);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mBinding.setOnClickListener(this);

    }

    @Override
    public void onInitData() {
        super.onInitData();
        mTodaySocialModel = new TodaySocialModel();
        mBinding.setModel(mTodaySocialModel);

        mBinding.likeCountText.setText("0");

        // This is posted so it runs after layout. The offset is a quarter of the usable height
        // (screen height minus the navigation bar, when there is one) minus 55% of the screen
        // width. For example, 2340 high with no bar and 1080 wide gives 585 - 594 = -9 px, a
        // slight upward shift.
        mBinding.coverImage.post(new Runnable() {
            @Override
            public void run() {
                mBinding.coverImage.setTranslationY((int) ((ScreenUtils.getScreenHeight() - (NavigationBarHelper.hasNavigationBar(StudyRecordActivity.this) ? ScreenUtils.getNavigationBarHeight(StudyRecordActivity.this) : 0)) * 0.25 - ScreenUtils.getScreenWidth() * 0.55));

            }
        });


        //向左滑动超过60像素时返回
        mBinding.rootLayout.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                // Returning true on the down event is needed to receive the later MOVE and UP
                // events.
                downX = event.getX();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_MOVE) {
                // The offset is positive when the finger moved left: down at 500 and now at 430
                // gives 70, which passes the 60 threshold.
                float offsetX = downX - event.getX();
                if (offsetX > 60) {
                    // downX moves to the current point, so further MOVE events measure from here
                    // rather than from the first touch.
                    downX = event.getX();
                    onBackPressed();
                    return true;
                }

            }

            return false;
        });



        mViewModel = new StudyRecordPresenter(this);
        // A failed result or null data leaves the placeholder model and the "0" on screen.
        mViewModel.getLiveData().observe(this,apiResult->{
            if (apiResult!=null&&apiResult.isSuccess()){
                Object response = apiResult.data;
                if (response!=null){
                    mTodaySocialModel = (TodaySocialModel) response;
                    mBinding.setModel(mTodaySocialModel);
                    mBinding.likeCountText.setText(StringUtil.formatMinutesRounded(mTodaySocialModel.getTodayStudyTime()));

                }
            }
        });
        mViewModel.loadData();



    }


    @Override
    public void onClick(View v) {
        // Every bound click counts as back, after the analytics event is logged.
        MobclickAgent.onEvent(this, "cj_fanhui");
        onBackPressed();
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        overridePendingTransition(R.anim.zt_anim_slide_in_left, R.anim.zt_anim_slide_out_right);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This slide animation replaces the default exit so it mirrors the entry animation.
        overridePendingTransition(R.anim.zt_anim_slide_in_right, R.anim.zt_anim_slide_out_left);

    }
}

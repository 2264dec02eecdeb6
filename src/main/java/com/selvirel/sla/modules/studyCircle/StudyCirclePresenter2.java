/*
 * Wraps three study-circle actions: posting a learning report, fetching the daily report, and
 * turning a scroll view screenshot into a share image. Each runs only while the activity in
 * activityRef is still available. Every network ApiResult, success or failure, is set on a
 * LiveData for the screen to observe.
 */
package com.selvirel.sla.modules.studyCircle;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ScrollView;

import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;
import com.umeng.socialize.media.UMImage;

import unnamed.ApiResult;
import unnamed.FileCallback;
import unnamed.ResultLiveData;
import unnamed.ViewCaptureUtils;

public class StudyCirclePresenter2 extends BaseModule {
    /**
     * Receives every addLearningReport result, success and failure alike.
     */
    public ResultLiveData<ApiResult> resultLiveData = new ResultLiveData<>();

    public StudyCirclePresenter2(BaseActivity baseActivity) {
        super(baseActivity);
    }


    public void requestCircleData(String report, String phase) {
        Context context = this.activityRef.get();
        if (context != null) {
            ServerApi.addLearningReport(context, report, phase, new FileCallback() {
                @Override
                public void onSuccess(Object obj) {
                    StudyCirclePresenter2.this.resultLiveData.setValue((ApiResult) obj);
                }

                @Override
                public void onFailure(Object obj) {
                    StudyCirclePresenter2.this.resultLiveData.setValue((ApiResult) obj);

                }
            });
        }
    }

    /**
     * Both outcomes are set on the liveData inherited from BaseModule rather than on
     * resultLiveData, so observers tell them apart from the ApiResult itself.
     */
    public void requestTaskData() {
        Context context = this.activityRef.get();
        if (context != null) {
            ServerApi.getLearningDailyReport(context, new FileCallback() {
                @Override
                public void onSuccess(Object obj) {
                    StudyCirclePresenter2.liveDataOf(StudyCirclePresenter2.this).setValue((ApiResult) obj);

                }

                @Override
                public void onFailure(Object obj) {
                    StudyCirclePresenter2.liveDataOfError(StudyCirclePresenter2.this).setValue((ApiResult) obj);

                }
            });
        }
    }

    /**
     * Returns null when the activity is gone or the capture yields no bitmap. The same bitmap
     * backs both the image and its thumbnail, each with SCALE compression.
     */
    public UMImage createShareImage(ScrollView scrollView) {
        Context context = this.activityRef.get();
        if (context == null) {
            return null;
        }
        Bitmap bitmap = ViewCaptureUtils.captureView(scrollView);
        if (bitmap == null) {
            return null;
        }
        UMImage image = new UMImage(context, bitmap);
        UMImage thumb = new UMImage(context, bitmap);
        thumb.compressStyle = UMImage.CompressStyle.SCALE;
        image.compressStyle = UMImage.CompressStyle.SCALE;
        image.setThumb(thumb);
        return image;
    }

    /**
     * Both accessors return the same liveData object.
     */
    public static ResultLiveData liveDataOf(StudyCirclePresenter2 presenter) {
        return presenter.liveData;
    }

    public static ResultLiveData liveDataOfError(StudyCirclePresenter2 presenter) {
        return presenter.liveData;
    }
}

/*
 * Requests today's study summary through ServerApi.getTodaySocial and publishes the ApiResult into
 * the liveData inherited from BaseModule. The success and failure accessors return that same
 * object, so an observer gets both outcomes through one channel and must check isSuccess itself.
 */
package com.selvirel.sla.modules.studyRecord;

import android.content.Context;

import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.ResultLiveData;
import unnamed.ApiResult;
import unnamed.FileCallback;

public class StudyRecordPresenter extends BaseModule {

    public StudyRecordPresenter(BaseActivity activity) {
        super(activity);
    }

    public void loadData(){
        Context context = this.activityRef.get();
        // When activityRef yields null, no request is sent and nothing is published.
        if(context != null){
            ServerApi.getTodaySocial(context, new FileCallback() {
                @Override
                public void onSuccess(Object target) {
                    getSuccessTarget(StudyRecordPresenter.this).setValue((ApiResult)target);
                }

                @Override
                public void onFailure(Object target) {
                    getFailureTarget(StudyRecordPresenter.this).setValue((ApiResult)target);
                }
            });
        }
    }

    public static ResultLiveData<ApiResult> getSuccessTarget(StudyRecordPresenter presenter) {
        return presenter.liveData;
    }

    public static ResultLiveData<ApiResult> getFailureTarget(StudyRecordPresenter presenter) {
        return presenter.liveData;
    }
}

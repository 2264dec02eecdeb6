/*
 * Fetches the member's word-capsule detail on each fetchData call and posts the result, success or
 * failure, to the inherited liveData.
 */
package com.selvirel.sla.modules.studyWords.viewModel;

import android.content.Context;

import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.ApiResult;
import unnamed.FileCallback;
import unnamed.ResultLiveData;

public class StudyWordsViewModel extends BaseModule {


    public StudyWordsViewModel(BaseActivity activityRef) {
        super(activityRef);
    }

    /**
     * Both accessors return the same inherited liveData, so one observer receives both outcomes
     * and checks isSuccess.
     */
    public static ResultLiveData getSuccessLiveData(StudyWordsViewModel viewModel) {
        return viewModel.liveData;
    }

    public static ResultLiveData getErrorLiveData(StudyWordsViewModel viewModel) {
        return viewModel.liveData;
    }

    public void fetchData() {
        Context context = this.activityRef.get();
        if (context != null) {
            // Skipped when the activity reference yields null, in which case no result is posted
            // at all.
            ServerApi.getWordCapsuleMemberDetail(context, new FileCallback() {
                @Override
                public void onSuccess(Object o) {
                    ApiResult result = (ApiResult) o;
                    getSuccessLiveData(StudyWordsViewModel.this).post(result);
                }

                @Override
                public void onFailure(Object o) {
                    ApiResult result = (ApiResult) o;
                    getErrorLiveData(StudyWordsViewModel.this).post(result);
                }
            });
        }
    }
}

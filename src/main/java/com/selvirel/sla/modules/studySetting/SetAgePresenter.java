/*
 * Requests the user's option info through ServerApi.getUserOptionInfo and publishes the ApiResult
 * into the liveData inherited from BaseModule. Success and failure both land in that one live data
 * object, so any observer must check isSuccess. When activityRef yields null, no request is made.
 */
package com.selvirel.sla.modules.studySetting;

import android.content.Context;

import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.ResultLiveData;
import unnamed.ApiResult;
import unnamed.FileCallback;

public class SetAgePresenter extends BaseModule {

    public SetAgePresenter(BaseActivity activity) {
        super(activity);
    }

    public void loadData(){
        Context context = this.activityRef.get();
        if(context != null){
            ServerApi.getUserOptionInfo(context, new FileCallback() {
                @Override
                public void onSuccess(Object target) {
                    getSuccessTarget(SetAgePresenter.this).setValue((ApiResult)target);
                }

                @Override
                public void onFailure(Object target) {
                    getFailureTarget(SetAgePresenter.this).setValue((ApiResult)target);
                }
            });
        }
    }

    /**
     * Returns the same object as getFailureTarget.
     */
    public static ResultLiveData<ApiResult> getSuccessTarget(SetAgePresenter presenter) {
        return presenter.liveData;
    }

    public static ResultLiveData<ApiResult> getFailureTarget(SetAgePresenter presenter) {
        return presenter.liveData;
    }

}

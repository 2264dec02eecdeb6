/*
 * Loads a group's study records one page at a time and posts each result to the inherited
 * liveData, with the page counter kept in pageIndex between calls.
 */
package com.selvirel.sla.modules.studyGroup;

import android.content.Context;

import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.ApiResult;
import unnamed.FileCallback;

public class StudyRecordPresenter extends BaseModule {

    private int pageIndex = 0;

    public StudyRecordPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * Example: loadRecords(true, id) requests page "0" and on success moves pageIndex to 1, then
     * loadRecords(false, id) requests "1". A failure leaves pageIndex unchanged, so the next call
     * asks for the same page.
     */
    public void loadRecords(boolean reset, String groupId) {
        Context context = activityRef.get();
        if (context != null) {
            if (reset) {
                pageIndex = 0;
            }
            ServerApi.getGroupRecordInfo(context, groupId, String.valueOf(pageIndex), new FileCallback() {
                @Override
                public void onSuccess(Object data) {
                    ApiResult r = (ApiResult) data;
                    // refresh mirrors the reset flag, not the page number that was fetched.
                    r.refresh = reset;
                    pageIndex++;
                    liveData.setValue(r);
                }

                @Override
                public void onFailure(Object data) {
                    ApiResult r = (ApiResult) data;
                    r.refresh = reset;
                    liveData.setValue(r);
                }
            });
        }
    }
}

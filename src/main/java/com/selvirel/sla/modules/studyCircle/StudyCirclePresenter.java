/*
 * Fetches study-circle data from the server and publishes each reply, success or failure, through
 * LiveData for a fragment to observe. The two record loaders share one zero-based page counter. A
 * refresh resets it and each successful reply advances it, so a failed request leaves it in place
 * and the next call asks for the same page again. Every call needs the activity still held in
 * activityRef; once it is gone, no request is made and nothing is posted.
 */
package com.selvirel.sla.modules.studyCircle;

import android.content.Context;

import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.ApiResult;
import unnamed.AppSettings;
import unnamed.FileCallback;
import unnamed.ResultLiveData;

public class StudyCirclePresenter extends BaseModule {

    /**
     * Page length sent with every record request; it is static, public and mutable, so a change
     * affects every instance.
     */
    public static int PAGE_SIZE = 10;

    /**
     * Next page to request; savePage and restorePage can snapshot it and put it back.
     */
    private int pageIndex = 0;
    private int savedPage;
    public ResultLiveData<ApiResult> userOptionResult = new ResultLiveData<>();
    public ResultLiveData<ApiResult> rankResult = new ResultLiveData<>();


    public StudyCirclePresenter(BaseActivity activity) {
        super(activity);
    }

    public void loadPagedRecords(boolean isRefresh) {
        Context context = activityRef.get();
        if (context != null) {
            if (isRefresh) {
                pageIndex = 0;
            }
            ServerApi.getUserLearningCircles(context, String.valueOf(pageIndex), String.valueOf(PAGE_SIZE), AppSettings.getUserId(), new FileCallback() {
                @Override
                public void onSuccess(Object response) {
                    ApiResult result = (ApiResult) response;
                    // The refresh flag tells the observer whether to replace or extend its list.
                    // Example: a refresh requests page "0", and on success pageIndex becomes 1, so
                    // the next non-refresh call requests "1".
                    result.refresh = isRefresh;
                    pageIndex++;
                    liveData.setValue(result);
                }

                @Override
                public void onFailure(Object response) {
                    ApiResult result = (ApiResult) response;
                    result.refresh = isRefresh;
                    liveData.setValue(result);
                }
            });
        }
    }


    public void loadRecords(boolean isRefresh, String vocabularyId) {
        Context context = activityRef.get();
        if (context != null) {
            if (isRefresh) {
                pageIndex = 0;
            }
            // Same paging as loadPagedRecords, but the records are filtered by vocabularyId
            // instead of the user id.
            ServerApi.getLearningCircles(context, String.valueOf(pageIndex), String.valueOf(PAGE_SIZE), vocabularyId, new FileCallback() {
                @Override
                public void onSuccess(Object response) {
                    ApiResult result = (ApiResult) response;
                    result.refresh = isRefresh;
                    pageIndex++;
                    liveData.setValue(result);
                }

                @Override
                public void onFailure(Object response) {
                    ApiResult result = (ApiResult) response;
                    result.refresh = isRefresh;
                    liveData.setValue(result);
                }
            });
        }
    }

    public void loadUserOption() {
        Context context = activityRef.get();
        if (context != null) {
            ServerApi.getUserOptionInfo(context, new FileCallback() {
                @Override
                public void onSuccess(Object response) {
                    // Failures are posted to the same LiveData, so the observer has to check
                    // isSuccess itself.
                    userOptionResult.setValue((ApiResult) response);
                }

                @Override
                public void onFailure(Object response) {
                    userOptionResult.setValue((ApiResult) response);
                }
            });
        }
    }

    public void loadRankings() {
        Context context = activityRef.get();
        if (context != null) {
            ServerApi.getUserLearningCards(context, AppSettings.getUserId(), new FileCallback() {
                @Override
                public void onSuccess(Object response) {
                    rankResult.setValue((ApiResult) response);
                }

                @Override
                public void onFailure(Object response) {
                    rankResult.setValue((ApiResult) response);
                }
            });
        }
    }

    public void restorePage() {
        pageIndex = savedPage;
        // Cleared after use, so a second restore without a new savePage sets the page back to 0.
        savedPage = 0;
    }

    public void savePage() {
        savedPage = pageIndex;
    }
}

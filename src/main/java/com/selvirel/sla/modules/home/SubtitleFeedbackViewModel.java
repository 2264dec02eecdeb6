/*
 * Issues feed, feedback and option-info requests through ServerApi for the activity held in
 * activityRef, and publishes each ApiResult to live data. Feed results from refreshData and
 * loadHistory pass through createCallback into the inherited liveData with a refresh flag. Option
 * info goes to reportLive, and subtitle error reports publish nothing. Every method does nothing
 * when activityRef no longer yields an activity.
 */
package com.selvirel.sla.modules.home;

import android.content.Context;

import com.selvirel.sla.MainActivity;

import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.AppSettings;
import unnamed.ApiResult;
import unnamed.FileCallback;
import unnamed.ResultLiveData;

public class SubtitleFeedbackViewModel extends BaseModule {

    public ResultLiveData<ApiResult> feedbackLive = new ResultLiveData<>();
    public ResultLiveData<ApiResult> reportLive = new ResultLiveData<>();

    /**
     * This is set while a refreshData request is in flight, and refreshData returns at once while
     * it is set.
     */
    private boolean requesting;

    public SubtitleFeedbackViewModel(BaseActivity baseActivity) {
        super(baseActivity);
    }


    /**
     * Results go to the inherited liveData, tagged with the given isRefresh flag.
     */
    private FileCallback createCallback(boolean isRefresh) {
        // Success results are tagged with isRefresh; failures pass on with their refresh field
        // untouched.
        return new FileCallback() {

            @Override
            public void onSuccess(Object response) {
                // The response must be an ApiResult, or this cast throws.
                ApiResult apiResult = (ApiResult) response;
                apiResult.refresh = isRefresh;
                liveData.setValue(apiResult);

            }

            @Override
            public void onFailure(Object response) {
                ApiResult apiResult = (ApiResult) response;
                liveData.setValue(apiResult);

            }
        };
    }

    public void reportSubtitleError(String videoId) {
        Context context = activityRef.get();
        if (context != null) {
            // The callback is null, so no result of this report reaches any live data.
            ServerApi.submitFeedback(context, videoId, "反馈", "字幕自动报错", "", null);
        }
    }

    public void loadFeedbackList() {
        Context context = activityRef.get();
        if (context != null) {
            // Success and failure both land in reportLive, so observers have to check the result
            // themselves.
            ServerApi.getUserOptionInfo(context, new FileCallback() {

                @Override
                public void onSuccess(Object response) {
                    ApiResult apiResult = (ApiResult) response;
                    reportLive.setValue(apiResult);
                }

                @Override
                public void onFailure(Object response) {
                    ApiResult apiResult = (ApiResult) response;
                    reportLive.setValue(apiResult);
                }
            });
        }
    }


    /**
     * 加载历史数据
     */
    public void loadHistory(boolean isRefresh) {
        Context context = activityRef.get();
        if (context != null) {
            // This always uses page type 0, and results reach liveData with refresh false;
            // isRefresh only goes to the request itself.
            ServerApi.getAppFeed(context, 0, isRefresh, createCallback(false));
        }

    }


    /**
     * 刷新数据，请求进行中时忽略
     */
    public void refreshData(boolean isRefresh) {
        if (requesting) {
            return;
        }
        // The flag is cleared when the request's callback returns. If the
        // activity is already gone, it stays true and every later call returns early.
        requesting = true;
        Context context = activityRef.get();
        if (context != null) {
            int pagesType = 0;
            if (AppSettings.isLoggedIn()) {
                // The launch state is updated before getIsFirstEvertday is read. Logged-out users
                // always get page type 0.
                AppSettings.updateLaunchState();
                pagesType = AppSettings.getIsFirstEvertday() ? 1 : 0;
                // The day's first launch also shows today's achievement card over the main screen.
                if (pagesType == 1 && context instanceof MainActivity) {
                    ((MainActivity) context).showStudyRecord();
                }
            }
            final FileCallback callback = createCallback(true);
            // The wrapper clears requesting before delegating, on success and on failure alike, so
            // the next refreshData call can go ahead.
            ServerApi.getAppFeed(context, pagesType, isRefresh, new FileCallback() {

                @Override
                public void onSuccess(Object response) {
                    requesting = false;
                    callback.onSuccess(response);
                }

                @Override
                public void onFailure(Object response) {
                    requesting = false;
                    callback.onFailure(response);
                }
            });
        }

    }

}

/*
 * Wraps the server calls behind the textbook screens. Each load method fetches through ServerApi
 * and posts the resulting ApiResult to the inherited liveData, whether the call succeeds or fails.
 * reportError and reportWatch send requests with no callback, so they never post. Every method
 * first resolves the activity reference and does nothing when it has been cleared, so a call made
 * after the screen is gone posts nothing. Observers cannot tell success from failure by the post
 * alone and must read the ApiResult. loadVideoList also stamps its paging direction onto the
 * result.
 */
package com.selvirel.sla.modules.textbook;

import android.content.Context;
import android.util.Log;

import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.ApiResult;
import unnamed.FileCallback;
import unnamed.ResultLiveData;

/**
 * Issues the textbook screens' server requests and posts each result to liveData for
 * observers.
 */
public class TextbookModule extends BaseModule {
    public TextbookModule(BaseActivity activity) {
        super(activity);
    }

    public ResultLiveData<ApiResult> resultData = new ResultLiveData<>();

    /**
     * Sends a feedback submission for the given id with fixed category and text strings and no
     * callback, so no result reaches liveData.
     */
    public void reportError(String id) {
        Context activity = activityRef.get();
        if (activity != null) {
            ServerApi.submitFeedback(activity, id, "反馈", "字幕自动报错", "", null);
        }
    }

    /**
     * The two flags pick the paging direction, and isUp wins when both are true: isUp=true with
     * isDown=true still sends "0".
     */
    public void loadVideoList(String id, boolean isUp, boolean isDown) {
        Context activity = activityRef.get();
        if (activity != null) {
            Log.i("wddddd", isDown+" isDown");
            // "0" when up, "1" when down, otherwise "-1"
            ServerApi.getTextbookVideos(activity, id, isUp ? "0" : (isDown ? "1" : "-1"), new FileCallback() {
                @Override
                public void onSuccess(Object obj) {
                    // The flags are copied onto the result so an observer can tell a refresh from
                    // a load-more. The failure branch does the same, so both paths carry them.
                    ApiResult apiResult = (ApiResult) obj;
                    apiResult.refresh = isUp;
                    apiResult.extra = isDown;
                    liveData.post(apiResult);
                }

                @Override
                public void onFailure(Object obj) {
                    ApiResult apiResult = (ApiResult) obj;
                    apiResult.refresh = isUp;
                    apiResult.extra = isDown;
                    liveData.post(apiResult);
                }
            });
        }
    }

    public void loadTextbooks() {
        Context activity = activityRef.get();
        if (activity != null) {
            ServerApi.getUserLastChapterVideo(activity, new FileCallback() {
                @Override
                public void onSuccess(Object obj) {
                    liveData.post((ApiResult) obj);
                }

                @Override
                public void onFailure(Object obj) {
                    liveData.post((ApiResult) obj);
                }
            });
        }
    }

    public void loadUnits(String id) {
        Context activity = activityRef.get();
        if (activity != null) {
            ServerApi.getVideoSentences(activity, id, new FileCallback() {
                @Override
                public void onSuccess(Object obj) {
                    liveData.post((ApiResult) obj);
                }

                @Override
                public void onFailure(Object obj) {
                    liveData.post((ApiResult) obj);
                }
            });
        }
    }

    public void loadWords(String id) {
        Context activity = activityRef.get();
        if (activity != null) {
            ServerApi.getVideoWords(activity, id, new FileCallback() {
                @Override
                public void onSuccess(Object obj) {
                    liveData.post((ApiResult) obj);
                }

                @Override
                public void onFailure(Object obj) {
                    liveData.post((ApiResult) obj);
                }
            });
        }
    }

    public void reportWatch(String id) {
        Context activity = activityRef.get();
        if (activity != null) {
            // No callback is passed, so this call never posts anything to liveData.
            ServerApi.addUserLastChapterVideo(activity, id, null);
        }
    }
}

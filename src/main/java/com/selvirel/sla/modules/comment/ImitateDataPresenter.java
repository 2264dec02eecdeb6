/*
 * Loads pages of comments for a video and adds new comments, relaying each server reply as an
 * ApiResult. The three list requests post into the inherited liveData, while adding a comment
 * posts into the separate results field, so each observer sees only its own kind of reply. Success
 * and failure are posted the same way, so observers must read the ApiResult itself to tell them
 * apart.
 */
package com.selvirel.sla.modules.comment;

import android.content.Context;

import com.selvirel.sla.model.WordImitateInfoModel;
import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.ApiResult;
import unnamed.FileCallback;
import unnamed.ResultLiveData;

public class ImitateDataPresenter extends BaseModule {
    /**
     * Receives only the replies to requestWordImitate.
     */
    public ResultLiveData<ApiResult> results = new ResultLiveData<>();

    public ImitateDataPresenter(BaseActivity context) {
        super(context);
    }

    public void requestSpeech(int page, String videoId) {

        // When activityRef yields no context, the request is dropped and nothing is posted, so an
        // observer waiting for this page gets no value.
        Context context = activityRef.get();
        if (context == null) {
            return;
        }

        ServerApi.getVideoComments(context, videoId, page, new FileCallback() {
            @Override
            public void onSuccess(Object result) {
                // Casts the reply to ApiResult; a reply of any other type would throw
                // ClassCastException here.
                liveData.postValue((ApiResult) result);
            }

            @Override
            public void onFailure(Object result) {
                liveData.postValue((ApiResult) result);
            }
        });
    }

    public void requestEvaluate(int page, String videoId, String commentId) {
        Context context = activityRef.get();
        if (context == null) {
            return;
        }

        ServerApi.getWordComments(context, videoId, commentId, page, new FileCallback() {
            @Override
            public void onSuccess(Object result) {
                liveData.postValue((ApiResult) result);
            }

            @Override
            public void onFailure(Object result) {
                liveData.postValue((ApiResult) result);
            }
        });
    }

    /**
     * Parameters arrive as length, videoId, page but are passed on as videoId, page, length.
     */
    public void requestScore(int length, String videoId, int page) {
        Context context = activityRef.get();
        if (context == null) {
            return;
        }

        ServerApi.getSentenceComments(context, videoId, page, length, new FileCallback() {
            @Override
            public void onSuccess(Object result) {
                liveData.postValue((ApiResult) result);
            }

            @Override
            public void onFailure(Object result) {
                liveData.postValue((ApiResult) result);
            }
        });
    }

    /**
     * Sends the given model as a new comment on the video; its reply goes to results, not
     * liveData.
     */
    public void requestWordImitate(String videoId, WordImitateInfoModel model) {
        Context context = activityRef.get();
        if (context == null) {
            return;
        }

        ServerApi.addComment(context, videoId, model, new FileCallback() {
            @Override
            public void onSuccess(Object result) {
                results.postValue((ApiResult)result);
            }

            @Override
            public void onFailure(Object result) {
                results.postValue((ApiResult)result);
            }
        });
    }

}

/*
 * Loads media and sentence data for the film word study flow. loadVideo downloads an HLS playlist
 * through HlsDownloader. When a model comes back, it stores the model's local path on the video as
 * the proxy URL before calling the caller's callback. loadSentences requests a comma-separated
 * batch of ids taken from LearnedSentenceCache and posts the result tagged with its start offset.
 * loadWordImitate and loadFilmCapsules post to their own live data, so observers can tell the
 * result streams apart.
 */
package com.selvirel.sla.modules.testWord.viewModel;

import android.content.Context;

import com.selvirel.sla.model.HLSVideoModel;
import com.selvirel.sla.model.SentenceInfo;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.model.WordImitateInfoModel;
import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.HlsDownloader;

import unnamed.ApiResult;
import unnamed.FileCallback;
import unnamed.LearnedSentenceCache;
import unnamed.ResultLiveData;

/**
 * 背电影子单词测试和学习流程
 */
public class TestWordMediaViewModel extends BaseModule {

    /**
     * Receives setSentenceInfo results, both successes and failures.
     */
    public ResultLiveData<ApiResult> imitateResults = new ResultLiveData<>();

    public ResultLiveData<ApiResult> filmCapsuleResults = new ResultLiveData<>();

    public TestWordMediaViewModel(BaseActivity activity) {
        super(activity);
    }

    /**
     * Unlike the other loaders, this one takes its context as a parameter and reports through the
     * given callback instead of live data.
     */
    public void loadVideo(Context context, VideoInfo.Video video, FileCallback callback) {
        HlsDownloader.downloadPlaylist(context, video.getVideoUrl(), video.getVideoId(), new FileCallback() {
            @Override
            public void onSuccess(Object model) {
                HLSVideoModel hlsVideo = (HLSVideoModel) model;
                // A null model on the success path is routed to onFailure, so onSuccess only ever
                // reaches the caller after the local path has been set on the video.
                if (hlsVideo != null) {
                    video.setLocalProxyUrl(hlsVideo.getLocalPath());
                    callback.onSuccess(model);
                } else {
                    callback.onFailure(model);
                }
            }

            @Override
            public void onFailure(Object model) {
                callback.onFailure(model);
            }
        });
    }

    public void loadSentences(int startPage, int limitSize) {
        Context context = activityRef.get();
        if (context == null) return;

        StringBuilder sentenceIds = new StringBuilder();
        // startPage is an index into the cached sentence list, not a page number. With startPage
        // 20 and limitSize 10 it takes items 20 to 29, or fewer if the cache ends sooner.
        for (int i = startPage; i < LearnedSentenceCache.getInstance().getSentences().size() && i< (startPage + limitSize); i++) {
            sentenceIds.append(((SentenceInfo) LearnedSentenceCache.getInstance().getSentences().get(i)).getId() + ",");
        }
        // Nothing is requested when the range is empty, for example when startPage is at or past
        // the cache size or limitSize is 0.
        if (sentenceIds.length() == 0) return;

        // Drops the trailing comma, so ids 3, 7 and 9 are sent as "3,7,9".
        sentenceIds.deleteCharAt(sentenceIds.length() - 1); //delete last ','
        ServerApi.getFilmSentenceInfo(context, sentenceIds.toString(), new FileCallback() {
            @Override
            public void onSuccess(Object model) {
                ApiResult apiResult = (ApiResult)model;
                // The start offset is echoed in page on both paths so the observer knows where the
                // returned sentences belong.
                apiResult.page = startPage;
                liveData.post(apiResult);
            }

            @Override
            public void onFailure(Object model) {
                ApiResult apiResult = (ApiResult)model;
                apiResult.page = startPage;
                liveData.post(apiResult);
            }
        });
    }

    public void loadWordImitate(int sentenceId,  WordImitateInfoModel imitateInfo) {
        Context context = activityRef.get();
        if (context == null) return;
        ServerApi.setSentenceInfo(context, sentenceId, imitateInfo, new FileCallback() {
            @Override
            public void onSuccess(Object model) {
                imitateResults.post((ApiResult)model);
            }

            @Override
            public void onFailure(Object model) {
                imitateResults.post((ApiResult)model);
            }
        });
    }

    public void loadFilmCapsules(int type) {
        Context context = activityRef.get();
        if (context == null) return;
        // The type is sent as its decimal string, and the result reaches filmCapsuleResults
        // through createObserver.
        ServerApi.getShareInfo(context, String.valueOf(type), VideoInfo.FILMCAPSULEPK, VideoInfo.WECHAT, "", createObserver(filmCapsuleResults));
    }
}

/*
 * Holds the paging state, the vocabulary-to-word cache and the network calls behind the word-video
 * study screens. loadVideoList and loadSentenceList share one pageIndex. They post every page,
 * successful or not, to videoLiveData with a refresh flag. Imitation and evaluation submissions
 * post to their own live data, and word and pronounce lookups post to the inherited liveData.
 * cacheWordModels builds a map from vocabulary id to its words, then reconciles the vocabulary ids
 * stored in AppSettings with that map and pre-checks the unlearned words. Each ServerApi call is
 * skipped when the activity reference yields null.
 */
package com.selvirel.sla.modules.studyWords.viewModel;

import android.content.Context;
import android.text.TextUtils;

import com.selvirel.sla.model.HLSVideoModel;
import com.selvirel.sla.model.LearnWordModel;
import com.selvirel.sla.model.UserOptionInfoModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.model.WordImitateInfoModel;
import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.HlsDownloader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ApiResult;
import unnamed.FileCallback;
import unnamed.ResultLiveData;
import unnamed.AppSettings;

public class StudyVideoViewModel extends BaseModule {

    /**
     * Shared by loadVideoList and loadSentenceList. It is read when a request is sent and read
     * again in the callback to set refresh. It is incremented after both success and failure, so a
     * failed page is not retried at the same index.
     */
    private int pageIndex = 0;
    /**
     * Receives pages from both capsule video loading and episode sentence loading. Observers use
     * result.refresh to choose between replacing and appending.
     */
    public ResultLiveData<ApiResult> videoLiveData = new ResultLiveData<>();
    public ResultLiveData<ApiResult> imitateLiveData = new ResultLiveData<>();
    public ResultLiveData<ApiResult> evaluateLiveData = new ResultLiveData<>();

    /**
     * Vocabulary id to the words that list it in getVids, rebuilt from scratch by cacheWordModels.
     * The map is concurrent, but the lists inside it are plain ArrayLists.
     */
    private ConcurrentHashMap<String, List<LearnWordModel.WordModel>> vidWordsMap = new ConcurrentHashMap<>();


    public StudyVideoViewModel(BaseActivity activityRef) {
        super(activityRef);
    }

    /**
     * Prunes stored vocabulary ids that have no key in vidWordsMap by calling updateVidCache(v,
     * false) for each one. Called before the map is filled, it would remove every non-empty stored
     * id.
     */
    private void syncCachedVids() {
        String[] vocabularies = AppSettings.getVocabularyListText();
        if (vocabularies != null && vocabularies.length > 0) {
            for (String v : vocabularies) {
                if (!TextUtils.isEmpty(v) && !vidWordsMap.containsKey(v)) {
                    updateVidCache(v, false);
                }
            }
        }
    }

    /**
     * Reconciles the stored vocabulary list with vidWordsMap, then marks unlearned words as
     * checked for each stored vocabulary id.
     */
    private void cacheVocabularyIds(LearnWordModel data) {
        String[] vocabularies = AppSettings.getVocabularyListText();
        if (vocabularies != null) {
            syncCachedVids();
            vocabularies = AppSettings.getVocabularyListText();
            // If pruning leaves no readable list, the method starts over, and this time the else
            // branch seeds the list from data.
            if (vocabularies == null) {
                cacheVocabularyIds(data);
                return;
            }
        } else {
            // With nothing stored, the data's own vocabulary id becomes the only one, saved in the
            // delimited form, for example "|7|" for id 7.
            vocabularies = new String[]{data.getVocabulary().getId()};
            AppSettings.setVocabularyList("|" + data.getVocabulary().getId() + "|");
        }
        if (vocabularies.length > 0) {
            for (String id : vocabularies) {
                if (!TextUtils.isEmpty(id)) {
                    checkUnlearnedWords(id);
                }
            }
        }
    }

    /**
     * Passes no callback, so nothing in this class observes or posts the outcome.
     */
    public void removeVideo(String videoId) {
        Context context = this.activityRef.get();
        if (context != null) {
            ServerApi.addWordToLearnList(context, videoId, null);
        }
    }

    /**
     * Sets checked on every word of the vocabulary that is not learned, leaving learned words as
     * they were. Returns true only when the vocabulary has a non-empty word list, and false for an
     * unknown id or an empty list.
     */
    public boolean checkUnlearnedWords(String vocabularyId) {
        if (vidWordsMap.containsKey(vocabularyId) && vidWordsMap.get(vocabularyId) != null && vidWordsMap.get(vocabularyId).size() > 0) {
            List<LearnWordModel.WordModel> models = vidWordsMap.get(vocabularyId);
            if (models.size() > 0) {
                for (LearnWordModel.WordModel m : models) {
                    if (!m.isLearned()) {
                        m.setChecked(true);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Passing isFirstPage resets paging to 0 before the request. Otherwise the request asks for
     * whatever pageIndex the previous callbacks left.
     */
    public void loadVideoList(String vocabularyId, String capsuleId, boolean isFirstPage) {
        Context context = this.activityRef.get();
        if (context != null) {
            if (isFirstPage) {
                this.pageIndex = 0;
            }
            ServerApi.getWordCapsule(context, capsuleId, vocabularyId, pageIndex, "videoLearn", new FileCallback() {
                @Override
                public void onSuccess(Object o) {
                    ApiResult result = (ApiResult) o;
                    // Computed before the increment. The first response after a reset sees 0, gets
                    // refresh=true and moves the index to 1. Later responses see 1, 2 and so on
                    // and get refresh=false.
                    result.refresh = (getPageIndex(StudyVideoViewModel.this) == 0);
                    getAndIncrementPageIndex(StudyVideoViewModel.this);
                    videoLiveData.post(result);
                }

                @Override
                public void onFailure(Object o) {
                    ApiResult result = (ApiResult) o;
                    result.refresh = (getPageIndex(StudyVideoViewModel.this) == 0);
                    getAndIncrementPageIndex(StudyVideoViewModel.this);
                    videoLiveData.post(result);
                }
            });
        }
    }

    /**
     * Adds or removes one id in the stored string, where each id is wrapped in pipes. The contains
     * check uses the pipes, so id "1" never matches inside "|12|". An empty or blank id changes
     * nothing.
     */
    public void updateVidCache(String vocabularyId, boolean isAdd) {
        if (!TextUtils.isEmpty(vocabularyId)) {
            // 词库 id 以 |id| 的形式拼接保存
            String vids = AppSettings.getVocabularyList();
            if (isAdd) {
                if (TextUtils.isEmpty(vids) || !vids.contains("|" + vocabularyId + "|")) {
                    vids += ("|" + vocabularyId + "|");
                    // Collapses the doubled pipe at the join. For example, "|3|" plus "|5|" gives
                    // "|3||5|", which becomes "|3|5|". Starting from an empty string, the result
                    // is just "|5|".
                    vids = vids.replace("||", "|");
                    AppSettings.setVocabularyList(vids);
                }
            } else {
                if (!TextUtils.isEmpty(vids) && vids.contains("|" + vocabularyId + "|")) {
                    // Removing 3 from "|3|5|" replaces "|3|" with one pipe, giving "|5|", so the
                    // neighbours keep their delimiters.
                    vids = vids.replace("|" + vocabularyId + "|", "|");
                    AppSettings.setVocabularyList(vids);
                }
            }
        }
    }

    /**
     * Posts to imitateLiveData on both outcomes, so the observer has to check the result itself.
     */
    public void submitImitation(String videoId, WordImitateInfoModel data) {
        Context context = this.activityRef.get();
        if (context != null) {
            ServerApi.addComment(context, videoId, data, new FileCallback() {
                @Override
                public void onSuccess(Object o) {
                    ApiResult result = (ApiResult) o;
                    imitateLiveData.post(result);
                }

                @Override
                public void onFailure(Object o) {
                    ApiResult result = (ApiResult) o;
                    imitateLiveData.post(result);
                }
            });
        }
    }

    /**
     * Does not check the activity reference and uses the given context directly. The caller's
     * callback receives the downloader's result object.
     */
    public void loadHlsVideo(Context context, VideoInfo.Video video, FileCallback callback) {
        HlsDownloader.downloadPlaylist(context, video.getVideoUrl(), video.getVideoId(), new FileCallback() {
            @Override
            public void onSuccess(Object o) {
                HLSVideoModel data = (HLSVideoModel) o;
                if (data != null) {
                    // Sets the local path on the video before forwarding, so the callback already
                    // sees the updated url. A null model is treated as a failure.
                    video.setLocalProxyUrl(data.getLocalPath());
                    callback.onSuccess(o);
                } else {
                    callback.onFailure(o);
                }

            }

            @Override
            public void onFailure(Object o) {
                callback.onFailure(o);
            }
        });
    }

    /**
     * Shares pageIndex and videoLiveData with loadVideoList. Switching between the two without
     * isFirstPage continues the other list's page count.
     */
    public void loadSentenceList(String vocabularyId, String episodeId, int episodeNumber, boolean isFirstPage) {
        Context context = this.activityRef.get();
        if (context != null) {
            if (isFirstPage) {
                this.pageIndex = 0;
            }
            ServerApi.getEpisodeWordCapsule(context, episodeId, episodeNumber, vocabularyId, pageIndex, new FileCallback() {
                @Override
                public void onSuccess(Object o) {
                    ApiResult result = (ApiResult) o;
                    result.refresh = (getPageIndex(StudyVideoViewModel.this) == 0);
                    getAndIncrementPageIndex(StudyVideoViewModel.this);
                    videoLiveData.post(result);
                }

                @Override
                public void onFailure(Object o) {
                    ApiResult result = (ApiResult) o;
                    result.refresh = (getPageIndex(StudyVideoViewModel.this) == 0);
                    getAndIncrementPageIndex(StudyVideoViewModel.this);
                    videoLiveData.post(result);
                }
            });
        }
    }

    /**
     * Reports the last played second for the video and vocabulary. It passes no callback, so no
     * result is posted.
     */
    public void reportProgress(String videoId, String vocabularyId, int lastSecond) {
        Context context = this.activityRef.get();
        if (context != null) {
            ServerApi.feedbackCapsule(context, lastSecond, videoId, vocabularyId, null);
        }
    }

    /**
     * Returns the inherited liveData. getWordsErrorLiveData and both pronounce accessors return
     * this same object, so successes and failures reach one observer.
     */
    public static ResultLiveData getWordsLiveData(StudyVideoViewModel mViewModel) {
        return mViewModel.liveData;
    }

    public static ResultLiveData getWordsErrorLiveData(StudyVideoViewModel mViewModel) {
        return mViewModel.liveData;
    }

    public static int getPageIndex(StudyVideoViewModel mViewModel) {
        return mViewModel.pageIndex;
    }

    /**
     * Post-increment: the method returns the value before it is advanced.
     */
    public static int getAndIncrementPageIndex(StudyVideoViewModel mViewModel) {
        return mViewModel.pageIndex++;
    }

    /**
     * Inverts the word list into vidWordsMap. A word listing three vocabulary ids lands in three
     * lists as the same object, so checking it through one vocabulary also shows it as checked in
     * the others.
     */
    public void cacheWordModels(LearnWordModel data) {
        // The map is replaced wholesale. With null data or no words it stays empty, and
        // cacheVocabularyIds is not run.
        vidWordsMap.clear();
        if (data != null && data.getWordModels() != null && data.getWordModels().size() > 0) {
            for (LearnWordModel.WordModel m : data.getWordModels()) {
                if (m.getVids() != null && m.getVids().length > 0) {
                    for (String id : m.getVids()) {
                        if (vidWordsMap.containsKey(id)) {
                            if (vidWordsMap.get(id) != null) {
                                vidWordsMap.get(id).add(m);
                            } else {
                                List<LearnWordModel.WordModel> items = new ArrayList<>();
                                items.add(m);
                                vidWordsMap.put(id, items);
                            }
                        } else {
                            List<LearnWordModel.WordModel> items = new ArrayList<>();
                            items.add(m);
                            vidWordsMap.put(id, items);
                        }
                    }
                }
            }
            // 没有对应单词的词库放入空列表
            for (UserOptionInfoModel.AgeOrVocabulary v : data.getVocabularyList()) {
                // Adding these keys keeps syncCachedVids from pruning vocabularies that simply
                // have no words.
                if (!vidWordsMap.containsKey(v.getId())) {
                    vidWordsMap.put(v.getId(), new ArrayList<>());
                }
            }
            // Runs only after the map is complete, because syncCachedVids decides which stored ids
            // to drop from its keys.
            cacheVocabularyIds(data);
        }
    }

    public void fetchWordsByVideo(String videoId) {
        Context context = this.activityRef.get();
        if (context != null) {
            ServerApi.getVideoLearnWords(context, videoId, new FileCallback() {
                @Override
                public void onSuccess(Object o) {
                    ApiResult result = (ApiResult) o;
                    // Posts to the shared inherited liveData, the same object used on failure.
                    getWordsLiveData(StudyVideoViewModel.this).post(result);
                }

                @Override
                public void onFailure(Object o) {
                    ApiResult result = (ApiResult) o;
                    getWordsErrorLiveData(StudyVideoViewModel.this).post(result);
                }
            });
        }
    }

    /**
     * Clears checked on every word of the vocabulary, whether it is learned or not, unlike
     * checkUnlearnedWords, which only sets it on unlearned ones. An unknown id or an empty list
     * changes nothing.
     */
    public void uncheckWords(String vocabularyId) {
        if (vidWordsMap.containsKey(vocabularyId) && vidWordsMap.get(vocabularyId) != null && vidWordsMap.get(vocabularyId).size() > 0) {
            List<LearnWordModel.WordModel> models = vidWordsMap.get(vocabularyId);
            if (models.size() > 0) {
                for (LearnWordModel.WordModel m : models) {
                    m.setChecked(false);
                }
            }
        }
    }

    public void postWordResult(String episodeId, String wordId, int result) {
        Context context = this.activityRef.get();
        if (context != null) {
            // Always sends "0" as the fourth argument and no callback, so nothing here sees the
            // outcome.
            ServerApi.reportEpisodeInfo(context, wordId, result, episodeId, "0", null);
        }
    }

    /**
     * Returns the value before stepping back and never goes below 1. At 3 it returns 3 and leaves
     * 2. At 1 or 0 it returns that value unchanged.
     */
    public int decrementPageIndex() {
        int value = this.pageIndex;
        if (this.pageIndex > 1) {
            this.pageIndex--;
        }
        return value;
    }

    public void loadPronounceWord(String vocabularyId, String wordId) {
        Context context = this.activityRef.get();
        if (context != null) {
            ServerApi.setOverlook(context, wordId, vocabularyId, new FileCallback() {
                @Override
                public void onSuccess(Object o) {
                    ApiResult result = (ApiResult) o;
                    // The pronounce accessors return the inherited liveData, so this result shares
                    // a stream with the word lookups.
                    getPronounceLiveData(StudyVideoViewModel.this).post(result);
                }

                @Override
                public void onFailure(Object o) {
                    ApiResult result = (ApiResult) o;
                    getPronounceErrorLiveData(StudyVideoViewModel.this).post(result);
                }
            });
        }
    }

    public static ResultLiveData getPronounceLiveData(StudyVideoViewModel mViewModel) {
        return mViewModel.liveData;
    }

    public static ResultLiveData getPronounceErrorLiveData(StudyVideoViewModel mViewModel) {
        return mViewModel.liveData;
    }

    /**
     * Sends the evaluation url through getShareInfo and posts both outcomes to evaluateLiveData.
     */
    public void submitEvaluation(String wordId, String videoId, String vocabularyId, String evaluationUrl) {
        Context context = this.activityRef.get();
        if (context != null) {
            ServerApi.getShareInfo(context, vocabularyId, videoId, evaluationUrl, wordId, new FileCallback() {
                @Override
                public void onSuccess(Object o) {
                    ApiResult result = (ApiResult) o;
                    evaluateLiveData.post(result);
                }

                @Override
                public void onFailure(Object o) {
                    ApiResult result = (ApiResult) o;
                    evaluateLiveData.post(result);
                }
            });
        }
    }
}

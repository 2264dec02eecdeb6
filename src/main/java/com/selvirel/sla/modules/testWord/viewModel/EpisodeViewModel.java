/*
 * Supplies episode data for the level-selection screen: server paging, episode details, result
 * uploads, and the locally built window of episode cells for the grid. Each network call takes its
 * context from activityRef and returns early when that yields null. The local lists read the
 * shared AppConfig.reciteInfo. They take the first episodes from its speList and create
 * EpisodeModel cells for episodes beyond it. buildEpisodeList, reached through getEpisodeModels,
 * must run before loadEpisodeWindow, because it sets visibleEpisodeCount from the screen height.
 */
package com.selvirel.sla.modules.testWord.viewModel;

import android.content.Context;
import android.util.Log;

import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.EpisodeInfoModel;
import com.selvirel.sla.model.EpisodeModel;
import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.FileCallback;
import unnamed.ResultLiveData;
import unnamed.ScreenUtils;

public class EpisodeViewModel extends BaseModule {

    /**
     * Receives the episode detail results from loadEpisodeInfo, kept apart from the inherited
     * liveData that loadEpisodes posts to.
     */
    public ResultLiveData<ApiResult> episodeResults = new ResultLiveData<>();
    /**
     * Next page to request in loadEpisodes. It is reset to 0 on refresh and advanced only on
     * success, so after a failure the next call asks for the same page again.
     */
    private int episodeIndex;
    /**
     * Window size in cells, always a multiple of 5 once set. It stays 0 until buildEpisodeList
     * runs, and loadEpisodeWindow then returns an empty list.
     */
    private int visibleEpisodeCount; //每页显示的关卡个数

    public EpisodeViewModel(BaseActivity activity) {
        super(activity);
    }

    public void loadEpisodes(boolean isRefresh) {
        Context context = activityRef.get();
        if (context == null) return;
        if (isRefresh) {
            episodeIndex = 0;
        }
        ServerApi.getLexiconList(context, episodeIndex, new FileCallback() {
            @Override
            public void onSuccess(Object model) {
                ApiResult apiResult = (ApiResult)model;
                // The refresh flag is copied into the result on both paths so the observer can
                // tell a reload from an appended page.
                apiResult.refresh = isRefresh;
                episodeIndex++;
                liveData.post(apiResult);
            }

            @Override
            public void onFailure(Object model) {
                ApiResult apiResult = (ApiResult)model;
                apiResult.refresh = isRefresh;
                liveData.post(apiResult);
            }
        });
    }

    public void finishRecite() {
        Context context = activityRef.get();
        if (context == null) return;
        ServerApi.getReciteInfo(context, getObserver());
    }

    public void loadEpisodeInfo(int episodeNumber) {
        Context context = activityRef.get();
        if (context == null) return;
        // AppConfig.reciteInfo is dereferenced without a check, so a recite book must already be
        // selected.
        ServerApi.getEpisodeInfo(context, AppConfig.reciteInfo.getId(), episodeNumber, createObserver(episodeResults));
    }

    public void uploadWordResult(String wordInfo, String id, int episodeNumber) {
        Context context = activityRef.get();
        if (context == null) return;
        // The call passes a null callback, so its outcome is not observed here.
        ServerApi.reportEpisodeInfo(context, id, episodeNumber, wordInfo, "1", null);
    }

    public void saveEpisodeResult(EpisodeInfoModel episodeInfoModel) {
        Context context = activityRef.get();
        if (context == null) return;
        // The assessed words are joined with commas into one string; for example, ["a","b"]
        // becomes "a,b".
        ServerApi.assessEpisodeWords(context, episodeInfoModel.getLexiconId(),
                episodeInfoModel.getNumber(), StringUtils.join(episodeInfoModel.getAssessWordList().toArray(), ","), getObserver());
    }

    public List<BaseModel> getEpisodeModels() {
        // Returns null when no recite book is selected, so callers must handle that case.
        if (AppConfig.reciteInfo != null) {
            return buildEpisodeList(AppConfig.reciteInfo.getEpisodeNumber(), AppConfig.reciteInfo.getEpisodeTotalCount());
        }
        return null;
    }

    /**
     * Builds the next or previous page of cells around currentEpisode. Going forward with
     * currentEpisode 20 and a window of 30 gives 21 to 50. Going backward gives -10 to 19, which
     * the clamps below cut to 1 to 19. The end is also capped at maxEpisodeCount.
     */
    public List<BaseModel> loadEpisodeWindow(int currentEpisode, int maxEpisodeCount, boolean forward) {
        List<BaseModel> episodeList = new ArrayList<>();
        int endEpisodeNumber, startEpisodeNumber;
        if (forward) {
            startEpisodeNumber = currentEpisode + 1;
            endEpisodeNumber = startEpisodeNumber + visibleEpisodeCount - 1;
        } else {
            endEpisodeNumber = currentEpisode - 1;
            startEpisodeNumber = currentEpisode - visibleEpisodeCount;
        }

        endEpisodeNumber = endEpisodeNumber <= maxEpisodeCount ? endEpisodeNumber : maxEpisodeCount;
        startEpisodeNumber = startEpisodeNumber >= 1 ? startEpisodeNumber : 1;
        for (int i = startEpisodeNumber; i < endEpisodeNumber + 1; i++) {
            // An episode numbered within speList is taken from it at index i-1, since episode
            // numbers start at 1. Any other episode is created fresh: those before currentEpisode
            // get status 1 and are finished, and the rest get status 0 and are not.
            if (AppConfig.reciteInfo.getSpeList().size() > 0 && i <= AppConfig.reciteInfo.getSpeList().size()) {
                episodeList.add((BaseModel) AppConfig.reciteInfo.getSpeList().get(i-1));
            } else {
                episodeList.add(new EpisodeModel(i, i < currentEpisode ? 1 : 0, i < currentEpisode));
            }
        }
        return episodeList;
    }

    private List<BaseModel> buildEpisodeList(int currentEpisode, int maxEpisodeCount) {
        updateVisibleCount();
        // additionalCount is the 1-based position of currentEpisode within its row of 5: 1 gives
        // 1, 5 gives 5, 6 gives 1 and 23 gives 3.
        int additionalCount = (currentEpisode - 1) % 5 + 1;
        int endEpisodeNumber;
        int startEpisodeNumber = 1;
        // From episode 16 on, the window starts three full rows before the current row. For
        // currentEpisode 23, additionalCount is 3 and the start is 23-15-3+1 = 6, so rows 6-10,
        // 11-15 and 16-20 precede the current row 21-25. Below 16 the start is 1.
        if (currentEpisode >= 16) {
            startEpisodeNumber =  currentEpisode - 15 - additionalCount + 1;
        }
        // The end is start plus window minus 1, capped at maxEpisodeCount; for example, start 6
        // with a window of 30 ends at 35.
        endEpisodeNumber = startEpisodeNumber + visibleEpisodeCount - 1;

        endEpisodeNumber = endEpisodeNumber <= maxEpisodeCount ? endEpisodeNumber : maxEpisodeCount;
        List<BaseModel> episodeList = new ArrayList<>();
        Log.i("Wdddd", currentEpisode + " index");
        for (int i = startEpisodeNumber; i < endEpisodeNumber + 1; i++) {
            if (AppConfig.reciteInfo.getSpeList().size() > 0 && i <= AppConfig.reciteInfo.getSpeList().size()) {
                episodeList.add((BaseModel) AppConfig.reciteInfo.getSpeList().get(i-1));
            } else {
                // Here episodes up to currentEpisode+1 get status 1 and those up to currentEpisode
                // count as finished, so the episode after the current one is open but not
                // finished.
                episodeList.add(new EpisodeModel(i, i <= (currentEpisode + 1) ? 1 : 0, i <= currentEpisode));
                Log.i("Wdddd",  i+" i "+ (i <= (currentEpisode )));
            }
        }
        return episodeList;
    }

    private void updateVisibleCount() {
        // Counts the rows that fit as (screen height - status bar - 45 dp) / 89 dp in integer
        // division, plus one. Then it multiplies by 5 cells per row. For example, a 2000 px screen
        // with an 80 px status bar at 3x density gives (2000-80-135)/267 = 6, plus 1 is 7 rows, or
        // 35 cells.
        visibleEpisodeCount = (ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight() - ScreenUtils.dpToPx(activityRef.get(), 45F)) / ScreenUtils.dpToPx(activityRef.get(), 89F) + 1;
        visibleEpisodeCount *= 5;
    }

}

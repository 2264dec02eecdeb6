/*
 * Holds two independent paged loaders that both post to the inherited liveData on success and
 * failure alike, so observers must check each result. loadWords fetches one film's sentence list
 * with a page and size chosen by the caller, and tags the result's extra with that page. loadPage
 * steps through film capsule pages with its own counter, which getPageIndex exposes.
 */
package com.selvirel.sla.modules.testWord.viewModel;

import android.content.Context;

import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.ApiResult;
import unnamed.FileCallback;

/**
 * 背电影子单词测试和学习流程
 */
public class TestWordListViewModel extends BaseModule {

    private int pageSize = 20;
    /**
     * Next film-capsule page for loadPage; it is reset by a refresh and advanced only after a
     * successful load.
     */
    private int pageIndex = 0;

    public TestWordListViewModel(BaseActivity activity) {
        super(activity);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * The parameters shadow the fields, so this method neither reads nor updates them. The page is
     * echoed in extra so the observer can match each response to its request.
     */
    public void loadWords(String id, int pageSize, int pageIndex) {
        Context context = activityRef.get();
        if (context == null) return;
        ServerApi.getFilmSentenceList(context, id, pageIndex, pageSize, new FileCallback() {
            @Override
            public void onSuccess(Object model) {
                ApiResult apiResult = (ApiResult)model;
                apiResult.extra = pageIndex;
                liveData.post(apiResult);
            }

            @Override
            public void onFailure(Object model) {
                ApiResult apiResult = (ApiResult)model;
                apiResult.extra = pageIndex;
                liveData.post(apiResult);
            }
        });
    }

    public void loadPage(boolean isRefresh) {
        Context context = activityRef.get();
        if (context == null) return;
        if (isRefresh) {
            pageIndex = 0;
        }
        ServerApi.getFilmCapsuleList(context, pageIndex, new FileCallback() {
            @Override
            public void onSuccess(Object model) {
                ApiResult apiResult = (ApiResult)model;
                // refresh comes from the page being 0, not from isRefresh, so the very first
                // successful load also counts as a refresh. The post happens before the increment,
                // so the flag describes the page just loaded.
                apiResult.refresh = pageIndex == 0;
                liveData.post(apiResult);
                pageIndex++;
            }

            @Override
            public void onFailure(Object model) {
                ApiResult apiResult = (ApiResult)model;
                // The counter is not advanced on failure, so the next loadPage asks for the same
                // page again.
                apiResult.refresh = pageIndex == 0;
                liveData.post(apiResult);
            }
        });
    }
}

/*
 * Loads a paged video list and the user's option info, publishing each reply through its own
 * ResultLiveData. pageIndex is the next page to request: loadPage(true) resets it to 0, and each
 * successful page moves it on by one.
 */
package com.selvirel.sla.modules.main;

import android.content.Context;

import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.FileCallback;
import unnamed.ResultLiveData;

/**
 * 分页列表数据
 */
public class PagedListPresenter extends BaseModule {

    public ResultLiveData<ApiResult> pageResult = new ResultLiveData<>();

    public ResultLiveData<ApiResult> refreshResult = new ResultLiveData<>();

    /**
     * Example: loadPage(true) requests "0" and on success leaves 1, so loadPage(false) then
     * requests "1". A failed request leaves it unchanged, so the next call asks for the same page
     * again.
     */
    private int pageIndex = 0;

    public PagedListPresenter(BaseActivity activity) {
        super(activity);
    }

    public int getPage() {
        return pageIndex;
    }

    public void loadConfig() {
        Context ctx = activityRef.get();
        if (ctx != null) {
            ServerApi.getUserOptionInfo(ctx, new FileCallback() {
                @Override
                public void onSuccess(Object result) {
                    refreshResult.post((ApiResult) result);
                }

                @Override
                public void onFailure(Object result) {
                    refreshResult.post((ApiResult) result);
                }
            });
        }
    }

    public void loadPage(boolean refresh) {
        Context ctx = activityRef.get();
        if (ctx != null) {
            if (refresh) {
                pageIndex = 0;
            }
            // The third argument is "1" until the first successful page, which clears
            // AppConfig.firstLoad for every later call.
            ServerApi.getFullVideoList(ctx, String.valueOf(pageIndex), "1", AppConfig.firstLoad ? "1" : "0", new FileCallback() {
                @Override
                public void onSuccess(Object result) {
                    AppConfig.firstLoad = false;
                    ApiResult apiResult = (ApiResult) result;
                    // Stamps the refresh flag on the result so observers of pageResult can tell a
                    // first page from a following one; failures are posted without it.
                    apiResult.refresh = refresh;
                    pageIndex++;
                    pageResult.post(apiResult);
                }

                @Override
                public void onFailure(Object result) {
                    pageResult.post((ApiResult) result);
                }

            });
        }
    }

    /**
     * Moves to the next page without sending any request.
     */
    public void advancePage() {
        pageIndex++;
    }
}

/*
 * Requests reward-history pages from ServerApi and posts each result, success or failure, to the
 * inherited liveData. pageOffset holds the page to ask for next: a refresh resets it to 0, and
 * each successful response marks itself as a refresh when it was page 0 and then advances the
 * counter. loadTaskList requests wallet data and posts it to the same liveData.
 */
package com.selvirel.sla.modules.coin;

import android.content.Context;

import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.ApiResult;
import unnamed.FileCallback;

public class CoinListModel extends BaseModule {

    /**
     * Static and non-final, so one value is shared by every instance.
     */
    public static int PAGE_SIZE = 20;
    /**
     * Advances by one per successful page, so it counts pages, not items.
     */
    public int pageOffset = 0;

    public CoinListModel(BaseActivity activity) {
        super(activity);
    }

    public void loadTaskList() {
        // If get() returns null, no request is made and nothing is posted.
        Context context = activityRef.get();
        if (context != null) {
            ServerApi.getWallet(context, new FileCallback() {
                @Override
                public void onSuccess(Object result) {
                    liveData.setValue((ApiResult) result);
                }

                @Override
                public void onFailure(Object error) {
                    liveData.setValue((ApiResult) error);
                }
            });
        }
    }

    /**
     * 分页加载，刷新时从第一页开始
     */
    public void loadPage(boolean refresh, String type) {
        Context context = activityRef.get();
        if (context != null) {
            if (refresh) pageOffset = 0;
            ServerApi.getRewardHistory(context, pageOffset, PAGE_SIZE, type, new FileCallback() {
                @Override
                public void onSuccess(Object result) {
                    ApiResult res = ((ApiResult) result);
                    // Read before the increment: the first success after a reset gets refresh=true
                    // and moves the offset to 1; the next gets false and moves it to 2.
                    res.refresh = pageOffset == 0;
                    pageOffset++;
                    liveData.setValue(res);
                }

                @Override
                public void onFailure(Object error) {
                    // A failure leaves pageOffset unchanged, so the next call asks for the same
                    // page again.
                    liveData.setValue((ApiResult) error);
                }
            });
        }
    }

    /**
     * Lets a caller restart or skip paging without a refresh.
     */
    public void setPageOffset(int offset) {
        pageOffset = offset;
    }
}

/*
 * Wraps four ServerApi calls. Each call posts its success or failure result to its own LiveData:
 * coinList, coinSummary and coinHistory, or the inherited liveData for loadTaskList. Observers
 * tell success from failure through the ApiResult itself. Every call first takes the context from
 * activityRef and sends nothing when it is null.
 */
package com.selvirel.sla.modules.coin;

import android.content.Context;

import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.ApiResult;
import unnamed.FileCallback;
import unnamed.ResultLiveData;

public class CoinViewModel extends BaseModule {

    /**
     * Receives the result of loadCoins.
     */
    public ResultLiveData<ApiResult> coinList = new ResultLiveData<>();
    /**
     * Receives the result of loadSummary.
     */
    public ResultLiveData<ApiResult> coinSummary = new ResultLiveData<>();
    /**
     * Receives the result of loadRecords.
     */
    public ResultLiveData<ApiResult> coinHistory = new ResultLiveData<>();

    public CoinViewModel(BaseActivity activity) {
        super(activity);
    }

    /**
     * 获取观看激励视频配置
     */
    public void loadCoins(String category) {
        // A null context means no request and no value posted.
        Context context = activityRef.get();
        if (context != null) {
            ServerApi.preRewardVideo(context, category, new FileCallback() {
                @Override
                public void onSuccess(Object result) {
                    coinList.setValue((ApiResult) result);
                }

                @Override
                public void onFailure(Object error) {
                    coinList.setValue((ApiResult) error);
                }
            });
        }
    }

    /**
     * 获取累计获得金币
     */
    public void loadSummary() {
        Context context = activityRef.get();
        if (context != null) {
            ServerApi.getCoinBalance(context, new FileCallback() {
                @Override
                public void onSuccess(Object result) {
                    coinSummary.setValue((ApiResult) result);
                }

                @Override
                public void onFailure(Object error) {
                    coinSummary.setValue((ApiResult) error);
                }
            });
        }
    }

    /**
     * Unlike the other loaders, posts to the inherited liveData rather than a dedicated field.
     */
    public void loadTaskList() {
        Context context = activityRef.get();
        if (context != null) {
            ServerApi.getRewardGoods(context, new FileCallback() {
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
     * 获取激励视频
     */
    public void loadRecords(String videoId, String category) {
        Context context = activityRef.get();
        if (context != null) {
            // Both videoId and category are passed through unchanged; the outcome lands in
            // coinHistory.
            ServerApi.rewardVideo(context, videoId, category, new FileCallback() {
                @Override
                public void onSuccess(Object result) {
                    coinHistory.setValue((ApiResult) result);
                }

                @Override
                public void onFailure(Object error) {
                    coinHistory.setValue((ApiResult) error);
                }
            });
        }
    }

}

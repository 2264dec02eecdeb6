/*
 * Fetches a user's fans or follow list page by page and posts each result, success or failure, to
 * the inherited liveData. The page index advances only on success, so a failed page is requested
 * again on the next call. Nothing happens, not even a reset, when the activity is gone.
 */
package com.selvirel.sla.modules.mine;

import android.content.Context;

import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.ApiResult;
import unnamed.FileCallback;

public class PageListViewModel extends BaseModule  {

    private int pageIndex = 0;
    public PageListViewModel(BaseActivity activityRef) {
        super(activityRef);
    }

    public void loadList(boolean isFollower,String userId,int pageSize,boolean resetPage) {
        Context context = this.activityRef.get();
        if (context != null) {
            if(resetPage){
                pageIndex = 0;
            }
            ServerApi.getFansOrFollowList(context, userId, isFollower, pageIndex, pageSize, new FileCallback() {
                @Override
                public void onSuccess(Object result) {
                    ApiResult data = (ApiResult) result;
                    // Read before pageIndex++, so the first page after a reset reports refresh as
                    // true.
                    data.refresh = (pageIndex == 0);
                    pageIndex++;
                    liveData.setValue(data);
                }

                @Override
                public void onFailure(Object error) {
                    ApiResult data = (ApiResult) error;
                    data.refresh = (pageIndex == 0);
                    liveData.setValue(data);
                }
            });
        }
    }
}

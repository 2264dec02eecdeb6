/*
 * Talks to ServerApi for the user-uploaded video screen: it uploads a video, loads the video list
 * page by page and fetches the category tree. Each request needs the activity held by activityRef,
 * and it is skipped silently if that activity is gone. Results come back through FileCallback and
 * are written, success or failure alike, into the inherited liveData or into listResult, so
 * observers must check the ApiResult themselves.
 */
package com.selvirel.sla.modules.raw;

import android.content.Context;

import com.selvirel.sla.model.UploadRawModel;
import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.FileCallback;
import androidx.lifecycle.MutableLiveData;

public class RawLoader extends BaseModule {
    /**
     * Holds only the category tree result from fetchUploadStatus; list and upload results go to
     * liveData instead.
     */
    public MutableLiveData<ApiResult> listResult = new MutableLiveData();
    /**
     * Zero-based number of the next page to request. It is reset by a refresh and advanced only
     * after a successful load.
     */
    private int pageIndex;

    public RawLoader(BaseActivity activity) {
        super(activity);
    }

    public void upload(UploadRawModel model) {
        Context context = (Context) this.activityRef.get();
        if (context != null) {
            ServerApi.addUgcVideo(context, model, new FileCallback() {
                @Override
                public void onSuccess(Object obj) {
                    liveData.setValue((ApiResult) obj);
                }

                @Override
                public void onFailure(Object obj) {
                    // A failed upload is posted to the same liveData as a success, so the observer
                    // tells them apart by the ApiResult.
                    liveData.setValue((ApiResult) obj);
                }
            });
        }
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void fetchUploadStatus() {
        final Context context = (Context) this.activityRef.get();
        if (context != null) {
            ServerApi.getVideoCategoryTree(context, new FileCallback() {
                @Override
                public void onSuccess(Object data) {
                    listResult.setValue((ApiResult) data);
                }

                @Override
                public void onFailure(Object errMsg) {
                    listResult.setValue((ApiResult) errMsg);
                }
            });
        }
    }

    public void loadPage(boolean refresh) {
        Context context = (Context) this.activityRef.get();
        if (context != null) {
            if (refresh) {
                // A refresh always restarts at page 0, whatever was loaded before.
                pageIndex = 0;
            }
            // The third argument is 1 only until the first successful list load clears
            // AppConfig.firstLoad.
            ServerApi.getUgcVideoList(context, pageIndex, AppConfig.firstLoad ? 1 : 0, new FileCallback() {
                @Override
                public void onSuccess(Object obj) {
                    AppConfig.firstLoad = false;
                    ApiResult result = (ApiResult) obj;
                    // Marks the result so the observer can tell a replacing first page from an
                    // appended one.
                    result.refresh = refresh;
                    // For example, a refresh sends page 0 and leaves pageIndex at 1. A failure
                    // leaves it unchanged, so the same page is asked for again.
                    pageIndex++;
                    liveData.setValue(result);
                }

                @Override
                public void onFailure(Object obj) {
                    liveData.setValue((ApiResult) obj);
                }
            });
        }
    }

}

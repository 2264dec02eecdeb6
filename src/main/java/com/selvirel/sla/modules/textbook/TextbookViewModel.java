/*
 * Requests the textbook catalog and a book's chapters through ServerApi and publishes every
 * response, success or failure, as an ApiResult on LiveData. Catalog results go to the liveData
 * field from BaseModule and chapter results to chapterLiveData, so observers can tell the two
 * apart. A request is skipped silently when the activity in activityRef is gone.
 */
package com.selvirel.sla.modules.textbook;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.ApiResult;
import unnamed.FileCallback;

public class TextbookViewModel extends BaseModule {
    public TextbookViewModel(BaseActivity activity) {
        super(activity);
    }

    public MutableLiveData<ApiResult> chapterLiveData = new MutableLiveData<>();

    public void loadChapters(String bookId) {
        Context context = activityRef.get();
        if (context != null) {
            ServerApi.getBookChapter(context, bookId, new FileCallback() {
                @Override
                public void onSuccess(Object response) {
                    // setValue must run on the main thread, so this callback is expected to arrive
                    // on it.
                    chapterLiveData.setValue((ApiResult) response);
                }

                @Override
                public void onFailure(Object apiResult) {
                    chapterLiveData.setValue((ApiResult) apiResult);
                }
            });
        }
    }

    public void loadGrades() {
        Context context = activityRef.get();
        if (context != null) {
            ServerApi.getTextbookCatalog(context, new FileCallback() {
                @Override
                public void onSuccess(Object response) {
                    liveData.setValue((ApiResult) response);
                }

                @Override
                public void onFailure(Object apiResult) {
                    liveData.setValue((ApiResult) apiResult);
                }
            });
        }
    }
}

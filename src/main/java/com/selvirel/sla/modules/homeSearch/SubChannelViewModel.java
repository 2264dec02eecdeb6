/*
 * Loads the category home page and four kinds of paged video lists from ServerApi, and posts each
 * ApiResult to the liveData inherited from BaseModule, which the screens observe. The paged
 * loaders share one offset field: a refresh resets it to zero, each answered page advances it by
 * one, and a result counts as a refresh when offset is still zero at answer time. Each screen here
 * creates its own instance and drives a single list type with it. Calls made after the activity
 * reference has been cleared do nothing.
 */
package com.selvirel.sla.modules.homeSearch;

import android.content.Context;

import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.ClassifyMainModel;
import com.selvirel.sla.model.HotSearchModel;
import com.selvirel.sla.model.VideoCategory;
import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.FileCallback;

public class SubChannelViewModel extends BaseModule {
    /**
     * Counts pages answered since the last refresh, not items. It is sent with each request and
     * read by the screens through getOffset.
     */
    private int offset=0;
    /**
     * The page size sent by loadRanking; the other paged loaders pass 20 directly.
     */
    private int pageSize=20;

    public SubChannelViewModel(BaseActivity activity) {
        super(activity);
    }

    /**
     * Builds one list with a HotSearchModel first, followed by each category set to adapter type
     * 33. On success with no ClassifyMainModel in the response, nothing is posted.
     */
    public void loadHomeChannels(){
        Context context=activityRef.get();
        if(context==null)return;
        ServerApi.getCategoryPage(context, new FileCallback() {
            @Override
            public void onSuccess(Object obj) {
                ApiResult apiResult= (ApiResult) obj;
                ClassifyMainModel mainModel= (ClassifyMainModel) apiResult.data;
                if(mainModel!=null){
                    List<BaseModel> list=new ArrayList<>();
                    list.add(new HotSearchModel(mainModel.getHotSearch()));
                    if(mainModel.getCategory().size()>0){
                        for (VideoCategory videoCategory: mainModel.getCategory()){
                            videoCategory.setAdapterType(33);
                            list.add(videoCategory);
                        }
                    }
                    apiResult.data=list;
                    liveData.setValue(apiResult);
                }
            }

            @Override
            public void onFailure(Object obj) {
                liveData.setValue((ApiResult) obj);
            }
        });
   }

    /**
     * The refresh flag on the result comes from offset at answer time, not from the argument. For
     * example, a refresh sets offset to 0, the answer is marked as a refresh, and offset becomes
     * 1, so the next page request sends 1. A failed answer here also advances offset.
     */
    public void loadRanking(boolean refresh, int rankType){
        Context context=activityRef.get();
        if(context==null)return;
        if(refresh)offset=0;
        ServerApi.getRankingPage(context, rankType, pageSize, offset, new FileCallback() {
            @Override
            public void onSuccess(Object obj) {
                ApiResult apiResult = (ApiResult) obj;
                apiResult.refresh=offset==0;
                liveData.setValue(apiResult);
                // The increment follows setValue, which calls active observers synchronously.
                // getOffset read during that dispatch still returns the page just answered.
                offset++;
            }

            @Override
            public void onFailure(Object obj) {
                ApiResult apiResult = (ApiResult) obj;
                apiResult.refresh=offset==0;
                liveData.setValue(apiResult);
                offset++;
            }
        });
    }

    /**
     * Here offset advances before setValue, so observers already see the incremented value. A
     * failure posts without advancing, so the next request asks for the same page again.
     */
    public void loadSearchResults(boolean refresh, String source,String keyword){
        Context context=activityRef.get();
        if(context==null)return;
        if(refresh)offset=0;
        ServerApi.search(context,offset, 20,keyword, source, false, new FileCallback() {
            @Override
            public void onSuccess(Object obj) {
                ApiResult apiResult = (ApiResult) obj;
                apiResult.refresh=offset==0;
                offset++;
                liveData.setValue(apiResult);
            }

            @Override
            public void onFailure(Object obj) {
                ApiResult apiResult = (ApiResult) obj;
                apiResult.refresh=offset==0;
                liveData.setValue(apiResult);
            }
        });
    }

    /**
     * Uses the same paging as loadSearchResults, with the category name as the filter.
     */
    public void loadCategory(boolean refresh,String category){
        Context context=activityRef.get();
        if(context==null)return;
        if(refresh)offset=0;
        ServerApi.getCategoryVideos(context, offset, 20, category, new FileCallback() {
            @Override
            public void onSuccess(Object obj) {
                ApiResult apiResult = (ApiResult) obj;
                apiResult.refresh=offset==0;
                offset++;
                liveData.setValue(apiResult);
            }

            @Override
            public void onFailure(Object obj) {
                ApiResult apiResult = (ApiResult) obj;
                apiResult.refresh=offset==0;
                liveData.setValue(apiResult);
            }
        });
    }

    /**
     * Uses the same paging again, but getTagVideos is given no page size.
     */
    public void loadTagVideos(boolean refresh,String tagId){
        Context context=activityRef.get();
        if(context==null)return;
        if(refresh)offset=0;
        ServerApi.getTagVideos(context, offset, tagId, new FileCallback() {
            @Override
            public void onSuccess(Object o) {
                ApiResult apiResult = (ApiResult) o;
                apiResult.refresh=offset==0;
                offset++;
                liveData.setValue(apiResult);
            }

            @Override
            public void onFailure(Object o) {
                ApiResult apiResult = (ApiResult) o;
                apiResult.refresh=offset==0;
                liveData.setValue(apiResult);
            }
        });
    }

    /**
     * Returns the value that the next request will send as its offset; the screens pass it to
     * VideoListActivity.
     */
    public int getOffset() {
        return offset;
    }

}

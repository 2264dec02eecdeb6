/*
 * Shows a paged video list for either a hot-search keyword or a video category, chosen by which
 * intent extra one of the two openActivity overloads puts in. onInitView reads the extras, closes
 * the screen if neither is present, and sets up the title, adapter and list. onInitData uses that
 * adapter, so it must run afterwards; it creates the view model, attaches the page-end listener,
 * the item tap handler and the LiveData observer, and then requests the first page. getVideoList
 * picks the search, tag or category loader, and the observer renders each result into the list.
 * Like and comment events from the event bus patch matching items in place.
 */
package com.selvirel.sla.modules.homeSearch;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.FooterModel;
import com.selvirel.sla.model.VideoCategory;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.modules.search.SearchManager;
import com.selvirel.sla.modules.videoList.VideoListActivity;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppSettings;
import unnamed.CommentEvent;
import unnamed.DefaultItemStyle;
import unnamed.FilterAdapter;
import unnamed.LearnedSentenceCache;
import unnamed.LikeEvent;
import unnamed.OnAdapterEventListener;
import unnamed.OnPageEndListener;
import unnamed.SubChannelBinding;

public class SubChannelActivity extends BaseActivity implements View.OnClickListener {
    private SubChannelBinding mBinding;
    private SubChannelViewModel mViewModel;
    /**
     * The keyword from the "hotSearch" extra. When it is set, it takes precedence over
     * mVideoCategory both for loading and for opening the video list.
     */
    private String mHotSearch;
    private VideoCategory mVideoCategory;
    /**
     * True from sending a request until the observer receives its result. getVideoList sends
     * nothing while it is set.
     */
    private boolean isLoading;
    /**
     * Set by an empty page. It blocks next-page loads until a non-empty refresh clears it.
     */
    private boolean isEnd;
    private FilterAdapter mAdapter;
    private FooterModel footerModel;
    /**
     * Holds the video items received since the last non-empty refresh, without the footer.
     */
    private ArrayList<BaseModel> mVideoInfos=new ArrayList<>();

    /**
     * Expects the context to be a BaseActivity, because it is cast to set isCreateNewActivity
     * before this screen is started with the keyword.
     */
    public static void openActivity(Context context, String hotSearch){
        ((BaseActivity)(context)).isCreateNewActivity=true;
        Intent intent=new Intent(context, SubChannelActivity.class);
        intent.putExtra("hotSearch", hotSearch);
        context.startActivity(intent);
    }

    /**
     * Dispatches to one of three loaders: the keyword search when mHotSearch is set, otherwise the
     * tag or category loader depending on mVideoCategory.isTag().
     */
    public void getVideoList(boolean refresh){
        // A next-page request is skipped while one is pending or after an empty page. A refresh is
        // blocked only by a pending request; unlike the ranking screen, it is not queued.
        if(isLoading||(isEnd&&!refresh))return;
        if(!NetworkUtils.isNetworkAvailable(this)){
            AppUtil.showNoNetworkToast(this);
            return;
        }
        isLoading=true;
        // Shows the list again in case an empty refresh had shown titleView in its place.
        mBinding.recyclerView.setVisibility(View.VISIBLE);
        mBinding.titleView.setVisibility(View.GONE);
        if(mHotSearch!=null)
            mViewModel.loadSearchResults(refresh, SearchManager.TYPE_TOP_SEARCH, mHotSearch);
        else if(mVideoCategory!=null){
            if(mVideoCategory.isTag())
                mViewModel.loadTagVideos(refresh, mVideoCategory.getId());
            else
                mViewModel.loadCategory(refresh,mVideoCategory.getName());
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_back)
            onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Updates the like count and liked state on every item with the event's video id, only for
     * TYPE_VIDEO events, and then redraws all rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LikeEvent event) {
        if (event == null || mViewModel == null || mBinding == null) {
            return;
        }
        for (BaseModel item : mAdapter.getItems()) {
            if (item instanceof VideoInfo) {
                VideoInfo videoInfo = (VideoInfo) item;
                if (TextUtils.equals(videoInfo.getVideo().getVideoId(), event.getVideoId())&&event.getType()== LikeEvent.TYPE_VIDEO) {
                    videoInfo.getSocialInfo().setLikeCount(event.getCount());
                    videoInfo.getSocialInfo().setLike(event.isLike());
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onInitData() {
        super.onInitData();
        mViewModel=new SubChannelViewModel(this);
        // Reaching the end of the list asks for the next page through the same gate in
        // getVideoList.
        mBinding.recyclerView.addOnScrollListener(new OnPageEndListener() {
            @Override
            public void onPageEnd() {
                getVideoList(false);
            }
        });
        // On a tap, the VideoInfo items (footer excluded) go to LearnedSentenceCache.
        // VideoListActivity then opens with the tapped index, the model's offset, and the keyword,
        // tag id or category name, chosen in the same order of precedence as getVideoList.
        // subIndex and subIndex2 are ignored.
        mAdapter.setOnAdapterEventListener(new OnAdapterEventListener() {
            @Override
            public void onItemEvent(int index, int subIndex, int subIndex2) {
                ArrayList<BaseModel> videoList=new ArrayList<>();
                for(int i=0;i<mAdapter.getItemCount();i++){
                    BaseModel item=mAdapter.getItem(i);
                    if(item instanceof VideoInfo){
                        videoList.add(item);
                    }
                }
                LearnedSentenceCache.getInstance().setVideoList(videoList);
                if(mHotSearch!=null)
                    VideoListActivity.openActivity(mAdapter.getContext(), 138, SearchManager.TYPE_TOP_SEARCH, index, mViewModel.getOffset(), mHotSearch, AppSettings.getUserId());
                else if(mVideoCategory.isTag())
                    VideoListActivity.openActivity(mAdapter.getContext(), 158, index,mViewModel.getOffset(), mVideoCategory.getId(), AppSettings.getUserId());
                else
                    VideoListActivity.openActivity(mAdapter.getContext(), 159, index,mViewModel.getOffset(), mVideoCategory.getName(), AppSettings.getUserId());
            }
        });
        mViewModel.getLiveData().observe(this,result->{
            // Cleared first, so every result, including null or failed ones, allows the next
            // request.
            isLoading=false;
            if(result==null)return;
            if(result.isSuccess()){//成功
                List<BaseModel> list= (List<BaseModel>) result.data;
                if(list!=null&&list.size()>0){
                    for(BaseModel item:list){
                        if(item instanceof VideoInfo){
                            ((VideoInfo)item).setAdapterType(37);
                        }
                    }
                    // A non-empty refresh replaces the data, appends the footer and scrolls to the
                    // top. For a page of 20 the adapter holds 21 items, with the footer at index
                    // 20.
                    if(result.refresh){
                        isEnd=false;
                        mAdapter.clear();
                        mVideoInfos.clear();
                        mVideoInfos.addAll(list);
                        footerModel.setMessage("正在加载...");
                        list.add(footerModel);
                        mAdapter.setData(list);
                        mAdapter.notifyDataSetChanged();
                        mBinding.recyclerView.scrollToPosition(0);
                    }else{
                        mVideoInfos.addAll(list);
                        int position=mAdapter.getItemCount();
                        mAdapter.getItems().addAll(position-1,list);
                        // The inserted count is taken as how much the list grew. With 21 items
                        // before and 20 new videos, position is 21 and the count is now 41, so 20
                        // rows are reported from index 20 and the footer ends up at 40.
                        mAdapter.notifyItemRangeInserted(position-1,mAdapter.getItemCount()-position);
                    }
                }else{
                    // An empty or null page ends paging.
                    isEnd=true;
                    // An empty first page hides the list and shows titleView instead.
                    if(result.refresh){
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                        mBinding.recyclerView.setVisibility(View.GONE);
                        mBinding.titleView.setVisibility(View.VISIBLE);
                    }else{
                        // Otherwise only the footer, still last, is redrawn with the end-of-list
                        // text.
                        footerModel.setMessage("= 嗷～刷到底了 = ");
                        mAdapter.notifyItemChanged(mAdapter.getItemCount()-1);
                    }
                }
            }else
                showToast(result.message);
        });
        getVideoList(true);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        EventBus.getDefault().register(this);
        // Reads both extras, and either one may be absent.
        mHotSearch=getIntent()!=null?getIntent().getStringExtra("hotSearch"):null;
        mVideoCategory=getIntent()!=null?(VideoCategory) getIntent().getSerializableExtra("videoCategory"):null;
        // With neither a keyword nor a category there is nothing to load, so the screen closes and
        // the rest of the setup is skipped.
        if(mHotSearch==null&&mVideoCategory==null){
            onBackPressed();
            return;
        }
        footerModel=new FooterModel();
        if(mHotSearch!=null)mBinding.includedBinding.tvTitle.setText(mHotSearch);
        // When both extras are present, the category name is set last and so is the title shown.
        if(mVideoCategory!=null)mBinding.includedBinding.tvTitle.setText(mVideoCategory.getName());
        mBinding.setClickListener(this);
        mAdapter = new FilterAdapter(this, new DefaultItemStyle());
        mAdapter.setPageType(143);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setDataBindingContentView() {
        // Inflates the layout and keeps the binding that the other methods use.
        mBinding=(SubChannelBinding) DataBindingUtil.setContentView(this, R.layout.activity_sub_channel);
    }

    /**
     * Works like the keyword overload but stores the VideoCategory under "videoCategory".
     * onInitView reads it back with getSerializableExtra.
     */
    public static void openActivity(Context context, VideoCategory videoCategory){
        ((BaseActivity)(context)).isCreateNewActivity=true;
        Intent intent=new Intent(context, SubChannelActivity.class);
        intent.putExtra("videoCategory", videoCategory);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent event) {
        if (event == null||mAdapter==null||mAdapter.getItems().size()<=0) {
            return;
        }
        if(event.videoInfo==null)return;
        for (BaseModel item : mAdapter.getItems()) {
            if (item instanceof VideoInfo) {
                VideoInfo videoInfo2 = (VideoInfo) item;
                if (TextUtils.equals(videoInfo2.getVideo().getVideoId(), event.videoInfo.getVideo().getVideoId())) {
                    videoInfo2.getSocialInfo().setCommentCount(event.videoInfo.getSocialInfo().getCommentCount());
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}

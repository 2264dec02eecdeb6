/*
 * Shows one of five of the user's lists, chosen by the "index" extra, in a paged RecyclerView fed
 * by MineViewModel. getVideoList picks the loader for the index and blocks overlapping or finished
 * loads. The listResult observer clears the loading flag, replaces or extends the adapter data,
 * and keeps a footer row as the last item. For list 0 the first page is preceded by drafts and
 * local uploads. Row taps either restart a local upload through UploadFileManagerService or open
 * VideoListActivity on a filtered copy of the playable rows.
 */
package com.selvirel.sla.modules.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvirel.sla.R;
import com.selvirel.sla.cache.ResourceCache;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.FooterModel;
import com.selvirel.sla.model.UploadRawModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.modules.upload.VideoPlayActivity;
import com.selvirel.sla.modules.videoList.VideoListActivity;
import com.selvirel.sla.service.UploadFileManagerService;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.FileUtils;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUploadListBinding;
import unnamed.AdapterContext;
import unnamed.AppSettings;
import unnamed.DbManager;
import unnamed.DefaultItemStyle;
import unnamed.LearnedSentenceCache;
import unnamed.OnAdapterEventListener;
import unnamed.OnPageEndListener;
import unnamed.ResourceUtils;

public class UploadListActivity extends BaseActivity implements View.OnClickListener {

    private ActivityUploadListBinding mBinding;

    private AdapterContext mAdapter;

    private MineViewModel mViewModel;

    /**
     * True from the moment a request is sent until listResult delivers, so scroll events in
     * between do not start a second load.
     */
    private boolean isLoading;

    /**
     * Set when a page comes back empty; it stops further paging but not a refresh.
     */
    private boolean isEnd;

    /**
     * Which list is shown, 0 to 4, taken from the intent; it selects the title, the loader, the
     * page type and the video type for playback.
     */
    private int index = 0;

    private long num = 0;

    /**
     * Single footer row kept as the adapter's last item; its text switches between loading and
     * no-more, and appended pages are inserted before it.
     */
    private FooterModel footerModel;

    /**
     * Converts every cached raw upload into a VideoInfo row, marking the one that matches the
     * pending upload; with no pending upload no id can match, and an empty cache gives an empty
     * list.
     */
    private List<VideoInfo> getRawLocalVideo() {
        List<UploadRawModel> uploadRawModels = ResourceCache.getInstance().getUploadRawList();
        List<VideoInfo> videoInfos = new ArrayList<>();
        UploadRawModel pendingUploadRawModel = ResourceCache.getInstance().getPendingUpload();
        if (uploadRawModels.size() > 0) {
            for (UploadRawModel uploadRawModel : uploadRawModels) {
                videoInfos.add(getVideoInfo(uploadRawModel, pendingUploadRawModel != null ? pendingUploadRawModel.getId() : null));
            }
        }
        return videoInfos;
    }

    /**
     * Builds a row holding only title, id and URL; status -4 is set for every local upload and
     * replaced by -5 when the id equals pendingId. Returns null for a null model.
     */
    private VideoInfo getVideoInfo(UploadRawModel uploadRawModel, String pendingId) {
        if (uploadRawModel != null) {
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.getVideo().setSubTitle(uploadRawModel.getCnTitle());
            videoInfo.getVideo().setVideoId(uploadRawModel.getId());
            videoInfo.getVideo().setVideoUrl(uploadRawModel.getVideoUrl());
            videoInfo.getVideo().setStatus(-4);
            if (TextUtils.equals(uploadRawModel.getId(), pendingId)) {
                videoInfo.getVideo().setStatus(-5);
            }
            return videoInfo;
        }
        return null;
    }

    /**
     * A refresh is refused only while a load is in flight, and a next-page request also once the
     * end is reached. Without network a toast is shown and isLoading stays false, so a later call
     * can still load.
     */
    private void getVideoList(boolean isRefresh) {
        if (isLoading || (!isRefresh && isEnd)) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            AppUtil.showNoNetworkToast(this);
            return;
        }
        isLoading = true;
        switch (index) {
            case 0:
                mViewModel.loadVideoList(isRefresh, AppSettings.getUserId());
                break;
            case 1:
                mViewModel.loadUserVideos(isRefresh, AppSettings.getUserId());
                break;
            case 2:
                mViewModel.loadUserVideosByType(isRefresh, MineVideoFragment.pageSize, AppSettings.getUserId());
                break;
            case 3:
                mViewModel.loadPrivateVideos(isRefresh, AppSettings.getUserId());
                break;
            case 4:
                mViewModel.loadFollowerList(isRefresh);
                break;
        }
    }

    /**
     * context must be a BaseActivity, since it is cast to set isCreateNewActivity before starting;
     * index and num become the extras read in onInitView.
     */
    public static void openActivity(Context context, int index, long num) {
        ((BaseActivity) context).isCreateNewActivity = true;
        Intent intent = new Intent(context, UploadListActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("num", num);
        context.startActivity(intent);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        index = getIntent().getIntExtra("index", 0);
        num = getIntent().getLongExtra("num", 0);
        // Each list formats num into its own title string; an unknown index leaves the title
        // unset.
        switch (index) {
            case 0:
                mBinding.titleBar.tvTitle.setText(String.format(ResourceUtils.getString(R.string.upload_number), num));
                break;
            case 1:
                mBinding.titleBar.tvTitle.setText(String.format(ResourceUtils.getString(R.string.like_number), num));
                break;
            case 2:
                mBinding.titleBar.tvTitle.setText(String.format(ResourceUtils.getString(R.string.imitate_number), num));
                break;
            case 3:
                mBinding.titleBar.tvTitle.setText(String.format(ResourceUtils.getString(R.string.history), num));
                break;
            case 4:
                mBinding.titleBar.tvTitle.setText(String.format(ResourceUtils.getString(R.string.course_number), num));
                break;
        }
        mViewModel = new MineViewModel(this);
        mBinding.setClickListener(this);
        footerModel = new FooterModel();
        mAdapter = new AdapterContext(this, new DefaultItemStyle());
        // Lists 0 and 3 use page type 150, the others 151.
        mAdapter.setPageType((index == 0 || index == 3) ? 150 : 151);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(1);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setDataBindingContentView() {
        mBinding = (ActivityUploadListBinding) DataBindingUtil.setContentView(this, R.layout.activity_upload_list);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Reaching the end of the list asks for the next page; getVideoList drops the request
        // while loading or after the end.
        mBinding.recyclerView.addOnScrollListener(new OnPageEndListener() {
            @Override
            public void onPageEnd() {
                getVideoList(false);
            }
        });
        mAdapter.setOnAdapterEventListener(new OnAdapterEventListener() {
            @Override
            public void onItemEvent(int position, int view, int value) {
                // Negative positions are ignored, and the cast expects the tapped row to be a
                // VideoInfo.
                if (position >= 0) {
                    VideoInfo videoInfo = (VideoInfo) mAdapter.getItem(position);
                    // view 1 retries a local upload. Only one upload may be pending, and the file
                    // must still exist before the model is cached as pending and the service
                    // started. The row is then redrawn with a progress payload, or with a failure
                    // payload when the file is gone. An id missing from the database does nothing.
                    if (view == 1) {
                        if (ResourceCache.getInstance().getPendingUpload() != null) {
                            ToastUtils.showShort(UploadListActivity.this, "正在上传，请稍候");
                        } else {
                            UploadRawModel uploadRawModel = DbManager.getUploadRawById(videoInfo.getVideo().getVideoId());
                            if (uploadRawModel != null) {
                                String targetFile = uploadRawModel.getVideoUrl();
                                if (FileUtils.isFileExist(targetFile)) {
                                    ResourceCache.getInstance().setPendingUpload(uploadRawModel);
                                    Intent intent = new Intent(UploadListActivity.this, UploadFileManagerService.class);
                                    UploadListActivity.this.startService(intent);
                                    mAdapter.notifyItemChanged(position, "progress_update");
                                } else {
                                    ToastUtils.showShort(getApplicationContext(), "找不到该视频");
                                    mAdapter.notifyItemChanged(position, "uodate_fail");
                                }
                            }
                        }
                    } else {
                        // List 0 opens a draft into the upload form, and otherwise only rows with
                        // a general video and a non-empty URL, ignoring other taps silently. The
                        // other lists show a toast for status -3, -1 and 0 and open anything else.
                        if (index == 0) {
                            if (videoInfo.isDraft()) {
                                VideoPlayActivity.openActivity(UploadListActivity.this, videoInfo.getVideo());
                            } else if (videoInfo.getVideo().isGeneralVideo() && !TextUtils.isEmpty(videoInfo.getVideo().getVideoUrl())) {
                                openActivity(position);
                            }
                        } else {
                            if (videoInfo.getVideo().getStatus() == -3) {
                                ToastUtils.showShort(mAdapter.getContext(), "原视频已删除，无法播放");
                            } else if (videoInfo.getVideo().getStatus() == -1) {
                                ToastUtils.showShort(mAdapter.getContext(), "审核中，无法播放");
                            } else if (videoInfo.getVideo().getStatus() == 0) {
                                ToastUtils.showShort(mAdapter.getContext(), "审核不通过，无法播放");
                            } else {
                                // List 4 also logs an analytics event before opening.
                                if(index == 4){
                                    MobclickAgent.onEvent(UploadListActivity.this,"wd_xuexifangfa_linian");
                                }
                                openActivity(position);
                            }
                        }
                    }
                }
            }
        });
        mViewModel.listResult.observe(this, result -> {
            // Cleared for failures and null results too, so the next scroll can retry.
            isLoading = false;
            if (result != null) {
                if (result.isSuccess()) {
                    // Null data becomes an empty list so the local rows below can still be shown
                    // on an empty first page.
                    List<BaseModel> list = result.data != null ? (List<BaseModel>) result.data : new ArrayList<>();
                    if (result.refresh && index == 0) {
                        // My drafts and local uploads go ahead of the first page of my uploads,
                        // which may be empty.
                        list.addAll(0, getRawLocalVideo());
                        // Drafts are inserted at 0 after the local uploads, so the final order is
                        // drafts, local uploads, then server rows.
                        list.addAll(0, DbManager.getDrafts());
                    }
                    if (list.size() > 0) {
                        for (BaseModel baseModel : list) {
                            // Every row, drafts and local uploads included, gets adapter type 52.
                            baseModel.setAdapterType(52);
                        }
                        // A refresh replaces all rows, re-appends the footer with its loading text
                        // and resets isEnd so paging starts again.
                        if (result.refresh) {
                            isEnd = false;
                            mAdapter.clear();
                            footerModel.setMessage("正在加载...");
                            list.add(footerModel);
                            mAdapter.setData(list);
                            mAdapter.notifyDataSetChanged();
                            mBinding.recyclerView.scrollToPosition(0);
                        } else {
                            // start counts the footer, so new rows go in at start - 1, just before
                            // it: with 10 rows plus footer, start is 11, ten rows are inserted at
                            // 10, the count becomes 21, and 21 - 11 = 10 rows are reported as
                            // inserted.
                            int start = mAdapter.getItemCount();
                            mAdapter.getData().addAll(start - 1, list);
                            mAdapter.notifyItemRangeInserted(start - 1, mAdapter.getItemCount() - start);
                        }
                    } else {
                        // An empty page, refresh or not, ends paging and only rewrites the footer
                        // text; the existing rows are kept.
                        isEnd = true;
                        footerModel.setMessage("暂时没有更多了");
                        mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
                    }
                } else {
                    showToast(result.message);
                }
            }
        });
        getVideoList(true);
    }

    /**
     * Collects the playable VideoInfo rows into a new list and works out where the tapped row sits
     * in it. For list 0 a row is playable when it is a general video with a URL; the other lists
     * also exclude drafts. realPosition counts the skipped rows above the tap: with unplayable
     * rows at 0 and 1 and a tap on 3, realPosition is 2 and playback starts at index 1. Rows that
     * are not VideoInfo, such as the footer, are not counted.
     */
    private void openActivity(int position) {
        ArrayList<BaseModel> dataList = new ArrayList<>();
        int videoType = 0;
        // Number of non-playable items before the clicked one, used to shift the start position
        int realPosition = 0;
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            BaseModel baseModel = mAdapter.getItem(i);
            if (baseModel instanceof VideoInfo) {
                if (index == 0) {
                    VideoInfo videoInfo = (VideoInfo) baseModel;
                    if (videoInfo.getVideo().isGeneralVideo() && !TextUtils.isEmpty(videoInfo.getVideo().getVideoUrl())) {
                        dataList.add(baseModel);
                    } else if (i < position) {
                        realPosition++;
                    }
                } else {
                    VideoInfo videoInfo = (VideoInfo) baseModel;
                    if (!videoInfo.isDraft() && videoInfo.getVideo().isGeneralVideo() && !TextUtils.isEmpty(videoInfo.getVideo().getVideoUrl())) {
                        dataList.add(baseModel);
                    } else {
                        if (i < position) {
                            realPosition++;
                        }
                    }
                }

            }
        }
        // Each list maps to its own video type for VideoListActivity; an unknown index keeps 0.
        switch (index) {
            case 0:
                videoType = 131;
                break;
            case 1:
                videoType = 130;
                break;
            case 2:
                videoType = 132;
                break;
            case 3:
                videoType = 154;
                break;
            case 4:
                videoType = 155;
                break;
        }
        // The filtered list is stored in LearnedSentenceCache before VideoListActivity is launched
        // with the start index, the view model's page index and the current user id as both user
        // arguments.
        LearnedSentenceCache.getInstance().setSentences(dataList);
        VideoListActivity.openActivity(mAdapter.getContext(), videoType, position - realPosition, mViewModel.pageIndex, AppSettings.getUserId(), AppSettings.getUserId());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }
}

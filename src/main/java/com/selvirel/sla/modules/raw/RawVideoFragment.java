/*
 * Shows the paged list of user-uploaded videos, with pull-to-refresh and load-more on scroll, and
 * opens the upload screen from its button. onInitView builds the RawLoader, adapter and footer;
 * onInitData then observes the loader and starts the first load. loadData and refresh ask the
 * loader for a page, and onVideosLoaded either replaces the list or inserts new items before the
 * footer. The loading and noMore flags stop overlapping requests and stop further paging after an
 * empty page. Like events from EventBus update the shown items in place.
 */
package com.selvirel.sla.modules.raw;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;
import com.selvirel.sla.cache.ResourceCache;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.FooterModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.modules.videoList.VideoListActivity;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdapterContext;
import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.DefaultItemStyle;
import unnamed.LearnedSentenceCache;
import unnamed.LikeEvent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.OnPageEndListener;
import unnamed.RawVideoBinding;
import unnamed.ViewUtils;

public class RawVideoFragment extends BaseFragment implements View.OnClickListener {
    private RawVideoBinding binding;
    /**
     * True from sending a page request until its result arrives; while it is set, loadData does
     * nothing.
     */
    private boolean loading;
    private RawLoader presenter;
    /**
     * Copy of the loaded videos without the footer row.
     */
    private ArrayList<BaseModel> videos = new ArrayList();
    private AdapterContext adapter;
    /**
     * Set once an empty page arrives; it blocks load-more until a refresh result clears it.
     */
    private boolean noMore;
    /**
     * Single footer row kept as the last adapter item; its message switches between the loading
     * text and the end-of-list text.
     */
    private FooterModel footer;

    /**
     * Pull-to-refresh handler. Unlike loadData(true), it ignores loading and noMore and leaves the
     * refresh layout enabled. With no network it stops the spinner at once.
     */
    private void refresh() {
        if (presenter != null) {
            if (NetworkUtils.isNetworkConnected(this.activity)) {
                loading = true;
                binding.recyclerView.setVisibility(View.VISIBLE);
                presenter.loadPage(true);
                ViewUtils.setVisibility(binding.loadingView, View.VISIBLE);
            } else {
                AppUtil.showNoNetworkToast(this.activity);
                binding.refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Handles every page result from the loader. It clears loading and re-enables the refresh
     * layout that loadData(true) disabled, even for a failed or null result.
     */
    private void onVideosLoaded(ApiResult result) {
        loading = false;
        ViewUtils.setVisibility(binding.loadingView, View.GONE);
        binding.refreshLayout.setEnabled(true);
        if (result != null) {
            if (result.isSuccess()) {
                List<BaseModel> items = (List<BaseModel>) result.data;
                if (items != null && items.size() > 0) {
                    for (BaseModel item : items) {
                        if (item instanceof VideoInfo) {
                            VideoInfo videoInfo = (VideoInfo) item;
                            videoInfo.setAdapterType(37);
                        }
                    }
                    // A refreshed page replaces everything. videos is filled before the footer is
                    // appended to items, so only the adapter list carries the footer.
                    if (result.refresh) {
                        noMore = false;
                        adapter.clear();
                        videos.clear();
                        videos.addAll(items);
                        footer.setMessage("正在加载...");
                        items.add(footer);
                        adapter.setData(items);
                        adapter.notifyDataSetChanged();
                        binding.recyclerView.scrollToPosition(0);
                    } else {
                        videos.addAll(items);
                        // Example: 10 videos plus the footer give start 11. Five new items go in
                        // at index 10, count is 5, and rows 10 to 14 are announced as inserted.
                        int start = adapter.getItemCount();
                        if (start == 0) {
                            adapter.getItems().addAll(items);
                        } else {
                            // insert before the footer so it stays the last item
                            adapter.getItems().addAll(start - 1, items);
                        }
                        int count = adapter.getItemCount() - start;
                        adapter.notifyItemRangeInserted(start == 0 ? 0 : start - 1, count);
                    }
                } else {
                    // An empty page ends paging for both first and later pages.
                    noMore = true;
                    if (result.refresh) {
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                        // An empty first page hides the list. loadData or refresh shows it again on
                        // the next request.
                        binding.recyclerView.setVisibility(View.GONE);
                    } else {
                        // For an empty later page, the footer, still the last row, shows the end
                        // text, and only that row is redrawn.
                        footer.setMessage("= 嗷～刷到底了 = ");
                        adapter.notifyItemChanged(adapter.getItemCount() - 1);
                    }
                }
            } else {
                ((BaseActivity) this.activity).showToast(result.message);
            }
            // Runs for success and for failure, but not for a null result.
            binding.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * The first argument is used as the adapter position of the tapped video. Every VideoInfo in
     * the adapter, footer excluded, is handed to LearnedSentenceCache, and the loader's current
     * page index is passed on to VideoListActivity.
     */
    private void onVideoClick(int viewType, int position, int id) {
        MobclickAgent.onEvent(this.activity, "sr_bofang");
        VideoInfo item = (VideoInfo) adapter.getItem(viewType);
        if (item != null && item.getVideo().isCourseVideo()) {
            MobclickAgent.onEvent(this.activity, "sy_jiaochengshipin");
        }
        ArrayList<BaseModel> list = new ArrayList();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            BaseModel obj = adapter.getItem(i);
            if (obj instanceof VideoInfo) {
                list.add(obj);
            }
        }
        LearnedSentenceCache.getInstance().setSentences(list);
        VideoListActivity.openActivity(adapter.getContext(), 152, viewType, presenter.getPageIndex(), AppSettings.getUserId());
    }


    @Override
    public void onInitData() {
        super.onInitData();
        // presenter and binding are created in onInitView, so that must have run before this
        // method.
        binding.refreshLayout.setOnRefreshListener(this::refresh);
        presenter.getLiveData().observe(this, this::onVideosLoaded);
        loadData(true);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Guards against registering twice when the view is built again; onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Resets the shared last-played position for this list.
        AppConfig.lastVideoPosition = -1;
        binding.setOnClickListener(this);
        this.presenter = new RawLoader((BaseActivity) this.activity);
        footer = new FooterModel();
        adapter = new AdapterContext(this.activity, new DefaultItemStyle());
        adapter.setPageType(153);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(this.adapter);
        // Reaching the end of the list asks for the next page; loadData drops the request while
        // loading or after noMore.
        binding.recyclerView.addOnScrollListener(new OnPageEndListener() {
            @Override
            public void onPageEnd() {
                loadData(false);
            }
        });
        adapter.setOnAdapterEventListener(this::onVideoClick);
    }

    public void loadData(boolean refresh) {
        // Runs only when idle, and only when more pages remain unless this is a refresh. A refresh
        // also shows the loading view and disables pull-to-refresh until onVideosLoaded runs.
        if (!loading && (!noMore || refresh)) {
            if (NetworkUtils.isNetworkConnected(this.activity)) {
                loading = true;
                binding.recyclerView.setVisibility(View.VISIBLE);
                presenter.loadPage(refresh);
                if (refresh) {
                    ViewUtils.setVisibility(binding.loadingView, View.VISIBLE);
                    binding.refreshLayout.setEnabled(false);
                }
            } else {
                AppUtil.showNoNetworkToast(this.activity);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Uploading requires login and an empty pending-upload slot in ResourceCache. Otherwise a
        // toast is shown or login starts.
        if (v.getId() == R.id.tv_upload) {
            MobclickAgent.onEvent(this.activity, "sr_tougao");
            if (AppSettings.isLoggedIn()) {
                if (ResourceCache.getInstance().getPendingUpload() != null) {
                    ToastUtils.showShort(this.activity, "正在上传，请稍候");
                } else {
                    UploadRawActivity.openActivity(this.activity);
                }
            } else {
                ((BaseActivity) this.activity).login();
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RawVideoBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LikeEvent event) {
        // Ignores events that arrive before the loader and binding exist.
        if (event != null && presenter != null && binding != null) {
            List<BaseModel> list = adapter.getItems();
            for (BaseModel obj : list) {
                if (obj instanceof VideoInfo) {
                    VideoInfo videoInfo = (VideoInfo) obj;
                    // Only like events of the video type with the same video id change state. The
                    // whole list is redrawn afterwards, even when nothing matched.
                    if (TextUtils.equals(videoInfo.getVideo().getVideoId(), event.getVideoId()) && event.getType() == LikeEvent.TYPE_VIDEO) {
                        videoInfo.getSocialInfo().setLikeCount(event.getCount());
                        videoInfo.getSocialInfo().setLike(event.isLike());
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Shows video search results for one keyword in a two-column staggered grid and loads more as the
 * user scrolls to the end. Requests go through a private SearchManager and come back through its
 * live data into handleResult, which also keeps videoList, a copy of the loaded results without
 * the footer. Tapping an item hands videoList, the manager's next page index and the keyword to
 * VideoListActivity. onResume scrolls back to AppConfig.lastVideoPosition when it holds a valid
 * adapter position. While registered with the default EventBus, the fragment patches like, follow
 * and comment state into loaded items and loads another page on a matching refresh event.
 */
package com.selvirel.sla.modules.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.FooterModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.modules.videoList.VideoListActivity;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdapterContext;
import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.CommentEvent;
import unnamed.DefaultItemStyle;
import unnamed.FollowEvent;
import unnamed.FragmentSearchListBinding;
import unnamed.LearnedSentenceCache;
import unnamed.LikeEvent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.OnPageEndListener;
import unnamed.VideoListEvent;

public class SearchVideoFragment extends BaseFragment {
    private FragmentSearchListBinding binding;
    private SearchManager searchManager;
    private String keyword;
    private AdapterContext adapter;
    private boolean loading;
    private boolean noMore;
    private boolean refreshPending;
    private FooterModel footer;
    /**
     * Mirrors the adapter's result items in order, without the footer.
     */
    private ArrayList<BaseModel> videoList = new ArrayList<>();

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        EventBus.getDefault().register(this);
        // -1 clears any earlier position, so onResume scrolls only after a new one has been set.
        AppConfig.lastVideoPosition = -1;
        if (getArguments() != null) {
            keyword = getArguments().getString("text", AppSettings.getUserId());
        }
        footer = new FooterModel();
        searchManager = new SearchManager((BaseActivity) activity);
        adapter = new AdapterContext(activity, new DefaultItemStyle());
        adapter.setPageType(22);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    public void clearAdapter() {
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
        binding.recyclerView.addOnScrollListener(new OnPageEndListener() {
            @Override
            public void onPageEnd() {
                loadPage(false);
            }
        });
        // Item taps are routed to openVideoList with the tapped position.
        adapter.setOnAdapterEventListener((position, index, type) -> openVideoList(position, index, type));
        searchManager.getLiveData().observe(this, this::handleResult);
        loadPage(true);
    }

    public void loadPage(boolean refresh) {
        // Blocks overlapping requests, and blocks paging past an empty page unless refreshing.
        if (loading || (noMore && !refresh)) {
            return;
        }
        // Being offline leaves loading false, so the next scroll or refresh can retry.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            AppUtil.showNoNetworkToast(activity);
            return;
        }
        loading = true;
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.titleView.setVisibility(View.GONE);
        searchManager.requestSearch(refresh, SearchManager.TYPE_VIDEO, keyword);
    }

    private void handleResult(ApiResult result) {
        loading = false;
        // A refresh asked for while a page was loading runs now, and this stale answer is dropped.
        if (refreshPending) {
            refreshPending = false;
            loadPage(true);
            return;
        }
        if (result == null) {
            return;
        }
        if (result.isSuccess()) {
            List<BaseModel> list = (List) result.data;
            if (list != null && list.size() > 0) {
                // A first page replaces both the adapter items and videoList. The footer is added
                // to list only after videoList has copied it, which keeps the footer out of
                // videoList.
                if (result.refresh) {
                    noMore = false;
                    adapter.clear();
                    videoList.clear();
                    videoList.addAll(list);
                    footer.setMessage("正在加载...");
                    list.add(footer);
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                    binding.recyclerView.scrollToPosition(0);
                } else {
                    // videoList grows with each page, while the adapter inserts the page just
                    // before the footer at count - 1, e.g. at 20 when 20 videos and the footer are
                    // shown.
                    videoList.addAll(list);
                    int position = adapter.getItemCount();
                    adapter.getItems().addAll(position - 1, list);
                    adapter.notifyItemRangeInserted(position - 1, list.size());
                }
            } else {
                // An empty page ends paging: on a first page the title view replaces the list, and
                // on a later page the footer switches to its end text.
                noMore = true;
                if (result.refresh) {
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.titleView.setVisibility(View.VISIBLE);
                } else {
                    footer.setMessage("暂时没有更多了");
                    adapter.notifyItemChanged(adapter.getItemCount() - 1);
                }
            }
        } else {
            ((BaseActivity) activity).showToast(result.message);
        }
    }

    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = FragmentSearchListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public boolean isEmpty() {
        // Returns false before onInitView; the footer alone counts as an item.
        return adapter != null && adapter.getItemCount() == 0;
    }

    private void openVideoList(int currentPosition, int index, int type) {
        // videoList is stored rather than the adapter items, so the footer is never handed over.
        LearnedSentenceCache.getInstance().setVideoList(videoList);
        VideoListActivity.openActivity(activity,
                138,
                SearchManager.TYPE_VIDEO,
                currentPosition,
                searchManager.pageIndex, this.keyword, AppSettings.getUserId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scrolls only to a position inside the adapter, then resets the value to -1 so it is
        // applied once.
        if (AppConfig.lastVideoPosition >= 0 && AppConfig.lastVideoPosition <= adapter.getItemCount() - 1) {
            binding.recyclerView.scrollToPosition(AppConfig.lastVideoPosition);
            AppConfig.lastVideoPosition = -1;
        }
    }

    public void setKeyword(String keyword) {
        if (binding != null) {
            this.keyword = keyword;
            // While a request is running loadPage(true) would return at once, so refreshPending
            // makes handleResult throw that answer away and start the new search.
            refreshPending = loading;
            loadPage(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LikeEvent event) {
        if (event == null) {
            return;
        }
        // Events may arrive before onInitView has built the manager and the view.
        if (searchManager == null || binding == null) {
            return;
        }
        for (BaseModel videoModel : adapter.getItems()) {
            if (videoModel instanceof VideoInfo) {
                VideoInfo data = (VideoInfo) videoModel;
                // Only video-type like events apply, and every item with the same video id gets
                // the new count and liked flag.
                if (TextUtils.equals(data.getVideo().getVideoId(), event.getVideoId()) && event.getType() == LikeEvent.TYPE_VIDEO) {
                    data.getSocialInfo().setLikeCount(event.getCount());
                    data.getSocialInfo().setLike(event.isLike());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        if (event == null) {
            return;
        }
        if (searchManager == null || binding == null) {
            return;
        }
        for (BaseModel videoModel : adapter.getItems()) {
            if (videoModel instanceof VideoInfo) {
                VideoInfo data = (VideoInfo) videoModel;
                // All videos by the followed user take the new follow flag, since one user can own
                // several results.
                if (TextUtils.equals(data.getUser().getId(), event.getUserId())) {
                    data.getSocialInfo().setFollow(event.isFollow());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoListEvent event) {
        if (event == null) {
            return;
        }
        if (searchManager == null || binding == null) {
            return;
        }
        // A refresh event for this keyword loads the next page here, not the first; events for
        // other keywords are ignored.
        if (event.getType() == VideoListEvent.TYPE_REFRESH && keyword.equals(event.getKeyword())) {
            loadPage(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent event) {
        if (event == null) {
            return;
        }
        // Nothing to update when no items are loaded; unlike the other handlers, this one checks
        // the adapter instead of the view.
        if (adapter == null || adapter.getItems().size() <= 0) {
            return;
        }
        if (event.videoInfo != null) {
            for (BaseModel model : adapter.getItems()) {
                if (model instanceof VideoInfo) {
                    VideoInfo data = (VideoInfo) model;
                    // Copies only the comment count from the event's video into every loaded item
                    // with the same video id; the list is redrawn afterwards.
                    if (TextUtils.equals(data.getVideo().getVideoId(), event.videoInfo.getVideo().getVideoId())) {
                        data.getSocialInfo().setCommentCount(event.videoInfo.getSocialInfo().getCommentCount());
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}

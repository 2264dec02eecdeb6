/*
 * Shows a vertical, paged list of videos with pull-to-refresh, loading each page through
 * PagedListPresenter and appending a FooterModel as the last row. onInitView builds the presenter,
 * footer and adapter and registers for EventBus. onInitData uses those objects, so it must run
 * after onInitView; it routes every pageResult into handleVideoResult and requests the first page.
 * The loading and noMore flags gate loadVideos so that reaching the list end does not start
 * overlapping requests. Like, comment and add-video events patch the shown items in place, and a
 * tap hands the VideoInfo items to LearnedSentenceCache before opening VideoListActivity.
 */
package com.selvirel.sla.modules.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.FooterModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.modules.main.PagedListPresenter;
import com.selvirel.sla.modules.videoList.VideoListActivity;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.SerializationUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResult;
import unnamed.AdapterContext;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.DefaultItemStyle;
import unnamed.FragmentHomeBinding2;
import unnamed.LearnedSentenceCache;
import unnamed.LikeEvent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.OnPageEndListener;
import unnamed.VideoListEvent;
import unnamed.ViewUtils;
import unnamed.CommentEvent;

/**
 * 首页视频列表界面
 */
public class HomeFragment extends BaseFragment {

    private FragmentHomeBinding2 binding;
    private PagedListPresenter presenter;
    private AdapterContext adapter;
    private FooterModel footer;
    /**
     * loading is true from a request in loadVideos until handleVideoResult runs; noMore is set by
     * an empty page and cleared only by a refresh that returns data.
     */
    private boolean noMore, loading;
    /**
     * Collects loaded models without the footer, because it is filled before the footer is
     * appended.
     */
    private ArrayList<BaseModel> videoList = new ArrayList<>();

    @Override
    public void onInitData() {
        super.onInitData();
        binding.refreshLayout.setOnRefreshListener(this::refreshData);
        presenter.pageResult.observe(this, result -> {
            handleVideoResult(result);
        });
        loadVideos(true);
    }

    /**
     * Pull-to-refresh path, which skips the loading and noMore gate of loadVideos; without a
     * network it stops the spinner at once, or the spinner would keep turning with no request
     * behind it.
     */
    private void refreshData() {
        if (presenter != null) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                presenter.loadPage(true);
                ViewUtils.setVisibility(binding.loadingView, View.VISIBLE);
            } else {
                AppUtil.showNoNetworkToast(activity);
                binding.refreshLayout.setRefreshing(false);
            }
        }
    }

    private void handleVideoResult(ApiResult result) {
        // Undoes what loadVideos set before the request: clears the in-flight flag, hides the
        // loading view and turns pull-to-refresh back on.
        loading = false;
        ViewUtils.setVisibility(binding.loadingView, View.GONE);
        binding.refreshLayout.setEnabled(true);
        if (result != null) {
            if (result.isSuccess()) {
                List videos = (List) result.data;
                if (videos != null && videos.size() > 0) {
                    // Each VideoInfo gets adapter type 37 before it reaches the adapter; other
                    // models pass through unchanged.
                    for (BaseModel model : (List<BaseModel>) videos) {
                        if (model instanceof VideoInfo) {
                            ((VideoInfo) model).setAdapterType(37);
                        }
                    }
                    if (result.refresh) {
                        noMore = false;
                        //全量数据
                        adapter.clear();
                        videoList.clear();
                        videoList.addAll(videos);
                        footer.setMessage("正在加载...");
                        // The footer goes on the end of the page list, so it stays the last
                        // adapter row, which the getItemCount - 1 insertion below depends on.
                        videos.add(footer);
                        adapter.setData(videos);
                        adapter.notifyDataSetChanged();
                        binding.recyclerView.scrollToPosition(0);
                    } else {
                        //部分数据
                        videoList.addAll(videos);
                        // Appends the page just before the footer: with 10 videos plus the footer
                        // (11 rows) and a page of 5, the page goes in at index 10 and
                        // notifyItemRangeInserted(10, 16 - 11 = 5) is sent.
                        int getItemCount = adapter.getItemCount();
                        // A count of 0 means an earlier refresh came back empty and cleared the
                        // adapter, so there is no footer to keep last and the page is appended at
                        // 0.
                        if (getItemCount == 0) {
                            adapter.getItems().addAll(videos);
                        } else {
                            adapter.getItems().addAll(getItemCount - 1, videos);
                        }
                        adapter.notifyItemRangeInserted(getItemCount == 0 ? 0 : getItemCount - 1, adapter.getItemCount() - getItemCount);
                    }
                } else {
                    // An empty page blocks further loadVideos(false) calls until a refresh brings
                    // data.
                    noMore = true;
                    if (result.refresh) {
                        //全量模式
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                        // The list stays hidden until loadVideos makes it visible for the next
                        // request.
                        binding.recyclerView.setVisibility(View.GONE);
                    } else {
                        //部分模式 ,更新Footer
                        footer.setMessage("= 嗷～刷到底了 = ");
                        // The footer is the last row, so only that row is redrawn with the
                        // end-of-list message.
                        adapter.notifyItemChanged(adapter.getItemCount() - 1);
                    }
                }
            } else {
                ((BaseActivity) activity).showToast(result.message);
            }
            // Only reached for a non-null result, so a null result leaves the refresh spinner as
            // it was.
            binding.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        EventBus.getDefault().register(this);
        // -1 means no position to restore, so onResume does not scroll until another screen sets a
        // value.
        AppConfig.lastVideoPosition = -1;
        presenter = new PagedListPresenter((BaseActivity) activity);
        footer = new FooterModel();
        adapter = new AdapterContext(activity, new DefaultItemStyle());
        adapter.setPageType(145);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Reaching the end asks for the next page; loadVideos drops the call while a request is
        // running or after the last page.
        binding.recyclerView.addOnScrollListener(new OnPageEndListener() {
            @Override
            public void onPageEnd() {
                loadVideos(false);
            }
        });
        adapter.setOnAdapterEventListener(this::openVideoList);
    }

    /**
     * Collects only the VideoInfo rows, which leaves out the footer, and shares them through
     * LearnedSentenceCache. It then opens the player at the tapped adapter position together with
     * the presenter's current page and the user id.
     */
    private void openVideoList(int position, int eventType, int extra) {
        VideoInfo videoInfo = (VideoInfo) adapter.getItem(position);
        if (videoInfo!=null&&videoInfo.getVideo().isCourseVideo()) {
            MobclickAgent.onEvent(activity, "sy_jiaochengshipin");
        }
        ArrayList<BaseModel> videos = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            BaseModel video = adapter.getItem(i);
            if (video instanceof VideoInfo) {
                videos.add(video);
            }
        }
        LearnedSentenceCache.getInstance().setVideoList(videos);
        VideoListActivity.openActivity(
                adapter.getContext(),
                146,
                position,
                presenter.getPage(),
                AppSettings.getUserId());
    }

    /**
     * Runs only when no request is in flight and either more pages may exist or this is a refresh.
     * For example, with noMore set, a paging call is ignored but a refresh still goes through.
     * Without a network, loading stays false so a later call can retry. A refresh also shows the
     * loading view and disables pull-to-refresh until the result arrives.
     */
    public void loadVideos(boolean refresh) {
        if (!loading && (!noMore || refresh)) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                AppUtil.showNoNetworkToast(activity);
            } else {
                loading = true;
                binding.recyclerView.setVisibility(View.VISIBLE);
                presenter.loadPage(refresh);
                if (refresh){
                    ViewUtils.setVisibility(binding.loadingView, View.VISIBLE);
                    binding.refreshLayout.setEnabled(false);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment machinery adds the returned
        // root.
        binding = FragmentHomeBinding2.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onInitView, so no events reach this fragment after its
        // view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LikeEvent event) {
        // Only like events of TYPE_VIDEO change anything; each row whose videoId matches takes the
        // event's count and like state, and then the whole list is redrawn.
        if (event == null || presenter == null || binding == null) {
            return;
        }
        for (BaseModel model : adapter.getItems()) {
            if (model instanceof VideoInfo) {
                VideoInfo videoInfo = (VideoInfo) model;
                if (TextUtils.equals(videoInfo.getVideo().getVideoId(), event.getVideoId()) &&
                        event.getType() == LikeEvent.TYPE_VIDEO) {
                    videoInfo.getSocialInfo().setLikeCount(event.getCount());
                    videoInfo.getSocialInfo().setLike(event.isLike());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies a saved position only if it is a valid row index (0 to 10 for 11 rows), then
        // resets it to -1 so the scroll happens once.
        if (AppConfig.lastVideoPosition >= 0 && AppConfig.lastVideoPosition <= adapter.getItemCount() - 1) {
            binding.recyclerView.scrollToPosition(AppConfig.lastVideoPosition);
            AppConfig.lastVideoPosition = -1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent event) {
        if (event == null) {
            return;
        }
        if (adapter == null || adapter.getItems().size() <= 0) {
            return;
        }
        if (event.videoInfo == null) {
            return;
        }
        for (BaseModel model : adapter.getItems()) {
            if (model instanceof VideoInfo) {
                VideoInfo videoInfo = (VideoInfo) model;
                if (TextUtils.equals(videoInfo.getVideo().getVideoId(), event.videoInfo.getVideo().getVideoId())) {
                    videoInfo.getSocialInfo().setCommentCount(event.videoInfo.getSocialInfo().getCommentCount());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoListEvent event) {
        if (event == null || presenter == null || binding == null) {
            return;
        }
        if (event.getType() == VideoListEvent.TYPE_ADD_VIDEOS) {
            if (event.getVideos() != null && event.getVideos().size() > 0) {
                List<BaseModel> videos = new ArrayList<>();
                for (VideoInfo videoInfo : event.getVideos()) {
                    // Each video is deep-copied through serialization, so the rows here are
                    // separate objects from the ones in the event.
                    VideoInfo video = SerializationUtils.clone(videoInfo);
                    video.setAdapterType(37);
                    videos.add(video);
                }
                videoList.addAll(videos);
                int getItemCount = adapter.getItemCount();
                if (getItemCount == 0) {
                    adapter.getItems().addAll(videos);
                } else {
                    adapter.getItems().addAll(getItemCount - 1, videos);
                }
                adapter.notifyItemRangeInserted(getItemCount == 0 ? 0 : getItemCount - 1, adapter.getItemCount() - getItemCount);
                presenter.advancePage();
            }
        }
    }


}

/*
 * Shows one user's videos for one tab as a three-column grid, loading pages through MineViewModel
 * and rendering them through AdapterContext. onInitView reads the tab and user from the arguments
 * and sets up the adapter and layout. onInitData then wires scrolling, item taps and the two
 * result streams, and asks for the first page. Every list response lands in onListResult, which
 * replaces the data on a refresh or inserts it ahead of the trailing footer otherwise, while the
 * loading and noMoreData flags gate loadData between requests. EventBus events patch comment,
 * follow and like state in place or fetch another page.
 */
package com.selvirel.sla.modules.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.FooterModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.modules.upload.VideoPlayActivity;
import com.selvirel.sla.modules.videoList.VideoListActivity;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResult;
import unnamed.AdapterContext;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.CommentEvent;
import unnamed.DbManager;
import unnamed.DefaultItemStyle;
import unnamed.FollowEvent;
import unnamed.LearnedSentenceCache;
import unnamed.LikeEvent;
import unnamed.MineVideoBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.OnPageEndListener;
import unnamed.VideoListEvent;
import unnamed.VideoRemovedEvent;

/**
 * Grid of one user's videos for one tab. Tab 0 shows liked videos and uses the like-removal call.
 * Tab 1 shows the UGC list, with stored drafts put first for the signed-in user. Tab 2 uses the
 * typed list. Tab and user come from the fragment arguments.
 */
public class MineVideoFragment extends BaseFragment {

    /**
     * Created once per fragment in onInitView; its pageIndex tracks paging for whichever loader
     * this tab uses.
     */
    private MineViewModel presenter;
    private AdapterContext adapter;
    /**
     * loading blocks a second request until onListResult runs. noMoreData is set by an empty page
     * and cleared by a refresh that returns items, and it blocks only non-refresh loads.
     */
    private boolean loading, noMoreData;

    private MineVideoBinding binding;
    private int tabIndex;
    /**
     * Single footer row appended at the end of every refreshed list; later pages are inserted
     * before it, and its message changes when paging ends.
     */
    private FooterModel footer;
    /**
     * Page size passed to the typed-list loader on tab 2 only; it is static, so a change applies
     * to every instance.
     */
    public static int  pageSize = 10;
    /**
     * User whose videos are listed; it defaults to the signed-in user when the argument is absent,
     * and it decides the adapter page type and whether drafts are merged.
     */
    private String userId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MineVideoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Reset here so onResume scrolls only to a position stored after this fragment was set up.
        AppConfig.lastVideoPosition = -1;
        // Registered here and unregistered in onDestroy, so the event handlers below stay active
        // for the fragment's whole life.
        EventBus.getDefault().register(this);
        // Without arguments tabIndex stays 0 and userId stays null.
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("index", 0);
            userId = getArguments().getString("userId", AppSettings.getUserId());
        }
        presenter = new MineViewModel((BaseActivity) activity);
        footer = new FooterModel();
        adapter = new AdapterContext(activity, new DefaultItemStyle());
        // The signed-in user gets a page type per tab, and any other user gets one shared type;
        // for the own user, a tab outside 0 to 2 leaves setPageType uncalled.
        if(TextUtils.equals(AppSettings.getUserId(), userId)) {
            switch (tabIndex) {
                case 0:
                    adapter.setPageType(126);
                    break;
                case 1:
                    adapter.setPageType(147);
                    break;
                case 2:
                    adapter.setPageType(148);
                    break;
            }
        }else {
            adapter.setPageType(129);
        }
        // Three spans per row. Entries of view type 2, which onListResult gives every loaded
        // model, take one span, so three videos share a row, while rows of any other type fill the
        // whole row.
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //类型为2的条目占一列，其余类型占满整行
                return adapter.getItemViewType(position) != 2 ? 3 : 1;
            }
        });
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Sets the follow flag on each loaded video, true when followStatus is 2 and false for any
     * other value; it does not notify the adapter, so visible rows change on their next bind.
     */
    public void updateFollowState(int followStatus) {
        if (adapter != null && adapter.getItemCount() > 0) {
            for (BaseModel item : adapter.getData()) {
                if (item instanceof VideoInfo) {
                    ((VideoInfo) item).getSocialInfo().setFollow(followStatus == 2);
                }
            }
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Each page-end callback asks for the next page; loadData turns it into a no-op while a
        // page is in flight or after the last page.
        binding.recyclerView.addOnScrollListener(new OnPageEndListener() {
            @Override
            public void onPageEnd() {
                loadData(false);
            }
        });

        adapter.setOnAdapterEventListener((index, viewId, extra) -> onItemAction(index, viewId, extra));

        // itemResult carries removal outcomes, and listResult carries every page of whichever
        // loader loadData chose; both observers follow this fragment's lifecycle.
        presenter.itemResult.observe(this, apiResult -> onDeleteResult(apiResult));

        presenter.listResult.observe(this, apiResult -> onListResult(apiResult));
        // The first load is a refresh, which resets the presenter's page counter to 0.
        loadData(true);
    }

    /**
     * Returns false while the adapter has not been created, so only a built, empty adapter counts
     * as empty.
     */
    public boolean isAdapterEmpty() {
        if (adapter != null && adapter.getItemCount() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Handles a tap from the adapter: viewId 1 removes the video at index, and any other viewId
     * tries to play it. The cast expects every tappable row to hold a VideoInfo.
     */
    private void onItemAction(int index, int viewId, int extra) {
        VideoInfo item = (VideoInfo) adapter.getItem(index);
        if (item == null) return;

        if (viewId == 1) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                AppUtil.showNoNetworkToast(activity);
                return;
            }
            // The liked tab removes through the like call with the video type; the presenter
            // stamps index into the result, and onDeleteResult uses it to drop the row.
            if (tabIndex == 0) {//喜欢删除
                presenter.removeVideoOfType(item.getVideo().getVideoId(), 0, index, VideoInfo.VIDEO);
            } else {
                //我的草稿删除视频
                if(item.isDraft() ){
                    // Drafts live only in local storage, so they are removed without a request:
                    // the row goes first, then the stored draft, and then VideoRemovedEvent is
                    // posted. The range change after index lets later rows rebind with their
                    // shifted positions.
                    adapter.detachItem(index);
                    adapter.notifyItemRemoved(index);
                    adapter.notifyItemRangeChanged(index, adapter.getItemCount() - index);
                    DbManager.deleteDraft(item.getVideo().getLocalVideoId());
                    EventBus.getDefault().post(new VideoRemovedEvent(tabIndex));
                }else {
                    // index comes back in result.extra on success and is handled by
                    // onDeleteResult.
                    presenter.removeVideo(item.getVideo().getVideoId(), 0, index);
                }
            }
        } else {
            // The status and URL checks run in this order, and the first failing check shows a
            // message instead of playing; a draft with status 0 passes on to the URL check.
            if (item.getVideo().getStatus() == -3) {
                ToastUtils.showShort(activity, "原视频已删除，无法播放");
            } else if (item.getVideo().getStatus() == -1) {
                ToastUtils.showShort(activity, "审核中，无法播放");
            } else if (item.getVideo().getStatus() == 0 && !item.isDraft()) {
                ToastUtils.showShort(activity, "审核不通过，无法播放");
            } else if (TextUtils.isEmpty(item.getVideo().getVideoUrl())) {
                ToastUtils.showShort(activity, "视频正在转码，请稍后...");
            } else {
                if (item.isDraft()) {//本地草稿视频不走视频播放列表
                    VideoPlayActivity.openActivity(activity, item.getVideo());
                }else {
                    // Builds the play list from playable server videos only and counts the skipped
                    // rows that lie before the tapped one. For example, a tap at index 4 with
                    // drafts at 0 and 1 gives exclude 2, so the tapped video opens at position 2
                    // of list.
                    ArrayList<BaseModel> list = new ArrayList<>();
                    int exclude = 0;
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        BaseModel m = adapter.getItem(i);
                        if (m instanceof VideoInfo) {
                            VideoInfo info = (VideoInfo) m;
                            //草稿跟添加过滤掉不显示，作品无转码过滤掉不显示
                            if (info.isDraft() || !info.getVideo().isGeneralVideo() || TextUtils.isEmpty(info.getVideo().getVideoUrl())) {
                                //如果当前位置在草稿之前，下标需要减一
                                if (i < index) {
                                    exclude++;
                                }
                                continue;
                            }
                            list.add(m);
                        }
                    }
                    // from ends up as 130 for tab 0, 131 for tab 1 and 132 for any other tab; the
                    // first assignment is always replaced.
                    int from = 130;
                    if (tabIndex == 0) {
                        from = 130;
                    } else if (tabIndex == 1) {
                        from = 131;
                    } else {
                        from = 132;
                    }
                    // The filtered list is stored in the shared cache instance before the list
                    // screen opens.
                    LearnedSentenceCache.getInstance().setSentences(list);
                    // Passes the page index the presenter would request next, and the user as repeatId,
                    // which the list's requests and page events read.
                    VideoListActivity.openActivity(activity, from, index - exclude, presenter.pageIndex, userId, userId);
                }
            }
        }
    }

    /**
     * Success needs result.extra, the adapter position the presenter set. The row is removed and
     * later rows are marked changed, as in the draft path, and then VideoRemovedEvent is posted. A
     * failed or null result only shows the failure toast and leaves the list unchanged.
     */
    private void onDeleteResult(ApiResult result) {
        if(result != null && result.isSuccess()) {
            adapter.detachItem((Integer)result.extra);
            adapter.notifyItemRemoved((Integer)result.extra);
            adapter.notifyItemRangeChanged((Integer)result.extra, adapter.getItemCount()-(Integer)result.extra);
            EventBus.getDefault().post(new VideoRemovedEvent(tabIndex));
        }else {
            ToastUtils.showShort(activity, "删除失败");
        }
    }

    private void onListResult(ApiResult result) {
        // Cleared for every outcome, including null and failures, so the next page-end or refresh
        // can request again.
        loading = false;
        if (result != null) {
            if (result.isSuccess()) {
                List<BaseModel> list = (List<BaseModel>) result.data;
                if (list != null && list.size() > 0) {
                    // Marking each loaded model as type 2 gives it a single grid column.
                    for (BaseModel model : list) {
                        model.setAdapterType(2);
                    }
                    // A refresh clears the end flag and replaces the whole list, with the footer
                    // placed last.
                    if (result.refresh) {
                        noMoreData = false;
                        adapter.clear();
                        // The first video without a URL sets a flag in MineFragment, draftSaved on
                        // tab 1 and hasShownTip on tab 2, and the scan stops at that match; each
                        // model is cast to VideoInfo.
                        if(tabIndex == 1 || tabIndex == 2) {
                            footer.setMessage("正在加载...");
                            for (BaseModel model : list) {
                                VideoInfo videoInfo = (VideoInfo) model;
                                if(TextUtils.isEmpty(videoInfo.getVideo().getVideoUrl())) {
                                    if(tabIndex == 1) {
                                        MineFragment.draftSaved = true;
                                    }else if(tabIndex == 2) {
                                        MineFragment.hasShownTip = true;
                                    }
                                    break;
                                }
                            }
                            // On the signed-in user's UGC tab, stored drafts go ahead of server
                            // videos.
                            if(tabIndex == 1 && AppSettings.getUserId().equals(userId)) {
                                List<BaseModel> draftList = DbManager.getDrafts();
                                list.addAll(0, draftList);
                            }
                        }else {
                            footer.setMessage("正在加载...");
                        }
                        // The footer stays last, so later pages can be inserted at count - 1.
                        list.add(footer);
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                        binding.recyclerView.scrollToPosition(0);
                    } else {
                        // Inserts ahead of the footer. For example, 10 videos plus the footer give
                        // count 11, so a page of 10 goes in at position 10 and the inserted range
                        // is 21 - 11 = 10 rows.
                        int count = adapter.getItemCount();
                        adapter.getData().addAll(count - 1, list);
                        adapter.notifyItemRangeInserted(count - 1, adapter.getItemCount() - count);
                    }
                } else {
                    // An empty page ends paging. On a refresh of the own list, the list is
                    // cleared, and tab 1 then shows only stored drafts. Otherwise the footer text
                    // changes and the last position, the footer, is passed on.
                    noMoreData = true;
                    if (result.refresh && AppSettings.getUserId().equals(userId)) {
                        adapter.clear();
                        if(tabIndex == 1) {
                            adapter.setData(DbManager.getDrafts());
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        footer.setMessage("暂时没有更多了");
                        adapter.notifyItemChanged(adapter.getItemCount() - 1);
                    }
                }
            }else {
                ((BaseActivity)activity).showToast(result.message);
            }
        }
    }

    /**
     * Clears the rows without touching the presenter's page counter or the loading flags; a later
     * refresh load fills them again.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The loading guard comes first, then the end-of-data guard, which a refresh bypasses, then
     * the network check. loading is set only after all three pass, so a missing network never
     * leaves it stuck.
     */
    public void loadData(boolean refresh) {
        if (loading) {
            return;
        }
        if(noMoreData && !refresh) {
            return;
        }
        if(!NetworkUtils.isNetworkAvailable(activity)) {
            AppUtil.showNoNetworkToast(activity);
            return;
        }
        loading = true;
        // Tab 0 loads liked videos, tab 1 the UGC list, and tab 2 the typed list with pageSize.
        switch (tabIndex) {
            case 0:
                presenter.loadUserVideos(refresh, userId);
                break;
            case 1:
                presenter.loadVideoList(refresh, userId);
                break;
            case 2:
                presenter.loadUserVideosByType(refresh, pageSize, userId);
                break;
        }
    }

    /**
     * Ignored until onCreateView has bound the view; otherwise it switches user and reloads from
     * the first page. The page type chosen in onInitView is not recomputed.
     */
    public void setUserId(String userId) {
        if (binding == null) {
            return;
        }
        this.userId = userId;
        loadData(true);
    }

    /**
     * Copies the new comment count onto every loaded video with the same id, then redraws the
     * whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent event) {
        if (event == null) return;
        if (adapter != null && adapter.getData().size() > 0 && event.videoInfo != null) {
            for (BaseModel item : adapter.getData()) {
                if (item instanceof VideoInfo) {
                    VideoInfo videoInfo = (VideoInfo)item;
                    if (TextUtils.equals(videoInfo.getVideo().getVideoId(), event.videoInfo.getVideo().getVideoId())) {
                        videoInfo.getSocialInfo().setCommentCount(event.videoInfo.getSocialInfo().getCommentCount());
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches by the video's owner, so every loaded video of that user takes the new follow state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        if (event == null) {
            return;
        }
        if (presenter == null || binding == null) {
            return;
        }

        for (BaseModel item : adapter.getData()) {
            if (item instanceof VideoInfo) {
                VideoInfo videoInfo = (VideoInfo)item;
                if (TextUtils.equals(videoInfo.getUser().getId(), event.getUserId())) {
                    videoInfo.getSocialInfo().setFollow(event.isFollow());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Applies only video-type like events, copying both the count and the flag onto the matching
     * video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LikeEvent event) {
        if (event == null) {
            return;
        }
        if (presenter == null || binding == null) {
            return;
        }

        for (BaseModel item : adapter.getData()) {
            if (item instanceof VideoInfo) {
                VideoInfo videoInfo = (VideoInfo)item;
                if (TextUtils.equals(videoInfo.getVideo().getVideoId(), event.getVideoId())) {
                    if (event.getType() == LikeEvent.TYPE_VIDEO) {
                        videoInfo.getSocialInfo().setLikeCount(event.getCount());
                        videoInfo.getSocialInfo().setLike(event.isLike());
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    //事件类型与当前标签页和用户都匹配时加载列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoListEvent event) {
        if (event == null) {
            return;
        }
        if (presenter == null || binding == null) {
            return;
        }
        if ((event.getType() == VideoListEvent.TYPE_FAVOR && tabIndex == 0) || (event.getType() == VideoListEvent.TYPE_UGC && tabIndex == 1) || (event.getType() == VideoListEvent.TYPE_IMITATE && tabIndex == 2)) {
            if (userId.equals(event.getUserId())) {
                // Fetches the next page instead of refreshing, so this does nothing once
                // noMoreData is set.
                loadData(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A stored position inside the adapter's range is scrolled to once and then reset to -1;
        // an out-of-range value stays stored.
        int pos = AppConfig.lastVideoPosition;

        if (pos >= 0 && pos <= adapter.getItemCount() - 1) {
            binding.recyclerView.scrollToPosition(AppConfig.lastVideoPosition);
            AppConfig.lastVideoPosition = -1;
        }

    }
}

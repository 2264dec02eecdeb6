/*
 * Shows a paged ranking list of videos with three period tabs, loading pages through a
 * SubChannelViewModel and rendering them in a FilterAdapter. onInitView attaches the adapter, a
 * page-end scroll listener and the LiveData observer, then asks for the first page. loadList lets
 * a request through based on isLoading, isEnd and reloadPending. onListResult takes each response:
 * a refresh replaces the list, and any other page is inserted before a trailing footer. Tab clicks
 * change rankType and request a refresh, and like and comment events from the event bus patch
 * matching VideoInfo items in place before redrawing the list.
 */
package com.selvirel.sla.modules.homeSearch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.FooterModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.modules.videoList.VideoListActivity;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.AppUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResult;
import unnamed.AppSettings;
import unnamed.CommentEvent;
import unnamed.DefaultItemStyle;
import unnamed.FilterAdapter;
import unnamed.LearnedSentenceCache;
import unnamed.LikeEvent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.OnPageEndListener;
import unnamed.RankingBinding;

public class RankingFragment extends BaseFragment implements View.OnClickListener {
    private RankingBinding binding;
    private FilterAdapter adapter;
    /**
     * Set when a page comes back empty, and it blocks next-page loads. Only a non-empty refresh
     * response clears it again.
     */
    private boolean isEnd;
    /**
     * True from the moment loadList sends a request until onListResult receives the result.
     * loadList sends nothing while it is set, so at most one request is outstanding.
     */
    private boolean isLoading;
    private SubChannelViewModel viewModel;
    /**
     * One footer item that stays as the last adapter entry after a non-empty refresh. Its message
     * switches between the loading text and the end-of-list text.
     */
    private FooterModel footerModel;
    private int rankType;//0日，1周，2月
    /**
     * Holds the video items received since the last non-empty refresh, without the footer.
     */
    private ArrayList<BaseModel> videoInfos=new ArrayList<>();
    /**
     * Set when a refresh is asked for while another request is still in flight. The next
     * onListResult consumes it and discards that result instead of rendering it.
     */
    private boolean reloadPending;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding= RankingBinding.inflateWithParent(inflater,container,false);
        return binding.getRoot();
    }

    /**
     * Collects only the VideoInfo entries now in the adapter, dropping the footer, into
     * LearnedSentenceCache. It then opens VideoListActivity with the tapped index, the model's
     * offset (pages answered since the last refresh) and the selected rankType. subIndex and
     * subIndex2 are not used.
     */
    private void openVideoList(int index, int subIndex, int subIndex2) {
        ArrayList<BaseModel> videoList=new ArrayList<>();
        for(int i=0;i<adapter.getItemCount();i++){
            BaseModel item=adapter.getItem(i);
            if(item instanceof VideoInfo){
                videoList.add(item);
            }
        }
        LearnedSentenceCache.getInstance().setVideoList(videoList);
        VideoListActivity.openActivity(adapter.getContext(), 157, index, viewModel.getOffset(),rankType,AppSettings.getUserId());
    }

    private void onListResult(ApiResult result) {
        // Cleared before any other check, so every path out of this method allows the next
        // request.
        isLoading = false;
        if (reloadPending) {
            reloadPending = false;
            // Posted, so the model has finished with this response (and counted its page) before
            // the reload resets the page.
            binding.recyclerView.post(() -> loadList(true));
            return;
        }
        // A null result only ends the loading state.
        if (result == null) return;
        if (result.isSuccess()) {//成功
            List<BaseModel> list = (List<BaseModel>) result.data;
            if (list != null && list.size() > 0) {
                for (BaseModel item : list) {
                    if (item instanceof VideoInfo) {
                        ((VideoInfo) item).setAdapterType(37);
                    }
                }
                // A refresh replaces everything: the new page plus the footer becomes the adapter
                // data, and the list scrolls to the top. For a page of 20 videos the adapter then
                // holds 21 items, with the footer at index 20.
                if (result.refresh) {
                    isEnd = false;
                    adapter.clear();
                    videoInfos.clear();
                    videoInfos.addAll(list);
                    footerModel.setMessage("正在加载...");
                    // The footer is added to the response list itself before that list is passed
                    // to setData.
                    list.add(footerModel);
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                    binding.recyclerView.scrollToPosition(0);
                } else {
                    // Later pages go in just before the footer, which stays last. With 21 items,
                    // position is 21, the next 20 videos are inserted from index 20, and the
                    // footer moves to index 40.
                    videoInfos.addAll(list);
                    int position = adapter.getItemCount();
                    adapter.getItems().addAll(position - 1, list);
                    adapter.notifyItemRangeInserted(position - 1, list.size());
                }
            } else {
                // An empty or null page marks the end, so later page-end scrolls stop fetching.
                isEnd = true;
                // An empty first page hides the list and shows the empty view; loadList switches
                // them back on the next request.
                if (result.refresh) {
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    // Otherwise only the footer row, the last adapter item, is redrawn with the
                    // end-of-list text.
                    footerModel.setMessage("= 嗷～刷到底了 = ");
                    adapter.notifyItemChanged(adapter.getItemCount() - 1);
                }
            }
        } else
            ((BaseActivity) (activity)).showToast(result.message);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // The adapter and layout manager are attached before the observer is registered and the
        // first load is sent, so the first result finds the adapter ready.
        super.onInitView(savedInstanceState);
        EventBus.getDefault().register(this);
        viewModel = new SubChannelViewModel((BaseActivity) activity);
        footerModel = new FooterModel();
        binding.setClickListener(this);
        // The today tab starts active, matching rankType's default value of 0.
        binding.todayTab.setActivated(true);
        adapter = new FilterAdapter(activity, new DefaultItemStyle());
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Reaching the end of the list asks for the next page. loadList ignores this while a
        // request is pending or after the end was reached.
        binding.recyclerView.addOnScrollListener(new OnPageEndListener() {
            @Override
            public void onPageEnd() {
                loadList(false);
            }
        });
        adapter.setOnAdapterEventListener((index, subIndex, subIndex2) -> openVideoList(index, subIndex, subIndex2));
        // Observing with the fragment as lifecycle owner means results are delivered only while
        // the fragment is at least started.
        viewModel.getLiveData().observe(this, result -> onListResult(result));
        loadList(true);
    }

    /**
     * Sends a ranking request for the current rankType. With refresh it starts again from the
     * first page; otherwise it asks for the next page.
     */
    public void loadList(boolean refresh) {
        // A tab switch made while a request is pending is queued and reloaded once that request
        // returns.
        if (isLoading && refresh) {
            reloadPending = true;
            return;
        }
        // A next-page request is dropped while loading or once the end is reached, but a refresh
        // is still allowed after the end.
        if (isLoading || (isEnd && !refresh)) return;
        // With no network nothing is sent and isLoading stays false, so the next scroll or tab tap
        // tries again.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            AppUtil.showNoNetworkToast(activity);
            return;
        }
        isLoading = true;
        // Shows the list again in case an earlier empty refresh had swapped in the empty view.
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.GONE);
        viewModel.loadRanking(refresh, rankType);
    }

    @Override
    public void onClick(View v) {
        // Each tab sets rankType, activates only itself and requests a refresh. If a load is in
        // flight, loadList defers the refresh through reloadPending, and the deferred call reads
        // whatever rankType is current when it runs.
        switch (v.getId()) {
            case R.id.tv_today_top:
                // The analytics event is logged on every tap, even when that tab is already
                // selected.
                MobclickAgent.onEvent(activity, "fx_bd_jinritop");
                rankType = 0;
                binding.todayTab.setActivated(true);
                binding.weekTab.setActivated(false);
                binding.monthTab.setActivated(false);
                loadList(true);
                break;
            case R.id.tv_week_top:
                MobclickAgent.onEvent(activity, "fx_bd_benzhoutop");
                rankType = 1;
                binding.todayTab.setActivated(false);
                binding.weekTab.setActivated(true);
                binding.monthTab.setActivated(false);
                loadList(true);
                break;
            case R.id.tv_month_top:
                MobclickAgent.onEvent(activity, "fx_bd_benyuetop");
                rankType = 2;
                binding.todayTab.setActivated(false);
                binding.weekTab.setActivated(false);
                binding.monthTab.setActivated(true);
                loadList(true);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies a like change to every shown item with the same video id. Events of any type other
     * than TYPE_VIDEO change no item, but the whole list is still redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LikeEvent event) {
        // Returns early if the event arrives before onInitView has created the view model and the
        // binding.
        if (event == null || viewModel == null || binding == null) {
            return;
        }
        for (BaseModel item : adapter.getItems()) {
            if (item instanceof VideoInfo) {
                VideoInfo videoInfo = (VideoInfo) item;
                if (TextUtils.equals(videoInfo.getVideo().getVideoId(), event.getVideoId())&&event.getType()== LikeEvent.TYPE_VIDEO) {
                    videoInfo.getSocialInfo().setLikeCount(event.getCount());
                    videoInfo.getSocialInfo().setLike(event.isLike());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies the comment count from the event's video onto every shown item with the same video
     * id, then redraws the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent event) {
        // There is nothing to update while the adapter is missing or empty.
        if (event == null || adapter == null || adapter.getItems().size() <= 0) {
            return;
        }
        if (event.videoInfo == null) return;
        for (BaseModel item : adapter.getItems()) {
            if (item instanceof VideoInfo) {
                VideoInfo videoInfo2 = (VideoInfo) item;
                if (TextUtils.equals(videoInfo2.getVideo().getVideoId(), event.videoInfo.getVideo().getVideoId())) {
                    videoInfo2.getSocialInfo().setCommentCount(event.videoInfo.getSocialInfo().getCommentCount());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}

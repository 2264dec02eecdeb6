/*
 * Lists user search results for one keyword in a single vertical column and loads one page at a
 * time as the list is scrolled to its end. Paging runs through a private SearchManager: loadPage
 * marks a request as in flight and asks for the next page. handleResult, fed by the manager's live
 * data, clears that mark and then replaces the list, appends to it, or ends paging. Between
 * onInitView and onDestroy the fragment is registered with the default EventBus and updates the
 * follow state of matching users when a FollowEvent is posted. A new keyword from setKeyword
 * restarts at the first page.
 */
package com.selvirel.sla.modules.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.FooterModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdapterContext;
import unnamed.ApiResult;
import unnamed.AppSettings;
import unnamed.DefaultItemStyle;
import unnamed.FollowEvent;
import unnamed.FragmentSearchListBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.OnPageEndListener;

public class SearchUserFragment extends BaseFragment {
    private FragmentSearchListBinding binding;
    private SearchManager searchManager;
    private String keyword;
    private AdapterContext adapter;
    private boolean loading;
    private boolean noMore;
    private boolean refreshPending;
    private FooterModel footer;

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        if (getArguments() != null) {
            // Without a "text" argument the stored user id becomes the keyword; with no arguments
            // at all the keyword remains null.
            keyword = getArguments().getString("text", AppSettings.getUserId());
        }
        // Registered here and unregistered in onDestroy, so follow events reach the fragment for
        // its whole life.
        EventBus.getDefault().register(this);
        searchManager = new SearchManager((BaseActivity) activity);
        // The footer is shared across refreshes and kept as the adapter's last item while results
        // are shown.
        footer = new FooterModel();
        adapter = new AdapterContext(activity, new DefaultItemStyle());
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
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
        // The observer is owned by this fragment, so results are delivered only while it is
        // active.
        searchManager.getLiveData().observe(this, this::handleResult);
        loadPage(true);
    }

    public void loadPage(boolean refresh) {
        // Paging stops after an empty page unless a refresh is requested, and a new request never
        // overlaps one in flight.
        if (loading || (noMore && !refresh)) {
            return;
        }
        // loading is not set when offline, so a later scroll retries.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            AppUtil.showNoNetworkToast(activity);
            return;
        }
        loading = true;
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.titleView.setVisibility(View.GONE);
        searchManager.requestSearch(refresh, SearchManager.TYPE_USER, keyword);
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
                if (result.refresh) {
                    noMore = false;
                    adapter.clear();
                    footer.setMessage("正在加载...");
                    list.add(footer);
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                    binding.recyclerView.scrollToPosition(0);
                } else {
                    // The footer sits at position - 1, so the new page is inserted before it. The
                    // range size is the count after minus the count before, which equals the page
                    // size, e.g. 41 - 21 = 20.
                    int position = adapter.getItemCount();
                    adapter.getItems().addAll(position - 1, list);
                    adapter.notifyItemRangeInserted(position - 1, adapter.getItemCount() - position);
                }
            } else {
                // noMore stays set until a refresh returns a non-empty list.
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
        // An adapter holding only the footer is not empty here; before onInitView this reports
        // false.
        return adapter != null && adapter.getItemCount() == 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        if (event == null) {
            return;
        }
        // Events can arrive before the view or the manager has been made.
        if (searchManager == null || binding == null) {
            return;
        }
        // Every matching user row is updated in place, then the whole list is redrawn because
        // positions are not tracked.
        for (BaseModel model : adapter.getItems()) {
            if (model instanceof VideoInfo.User) {
                VideoInfo.User user = (VideoInfo.User) model;
                if (TextUtils.equals(user.getId(), event.userId)) {
                    user.setFollowed(event.follow);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setKeyword(String keyword) {
        // Before the view exists the keyword is not even stored. A call during a request cannot
        // start a new one, so refreshPending makes handleResult discard the pending answer and
        // request a fresh first page.
        if (binding != null) {
            this.keyword = keyword;
            refreshPending = loading;
            loadPage(true);
        }
    }
}

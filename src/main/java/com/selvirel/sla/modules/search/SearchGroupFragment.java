/*
 * Shows group search results for one keyword as a two-column grid and loads more as the user
 * scrolls to the end. The fragment asks its own SearchManager for a page, and the answer comes
 * back through the manager's live data. loadPage sets the loading flag and starts a request;
 * handleResult clears the flag and updates the adapter. One shared footer item stays last in the
 * list and shows either a loading text or, once a page comes back empty, an end text. setKeyword
 * restarts the search from the first page.
 */
package com.selvirel.sla.modules.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.FooterModel;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;

import java.util.List;

import unnamed.AdapterContext;
import unnamed.ApiResult;
import unnamed.AppSettings;
import unnamed.DefaultItemStyle;
import unnamed.FragmentSearchListBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.OnPageEndListener;

public class SearchGroupFragment extends BaseFragment {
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
            // The keyword comes from the "text" argument and falls back to the stored user id;
            // with no arguments at all it stays null.
            keyword = getArguments().getString("text", AppSettings.getUserId());
        }
        searchManager = new SearchManager((BaseActivity) activity);
        adapter = new AdapterContext(activity, new DefaultItemStyle());
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items of view type 24 take one column, everything else spans the whole row
                int type = adapter.getItemViewType(position);
                if (type == 24) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        // This one footer instance is reused: each successful refresh appends it to the new list,
        // and later pages are inserted in front of it.
        footer = new FooterModel();
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    public void clearAdapter() {
        // Guards calls that arrive before onInitView has created the adapter.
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
        // This fragment owns the observer, so results are handed over only while its lifecycle is
        // active.
        searchManager.getLiveData().observe(this, this::handleResult);
        loadPage(true);
    }

    public void loadPage(boolean refresh) {
        // A request in flight blocks any new one, and after an empty page only a refresh may ask
        // again.
        if (loading || (noMore && !refresh)) {
            return;
        }
        // When offline the loading flag stays false, so the next scroll or refresh tries again.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            AppUtil.showNoNetworkToast(activity);
            return;
        }
        loading = true;
        // Hides the title view that an empty first page shows in place of the list.
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.titleView.setVisibility(View.GONE);
        searchManager.requestSearch(refresh, SearchManager.TYPE_GROUP, keyword);
    }

    private void handleResult(ApiResult result) {
        loading = false;
        // Answers to the old keyword are discarded here, and the refresh that setKeyword could not
        // start during a request is issued instead.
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
            if (list!=null && list.size() > 0) {
                // SearchManager marks a result as refresh when the page index was 0, so a first
                // page replaces everything and the footer goes back on with its loading text.
                if (result.refresh) {
                    noMore = false;
                    adapter.clear();
                    footer.setMessage("正在加载...");
                    list.add(footer);
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                    binding.recyclerView.scrollToPosition(0);
                } else {
                    // Appending relies on the footer being last: with 20 results plus the footer
                    // the count is 21, so the new page goes in at index 20 and the footer moves
                    // after it.
                    int position = adapter.getItemCount();
                    adapter.getItems().addAll(position - 1, list);
                    adapter.notifyItemRangeInserted(position - 1, list.size());
                }
            } else {
                // An empty page stops further paging. On a first page the list is hidden and the
                // title view shown; otherwise only the footer, the last item, is redrawn with its
                // end text.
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
        // Returns false before onInitView has made the adapter; after a non-empty refresh the
        // footer alone makes the count at least 1.
        return adapter != null && adapter.getItemCount() == 0;
    }

    public void setKeyword(String keyword) {
        // Ignored until the view exists. During a request loadPage(true) would return early, so
        // refreshPending makes handleResult drop that answer and search again with the new
        // keyword.
        if (binding != null) {
            this.keyword = keyword;
            refreshPending = loading;
            loadPage(true);
        }
    }
}

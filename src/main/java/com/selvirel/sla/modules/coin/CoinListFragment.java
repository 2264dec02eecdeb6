/*
 * Loads a paged list of coin records into a RecyclerView and appends further pages as the user
 * scrolls to the end. onCreateView inflates the binding, onInitView builds the adapter, layout
 * manager and CoinListModel, and onInitData attaches the scroll listener and LiveData observer and
 * then asks for the first page. Requests go through loadData into the model, and each result comes
 * back through handleListResult. The loading and noMore flags are shared by these two methods and
 * decide whether a new request may start.
 */
package com.selvirel.sla.modules.coin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;

import java.util.List;

import unnamed.ApiResult;
import unnamed.DefaultItemStyle;
import unnamed.FilterAdapter;
import unnamed.FragmentWalletBinding;
import unnamed.OnPageEndListener;

public class CoinListFragment extends BaseFragment {

    private FragmentWalletBinding binding;
    private FilterAdapter adapter;
    private CoinListModel viewModel;

    /**
     * True from the moment a request is sent until handleListResult sees its result; it blocks
     * overlapping requests.
     */
    private boolean loading;
    private boolean noMore;
    /**
     * 0 selects request type "1" and page type 141; any other value selects "2" and 142.
     */
    private int listType;

    /**
     * A null result only clears loading; a failed result shows its message and leaves the list as
     * it was.
     */
    private void handleListResult(ApiResult result) {
        loading = false;
        if (result != null) {
            if (result.isSuccess()) {
                List<Object> list = (List<Object>) result.data;

                if (list != null && list.size() > 0) {
                    if (result.refresh) {
                        // 第一页数据，整体替换列表
                        noMore = false;
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Appends after the current items, e.g. 20 shown plus 20 received gives
                        // notifyItemRangeInserted(20, 20).
                        int startIndex = adapter.getItemCount();
                        adapter.addItems(list);
                        adapter.notifyItemRangeInserted(startIndex, adapter.getItemCount() - startIndex);
                    }
                } else {
                    // An empty page stops scroll loading until a refresh brings a first page again.
                    noMore = true;
                }
            } else {
                ((BaseActivity) activity).showToast(result.message);
            }
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();

        // Each end-of-page event asks for the next page; loadData drops the call while a request
        // is running or after an empty page.
        binding.recyclerView.addOnScrollListener(new OnPageEndListener() {
            @Override
            public void onPageEnd() {
                loadData(false);
            }
        });

        // The observer is attached before the first request, so every page result reaches
        // handleListResult.
        viewModel.getLiveData().observe(this, result -> handleListResult(result));
        loadData(true);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // onInitData uses viewModel and binding.recyclerView, so they must be set before it runs.
        viewModel = new CoinListModel((BaseActivity) activity);

        if (getArguments() != null) {
            // With no arguments, or no "index" key, listType stays 0.
            listType = getArguments().getInt("index", 0);
        }

        adapter = new FilterAdapter(activity, new DefaultItemStyle());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter.setPageType(listType == 0 ? 141 : 142);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentWalletBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void loadData(boolean refresh) {
        // E.g. loading=true drops the call; noMore=true drops it unless refresh is true.
        if (!loading && (!noMore || refresh)) {
            if (!NetworkUtils.isNetworkConnected(activity)) {
                AppUtil.showNoNetworkToast(activity);
                return;
            }
            // Set only after the network check passes, so a no-network toast does not block later
            // attempts.
            loading = true;
            viewModel.loadPage(refresh, listType == 0 ? "1" : "2");
        }
    }
}

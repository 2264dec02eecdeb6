/*
 * Shows a paged three-column grid of FilmCapsuleMeta items loaded through TestWordListViewModel,
 * and opens StudyVideoInfoActivity for a tapped item. loadData starts a request, the LiveData
 * observer hands each result to onLoadResult, and scrolling to the end of the list asks for the
 * next page. These two methods share mIsLoading and mNoMoreData, which keep one request running at
 * a time and stop paging after an empty page.
 */
package com.selvirel.sla.modules.testWord.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.selvirel.sla.model.FilmCapsuleMeta;
import com.selvirel.sla.modules.testWord.activity.StudyVideoInfoActivity;
import com.selvirel.sla.modules.testWord.viewModel.TestWordListViewModel;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;

import java.util.List;

import unnamed.AdapterContext;
import unnamed.ApiResult;
import unnamed.DefaultItemStyle;
import unnamed.FragmentSelectVideoBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.OnPageEndListener;
import unnamed.ScreenUtils;
import unnamed.SpacingItemDecoration;

public class ListeningFragment extends BaseFragment implements View.OnClickListener {

    private FragmentSelectVideoBinding mBinding;
    private TestWordListViewModel mViewModel;
    private AdapterContext mAdapter;
    /**
     * Set by loadData and cleared by onLoadResult, so a second request cannot start while one is
     * pending.
     */
    private boolean mIsLoading;
    /**
     * Set when a page comes back empty. It blocks further page loads but not a refresh.
     */
    private boolean mNoMoreData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentSelectVideoBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        mViewModel = new TestWordListViewModel((BaseActivity) activity);

        mBinding.setClickListener(this);

        mAdapter = new AdapterContext(activity, new DefaultItemStyle());
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        // Adds 10 dp of spacing between grid cells in both directions.
        mBinding.videoList.addItemDecoration(new SpacingItemDecoration(ScreenUtils.dpToPx(activity, 10), ScreenUtils.dpToPx(activity, 10), false));
        mBinding.videoList.setLayoutManager(layoutManager);
        mBinding.videoList.setAdapter(mAdapter);
        mBinding.videoList.addOnScrollListener(new OnPageEndListener() {
            @Override
            public void onPageEnd() {
                ListeningFragment.this.loadData(false);
            }
        });

        mAdapter.setOnAdapterEventListener((position, viewType, requestId) ->
                onItemClick(position, viewType, requestId));

        mViewModel.getLiveData().observe(this, apiResult -> onLoadResult(apiResult));

        // The first load is a refresh, so it replaces any existing items and resets the
        // end-of-data flag.
        loadData(true);
    }

    @Override
    public void onClick(View v) {

    }

    private void onItemClick(int position, int viewType, int requestId) {
        StudyVideoInfoActivity.openActivity(activity, (FilmCapsuleMeta) mAdapter.getItem(position));
    }

    private void onLoadResult(ApiResult apiResult) {
        // Cleared on every result, including failures and null results, so a later scroll or
        // refresh can load again.
        mIsLoading = false;
        if (apiResult != null) {
            if (apiResult.isSuccess()) {
                List list = (List) apiResult.data;
                if (list != null && list.size() > 0) {
                    // A refresh replaces all items and scrolls back to the top. Any other result
                    // is appended as the next page.
                    if (apiResult.refresh) {
                        mNoMoreData = false;
                        mAdapter.clear();
                        mAdapter.setData(list);
                        mAdapter.notifyDataSetChanged();
                        mBinding.videoList.scrollToPosition(0);
                    } else {
                        // 追加到已有数据之后
                        int start = mAdapter.getItemCount();
                        // Inserts at the old end and notifies only the new range. For example,
                        // with 12 items and a page of 9, positions 12 to 20 are inserted.
                        mAdapter.getItems().addAll(start, list);
                        mAdapter.notifyItemRangeInserted(start, mAdapter.getItemCount() - start);
                    }
                } else {
                    // An empty or null page ends paging. Any later load that is not a refresh
                    // returns early in loadData.
                    mNoMoreData = true;
                }
            } else {
                ((BaseActivity) activity).showToast(apiResult.message);
            }
        }
    }

    public void loadData(boolean refresh) {
        // Skips the call while a request is pending, or when the data is exhausted and this is not
        // a refresh.
        if (mIsLoading || (mNoMoreData && !refresh)) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            AppUtil.showNoNetworkToast(activity);
            return;
        }
        mIsLoading = true;
        mBinding.videoList.setVisibility(View.VISIBLE);

        mViewModel.loadPage(refresh);
    }
}

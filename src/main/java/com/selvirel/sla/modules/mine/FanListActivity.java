/*
 * Shows a paged list of users: either the followers of one user or the accounts that user follows,
 * chosen by the isFan extra. Pull-to-refresh reloads the first page and pull-up appends the next
 * one, both through PageListViewModel. One live-data result serves both loads, and its refresh
 * flag tells which load it answers. Two flags stop the two loads from overlapping. Tapping a row
 * opens that user's profile, and FollowEvent posts arriving over EventBus update the follow state
 * of rows already shown.
 */
package com.selvirel.sla.modules.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.tkrefreshlayout.Footer.LoadingView;
import com.selvirel.sla.ui.tkrefreshlayout.TwinklingRefreshLayout;
import com.selvirel.sla.ui.tkrefreshlayout.header.HeaderRefreshView;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityFanListBinding;
import unnamed.AdapterContext;
import unnamed.AppSettings;
import androidx.databinding.DataBindingUtil;
import unnamed.DefaultItemStyle;
import unnamed.FollowEvent;
import unnamed.RefreshListenerAdapter;
import unnamed.ViewUtils;

public class FanListActivity extends BaseActivity implements View.OnClickListener {
    private ActivityFanListBinding mBinding;
    private AdapterContext mAdapter;
    private PageListViewModel mViewModel;
    private boolean isFan;
    /**
     * Page size sent with each load.
     */
    private int count = 20;
    /**
     * Set while its request is out and cleared when the result arrives; while one kind of load is
     * pending, the other gesture is dropped.
     */
    private boolean isRefreshing;
    private boolean isLoadMoreing;
    /**
     * User whose list is shown; when the intent carries no id it falls back to the signed-in user.
     */
    private String mUserId;

    public static void openActivity(Context context, boolean isFan, String userId) {
        Intent intent = new Intent(context, FanListActivity.class);
        intent.putExtra("isFan", isFan);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * Variant without a user id, which makes the screen show the signed-in user's list.
     */
    public static void openActivity(Context context, boolean isFan) {
        Intent intent = new Intent(context, FanListActivity.class);
        intent.putExtra("isFan", isFan);
        context.startActivity(intent);

    }

    @Override
    public void setDataBindingContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fan_list);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        mBinding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout tkRefreshLayout) {
                super.onRefresh(tkRefreshLayout);
                // A refresh that arrives while a page is still being appended is finished at once
                // rather than queued.
                if (isLoadMoreing) {
                    mBinding.refreshLayout.finishRefreshing();
                    return;
                }
                if (NetworkUtils.isNetworkConnected(FanListActivity.this)) {
                    isRefreshing = true;
                    mViewModel.loadList(isFan, mUserId, count, true);
                    // The empty message is hidden while loading; the result handler shows it again
                    // if the first page fails or comes back without data.
                    mBinding.emptyLayout.setVisibility(View.GONE);
                } else {
                    AppUtil.showNoNetworkToast(FanListActivity.this);
                    mBinding.refreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout tkRefreshLayout) {
                super.onLoadMore(tkRefreshLayout);
                // In the same way, a load-more during a refresh finishes at once without sending a
                // request.
                if (isRefreshing) {
                    mBinding.refreshLayout.finishLoadmore();
                    return;
                }
                if (NetworkUtils.isNetworkConnected(FanListActivity.this)) {
                    isLoadMoreing = true;
                    mViewModel.loadList(isFan, mUserId, count, false);
                } else {
                    AppUtil.showNoNetworkToast(FanListActivity.this);
                    mBinding.refreshLayout.finishLoadmore();
                }
            }
        });
        // A row tap opens the tapped user's profile. The status argument is 2 for a user already
        // followed and 1 otherwise; the last argument is 0 only in the follower list and for any
        // id other than the hard-coded one, and 1 in every other case. The hard-coded id also logs
        // an analytics event of its own.
        mAdapter.setOnAdapterEventListener((position, model, viewId) -> {
            VideoInfo.User user = (VideoInfo.User) mAdapter.getData().get(position);
            if ("58f144eb-7229-11e9-a61b-00163e06a1d9".equals(user.getId())) {
                MobclickAgent.onEvent(this, "fs_xiaozhushou");
            }

            ProfileActivity.openActivity(this, user.getId(), user.isFollowed() ? 2 : 1, !"58f144eb-7229-11e9-a61b-00163e06a1d9".equals(user.getId()) && isFan ? 0 : 1);
        });

        mViewModel.getLiveData().observe(this, result -> {
            if (result != null) {
                // A refresh result replaces the whole list, and success with data turns paging
                // back on if an earlier page turned it off. Failure or null data shows the empty
                // message and leaves the previous rows in the adapter.
                if (result.refresh) {
                    mBinding.refreshLayout.finishRefreshing();
                    isRefreshing = false;
                    if (result.isSuccess() && result.data != null) {
                        mAdapter.setData((List) result.data);
                        mAdapter.notifyDataSetChanged();
                        mBinding.refreshLayout.setEnableLoadmore(true);
                        mBinding.refreshLayout.setAutoLoadMore(true);
                        ViewUtils.setVisibility(mBinding.emptyLayout, View.GONE);
                    } else {
                        ViewUtils.setVisibility(mBinding.emptyLayout, View.VISIBLE);
                        mBinding.tvEmpty.setText(isFan ? "暂无粉丝" : "暂无关注");
                    }
                } else {
                    mBinding.refreshLayout.finishLoadmore();
                    isLoadMoreing = false;
                    if (result.isSuccess() && result.data != null) {
                        // Appended rows are announced from the old end; for example, with 20 rows
                        // shown and 20 added, getItemCount() is 40 and the insert starts at 40 -
                        // 20 = 20. This only works because addData has already run.
                        List<VideoInfo.User> userList = (List<VideoInfo.User>) result.data;
                        mAdapter.addData(userList);
                        mAdapter.notifyItemRangeInserted(mAdapter.getItemCount() - userList.size(), userList.size());
                    } else {
                        // A failed next page, or one with null data, is treated as the end of the
                        // list, and paging stays off until the next successful refresh.
                        mBinding.refreshLayout.setAutoLoadMore(false);
                        mBinding.refreshLayout.setEnableLoadmore(false);
                    }
                }
            }
        });
        // The first page is loaded by starting the refresh gesture itself, so it goes through the
        // same listener and flags as a manual pull.
        if (NetworkUtils.isNetworkConnected(this)) {
            mBinding.refreshLayout.startRefresh();
        } else {
            AppUtil.showNoNetworkToast(this);
        }

    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // The view model and the adapter below are created here and used by onInitData, so that
        // method needs this one to have run first.
        mViewModel = new PageListViewModel(this);
        // Registered here and unregistered in onDestroy, so follow changes are received for as
        // long as the activity exists.
        EventBus.getDefault().register(this);
        isFan = getIntent().getBooleanExtra("isFan", false);
        mUserId = getIntent().getStringExtra("userId");
        if (mUserId == null) {
            mUserId = AppSettings.getUserId();
        }
        mBinding.titleBar.tvTitle.setText(isFan ? "我的粉丝" : "我关注的");
        mBinding.setClickListener(this);
        mBinding.refreshLayout.setEnableLoadmore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setAutoLoadMore(true);
        mBinding.refreshLayout.setHeaderView(new HeaderRefreshView(this));
        mBinding.refreshLayout.setBottomView(new LoadingView(this));
        mAdapter = new AdapterContext(this, new DefaultItemStyle());
        mAdapter.setPageType(isFan ? 127 : 128);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
        // The analytics event names which of the two lists was left.
        MobclickAgent.onEvent(this, isFan ? "fs_fanhui" : "gz_fanhui");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        // Each shown row whose id matches the event's user takes the new follow flag. The whole
        // list is then redrawn, since any number of rows may match, and every row must be a
        // VideoInfo.User for the cast to hold.
        if (event != null && mViewModel != null && mBinding != null) {
            List<? extends BaseModel> models = mAdapter.getData();
            for (BaseModel model : models) {
                VideoInfo.User user = (VideoInfo.User) model;
                if (TextUtils.equals(user.getId(), event.userId)) {
                    user.setFollowed(event.follow);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}

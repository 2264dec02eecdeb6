/*
 * Shows the episodes of the current recite info in a five-column grid and opens the one the user
 * picks. onInitData wires the adapter and two observers, then loadData calls
 * EpisodeViewModel.finishRecite. Its result is stored in AppConfig.reciteInfo, and the grid is
 * filled from getEpisodeModels. Scrolling to either edge calls appendData, which asks
 * loadEpisodeWindow for the episodes beyond the first or last one shown. Clicking an episode loads
 * its info and, depending on its status, opens the video list or the word test. A
 * StudyWordRefreshEvent from EventBus reloads the grid.
 */
package com.selvirel.sla.modules.testWord.activity;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.EpisodeInfoModel;
import com.selvirel.sla.model.EpisodeModel;
import com.selvirel.sla.model.ReciteInfoModel;
import com.selvirel.sla.modules.studyWords.activity.WordVideoListActivity;
import com.selvirel.sla.modules.testWord.viewModel.EpisodeViewModel;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfig;
import unnamed.ActivitySelectLevelBinding;
import unnamed.DefaultItemStyle;
import unnamed.FilterAdapter;
import unnamed.EpisodeSelectListener;
import unnamed.OnLoadMoreListener;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils;
import unnamed.SpacingItemDecoration;
import unnamed.StudyWordRefreshEvent;

public class SelectLevelActivity extends BaseActivity implements View.OnClickListener {

    private ActivitySelectLevelBinding mDataBinding;
    private EpisodeViewModel mViewModel;
    private FilterAdapter mAdapter;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, SelectLevelActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setDataBindingContentView() {
        mDataBinding = (ActivitySelectLevelBinding) DataBindingUtil.setContentView(this, R.layout.activity_select_level);
        mDataBinding.levelPanel.getRoot().setBackgroundColor(ResourceUtils.getColor(R.color.blue_bg));
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Registered here and unregistered in onDestroy. Events can therefore arrive before
        // onInitData creates mViewModel, which is why the handler checks it.
        EventBus.getDefault().register(this);
        mDataBinding.levelPanel.tvTitle.setText("选择关卡");
        // Without a recite info carrying an id there is nothing to show, so the screen leaves at
        // once.
        if(AppConfig.reciteInfo==null || TextUtils.isEmpty(AppConfig.reciteInfo.getId())){
            onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StudyWordRefreshEvent event) {
        if (event != null && mViewModel != null) {
            loadData();
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
        mViewModel = new EpisodeViewModel(this);
        mDataBinding.setClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        mDataBinding.recyclerView.setLayoutManager(gridLayoutManager);
        mDataBinding.recyclerView.addItemDecoration(new SpacingItemDecoration(ScreenUtils.dpToPx(this,25.0F),ScreenUtils.dpToPx(this,24.0F),false));
        mAdapter = new FilterAdapter(this, new DefaultItemStyle());
        mDataBinding.recyclerView.setAdapter(mAdapter);
        // Fires at both the top and the bottom edges. isToBottom tells appendData which end to
        // extend.
        mDataBinding.recyclerView.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean isToBottom) {
                appendData(isToBottom);
            }
        });

        mAdapter.setOnItemActionListener(new EpisodeSelectListener() {
            @Override
            public void onItemClick(int position, int viewType, Object data) {
                EpisodeModel model = (EpisodeModel) data;
                loadInfo(model.getEpisodeNumber());
            }

            @Override
            public void onItemChildClick(int position, int viewType, int id) {

            }
        });
        mViewModel.episodeResults.observe(this, apiResult -> {
            if (apiResult == null) {
                return ;
            }
            if (apiResult.isSuccess() && apiResult.data != null) {
                EpisodeInfoModel info = (EpisodeInfoModel) apiResult.data;
                // Status 1 opens the video list and status 2 opens the word test. Any other status
                // does nothing.
                if(info.getStatus()==1){
                    WordVideoListActivity.openActivity(this,info);
                }else if(info.getStatus()==2){
                    TestWordActivity.openActivity(this,info);
                }
            } else {
                ToastUtils.showShort(this, apiResult.message);
            }
        });
        mViewModel.getLiveData().observe(this, apiResult -> {
            if (apiResult == null) {
                return ;
            }
            if (apiResult.isSuccess() && apiResult.data != null) {
                // Stores the result globally because appendData reads getEpisodeTotalCount from it
                // to find the end of the range.
                AppConfig.reciteInfo = (ReciteInfoModel) apiResult.data;
                mAdapter.setData(mViewModel.getEpisodeModels());
                mAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShort(this, apiResult.message);
            }
        });
        loadData();
    }

    private void loadData(){
        if (!NetworkUtils.isNetworkAvailable(this)) {
            AppUtil.showNoNetworkToast(this);
            return;
        }
        // Both the initial load and the refresh event go through this call. Its result arrives on
        // getLiveData.
        mViewModel.finishRecite();
    }

    private void loadInfo(int current){
        if (!NetworkUtils.isNetworkAvailable(this)) {
            AppUtil.showNoNetworkToast(this);
            return;
        }
        mViewModel.loadEpisodeInfo(current);
    }

    private void appendData(boolean isToBottom) {
        // getRangeIndex is called with the negated flag. Scrolling down passes false and reads the
        // last item; scrolling up passes true and reads the first. With episodes 6 to 10 shown out
        // of 30, the result is 10 going down and 6 going up.
        int next = getRangeIndex(!isToBottom);
        // Stops when the edge is already episode 1 or the last episode. For example, reaching 30
        // out of 30 at the bottom loads nothing.
        if (next == 1 || next == AppConfig.reciteInfo.getEpisodeTotalCount()){
            return;
        }
        int start = 0;
        List<BaseModel> list = mViewModel.loadEpisodeWindow(getRangeIndex(!isToBottom), AppConfig.reciteInfo.getEpisodeTotalCount(), isToBottom);
        if (isToBottom) {
            start = mAdapter.getItemCount();
            mAdapter.addItems(list);
            mAdapter.notifyItemRangeInserted(start, mAdapter.getItemCount() - start);
        } else {
            // The new items are inserted at the front of the adapter's list, and only that many
            // rows are announced at position 0, so the rows already shown are not rebound.
            if (mAdapter.getItems().addAll(0, list)) {
                start = 0;
                mAdapter.notifyItemRangeInserted(start, list.size());
            }
        }
    }

    private int getRangeIndex(boolean isToBottom) {
        // A true argument selects position 0 and false selects the last position. The method
        // returns 0 when the adapter is empty.
        int currentPosition = isToBottom ? 0 : mAdapter.getItemCount() - 1;
        EpisodeModel model = getWordLevelModel(currentPosition);
        return model != null ? model.getEpisodeNumber() : 0;
    }

    private EpisodeModel getWordLevelModel(int currentPosition) {
        if (currentPosition >= 0 && currentPosition < mAdapter.getItemCount()) {
            return (EpisodeModel) mAdapter.getItem(currentPosition);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }
}

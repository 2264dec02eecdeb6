/*
 * Lists a film's sentences for practice in a RecyclerView that pages in both directions from the
 * first load. getList picks a direction and requests sentences around the first or last item's
 * tsOrder. The LiveData observer then replaces, appends or prepends them, and sets isTop or isEnd
 * when a direction returns nothing. Tapping a sentence fills LearnedSentenceCache from that item
 * to the end and opens SentenceVideoListActivity. SentenceEvent updates raise a sentence's stars
 * and record its position for onResume; isLoading keeps getList from starting a request while one
 * is pending.
 */
package com.selvirel.sla.modules.testWord.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.FilmCapsuleMeta;
import com.selvirel.sla.model.FilmCapsuleVideoMiddle;
import com.selvirel.sla.model.FilmSentenceList;
import com.selvirel.sla.model.SentenceInfo;
import com.selvirel.sla.modules.testWord.viewModel.TestWordListViewModel;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdapterContext;
import androidx.databinding.DataBindingUtil;
import unnamed.DefaultItemStyle;
import unnamed.LearnedSentenceCache;
import unnamed.OnLoadMoreListener;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils;
import unnamed.SentenceEvent;
import unnamed.StudyVideoInfoBinding;

public class StudyVideoInfoActivity extends BaseActivity implements View.OnClickListener {

    private FilmCapsuleMeta mFilmCapsuleMeta;
    private FilmSentenceList mFilmSentenceList;

    private TestWordListViewModel mViewModel;
    private StudyVideoInfoBinding mDataBinding;
    /**
     * Set when a request starts and cleared by the observer on any delivery, including null.
     */
    private boolean isLoading;

    private AdapterContext mAdapter;
    /**
     * isTop and isEnd are set when a backward or forward load returns no sentences and are never
     * reset here.
     */
    private boolean isTop;
    private boolean isEnd;
    /**
     * Adapter position recorded by a SentenceEvent, -1 when none is pending.
     */
    private int scrollToPosition = -1;
    public LinearLayoutManager manager;

    public static void openActivity(Context context, FilmCapsuleMeta filmCapsuleMeta) {
        Intent intent = new Intent(context, StudyVideoInfoActivity.class);
        intent.putExtra("filmCapsuleMeta", filmCapsuleMeta);
        context.startActivity(intent);
    }


    //1 向后加载，-1 向前加载，0 重新加载
    public void getList(int type) {
        // Example: once isEnd is set, a forward request becomes backward and uses the first item's
        // tsOrder; once isTop is set, a backward one becomes forward. Type 0 is never changed and
        // uses the first item's order, or 0 on an empty list.
        if (isLoading) return;

        if (type == 1 && isEnd) {
            type = -1;
        }

        if (type == -1 && isTop) {
            type = 1;
        }

        // Offline, a toast is shown and isLoading stays false, so a later scroll can retry.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            AppUtil.showNoNetworkToast(this);
        } else {
            isLoading = true;
            mViewModel.loadWords(mFilmCapsuleMeta.getFilmId(), getRangeSentenceId(type == 1), type);
        }
    }


    /**
     * Returns the last item's tsOrder when isDown, else the first item's, or 0 for an empty
     * adapter. Every item must be a SentenceInfo or the cast throws.
     */
    private int getRangeSentenceId(boolean isDown) {
        int order = 0;
        if (mAdapter.getItemCount() > 0) {
            FilmCapsuleVideoMiddle model = (SentenceInfo) mAdapter.getItem(isDown ? mAdapter.getItemCount() - 1 : 0);
            if (model != null) {
                order = model.getTsOrder();
            }
        }
        return order;
    }


    public void insertData(List<BaseModel> data) {
        // Notifying the adapter while RecyclerView computes layout can throw, so the insert is
        // retried every 100 ms until the list is idle and not scrolling. Nothing is prepended when
        // either list is empty.
        if (mDataBinding.episodeList.isComputingLayout() || mDataBinding.episodeList.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            mDataBinding.episodeList.postDelayed(() -> insertData(data), 100);
        } else {
            if (data.size() > 0 && mAdapter.getItems().size() > 0) {
                if (mAdapter.getItems().addAll(0, data)) {
                    mAdapter.notifyItemRangeInserted(0, data.size());
                }
            }
        }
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SentenceEvent event) {
        if (event == null) return;
        // A non-refresh event also requests the next forward page, subject to the isLoading guard.
        if (!event.isRefresh()) {
            getList(1);
        }

        // Each matching SentenceInfo has its position recorded; its stars change only if the event
        // count is at least the stored one, so stored 2 with event 3 becomes 3, while event 1
        // leaves 2. The change is sent with the "SENTENCE_STAR_UPDATE" payload.
        for (BaseModel data : mAdapter.getItems()) {
            if (data instanceof SentenceInfo) {
                SentenceInfo model = ((SentenceInfo) data);
                if (model.getIndex() == event.getSentenceIndex()) {
                    scrollToPosition = mAdapter.getItems().indexOf(model);
                    if (model.getListStarCount() <= event.getStarCount()) {
                        model.setHasLearned(true);
                        model.setListStarCount(event.getStarCount());
                        mAdapter.notifyItemChanged(scrollToPosition, "SENTENCE_STAR_UPDATE");
                    }
                }
            }
        }

    }

    @Override
    public void onInitData() {
        super.onInitData();

        //初始化列表
        mAdapter = new AdapterContext(this, new DefaultItemStyle());
        manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mDataBinding.episodeList.setLayoutManager(manager);
        mDataBinding.episodeList.setAdapter(mAdapter);
        // A downward load request maps to type 1 and an upward one to -1.
        mDataBinding.episodeList.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean isDown) {
                getList(isDown ? 1 : -1);
            }
        });


        //初始化adapter监听器
        mAdapter.setOnAdapterEventListener((line,count,highLightSentence)
                -> {

            LearnedSentenceCache.getInstance().clear();
            for (int i = line; i < mAdapter.getItemCount(); i++) {
                LearnedSentenceCache.getInstance().add((SentenceInfo) mAdapter.getItem(i));
            }
            SentenceVideoListActivity.openActivity(this,line,mFilmCapsuleMeta.getCount());
        });

        mViewModel.getLiveData().observe(this, result -> {
            // Cleared before the null check so any delivery unblocks getList.
            isLoading = false;
            if (result == null) {
                return;
            }

            if (result.isSuccess()) {
                mFilmSentenceList = ((FilmSentenceList) result.data);
                // The learned count comes from the response's film info, which is fresher than the
                // meta handed over by the listening list.
                mDataBinding.titleText.setText(mFilmSentenceList.getFilmInfo().getLearnedCount()>0?String.format(ResourceUtils.getString(R.string.word_study_progress), "" + mFilmSentenceList.getFilmInfo().getLearnedCount(), "" + mFilmCapsuleMeta.getCount()):"未开始学习");
                List list = mFilmSentenceList.getSentenceInfos();
                if (list != null && list.size() > 0) {
                    // result.extra is compared with getList's codes: 0 replaces the list and
                    // scrolls to the top, 1 appends, -1 prepends through insertData.
                    switch ((Integer) result.extra) {
                        case 0:
                            mAdapter.clear();
                            mAdapter.setData(list);
                            mAdapter.notifyDataSetChanged();
                            mDataBinding.episodeList.scrollToPosition(0);
                            break;

                        case 1:
                            int count = mAdapter.getItemCount();
                            mAdapter.getItems().addAll(count, list);
                            // The inserted count equals list.size(). New sentences join the cache
                            // only when a tap has already filled it, keeping it complete to the
                            // end of the loaded list.
                            mAdapter.notifyItemRangeInserted(count, mAdapter.getItemCount() - count);
                            if (LearnedSentenceCache.getInstance().getSentences().size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    LearnedSentenceCache.getInstance().add((SentenceInfo) list.get(i));
                                }
                            }
                            break;

                        case -1:
                            insertData(list);
                            break;
                    }


                } else {
                    // An empty page marks the matching edge; an empty reload marks neither.
                    if ((Integer) result.extra == -1) {
                        isTop = true;
                    } else if ((Integer) result.extra == 1) {
                        isEnd = true;
                    }
                }
            } else {
                showToast(result.message);
            }
        });
        getList(0);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        EventBus.getDefault().register(this);
        LearnedSentenceCache.getInstance().clear();
        // The meta must be in the intent; its counts fill the header until the first response
        // replaces the title. The cache was cleared just above, so each screen starts with it
        // empty.
        mFilmCapsuleMeta = (FilmCapsuleMeta) getIntent().getSerializableExtra("filmCapsuleMeta");
        mViewModel = new TestWordListViewModel(this);
        mDataBinding.setFilmCapsuleMeta(mFilmCapsuleMeta);
        mDataBinding.setClickListener(this);

        mDataBinding.subtitleText.setText(mFilmCapsuleMeta.getCount() + "句听力口语训练");
        mDataBinding.titleText.setText(mFilmCapsuleMeta.getLearnedCount() > 0 ? String.format(ResourceUtils.getString(R.string.word_study_progress), "" + mFilmCapsuleMeta.getLearnedCount(), "" + mFilmCapsuleMeta.getCount()) : "未开始学习");

        RequestHelper.loadRoundedCenterCropImage(ScreenUtils.dpToPx(this, 9), mDataBinding.shareImage, mFilmCapsuleMeta.getUrl(), 0, 0);

        // Example with a total range of 400: offsets under 10 hide the bar; up to 199 the alpha
        // stays 0.5, value 127; at 300 it is 191; at 400 it is 255. Background and duration text
        // share that alpha.
        mDataBinding.appBar.addOnOffsetChangedListener((com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int offset = Math.abs(verticalOffset);
            int total = appBarLayout.getTotalScrollRange();
            float alpha = 0.5f;
            if (offset < 10) {
                mDataBinding.container.setVisibility(View.GONE);
            } else {
                mDataBinding.container.setVisibility(View.VISIBLE);
                if (offset >= total / 2) {
                    alpha = (offset * 1.0f / total);
                }
                int alphaValue = (int) (alpha * 255);
                mDataBinding.container.setBackgroundColor(Color.argb(alphaValue, 0x03, 0x0F, 0x20));
                mDataBinding.durationText.setTextColor(Color.argb(alphaValue, 0xFF, 0xFF, 0xFF));
            }
        });


    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Window window = getWindow();
        // Screen kept on, content under a transparent status bar on API 21 and up, fade
        // transition.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (AppUtil.isSdkAtLeast21()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void setDataBindingContentView() {
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_study_video_info);
    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新后滚动指定位置
        if (scrollToPosition >= 0 && scrollToPosition < mAdapter.getItemCount()) {
            mDataBinding.episodeList.scrollToPosition(scrollToPosition);
            scrollToPosition = -1;
        }
    }

}

/*
 * Shows a user's study circle. A header carries study time, today's imitate count, the current
 * level and a level progress bar. Below it sits a paged list of study records whose audio can be
 * played inline. StudyCirclePresenter returns two observed results: list pages go to
 * handleListResult, which replaces, extends or ends the list, and ranking data goes to
 * handleRecordResult, which fills the header and animates progress across levels. One MediaPlayer
 * is shared by all rows, and playingPosition records which row last used it.
 */
package com.selvirel.sla.modules.studyCircle;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.selvirel.sla.R;
import com.selvirel.sla.model.FooterModel;
import com.selvirel.sla.model.StudyRecordModel;
import com.selvirel.sla.model.UserOptionInfoModel;
import com.selvirel.sla.model.UserStudyRecordDataModel;
import com.selvirel.sla.modules.studySetting.SetAgeActivity;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.FileUtils;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.ThreadUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiResult;
import unnamed.AppSettings;
import unnamed.DefaultItemStyle;
import unnamed.FileCallback;
import unnamed.FilterAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.OnAdapterEventListener;
import unnamed.OnPageEndListener;
import unnamed.StudyCircleBinding;
import unnamed.StudyLevelEvent;
import unnamed.TimeUtils;
import unnamed.ViewUtils;

public class StudyCircleFragment extends BaseFragment implements View.OnClickListener {
    private StudyCircleBinding binding;

    /**
     * Single player shared by every row, null when nothing is loaded; each playAudio call releases
     * the old one and builds a new one.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Adapter position of the row that last started or stopped audio; -1 means none, and every
     * STOP_PLAY update checks for it first.
     */
    private int playingPosition = -1;
    /**
     * Completions of the current style 31 audio. It is reset before each style 31 play;
     * onPlayCompleted increments it and replays while it stays below 3, so the clip plays three
     * times (1, 2 replay; 3 stops).
     */
    private int replayCount = 0;
    private FilterAdapter adapter;

    /**
     * True from loadData until handleListResult runs, so overlapping page requests are dropped.
     */
    private boolean loading = false;
    /**
     * Set when a page comes back empty; blocks further non-reset loads until a refreshed page with
     * data clears it.
     */
    private boolean noMoreData = false;
    private StudyCirclePresenter viewModel;
    /**
     * Set by refreshStudyData unless the refresh follows a submit. The first refreshed page
     * consumes it to decide whether the list really changed.
     */
    public boolean resetList;//列表是否重置

    /**
     * Trailing row appended after every refreshed page; load-more inserts before it, and its
     * message changes when no more data exists.
     */
    private FooterModel footer;
    private UserOptionInfoModel userOptionInfo;
    /**
     * Set in onInitView, so it refers to the most recently created fragment.
     */
    public static StudyCircleFragment instance;

    private int lastProgress;//上一次进度
    /**
     * 0 means no level has been shown yet. handleRecordResult then writes the level text directly
     * and sets progress without the cross-level animation.
     */
    private int lastLevel;//上一次等级
    /**
     * onPrepared starts playback only while this is true. Pause, hide, a stop event and completion
     * all clear it.
     */
    private boolean autoPlay;//是否自动播放，用于判断是否重新准备播放
    private boolean hidden;//页面是否隐藏

    @Override
    public void onInitData() {
        super.onInitData();

        binding.setClickListener(this);
        // Both observers are tied to the fragment lifecycle. Every list page and ranking response
        // arrives through them.
        viewModel.getLiveData().observe(this, this::handleListResult);
        viewModel.rankResult.observe(this, this::handleRecordResult);

        // Reaching the end requests the next page; loadData silently drops it when logged out,
        // loading, finished or offline.
        binding.recyclerView.addOnScrollListener(new OnPageEndListener() {
            @Override
            public void onPageEnd() {
                loadData(false);
            }
        });


        adapter.setOnAdapterEventListener(new OnAdapterEventListener() {
            @Override
            public void onItemEvent(int p, int c, int tag) {
                if (p >= 0) {
                    switch (c) {
                        case 2:
                            if (adapter.getItem(p) instanceof StudyRecordModel) {
                                autoPlay = true;
                                StudyRecordModel record = (StudyRecordModel) adapter.getItem(p);
                                // Style 31 rows play a word clip from a local path and download it
                                // first when the path is empty. Other rows stream the imitate URL
                                // directly.
                                if (record.getStyle() == 31) {
                                    //需要判断read中的音频文件是否下载到本地
                                    if (TextUtils.isEmpty(record.getLearnWordRecord().getWordModel().getPath())) {
                                        FileUtils.downloadAudio(adapter.getContext(), record.getLearnWordRecord().getWordModel().getUsSpeech(), new FileCallback() {
                                            @Override
                                            public void onSuccess(Object data) {
                                                // Storing the downloaded path on the model means a
                                                // second tap on this row skips the download.
                                                record.getLearnWordRecord().getWordModel().setPath(data.toString());
                                                replayCount = 0;
                                                playAudio(record.getLearnWordRecord().getWordModel().getPath(), p);
                                                // Assigned after playAudio, because playAudio
                                                // compares the old playingPosition with p to stop
                                                // the previously playing row.
                                                playingPosition = p;
                                            }

                                            @Override
                                            public void onFailure(Object data) {
                                                // Clears the row's played flag and sends STOP_PLAY
                                                // so the row no longer shows as playing.
                                                autoPlay = false;
                                                record.setPlayed(false);
                                                adapter.updateItem(p, "STOP_PLAY");
                                                ((BaseActivity) activity).showToast("音频加载失败");
                                            }
                                        });
                                    } else {
                                        replayCount = 0;
                                        playAudio(record.getLearnWordRecord().getWordModel().getPath(), p);
                                        playingPosition = p;
                                    }
                                } else {
                                    // replayCount is left unchanged here because onPlayCompleted
                                    // only counts replays for style 31 rows.
                                    playAudio(record.getImitateRecord().getImitateInfoModel().getUrl(), p);
                                    playingPosition = p;
                                }
                            }
                            break;
                        case 1:
                            if (adapter.getItem(p) instanceof StudyRecordModel) {
                                // Clearing autoPlay before releasing stops a pending prepare from
                                // starting playback.
                                autoPlay = false;
                                releasePlayer();
                                playingPosition = p;
                            }
                            break;
                    }
                }
            }
        });
        //获取不到数据，所有统计数据置为0
        if (!AppSettings.isLoggedIn()) {
            // A freshly constructed model gives the header its empty values when nobody is logged
            // in.
            UserStudyRecordDataModel rankInfo = new UserStudyRecordDataModel();
            binding.setRecordData(rankInfo);
            showStudyStats(rankInfo);
        }
    }


    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Creates the adapter, presenter and footer that onInitData and the result handlers use.
        instance = this;
        adapter = new FilterAdapter(activity, new DefaultItemStyle());
        // Page type 147: StudyRecordViewHolder hides the like icon and count on my own records.
        adapter.setPageType(147);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        viewModel = new StudyCirclePresenter((BaseActivity) activity);
        footer = new FooterModel();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_study_period: {
                MobclickAgent.onEvent(activity, "xxq_shezhijieduan");
                //点击设置学习阶段，如果没有登录进行登录，如果登录了进行学习阶段设置
                if (!AppSettings.isLoggedIn()) {
                    ((BaseActivity) activity).login();
                } else
                    SetAgeActivity.openActivity(activity, userOptionInfo, 1, !TextUtils.isEmpty(AppSettings.getVocabularySetting()));
            }
            break;
            case R.id.tv_login:
                if (!AppSettings.isLoggedIn()) {
                    ((BaseActivity) activity).login();
                }
                break;
            case R.id.tv_share_study:
                MobclickAgent.onEvent(activity, "xxq_fenxiangxxbg");
                ShareStudyRecordActivity.openActivity(activity, userOptionInfo);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every other method reaches its views through this binding.
        binding = StudyCircleBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);
        this.hidden = hide;
        // Hiding stops audio and marks the playing row stopped. Showing again refreshes with
        // resetList set, so the list is replaced only if its newest record changed.
        if (hide) {
            releasePlayer();
            autoPlay = false;
            // The item-count check keeps getItem from running on an emptied list.
            if (adapter.getItemCount() > 0 && playingPosition != -1) {
                if (adapter.getItem(playingPosition) instanceof StudyRecordModel)
                    ((StudyRecordModel) adapter.getItem(playingPosition)).setPlayed(false);
                adapter.updateItem(playingPosition, "STOP_PLAY");
            }
        } else {
            refreshStudyData(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        releasePlayer();
        autoPlay = false;
        if (adapter.getItemCount() > 0 && playingPosition != -1) {
            if (adapter.getItem(playingPosition) instanceof StudyRecordModel)
                ((StudyRecordModel) adapter.getItem(playingPosition)).setPlayed(false);
            adapter.updateItem(playingPosition, "STOP_PLAY");
        }
    }

    /**
     * 获取学习圈数据
     */
    public void loadData(boolean reset) {
        //需要判断是否登录
        if (!AppSettings.isLoggedIn()) return;
        // Guard order matters: a reset request still passes when noMoreData is set, but never
        // while a page is loading.
        if (loading) return;
        if (noMoreData && !reset) return;
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            AppUtil.showNoNetworkToast(activity);
            return;
        }
        // Cleared only in handleListResult, so a request whose result never arrives blocks all
        // later paging.
        loading = true;
        binding.recyclerView.setVisibility(View.VISIBLE);
        // reset asks the presenter for the first page; otherwise it loads the next one.
        viewModel.loadPagedRecords(reset);
    }

    private void handleListResult(ApiResult result) {
        // Cleared before the null check so any outcome, including null, lets the next page load.
        loading = false;
        if (result == null) return;
        if (result.isSuccess()) {
            List data = (List) result.data;

            ViewUtils.setVisibility(binding.tvEmpty, View.GONE);
            ViewUtils.setVisibility(binding.layoutLogin, View.GONE);
            ViewUtils.setVisibility(binding.layoutStudyInfo, View.VISIBLE);

            if (data != null && data.size() > 0) {
                // A refresh result is a first page and replaces the list. Otherwise the page is
                // appended.
                if (result.refresh) {
                    if (resetList) {
                        resetList = false;
                        //重置列表数据
                        if (adapter.getItemCount() > 0) {
                            // Compares the newest id already shown with the newest one received. A
                            // match means nothing new arrived, so the presenter rolls back the
                            // page number saved by refreshStudyData and the list and scroll
                            // position stay as they are.
                            String id = ((StudyRecordModel) adapter.getItem(0)).getId();
                            //如果数据没有更新，不刷新列表
                            if (TextUtils.equals(((StudyRecordModel) data.get(0)).getId(), id)) {
                                viewModel.restorePage();
                                return;
                            } else {
                                //回滚到顶部
                                scrollToTop();
                            }
                        }
                    }
                    //刷新
                    noMoreData = false;
                    // The list becomes the new page plus the footer, which keeps the footer as the
                    // last row.
                    adapter.clear();
                    footer.setMessage("正在加载...");
                    data.add(footer);
                    adapter.setData(data);
                    adapter.notifyDataSetChanged();
                } else {
                    //加载更多
                    int p = adapter.getItemCount();
                    // An empty list has no footer, so the page is appended at index 0.
                    if (p == 0) {
                        adapter.getItems().addAll(data);
                    } else {
                        adapter.getItems().addAll((p - 1), data);
                    }
                    adapter.notifyItemRangeInserted(p == 0 ? 0 : p - 1, adapter.getItemCount() - p);
                }
            } else {
                //没有更多了
                noMoreData = true;
                if (result.refresh) {
                    // An empty first page clears the list and shows the empty-state text instead.
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    binding.tvEmpty.setText("学习圈将为您记录循环精听/字幕查词/跟读/学习成就");
                    ViewUtils.setVisibility(binding.tvEmpty, View.VISIBLE);
                } else {
                    // The footer is the last row, so only that position is redrawn with its new
                    // message.
                    footer.setMessage("已加载全部");
                    adapter.notifyItemChanged(adapter.getItemCount() - 1);
                }
            }
        } else {
            ((BaseActivity) activity).showToast(result.message);
        }
    }


    /**
     * 得到学习排名等数据
     */
    private void handleRecordResult(ApiResult result) {
        if (result == null) return;
        if (result.isSuccess() && result.data != null) {
            UserStudyRecordDataModel rankInfo = (UserStudyRecordDataModel) result.data;
            if (rankInfo != null) {
                binding.setRecordData(rankInfo);
                //显示今日学习数据、累计学习数据、当前等级、进度
                if (lastLevel == 0) {
                    binding.tvCurrentLevel.setText("当前等级：" + rankInfo.getLearningLevel() + "级");
                    binding.tvNextLevel.setText((rankInfo.getLearningLevel() + 1) + "级");
                }
                showStudyStats(rankInfo);
                if (lastLevel > 0) {
                    // The percentage string is parsed as a fraction and scaled, e.g. "0.45"
                    // becomes 45; the int cast truncates. The animation sees the old lastLevel
                    // because it is updated only afterwards.
                    animateProgress(binding.progressBar, (int) (Float.valueOf(rankInfo.getLearningPercentage()) * 100), rankInfo.getLearningLevel());
                } else {
                    // The animated setProgress overload exists only from API 24.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.progressBar.setProgress((int) (Float.valueOf(rankInfo.getLearningPercentage()) * 100), true);
                    } else {
                        binding.progressBar.setProgress((int) (Float.valueOf(rankInfo.getLearningPercentage()) * 100));
                    }
                }
                // Saved for the next response to compute the animation start and any level change.
                lastProgress = (int) (Float.valueOf(rankInfo.getLearningPercentage()) * 100);
                lastLevel = rankInfo.getLearningLevel();
                ViewUtils.setVisibility(binding.layoutLogin, View.GONE);
                ViewUtils.setVisibility(binding.layoutStudyInfo, View.VISIBLE);
                //请求成功，发送通知
                EventBus.getDefault().post(new StudyLevelEvent(0, true));
            }
        } else {
            ((BaseActivity) activity).showToast(result.message);
        }
    }

    private void onPrepared(MediaPlayer p) {
        // Callback of prepareAsync. It starts playback only if no stop arrived while preparing.
        if (autoPlay) mediaPlayer.start();
    }

    private void onSeekComplete(MediaPlayer p) {
        // Completes the seekTo(0) issued by replay and restarts playback, closing the replay loop.
        mediaPlayer.start();
    }

    private void replay() {
        if (mediaPlayer != null)
            mediaPlayer.seekTo(0);
    }

    private void onPlayCompleted(final int position, MediaPlayer p) {
        // Cleared so that a later prepare of this player does not autostart.
        autoPlay = false;

        //如果是单词最多回放3次，如果是跟读不回放
        if (adapter.getItemCount() > 0 && position != -1 && adapter.getItem(position) instanceof StudyRecordModel) {
            if (((StudyRecordModel) adapter.getItem(position)).getStyle() == 31) {
                if (++replayCount < 3) {
                    //进行回放
                    ThreadUtil.postDelayedOnMain(() -> replay(), 500);
                    return;
                }
            }
            //通知停止
            adapter.updateItem(position, "STOP_PLAY");
        }
    }

    /**
     * 播放音频，停止之前播放的条目
     */
    private void playAudio(String url, final int position) {
        // A null URL does nothing, and the previous player keeps playing.
        if (url != null) {
            try {
                // The previous player is released first. If it belonged to a different row, that
                // row is marked not played and sent STOP_PLAY, which relies on playingPosition
                // still holding the old row.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                    if (playingPosition != position && playingPosition != -1) {
                        if (adapter.getItemCount() > 0) {
                            if (adapter.getItem(playingPosition) instanceof StudyRecordModel)
                                ((StudyRecordModel) adapter.getItem(playingPosition)).setPlayed(false);
                            adapter.updateItem(playingPosition, "STOP_PLAY");
                        }
                    }
                }

                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(url);
                mediaPlayer.setOnPreparedListener(p -> onPrepared(p));
                mediaPlayer.setOnSeekCompleteListener(p -> onSeekComplete(p));
                // Prepares off the calling thread; onPrepared starts playback once ready.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnCompletionListener(p -> onPlayCompleted(position, p));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 进度条动画，跨等级时逐级播放
     *
     * @param level 等级
     */
    private void animateProgress(ProgressBar pb, int nextProgress, int level) {
        List<ObjectAnimator> animatorList = new ArrayList<>();

        // On level-up the bar runs from the old progress to 100, fills 0 to 100 once per skipped
        // level, then runs 0 to the new value. Example: level 2 at 80 to level 5 at 30 gives
        // 80→100, 0→100 twice, then 0→30. A level drop mirrors this, running downward.
        if (level > lastLevel && lastLevel > 0) {
            animatorList.add(ObjectAnimator.ofInt(pb, "progress", lastProgress, 100));
            if (level - lastLevel > 1) {
                for (int i = 0; i < level - lastLevel - 1; i++) {
                    animatorList.add(ObjectAnimator.ofInt(pb, "progress", 0, 100));
                }
            }
            animatorList.add(ObjectAnimator.ofInt(pb, "progress", 0, nextProgress));
        } else if (lastLevel > level && level > 0) {
            animatorList.add(ObjectAnimator.ofInt(pb, "progress", lastProgress, 0));
            if (lastLevel - level > 1) {
                for (int i = 0; i < lastLevel - level - 1; i++) {
                    animatorList.add(ObjectAnimator.ofInt(pb, "progress", 100, 0));
                }
            }
            animatorList.add(ObjectAnimator.ofInt(pb, "progress", 100, nextProgress));
        } else
            animatorList.add(ObjectAnimator.ofInt(pb, "progress", lastProgress, nextProgress));
        AnimatorSet set = new AnimatorSet();
        // The set's duration applies to each child, and they play in sequence, so the total time
        // is 500 ms times the animator count.
        set.setDuration(500);
        set.playSequentially(animatorList.toArray(new ObjectAnimator[animatorList.size()]));
        set.setInterpolator(new DecelerateInterpolator());
        set.start();
        lastProgress = nextProgress;
        // More than one animator only happens when the level changed, so the level text must step
        // as well.
        if (animatorList.size() > 1) {
            //需要处理等级显示逻辑
            updateLevelText(level, lastLevel);
        }
    }

    private void showStudyStats(UserStudyRecordDataModel info) {
        // Builds the three header values and shrinks the hour, minute and count unit characters to
        // 0.6 size. indexOf finds only the first occurrence of each unit.
        String study = TimeUtils.formatHourMinute(info.getStudyTime());
        String today = TimeUtils.formatHourMinute(info.getTodayStudyTime());
        String count = info.getTodayImitateCount() + "个";
        SpannableString study_span = new SpannableString(study);
        SpannableString today_span = new SpannableString(today);
        SpannableString count_span = new SpannableString(count);
        RelativeSizeSpan span1 = new RelativeSizeSpan(0.6f);
        RelativeSizeSpan span2 = new RelativeSizeSpan(0.6f);
        RelativeSizeSpan span3 = new RelativeSizeSpan(0.6f);
        RelativeSizeSpan span4 = new RelativeSizeSpan(0.6f);
        RelativeSizeSpan span6 = new RelativeSizeSpan(0.6f);
        if (study.indexOf("时") >= 0)
            study_span.setSpan(span1, study.indexOf("时"), study.indexOf("时") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (study.indexOf("分") >= 0)
            study_span.setSpan(span2, study.indexOf("分"), study.indexOf("分") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (today.indexOf("时") >= 0)
            today_span.setSpan(span3, today.indexOf("时"), today.indexOf("时") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (today.indexOf("分") >= 0)
            today_span.setSpan(span4, today.indexOf("分"), today.indexOf("分") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The count always ends in its one-character unit, so the last character is the one
        // shrunk.
        count_span.setSpan(span6, count.length() - 1, count.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvStudyTime.setText(study_span);
        binding.tvTodayStudyTime.setText(today_span);
        binding.tvTodayImitateCount.setText(count_span);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulled so later null checks know no player exists.
            mediaPlayer = null;
        }
    }

    /**
     * Steps the labels one level every 500 ms, matching each 500 ms animator, so each label
     * changes about when the bar wraps. Example 2→5: shows 3/4, then 4/5, then 5/6, then stops
     * when both arguments equal 5.
     */
    private void updateLevelText(final int nextLevel, final int currLevel) {
        if (nextLevel == currLevel) {
            return;
        }
        ThreadUtil.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                if (nextLevel > currLevel) {
                    binding.tvCurrentLevel.setText("当前等级：" + (currLevel + 1) + "级");
                    binding.tvNextLevel.setText((currLevel + 2) + "级");
                    updateLevelText(nextLevel, currLevel + 1);
                } else {
                    binding.tvCurrentLevel.setText("当前等级：" + (currLevel - 1) + "级");
                    binding.tvNextLevel.setText(currLevel + "级");
                    updateLevelText(nextLevel, currLevel - 1);
                }
            }
        }, 500);
    }

    public void showNotLoggedIn() {
        // Puts the header and list into their logged-out state and zeroes the progress bar.
        UserStudyRecordDataModel rankInfo = new UserStudyRecordDataModel();
        binding.setRecordData(rankInfo);
        showStudyStats(rankInfo);
        adapter.clear();
        adapter.notifyDataSetChanged();
        ViewUtils.setVisibility(binding.tvEmpty, View.VISIBLE);
        binding.tvEmpty.setText("您尚未登录，暂时无法统计学习动态。");
        ViewUtils.setVisibility(binding.layoutLogin, View.VISIBLE);
        binding.tvStudyPeriod.setText("设置学习阶段，定制学习材料");
        binding.progressBar.setProgress(0);
        ViewUtils.setVisibility(binding.layoutStudyInfo, View.GONE);
    }

    public void scrollToTop() {
        binding.recyclerView.scrollToPosition(0);
        // Besides scrolling the list, expands the collapsing app bar by resetting its behavior
        // offset, but only when it is not already at 0.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            if (appBarLayoutBehavior.getTopAndBottomOffset() != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
                binding.appBarLayout.setExpanded(true, true);
            }
        }
    }

    /**
     * 刷新学习动态数据
     */
    public void refreshStudyData(boolean isFromSubmit) {
        // After a submit the list is always replaced and scrolled to the top. Otherwise it is
        // replaced only if the newest record id differs.
        resetList = !isFromSubmit;
        if (AppSettings.isLoggedIn()) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                AppUtil.showNoNetworkToast(activity);
            } else {
                // Saved before the reset load so handleListResult can restore the page when
                // nothing changed.
                viewModel.savePage();
                //调用学习排名接口
                viewModel.loadRankings();
                //调用列表数据
                loadData(true);
                // These stored counters are zeroed once the requests start, not when they succeed.
                AppSettings.setStudyCircleNote(0);
                AppSettings.setImitateCount(0);
                AppSettings.setVideoPlaySecond(0L);
            }
        }
        // Scrolling happens even when logged out or offline.
        if (isFromSubmit) {
            scrollToTop();
        }
    }

    public void showUserOption(UserOptionInfoModel userOptionInfo) {
        this.userOptionInfo = userOptionInfo;
        // An empty vocabulary name shows the setup prompt instead of the stage name.
        if (TextUtils.isEmpty(userOptionInfo.getUserOption().getVocabulary().getName())) {
            binding.tvStudyPeriod.setText("设置学习阶段，定制学习材料");
        } else {
            binding.tvStudyPeriod.setText("我的学习阶段：" + this.userOptionInfo.getUserOption().getVocabulary().getName());
        }
        // Reloads rankings and the first page without saving the page, and resetList keeps
        // whatever value it last had.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            AppUtil.showNoNetworkToast(activity);
        } else {
            //调用学习排名接口
            viewModel.loadRankings();
            //调用列表数据
            loadData(true);
        }
    }
}

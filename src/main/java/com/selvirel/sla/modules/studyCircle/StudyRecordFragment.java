/*
 * Shows a paged list of study records and plays each record's audio. Records come from this
 * fragment's own presenter, filtered by the vocabulary id in userOption. handleRecordsResult
 * replaces or extends the list and keeps one footer item at its end. Swipe refresh and scrolling
 * to the end drive the loads, and the loading and noMoreData flags keep at most one request in
 * flight. Item events start or stop a single MediaPlayer; hiding, pausing or a refresh releases it
 * and marks the playing item stopped.
 */
package com.selvirel.sla.modules.studyCircle;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvirel.sla.model.FooterModel;
import com.selvirel.sla.model.StudyRecordModel;
import com.selvirel.sla.model.UserOptionInfoModel;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.FileUtils;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.ThreadUtil;

import java.io.IOException;
import java.util.List;

import unnamed.ApiResult;
import unnamed.AppSettings;
import unnamed.DefaultItemStyle;
import unnamed.FileCallback;
import unnamed.FilterAdapter;
import unnamed.FragmentStudyRecordBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.OnAdapterEventListener;
import unnamed.OnPageEndListener;

public class StudyRecordFragment extends BaseFragment {

    private FragmentStudyRecordBinding binding;

    private FilterAdapter adapter;
    private LinearLayoutManager layoutManager;
    private StudyCirclePresenter presenter;
    /**
     * Adapter position of the item whose audio was last started, or -1 when none.
     */
    private int playingPosition = -1;
    private boolean hidden;
    private MediaPlayer mediaPlayer;
    /**
     * Gates the start in onPrepared, so a player that finishes preparing after the user stopped it
     * or the fragment was hidden stays silent.
     */
    private boolean autoPlay;
    /**
     * Completions counted for a word record; reset to 0 before each new word playback.
     */
    private int replayCount = 0;
    /**
     * True from sending a request until handleRecordsResult runs; while set, it blocks both
     * refresh and paging.
     */
    private boolean loading = false;
    /**
     * Set when a page comes back empty; it stops scroll-end loads until a refresh clears it.
     */
    private boolean noMoreData = false;
    /**
     * One footer item reused across loads; its message shows the list state, and it is kept as the
     * last adapter item.
     */
    private FooterModel footerModel;
    private UserOptionInfoModel userOption;


    @Override
    public void onInitView(Bundle arguments) {
        super.onInitView(arguments);
        adapter = new FilterAdapter(activity, new DefaultItemStyle());
        layoutManager = new LinearLayoutManager(activity);
        binding.userRecyclerView.setLayoutManager(layoutManager);
        binding.userRecyclerView.setAdapter(adapter);
        presenter = new StudyCirclePresenter((BaseActivity) activity);
        footerModel = new FooterModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentStudyRecordBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onInitData() {
        super.onInitData();

        // Uses the adapter and presenter created in onInitView, so that method must have run
        // before this one.
        binding.swipe.setOnRefreshListener(this::onRefresh);
        binding.userRecyclerView.addOnScrollListener(new OnPageEndListener() {
            @Override
            public void onPageEnd() {
                loadRecords(false);
            }
        });

        adapter.setOnAdapterEventListener(new OnAdapterEventListener() {
            @Override
            public void onItemEvent(int position, int eventId, int view) {
                // Event 1 stops any playback and only remembers the position; event 2 plays the
                // item's audio. Items that are not StudyRecordModel, such as the footer, are
                // ignored.
                if (position >= 0) {
                    if (eventId == 1) {
                        if (adapter.getItem(position) instanceof StudyRecordModel) {
                            autoPlay = false;
                            releasePlayer();
                            playingPosition = position;
                        }

                    } else if (eventId == 2) {
                        if (adapter.getItem(position) instanceof StudyRecordModel) {
                            autoPlay = true;
                            StudyRecordModel record = (StudyRecordModel) adapter.getItem(position);
                            // Style 31 records play the word's audio. When no local path is stored
                            // yet, the audio is downloaded first and the path is kept on the
                            // model, so later taps play it without downloading. A failed download
                            // plays nothing.
                            if (record.getStyle() == 31) {
                                if (TextUtils.isEmpty(record.getLearnWordRecord().getWordModel().getPath())) {
                                    FileUtils.downloadAudio(adapter.getContext(), record.getLearnWordRecord().getWordModel().getUsSpeech(), new FileCallback() {
                                        @Override
                                        public void onSuccess(Object response) {
                                            record.getLearnWordRecord().getWordModel().setPath(response.toString());
                                            replayCount = 0;
                                            playAudio(record.getLearnWordRecord().getWordModel().getPath(), position);
                                            playingPosition = position;
                                        }

                                        @Override
                                        public void onFailure(Object response) {

                                        }
                                    });
                                } else {
                                    replayCount = 0;
                                    playAudio(record.getLearnWordRecord().getWordModel().getPath(), position);
                                    playingPosition = position;
                                }

                            } else {
                                // Other records stream the imitation's url, without resetting
                                // replayCount.
                                playAudio(record.getImitateRecord().getImitateInfoModel().getUrl(), position);
                                playingPosition = position;
                            }


                        }
                    }
                }
            }
        });
        // Replies from the presenter are handled by handleRecordsResult while this fragment is
        // started.
        presenter.getLiveData().observe(this, this::handleRecordsResult);

        // Logged-out users load at once with no vocabulary filter. Logged-in users wait for
        // setUserOption, which the parent calls once the options arrive.
        if (!AppSettings.isLoggedIn()) {
            loadRecords(true);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Hiding stops the audio and sends the "STOP_PLAY" payload, so the playing row drops its
        // playing state; onPause does the same.
        if (hidden) {
            releasePlayer();
            autoPlay = false;
            if (adapter.getItemCount() > 0 && playingPosition != -1) {
                if (adapter.getItem(playingPosition) instanceof StudyRecordModel) {
                    ((StudyRecordModel) adapter.getItem(playingPosition)).setPlayed(false);
                }
                adapter.updateItem(playingPosition, "STOP_PLAY");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        releasePlayer();
        autoPlay = false;
        if (adapter.getItemCount() > 0 && playingPosition != -1) {
            if (adapter.getItem(playingPosition) instanceof StudyRecordModel) {
                ((StudyRecordModel) adapter.getItem(playingPosition)).setPlayed(false);
            }
            adapter.updateItem(playingPosition, "STOP_PLAY");
        }
    }


    public void loadRecords(boolean isRefresh) {
        // A refresh bypasses noMoreData but not loading, so a pull made while a page is loading is
        // dropped.
        if (loading || (noMoreData && !isRefresh)) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            AppUtil.showNoNetworkToast(activity);
            binding.swipe.setRefreshing(false);
            return;
        }
        // Logged-in users need their options for the vocabulary id. Until setUserOption supplies
        // them, nothing is requested and the spinner stops.
        if (userOption == null && AppSettings.isLoggedIn()) {
            binding.swipe.setRefreshing(false);
            return;
        }
        loading = true;
        binding.userRecyclerView.setVisibility(View.VISIBLE);
        if (userOption == null) {
            if (!AppSettings.isLoggedIn()) {
                presenter.loadRecords(isRefresh, "");
            }
        } else {
            presenter.loadRecords(isRefresh, userOption.getUserOption().getVocabulary().getId());
        }

        if (isRefresh) {
            // Pull-to-refresh stays disabled during a refresh so a second pull cannot start
            // another one; handleRecordsResult enables it again.
            binding.swipe.setEnabled(false);
        }

    }

    private void handleRecordsResult(ApiResult result) {
        // Cleared for every reply, failed or not, so the next scroll or pull may request again.
        // Because the presenter advances its page only on success, a retry asks for the same page.
        loading = false;
        binding.swipe.setEnabled(true);
        binding.swipe.setRefreshing(false);
        if (result != null) {
            if (result.isSuccess()) {
                List records = (List) result.data;
                if (records != null && records.size() > 0) {
                    //有数据
                    if (result.refresh) {
                        // A refresh replaces the list: paging is reopened, playback is stopped,
                        // the footer is appended to the new records and the view scrolls to the
                        // top.
                        noMoreData = false;
                        footerModel.setMessage("正在加载...");
                        playingPosition = -1;
                        autoPlay = false;
                        releasePlayer();
                        records.add(footerModel);
                        adapter.setData(records);
                        adapter.notifyDataSetChanged();
                        layoutManager.scrollToPositionWithOffset(0, 0);
                    } else {
                        int count = adapter.getItemCount();
                        if (count > 0) {
                            // New records go just before the footer. Example: 10 records plus the
                            // footer give a count of 11, so a page of 10 is inserted at index 10
                            // and the footer moves to index 20.
                            adapter.getItems().addAll(count - 1, records);
                            adapter.notifyItemRangeInserted(count - 1, records.size());
                        }
                    }
                } else {
                    //没有更多数据
                    noMoreData = true;
                    // An empty reply ends paging. On a refresh, the list shows only the footer
                    // with its empty-state message; otherwise the footer, being the last item, is
                    // removed.
                    if (result.refresh) {
                        //没有数据
                        footerModel.setMessage("暂时没有数据");
                        adapter.clear();
                        adapter.addItem(footerModel);
                        adapter.notifyDataSetChanged();
                    } else {
                        footerModel.setMessage("已加载全部");
                        adapter.removeItem(adapter.getItemCount() - 1);
                    }
                }

            } else {
                ((BaseActivity) getActivity()).showToast(result.message);
            }

        }

    }

    private void playAudio(String path, int position) {
        // A null path plays nothing and leaves the current player running.
        if (path == null) {
            return;
        }
        try {
            // Only one player exists at a time: the old one is released, and if it belonged to
            // another row, that row is marked stopped.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
                if (playingPosition != position && playingPosition != -1 && adapter.getItemCount() > 0) {
                    if (adapter.getItem(playingPosition) instanceof StudyRecordModel) {
                        ((StudyRecordModel) adapter.getItem(playingPosition)).setPlayed(false);
                    }
                    adapter.updateItem(playingPosition, "STOP_PLAY");
                }
            }

            mediaPlayer = new MediaPlayer();
            // An IOException from setDataSource releases the player and resets this row's played
            // state.
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(mp -> {
                onPrepared(mp);
            });
            // Seeking is used only by restartPlayback, so a completed seek means a replay and
            // starts at once without checking autoPlay.
            mediaPlayer.setOnSeekCompleteListener(mp -> {
                startPlayback(mp);
            });
            // prepareAsync returns at once; onPrepared later starts playback only if autoPlay is
            // still set.
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnCompletionListener(mp -> {
                onPlaybackCompleted(position, mp);
            });


        } catch (IOException e) {
            e.printStackTrace();
            releasePlayer();
            autoPlay = false;
            if (adapter.getItem(position) instanceof StudyRecordModel) {
                ((StudyRecordModel) adapter.getItem(position)).setPlayed(false);
            }
            adapter.updateItem(position, "STOP_PLAY");
        }
    }

    private void onPrepared(MediaPlayer mp) {
        if (autoPlay) {
            mediaPlayer.start();
        }
    }

    private void onPlaybackCompleted(int position, MediaPlayer mp) {
        // Clearing autoPlay does not stop replays, since they start from the seek-complete
        // listener. Example: replayCount is 0 before the first play. The first two completions
        // raise it to 1 and 2 and each schedules a replay 500 ms later; the third raises it to 3
        // and stops the row.
        autoPlay = false;
        if (adapter.getItemCount() > 0) {
            if (adapter.getItem(position) instanceof StudyRecordModel) {
                StudyRecordModel record = (StudyRecordModel) adapter.getItem(position);
                // word records (style 31) are played up to three times in a row
                if (record.getStyle() == 31) {
                    replayCount++;
                    if (replayCount < 3) {
                        ThreadUtil.postDelayedOnMain(() -> {
                            restartPlayback();
                        }, 500L);
                    } else {
                        adapter.updateItem(position, "STOP_PLAY");
                    }
                } else {
                    adapter.updateItem(position, "STOP_PLAY");
                }

            }
        }

    }

    private void restartPlayback() {
        // The player may have been released during the 500 ms delay, for example by hiding the
        // fragment; in that case nothing replays.
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
        }
    }

    private void startPlayback(MediaPlayer mp) {
        mediaPlayer.start();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void onRefresh() {
        loadRecords(true);
    }

    public void reloadRecords() {
        // Called by the parent when the toggle is turned off: the list and options are dropped. A
        // logged-out user then reloads with no vocabulary filter, while a logged-in one waits for
        // new options.
        adapter.clear();
        adapter.notifyDataSetChanged();
        userOption = null;
        loadRecords(true);
    }

    public void onUserVisible() {
        // Only logged-in users reload here. The refresh still needs userOption, so until the
        // options arrive it only stops the spinner.
        if (AppSettings.isLoggedIn()) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                AppUtil.showNoNetworkToast(activity);
            } else {
                loadRecords(true);
            }
        }
    }

    public void setUserOption(UserOptionInfoModel userOption) {
        // Stores the options and refreshes from page 0 with the new vocabulary id.
        this.userOption = userOption;
        loadRecords(true);
    }
}

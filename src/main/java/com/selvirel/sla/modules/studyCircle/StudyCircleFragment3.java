/*
 * Shows a paged list of group study records and plays the audio of one record at a time.
 * onInitView creates the adapter, layout manager and presenter, and onInitData then wires scroll
 * paging, row events and the presenter's LiveData, so onInitView must run first. Pages are
 * requested through loadRecords and land in onRecordsLoaded, which either replaces the list or
 * inserts before a footer item kept last. Rows report play and stop taps through the adapter
 * listener. The fragment answers by driving a single MediaPlayer and sending "STOP_PLAY" payloads
 * back to rows. The loading and noMoreData flags gate paging; playing and playingPosition track
 * audio.
 */
package com.selvirel.sla.modules.studyCircle;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvirel.sla.model.FooterModel;
import com.selvirel.sla.model.StudyRecordModel;
import com.selvirel.sla.model.UserOptionInfoModel;
import com.selvirel.sla.modules.studyGroup.StudyRecordPresenter;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;

import java.io.IOException;
import java.util.List;

import unnamed.ApiResult;
import unnamed.AdapterContext;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.DefaultItemStyle;
import unnamed.FragmentStudyCircle3Binding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.OnAdapterEventListener;
import unnamed.OnPageEndListener;
import unnamed.ViewUtils;

public class StudyCircleFragment3 extends BaseFragment {

    private FragmentStudyCircle3Binding binding;

    /**
     * Its LiveData is the only path by which loaded pages reach onRecordsLoaded.
     */
    private StudyRecordPresenter repository;
    /**
     * Appended as the last item on every refresh that has records; later pages are inserted in
     * front of it, and its message switches to the all-loaded text once a page comes back empty.
     */
    private FooterModel footerModel;
    private boolean hidden;

    private LinearLayoutManager layoutManager;
    /**
     * Read by onPrepared, so a player prepares but stays silent if this was cleared meanwhile.
     */
    private boolean playing;
    //MediaPlayer播放音频
    private MediaPlayer mediaPlayer;
    /**
     * Index of the row whose audio was last started or stopped; -1 means none. It is reset on
     * refresh because old indexes no longer match the new list.
     */
    private int playingPosition = -1;
    /**
     * Blocks overlapping requests; cleared in onRecordsLoaded for every result, including null.
     */
    private boolean loading = false;
    /**
     * Set by an empty page; stops further scroll-driven loads until a refresh returns records.
     */
    private boolean noMoreData = false;
    private AdapterContext adapter;
    private String groupId;
    private UserOptionInfoModel userOptionInfo;


    @Override
    public void onInitData() {
        super.onInitData();

        groupId = getArguments() == null ? "" : getArguments().getString("groupId");

        // Page-end scrolling may fire repeatedly; the guards in loadRecords drop calls while a
        // request is pending or after the last page.
        binding.recyclerView.addOnScrollListener(new OnPageEndListener() {
            @Override
            public void onPageEnd() {
                loadRecords(false);
            }

        });

        adapter.setOnAdapterEventListener(new OnAdapterEventListener() {
            @Override
            public void onItemEvent(int position, int action, int extra) {
                if (position >= 0) {
                    switch (action) {
                        // playAudio reads the old playingPosition to reset the previous row, so
                        // playingPosition is only updated after the call.
                        case StudyRecordViewHolder.STATE_PLAYED:
                            if (adapter.getItem(position) instanceof StudyRecordModel) {
                                playing = true;
                                StudyRecordModel model = (StudyRecordModel) adapter.getItem(position);
                                StudyCircleFragment3.this.playAudio(model.getImitateRecord().getImitateInfoModel().getUrl(), position);
                                playingPosition = position;
                            }
                            break;
                        // Stopping keeps this row as playingPosition, so a later hide or pause
                        // still sends it a stop payload.
                        case StudyRecordViewHolder.STATE_UNPLAYED:
                            if (adapter.getItem(position) instanceof StudyRecordModel) {
                                playing = false;
                                StudyCircleFragment3.this.releasePlayer();
                                playingPosition = position;
                            }
                            break;
                    }
                }
            }
        });

        repository.getLiveData().observe(this, result -> onRecordsLoaded(result));


        // The first page is requested only for a logged-in user; otherwise the list stays empty
        // until something else calls loadRecords.
        if (AppSettings.isLoggedIn()) {
            loadRecords(true);
        }

    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        adapter = new AdapterContext(activity, new DefaultItemStyle());
        // The row view holder checks for 149 to hide the note and detail lines.
        adapter.setPageType(149);
        layoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        repository = new StudyRecordPresenter((BaseActivity) activity);
        footerModel = new FooterModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentStudyCircle3Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden) {
            releasePlayer();
            playing = false;
            // Clears the played flag and sends "STOP_PLAY" so the row shows its play arrow again.
            // The item-count check avoids indexing an empty list.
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
        playing = false;
        if (adapter.getItemCount() > 0 && playingPosition != -1) {
            if (adapter.getItem(playingPosition) instanceof StudyRecordModel) {
                ((StudyRecordModel) adapter.getItem(playingPosition)).setPlayed(false);
            }
            adapter.updateItem(playingPosition, "STOP_PLAY");
        }
    }

    /**
     * 加载小组动态
     */
    public void loadRecords(boolean refresh) {
        // A refresh bypasses noMoreData but not loading, so a refresh issued during a pending
        // request is ignored.
        if (loading || (noMoreData && !refresh)) return;
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            AppUtil.showNoNetworkToast(activity);
            return;
        }
        loading = true;
        binding.recyclerView.setVisibility(View.VISIBLE);
        repository.loadRecords(refresh, AppSettings.getStudyGroup());
    }

    private void onRecordsLoaded(ApiResult result) {
        loading = false;
        if (result == null) return;
        if (result.isSuccess()) {
            List records = (List) result.data;
            if (records != null && records.size() > 0) {
                ViewUtils.setVisibility(binding.emptyText, View.GONE);
                // A refresh replaces the whole list, so any playback is stopped and the view
                // scrolls back to the top.
                if (result.refresh) {
                    noMoreData = false;
                    footerModel.setMessage("正在加载...");
                    playingPosition = -1;
                    playing = false;
                    releasePlayer();
                    records.add(footerModel);
                    adapter.setData(records);
                    adapter.notifyDataSetChanged();
                    layoutManager.scrollToPositionWithOffset(0, 0);
                } else {
                    // New records go just before the footer. For example, 10 records plus the
                    // footer give prevSize 11, so 5 new records are inserted at index 10 and the
                    // range count is 16 - 11 = 5. With an empty adapter the page is dropped.
                    int prevSize = adapter.getItemCount();
                    if (prevSize > 0) {
                        adapter.getItems().addAll(prevSize - 1, records);
                        adapter.notifyItemRangeInserted(prevSize - 1, adapter.getItemCount() - prevSize);
                    }
                }
            } else {
                // An empty refresh shows a hint chosen by the current group's member count and
                // clears the list. An empty later page only changes the footer text and redraws
                // the last row.
                noMoreData = true;
                if (result.refresh) {
                    // 如果没有数据
                    if (AppConfig.currentGroup.getGroupSocialInfo().getMemberCount() > 1) {
                        binding.emptyText.setText("暂无学习记录，快去跟读单词或句子吧");
                    } else {
                        binding.emptyText.setText("暂无群组成员，邀请好友组队学习吧");
                    }
                    ViewUtils.setVisibility(binding.emptyText, View.VISIBLE);
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    footerModel.setMessage("已加载全部");
                    adapter.notifyItemChanged(adapter.getItemCount() - 1);
                }
            }
        } else {
            ((BaseActivity) getActivity()).showToast(result.message);
        }
    }


    /**
     * A null URL does nothing. An IOException from setDataSource is logged, the player is
     * released and the row is shown stopped.
     */
    private void playAudio(String audioUrl, int position) {
        if (audioUrl != null) {
            try {
                // The old player is released before a new one is made. If a different row was
                // playing, that row is reset to its stopped look.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    if (playingPosition != position && playingPosition != -1 && adapter.getItemCount() > 0) {
                        if (adapter.getItem(playingPosition) instanceof StudyRecordModel) {
                            ((StudyRecordModel) adapter.getItem(playingPosition)).setPlayed(false);
                        }
                        adapter.updateItem(playingPosition, "STOP_PLAY");
                    }
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(audioUrl);
                mediaPlayer.setOnPreparedListener(mp -> onPrepared(mp));
                mediaPlayer.setOnSeekCompleteListener(mp -> onSeekComplete(mp));
                // Preparation is asynchronous; playback begins in onPrepared, not here.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnCompletionListener(mp -> onPlayCompletion(position, mp));
            } catch (IOException e) {
                e.printStackTrace();
                playing = false;
                releasePlayer();
                if (adapter.getItem(position) instanceof StudyRecordModel) {
                    ((StudyRecordModel) adapter.getItem(position)).setPlayed(false);
                }
                adapter.updateItem(position, "STOP_PLAY");
            }
        }
    }

    private void onPrepared(MediaPlayer mp) {
        if (playing) mediaPlayer.start();
    }

    /**
     * Starts playback again after any seek completes.
     */
    private void onSeekComplete(MediaPlayer mp) {
        mediaPlayer.start();
    }

    /**
     * The position is the one captured when playAudio ran. Only a StudyRecordModel row gets the
     * "STOP_PLAY" payload, which also clears its played flag in the view holder.
     */
    private void onPlayCompletion(int position, MediaPlayer mp) {
        playing = false;
        if (adapter.getItemCount() > 0){
            if (adapter.getItem(position) instanceof StudyRecordModel){
                adapter.updateItem(position, "STOP_PLAY");
            }
        }

    }

    /**
     * The field keeps the released instance; playAudio replaces it on the next play.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}

/*
 * Shows a paged list of words and plays a word's pronunciation when its row asks for it. Pages
 * come from StudyWordsListViewModel: the first page loads on start and the next one loads whenever
 * scrolling reaches the end. Results arrive in a LiveData observer that either replaces the list
 * or inserts rows before a footer row. Row events come through the adapter's listener and drive
 * one MediaPlayer. That player is rebuilt for every word and replays the sound a few times.
 * Touches on the list pause it, and it is stopped in onStop and onDestroy.
 */
package com.selvirel.sla.modules.studyWords.activity;

import androidx.databinding.DataBindingUtil;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;
import com.selvirel.sla.model.FooterModel;
import com.selvirel.sla.model.WordModel;
import com.selvirel.sla.modules.studyWords.viewModel.StudyWordsListViewModel;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.ThreadUtil;

import java.io.IOException;
import java.util.List;

import unnamed.ActivityStudyWordsBinding;
import unnamed.AdapterContext;
import unnamed.DefaultItemStyle;
import unnamed.OnPageEndListener;
import unnamed.ViewUtils;

public class StudyWordsActivity extends BaseActivity implements View.OnClickListener {

    private ActivityStudyWordsBinding mBinding;

    private AdapterContext mAdapter;
    /**
     * Footer row kept as the last adapter item after a refreshing load. Its message is changed in
     * place, so later pages go in before it, and the end-of-list text only needs the last position
     * refreshed.
     */
    private FooterModel footerModel;

    private boolean isLoadMoring;
    /**
     * Set once a load returns no items; after that, reaching the end of the list no longer
     * requests pages. A refreshing load that has items clears it.
     */
    private boolean isEnd;
    /**
     * Passed unchanged to every loadPage call.
     */
    private int count = 20;


    private MediaPlayer mMediaPlayer;
    /**
     * Adapter position of the row whose sound was last started. hidePlayIcon resets that row, so
     * this must change only after the old row is reset.
     */
    private int mPlayPosition;
    /**
     * Read by the delayed replay in play(). Any pause or stop sets it so a pending replay does not
     * restart the sound, and preparing a new player clears it.
     */
    private boolean isPause;
    /**
     * Replays done for the current word. It is reset for each new player and goes up each time a
     * seek restarts playback.
     */
    private int mediaPlayCount = 0;

    /**
     * The given total is only shown in the title; for example, a count of 57 puts 57 in
     * parentheses after the title text.
     */
    public static void openActivity(Context context, long count) {
        Intent intent = new Intent(context, StudyWordsActivity.class);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    private StudyWordsListViewModel mViewModel;

    @Override
    public void setDataBindingContentView() {
        mBinding = (ActivityStudyWordsBinding) DataBindingUtil.setContentView(this, R.layout.activity_study_words);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mViewModel = new StudyWordsListViewModel(this);
        footerModel = new FooterModel();
        // This local long hides the int field count. It comes from the intent, defaults to 0 and
        // only feeds the title.
        long count = getIntent().getLongExtra("count", 0);
        mBinding.wordPanel.tvTitle.setText("已学单词 (" + count + ")");

        mBinding.setClickListener(this);
        mAdapter = new AdapterContext(this, new DefaultItemStyle());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.wordList.setLayoutManager(layoutManager);
        mBinding.wordList.setAdapter(mAdapter);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onInitData() {
        super.onInitData();

        // Requests the next page when scrolling hits the end, unless the last load returned
        // nothing. Without a network only a toast is shown.
        mBinding.wordList.addOnScrollListener(new OnPageEndListener() {
            @Override
            public void onPageEnd() {
                if (!isEnd) {
                    if (NetworkUtils.isNetworkAvailable(StudyWordsActivity.this)) {
                        isLoadMoring = true;
                        mViewModel.loadPage(count);
                    } else {
                        AppUtil.showNoNetworkToast(StudyWordsActivity.this);
                    }
                }
            }
        });

        // Event type 0 from a word row plays that word, and any other type pauses playback. Before
        // a different row starts, the previous row's icon is reset, because mPlayPosition still
        // points at it.
        mAdapter.setOnAdapterEventListener((position, type, extra) -> {
            if (type == 0) {
                if (mAdapter.getItemCount() > 0 && mAdapter.getItem(position) instanceof WordModel) {
                    if(mPlayPosition != position){
                        hidePlayIcon();
                    }
                    mPlayPosition = position;
                    play((WordModel) mAdapter.getItem(position));
                }
            } else {
                pausePlay();
            }
        });

        // Any touch on the list resets the playing row and stops the sound. Returning false leaves
        // scrolling and row clicks to the list itself.
        mBinding.wordList.setOnTouchListener((view, motionEvent) -> {
            hidePlayIcon();
            pausePlay();
            return false;
        });

        // A refreshing result with items replaces the whole list, appends the footer and hides the
        // empty container. A later page is spliced in before the footer. An empty result marks the
        // end: on refresh the list is cleared and the empty container shown, otherwise only the
        // footer text changes. A failed result shows its message.
        mViewModel.getLiveData().observe(this, apiResult -> {
            if (apiResult != null) {
                if (apiResult.isSuccess()) {
                    List result = (List) apiResult.data;
                    if (result != null && result.size() > 0) {
                        if (apiResult.refresh ) {
                            isEnd = false;
                            mAdapter.clear();
                            footerModel.setMessage("正在加载...");
                            result.add(footerModel);
                            mAdapter.setData(result);

                            mAdapter.notifyDataSetChanged();
                            ViewUtils.setVisibility(mBinding.container, View.GONE);
                        } else {
                            // new items go in front of the footer
                            int index = mAdapter.getItemCount();
                            // For example, with 21 rows (20 words plus the footer) and 20 new
                            // words, they go in at 20 and the notified range is 20 to 39, since
                            // the count after insertion minus 21 is 20.
                            mAdapter.getItems().addAll(index - 1, result);
                            mAdapter.notifyItemRangeInserted(index - 1, mAdapter.getItemCount() - index);
                        }
                    } else {
                        isEnd = true;
                        if (apiResult.refresh) {
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                            mBinding.container.setVisibility(View.VISIBLE);
                        } else {
                            footerModel.setMessage("暂时没有更多了");
                            mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
                        }
                    }
                } else {
                    showToast(apiResult.message);
                }
            }
        });

        // The first load uses the same page request as scrolling, and its result arrives in the
        // observer above.
        if (NetworkUtils.isNetworkAvailable(this)) {
            mViewModel.loadPage(count);
        } else {
            AppUtil.showNoNetworkToast(StudyWordsActivity.this);
        }

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }

    }

    /**
     * Marks playback paused so a queued replay will not seek, and stops the player if it is still
     * sounding. The player itself is kept until play() or onDestroy releases it.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (mMediaPlayer != null) {
                isPause = true;
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and then releases the player; release sits in finally so it runs even if stop throws.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
        }
    }

    /**
     * Sends the "AUDIO_PLAY" update to the row at mPlayPosition, and is skipped when the adapter
     * is empty.
     */
    private void hidePlayIcon() {
        if (mAdapter.getItemCount() > 0) {
            mAdapter.updateItem(mPlayPosition, "AUDIO_PLAY");
        }
    }

    /**
     * Sets isPause before stopping so the replay loop in play() also ends.
     */
    private void pausePlay() {
        if (mMediaPlayer != null) {
            isPause = true;
            mMediaPlayer.pause();
            mMediaPlayer.stop();
        }
    }

    /**
     * Releases any earlier player and builds a new one for the word's US speech source, preparing
     * it synchronously. An IOException from the source or from prepare is only logged. The
     * prepared listener starts the sound, and each seek made by the replay loop starts it again.
     */
    private void play(WordModel word) {

        try {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mMediaPlayer.stop();
            }
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            mMediaPlayer = new MediaPlayer();
            mediaPlayCount = 0;
            mMediaPlayer.setDataSource(word.getUsSpeech());
            mMediaPlayer.setOnPreparedListener((mp) -> {
                isPause = false;
                mMediaPlayer.start();
            });
            mMediaPlayer.setOnSeekCompleteListener((mp) -> {
                mMediaPlayer.start();
                mediaPlayCount++;
            });
            // replays the pronunciation after a short pause a limited number of times
            mMediaPlayer.setOnCompletionListener((mp) -> {
                // Replays while fewer than 4 seeks have run, so the first play plus four replays
                // gives five plays. On the fifth completion the row icon is reset instead. For
                // example, a completion with the count at 2 seeks, and that seek raises the count
                // to 3.
                if(mediaPlayCount < 4){
                    ThreadUtil.postDelayedOnMain(() -> {
                        // Checks that the player is still the one that finished, so a player
                        // released by a later play() call is never seeked. The replay is skipped
                        // if playback was paused in the meantime.
                        if (mMediaPlayer == mp) {
                            if(!isPause){
                                mMediaPlayer.seekTo(0);
                            }
                        }
                    }, 500);
                }else{
                    hidePlayIcon();
                }
            });
            mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

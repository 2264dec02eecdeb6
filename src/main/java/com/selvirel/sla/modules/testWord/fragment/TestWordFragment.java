/*
 * Runs a vertically paged sentence test: each page plays one sentence video, and the user holds a
 * button to record an attempt that is uploaded and scored. requestSentences asks
 * TestWordMediaViewModel for data, and handleSentenceList appends each batch to both sentences and
 * the adapter in the same order, so one position indexes both. Page callbacks from
 * PagerLayoutManager set currentPosition and call showSentence, which moves the single player
 * layout into that page and starts playback. The touch listener drives RecordManager; a finished
 * take goes uploadRecording → loadWordImitate → handleScoreResult. onInitData observes
 * wordViewModel, so it needs onInitView to have created it first.
 */
package com.selvirel.sla.modules.testWord.fragment;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.content.DialogInterface;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvirel.sla.MainApplication;
import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.FilmSentenceData;
import com.selvirel.sla.model.ShareInfoModel;
import com.selvirel.sla.model.ShareModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.model.VideoSimple;
import com.selvirel.sla.model.WordImitateInfoModel;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.modules.studyWords.viewHolder.SubtitleLockViewHolder;
import com.selvirel.sla.modules.testWord.activity.ShareTestVideoActivity;
import com.selvirel.sla.modules.testWord.viewModel.TestWordMediaViewModel;
import com.selvirel.sla.oss.OssUploader;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.ui.dialogs.NormalDialog;
import com.selvirel.sla.ui.dialogs.PronunciationScoreDialog;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.FileUtils;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.PermissionUtils;
import com.selvirel.sla.utils.ShareUtils;
import com.selvirel.sla.utils.ThreadUtil;
import com.selvirel.sla.utils.ToastUtils;
import com.selvirel.sla.video.CommonPlayerManager;
import com.selvirel.sla.video.PagerLayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdapterContext;
import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.AnimationFactory;
import unnamed.AudioFocusHelper;
import unnamed.BaseViewHolder;
import unnamed.ContinueChallengeEvent;
import unnamed.DefaultItemStyle;
import unnamed.DialogButtonListener;
import unnamed.FileCallback;
import unnamed.FragmentTestWordBinding;
import unnamed.ItemWordBinding;
import unnamed.LearnedSentenceCache;
import unnamed.OnAdapterEventListener;
import unnamed.OnPageEndListener;
import unnamed.ResourceUtils;
import unnamed.ReviewBinding;
import unnamed.ScreenUtils;
import unnamed.SentenceEvent;
import unnamed.SentenceFormatter;
import unnamed.ViewUtils;
import unnamed.FileConsumer;
import unnamed.OnRecordErrorListener;
import unnamed.OnVolumeListener;
import unnamed.OnWaveDataListener;
import unnamed.RecordManager;

/**
 * 单词做题界面
 */
public class TestWordFragment extends BaseFragment implements View.OnClickListener {
    private FragmentTestWordBinding binding;
    /**
     * Inflated apart from the list; its layoutPlayer is detached and re-added into whichever item
     * is current, so every page shares one TextureView and player.
     */
    private ReviewBinding videoBinding;
    /**
     * Threshold for onPageSelected: once the learned-sentence cache holds this many or fewer
     * entries beyond the new position, a SentenceEvent is posted.
     */
    private static final int PAGE_SIZE = 6;
    private static final int FIRST_PAGE = 1;
    /**
     * Read from the "count" argument; shown in the sentence counter and compared with the adapter
     * size before the end-of-list toast.
     */
    private int totalCount;
    /**
     * Kept parallel to the adapter: handleSentenceList appends data and its videos in the same
     * order, so sentences.get(i) belongs to adapter item i.
     */
    private final List<FilmSentenceData> sentences = new ArrayList<>();
    private AdapterContext adapter;
    private CommonPlayerManager player;
    /**
     * Adapter position of the page on screen; it indexes both sentences and the adapter, so it
     * must stay below both sizes.
     */
    private int currentPosition;
    /**
     * -1 after a page is released; playCurrentVideo reports a play only when it is called again
     * for the position it recorded last time.
     */
    private int lastPlayedPosition = -1;
    /**
     * Static, so its value is shared by every instance of this fragment and outlives any one of
     * them.
     */
    public static boolean videoPaused = false;
    private PagerLayoutManager layoutManager;
    private PronunciationScoreDialog scoreDialog;
    private final RecordManager recorder = RecordManager.getInstance();
    /**
     * Set by the result listener and cleared on ACTION_DOWN, so ACTION_UP can tell whether a file
     * arrived for the current take.
     */
    private String recordPath;
    /**
     * True when the ten-second timer stopped the recorder while the finger was still down; the
     * result listener then skips uploading and ACTION_UP uploads instead.
     */
    private boolean recordPending;
    private long recordStartTime;
    /**
     * Whole seconds, computed in finishRecording and sent with the upload.
     */
    private long recordDuration;
    /**
     * Set only by stopRecording and cleared on ACTION_DOWN; while true the result listener does
     * not upload.
     */
    private boolean stopping;
    /**
     * Set when the finger is dragged above the button or the take is shorter than one second;
     * ACTION_UP then discards the take.
     */
    private boolean cancelRecording;
    /**
     * Set when the pager reports the bottom while the page stays the same; together with
     * totalCount it gates the end-of-list toast.
     */
    private boolean noMoreSentences;
    /**
     * Blocks duplicate page requests until handleSentenceList runs; it is not set when
     * requestSentences returns early for lack of network.
     */
    private boolean loadingMore;
    /**
     * Toggled by the answer button and reset to false for each new page; it picks the record
     * button text and is passed inverted to refreshScore.
     */
    private boolean showingAnswer;
    private boolean paused;
    private TestWordMediaViewModel wordViewModel;
    /**
     * Set when playback is paused by onPause or by the share button; onResume restarts playback
     * only when it is true, then clears it.
     */
    private boolean wasPlayingOnPause = false;//是否播放了视频

    /**
     * Used by the two discard paths of ACTION_UP: drag-to-cancel and takes under one second.
     */
    private void stopRecording() {
        // Must be set before recorder.stop() so the file callback sees it and does not upload a
        // cancelled take.
        stopping = true;
        recorder.stop();
    }


    /**
     * Shown when playCurrentVideo runs on a mobile network without AppConfig.allowMobilePlay.
     * Cancel keeps the video paused and the flag false; confirm sets the flag, so later calls skip
     * the dialog, and toggles playback back on.
     */
    private void showWifiDialog() {
        new NormalDialog.NormalDialogBuilder(activity)
                .setTitleVisible(true)
                .setTitle("\u7f51\u7edc\u63d0\u793a")
                .setContent("\u5f53\u524d\u4e3a\u975eWiFi\u73af\u5883\uff0c\u5df2\u4e3a\u60a8\u6682\u505c\u64ad\u653e")
                .setSingleButton(false)
                .setCancelText("\u6682\u505c\u64ad\u653e")
                .setOkText("\u7ee7\u7eed\u64ad\u653e")
                .setListener(new DialogButtonListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }

                    @Override
                    public void onCancel(DialogInterface dialog, View view) {
                        dialog.dismiss();
                        AppConfig.allowMobilePlay = false;
                    }

                    @Override
                    public void onConfirm(DialogInterface dialog, View view) {
                        dialog.dismiss();
                        AppConfig.allowMobilePlay = true;
                        toggleVideoPause();
                    }
                }).build().show();
        // Pauses after the dialog is built; toggleVideoPause does nothing while playOverlay is
        // visible.
        if (player.isPlaying()) {
            toggleVideoPause();
        }
    }


    /**
     * Unlike stopRecording it leaves stopping false, so the result listener may upload. Duration
     * truncates to whole seconds: a 2700 ms take gives 2.
     */
    private void finishRecording() {
        recorder.stop();
        recordDuration = (System.currentTimeMillis() - recordStartTime) / 1000;
    }

    /**
     * Callers pass 0 first and then the current adapter item count. Without a network only a toast
     * is shown and loadingMore stays false.
     */
    private void requestSentences(int page) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            AppUtil.showNoNetworkToast(activity);
            return;
        }
        loadingMore = true;
        wordViewModel.loadSentences(page, 3);
    }

    /**
     * Puts the record button into its held look while a take is in progress; resetRecordButton
     * undoes it.
     */
    private void showFinishButton() {
        binding.recordButton.setActivated(true);
        binding.recordButton.setSelected(true);
        binding.recordButton.setText("\u677e\u624b\u5b8c\u6210");
    }

    /**
     * Text depends on showingAnswer, so callers must change showingAnswer before calling this, as
     * showSentence and onClick do.
     */
    private void resetRecordButton() {
        binding.recordButton.setActivated(false);
        binding.recordButton.setSelected(false);
        binding.recordButton.setText(showingAnswer ? "\u957f\u6309\u901a\u8bfb\u8003\u6838" : "\u957f\u6309\u590d\u8ff0\u8003\u6838");
    }

    /**
     * Called last in onInitView, after the sample rate and encoding are set on the shared
     * RecordManager instance.
     */
    private void initRecorder() {
        recorder.init(MainApplication.getInstance(), false);
        recorder.changeFormat(RecordConfig.RecordFormat.MP3);
        recorder.changeRecordDir(FileUtils.getAudioVideoCacheDir());
        setupRecorderCallbacks();
    }

    /**
     * All four listeners are cleared in onDestroyView, so recorder callbacks stop reaching this
     * fragment once its view is gone.
     */
    private void setupRecorderCallbacks() {
        recorder.setRecordStateListener(new OnRecordErrorListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
            }
            @Override
            public void onError(String error) {
                // Closes the loading dialog that ACTION_UP may have opened before the recorder
                // failed.
                ToastUtils.showShort(activity, error);
                ((BaseActivity) activity).cancelLoadingDialog();
            }
        });

        recorder.setRecordSoundSizeListener(new OnVolumeListener() {
            @Override
            public void onVolumeChanged(int volume) {

            }
        });
        recorder.setRecordResultListener(new FileConsumer() {
            @Override
            public void accept(File file) {
                recordPath = file.getAbsolutePath();
                if (recordPath == null) {
                    ((BaseActivity) activity).cancelLoadingDialog();
                    ToastUtils.showShort(adapter.getContext(), "\u4fdd\u5b58\u5931\u8d25");
                    return;
                }
                // Trace: normal release → finishRecording → upload here; timer stop →
                // recordPending true → ACTION_UP uploads instead; cancel or a short take →
                // stopping true → nothing is uploaded.
                if (!recordPending && !stopping) {
                    uploadRecording();
                }
            }
        });
        recorder.setRecordFftDataListener(new OnWaveDataListener() {
            @Override
            public void onWaveData(byte[] data) {
                // Spectrum bytes from the recorder drive the wave view while recording.
                binding.waveView.setWaveData(data);
            }
        });
    }

    /**
     * Observer of imitateResults. It closes the loading dialog, shows the server message on
     * failure, and on success stores the new score, posts a SentenceEvent and either opens the
     * share screen or shows the score dialog.
     */
    private void handleScoreResult(ApiResult result) {
        ((BaseActivity) activity).cancelLoadingDialog();
        if (result == null) return;
        if (!result.isSuccess() || result.data == null) {
            ((BaseActivity) activity).showToast(result.message);
            return;
        }
        FilmSentenceData sentenceData = (FilmSentenceData) result.data;
        ViewUtils.setVisibility(binding.recordPanel, android.view.View.GONE);
        if (sentenceData != null) {
            ((FilmSentenceData) result.data).getSentenceInfo().setIndex(sentences.get(currentPosition).getSentenceInfo().getIndex());
            EventBus.getDefault().post(new SentenceEvent(((FilmSentenceData) result.data).getSentenceInfo().getStarCount(), true, sentences.get(currentPosition).getSentenceInfo().getIndex()));
            sentences.get(currentPosition).setSentenceInfo(((FilmSentenceData) result.data).getSentenceInfo());
            refreshScore(!showingAnswer);
            // Three or more stars opens the share screen and skips the dialog; for example, 2
            // stars shows the dialog instead.
            if (((FilmSentenceData) result.data).getSentenceInfo().getStarCount() >= 3) {
                ShareTestVideoActivity.openActivity(activity, sentences.get(currentPosition).getSentenceInfo().getId());
                return;
            }

            // Filled with the panel's on-screen x and y, which position the score dialog over the
            // hidden record panel.
            int[] location = new int[2];
            binding.recordPanel.getLocationOnScreen(location);
            scoreDialog = new PronunciationScoreDialog
                    .PronunciationScoreDialogBuilder(activity)
                    .setStarCount(((FilmSentenceData) result.data).getSentenceInfo().getStarCount())
                    .setPassed(true)
                    .setScore(((FilmSentenceData) result.data).getSentenceInfo().getScore())
                    .setPosition(location)
                    .setListener(new PronunciationScoreDialog.PronunciationListener() {
                        @Override
                        public void onCompareAudio(DialogInterface dialog) {
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // ACTION_DOWN paused the video for recording, so closing the score
                            // dialog resumes it.
                            player.resumePlayback();
                            videoPaused = false;
                            videoBinding.ivPause.setVisibility(View.GONE);
                        }
                    }).create();
            scoreDialog.show();
        }
    }

    /**
     * Observer of the sentence list. An empty batch returns without touching the adapter;
     * otherwise, with 6 items already shown and 6 new ones, notifyItemRangeInserted(6, 6) is
     * called.
     */
    private void handleSentenceList(ApiResult result) {
        loadingMore = false;
        if (result == null) {
            return;
        }
        if (result.isSuccess()) {
            List<FilmSentenceData> data = (List<FilmSentenceData>) result.data;
            if (data.size() == 0) {
                return;
            }
            // Only each sentence's video goes to the adapter, while the whole sentence goes to
            // sentences, keeping the two lists aligned by position.
            List<BaseModel> videoInfos = new ArrayList<>();
            for (FilmSentenceData list : data) {
                list.getVideoInfo().setAdapterType(55);
                videoInfos.add(list.getVideoInfo());
            }
            sentences.addAll(data);
            if (adapter.getItemCount() == 0) {
                adapter.setData(videoInfos);
                adapter.notifyDataSetChanged();
            } else {
                int oldCount = adapter.getItemCount();
                adapter.addData(videoInfos);
                adapter.notifyItemRangeInserted(oldCount, adapter.getItemCount() - oldCount);
            }
        } else {
            ToastUtils.showShort(activity, result.message);
        }
    }

    /**
     * Observer for the share button's request: on success it builds a ShareModel and opens
     * sharing, otherwise it shows the server message.
     */
    private void handleShareInfo(ApiResult result) {
        if (result != null) {
            if (result.isSuccess()) {
                ShareInfoModel infoModel = (ShareInfoModel) result.data;
                ShareModel shareModel = new ShareModel(12, 1, "");
                ShareUtils.share2(activity, infoModel, shareModel);
            } else {
                ToastUtils.showShort(activity, result.message);
            }
        }
    }


    /**
     * Tapping the player layout toggles pause, with the same playOverlay guard as item clicks.
     */
    private void onPlayerClick(View view) {
        toggleVideoPause();
    }

    /**
     * Registered as the player's replay listener. The first call after a page release only records
     * the position; later calls on the same page report a play. Either way the page's play count
     * goes up by one.
     */
    private void playCurrentVideo() {
        bindVideoLayout(currentPosition);
        videoPaused = false;
        BaseViewHolder viewHolder = getViewHolder(currentPosition);
        if (viewHolder != null) {

            if (NetworkUtils.isMobileNetwork(activity) && !AppConfig.allowMobilePlay) {
                // Delayed by 200 ms before the network dialog, so showWifiDialog runs after this
                // method returns.
                ThreadUtil.postDelayedOnMain(this::showWifiDialog, 200);
            }
            VideoSimple videoInfo = (VideoInfo.Video) adapter.getItem(currentPosition);
            if (videoInfo != null) {
                if (lastPlayedPosition == currentPosition) {
                    Point point = player.getVideoSize();
                    // Duration in seconds from the player when known, for example 15300 ms → 15,
                    // otherwise from the item. Size is sent as "widthxheight", such as "1280x720".
                    ServerApi.reportPlayAsync(activity, videoInfo.getVideoId(), player.getDuration() > 0 ? player.getDuration() / 1000 : videoInfo.getDuration(), true, player.getDuration() > 0 ? player.getDuration() / 1000 : videoInfo.getDuration(), point.x + "x" + point.y, "learn");
                }
                ViewUtils.setVisibility(((ItemWordBinding) viewHolder.getBinding()).playCountText, android.view.View.VISIBLE);
                ((ItemWordBinding) viewHolder.getBinding()).playCountText.setText(String.format(ResourceUtils.getString(R.string.video_play_count), videoInfo.getPlayedCount() + 1));

                videoInfo.setPlayedCount(videoInfo.getPlayedCount() + 1);
            }
            lastPlayedPosition = currentPosition;
        }
    }

    /**
     * Static, and posted by refreshScore. Callers pass !showingAnswer, so the true branch
     * (formatted out-list plus a fixed 14sp hint) is used while the answer is hidden, and the
     * false branch shows both sentences at 16sp.
     */
    private static void bindSentenceText(SubtitleLockViewHolder viewHolder, boolean showAnswer, TextView enText, FilmSentenceData data, TextView cnText) {
        ((ItemWordBinding) viewHolder.getBinding()).answerLayout.setVisibility(View.VISIBLE);
        if (showAnswer) {
            enText.setText(SentenceFormatter.format(data.getSentenceInfo().getOutList()));
            cnText.setText("\u76f2\u542c\u7ec3\u4e60\u542c\u529b\uff0c\u53ef\u4ee5\u590d\u8ff0\u542c\u61c2\u7684\u90e8\u5206\u8fdb\u884c\u9a8c\u8bc1");
            cnText.setTextSize(14);
        } else {
            enText.setText(data.getSentenceInfo().getEnSentence());
            cnText.setText(data.getSentenceInfo().getCnSentence());
            cnText.setTextSize(16);
        }
    }

    /**
     * Used while the finger stays near the button. The normal hint is restored unless the hint
     * already holds the literal the ten-second timer in setupTouchListener writes, so that notice
     * is not overwritten.
     */
    private void showPausedRecording() {
        ViewUtils.setVisibility(binding.recordPanel, View.VISIBLE);
        if (!"\u8ddf\u8bfb\u6700\u957f10\u79d2\uff0c\u5df2\u6682\u505c\u5f55\u97f3".equals(binding.recordHintText.getText())) {
            binding.recordHintText.setText(ResourceUtils.getString(R.string.translate_audio_note));
            binding.recordHintText.setTextColor(ResourceUtils.getColor(R.color.white));
        }

    }

    /**
     * Used while the finger is dragged above the cancel threshold; it shows the cancel_audio_note
     * hint.
     */
    private void showRecordingState() {
        ViewUtils.setVisibility(binding.recordPanel, android.view.View.VISIBLE);
        binding.recordHintText.setText(ResourceUtils.getString(R.string.cancel_audio_note));
        binding.recordHintText.setTextColor(ResourceUtils.getColor(R.color.white));
    }

    /**
     * Does nothing while playOverlay is visible. Otherwise it flips videoPaused, pauses or resumes
     * the player, and fades the pause icon over 300 ms.
     */
    public void toggleVideoPause() {
        if (binding.playOverlay.getVisibility() == android.view.View.VISIBLE) {
            return;
        }
        if (videoPaused) {
            videoPaused = false;
            player.resumePlayback();
            videoBinding.ivPause.setVisibility(View.GONE);
            videoBinding.ivPause.startAnimation(AnimationFactory.createFadeOut(300));
        } else {
            MobclickAgent.onEvent(activity, "zanting");
            videoPaused = true;
            player.pause();
            videoBinding.ivPause.setVisibility(View.VISIBLE);
            videoBinding.ivPause.startAnimation(AnimationFactory.createFadeIn(300));
        }
    }

    /**
     * Starts the current item and preloads the next; on the last item playVideoAt ignores the
     * out-of-range position, so nothing is preloaded.
     */
    private void onSentenceChanged(int position) {
        preparePlayback(position);
        playVideoAt(position + 1);
    }

    /**
     * Despite its name it only hides the overlay and preloads the item, for example item 3 while
     * item 2 plays.
     */
    private void playVideoAt(int position) {
        if (position < 0 || position >= adapter.getItems().size()) {
            return;
        }
        VideoInfo.Video videoInfo = (VideoInfo.Video) adapter.getItem(position);
        if (videoInfo != null) {
            ViewUtils.setVisibility(binding.playOverlay, android.view.View.GONE);
            player.preload(videoInfo);
        }
    }

    /**
     * Hold-to-record gesture. DOWN pauses the video, checks login and permission, resets the take
     * flags, starts recording and arms a ten-second limit. MOVE switches between cancel and normal
     * hints. UP or CANCEL discards, stops and uploads, or uploads a take the timer already
     * stopped.
     */
    private void setupTouchListener() {
        binding.recordButton.setOnTouchListener(new android.view.View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        MobclickAgent.onEvent(activity, showingAnswer ? "tl_ckda_tongdukaohe" : "tl_fushukaohe");
                        stopping = false;
                        showFinishButton();
                        if (!videoPaused) {
                            player.pause();
                            videoBinding.ivPause.setVisibility(android.view.View.VISIBLE);
                            videoPaused = true;
                        }

                        if (AppSettings.isLoggedIn()) {
                            if (!PermissionUtils.requestAudioPermission(activity)) {
                                if (PermissionUtils.shouldSkipRuntimeCheck()) {
                                    ToastUtils.showShort(activity, "\u8bf7\u59cb\u7ec8\u5f00\u542f\u5f53\u524d\u5e94\u7528\u7684\u5f55\u97f3\u6743\u9650");
                                } else {
                                    ToastUtils.showShort(activity, "\u8bf7\u5f00\u542f\u5f53\u524d\u5e94\u7528\u7684\u5f55\u97f3\u6743\u9650");
                                }
                                return false;
                            }

                            recordPath = null;
                            cancelRecording = false;
                            recordPending = false;
                            ViewUtils.setVisibility(binding.recordPanel, android.view.View.VISIBLE);
                            startRecording();
                            ThreadUtil.postDelayedOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    // Checks elapsed time since recordStartTime, so a newer take
                                    // started less than ten seconds ago is not cut. Example: hold
                                    // for 12 s; at 10 s the recorder is stopped and recordPending
                                    // is set, and release then uploads.
                                    if ((System.currentTimeMillis() - recordStartTime) >= 10 * 1000L && recorder.getState() == RecordHelper.RecordState.RECORDING) {
                                        recordPending = true;
                                        binding.recordHintText.setText("\u8ddf\u8bfb\u6700\u957f10\u79d2\uff0c\u5df2\u6682\u505c\u5f55\u97f3");
                                        finishRecording();
                                    }
                                }
                            }, 10 * 1000L);
                        } else {
                            resetRecordButton();
                            ((BaseActivity) activity).login();
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (AppSettings.isLoggedIn()) {
                            if (recorder.getState() == RecordHelper.RecordState.RECORDING || PermissionUtils.requestAudioPermission(activity)) {
                                // getY is relative to the button, so the finger must be more than
                                // 100 px above its top edge; this break leaves the switch and the
                                // listener returns true.
                                if (event.getY() < -100) {
                                    cancelRecording = true;
                                    showRecordingState();
                                    break;
                                } else {
                                    cancelRecording = false;
                                    showPausedRecording();
                                }
                            } else {
                                return true;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (AppSettings.isLoggedIn()) {
                            // Neither recording nor stopped by the timer means recording never
                            // started, which is treated as a permission problem.
                            if (recorder.getState() != RecordHelper.RecordState.RECORDING && !recordPending) {
                                if (PermissionUtils.shouldSkipRuntimeCheck()) {
                                    ToastUtils.showShort(activity, "\u8bf7\u59cb\u7ec8\u5f00\u542f\u5f53\u524d\u5e94\u7528\u7684\u5f55\u97f3\u6743\u9650");
                                } else {
                                    ToastUtils.showShort(activity, "\u8bf7\u5f00\u542f\u5f53\u524d\u5e94\u7528\u7684\u5f55\u97f3\u6743\u9650");
                                }
                                break;
                            }
                            if (cancelRecording) {
                                ViewUtils.setVisibility(binding.recordPanel, android.view.View.GONE);
                                resetRecordButton();
                                stopRecording();
                                ToastUtils.showShort(activity, "\u8ddf\u8bfb\u5df2\u53d6\u6d88");
                                MobclickAgent.onEvent(activity, "gd_quxiaogendu");
                                break;
                            }

                            // Releasing after, for example, 600 ms discards the take and resumes
                            // the paused video through toggleVideoPause.
                            if ((System.currentTimeMillis() - recordStartTime) < 1000L) {
                                cancelRecording = true;
                                if (PermissionUtils.shouldSkipRuntimeCheck()) {
                                    recordStartTime = System.currentTimeMillis();
                                    ToastUtils.showCenteredMessage(activity, "\u8ddf\u8bfb\u4e0d\u5c0f\u4e8e1\u79d2\n\u9524\u5b50\u7cfb\u7edf\u8bf7\u59cb\u7ec8\u5f00\u542f\u5f55\u97f3\u6743\u9650");
                                } else {
                                    ToastUtils.showShort(activity, "\u8ddf\u8bfb\u4e0d\u5c0f\u4e8e1\u79d2");
                                }
                                stopRecording();
                                toggleVideoPause();
                            } else if (!recordPending) {
                                ((BaseActivity) activity).showLoadingDialog();
                                // The upload happens in the result listener once the recorder
                                // delivers the file.
                                finishRecording();
                            } else {
                                ((BaseActivity) activity).showLoadingDialog();
                                recordPending = false;
                                // The timer already stopped the recorder; if no file has arrived
                                // yet, only the loading dialog is closed.
                                if (recordPath != null) {
                                    uploadRecording();
                                } else {
                                    ((BaseActivity) activity).cancelLoadingDialog();
                                }
                            }
                            ViewUtils.setVisibility(binding.recordPanel, android.view.View.GONE);
                            resetRecordButton();
                        } else {
                            return true;
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Scales the texture to fill like a center crop. The ratios assume the view spans the screen
     * width and the player height. Example: screen 1080, video 720×1280, height 1600 → ratios 1.5
     * and 1.25, scale 1.5, factors 1 and 1.2 about the center.
     */
    private void applyVideoTransform(VideoInfo.Video videoInfo) {
        Matrix matrix = new Matrix();
        int height = player.getPlayerHeight(videoInfo);
        float videoWidth = ScreenUtils.getScreenWidth() * 1f / videoInfo.getWidth();
        float videoHeight = height * 1f / videoInfo.getHeight();
        float scale = Math.max(videoWidth, videoHeight);
        matrix.setScale(scale / videoWidth, scale / videoHeight, ScreenUtils.getScreenWidth() / 2, height / 2);
        videoBinding.textureView.setTransform(matrix);
    }

    /**
     * Runs for every page change. It posts a SentenceEvent with 0, moves the shared player layout
     * into this item, resets the answer state and starts playback. If the holder is not laid out,
     * the layout stays detached but playback still starts.
     */
    private void showSentence(int position) {
        EventBus.getDefault().post(new SentenceEvent(0, true, sentences.get(position).getSentenceInfo().getIndex()));
        videoBinding.ivPause.setVisibility(android.view.View.GONE);
        ViewParent parent = videoBinding.layoutPlayer.getParent();
        if (parent instanceof FrameLayout) {
            ((ViewGroup) parent).removeView(videoBinding.layoutPlayer);
        }
        BaseViewHolder viewHolder = getViewHolder(position);
        if (viewHolder != null) {
            ((ItemWordBinding) viewHolder.getBinding()).videoContainer.addView(videoBinding.layoutPlayer, 0);
            bindVideoLayout(currentPosition);
            refreshScore(true);
        }
        // The counter uses the sentence's own index and totalCount, not position plus one.
        binding.sentenceCountText.setText(String.format("\u5171%s\u53e5 \u7b2c%s\u53e5", totalCount, sentences.get(position).getSentenceInfo().getIndex()));
        ViewUtils.setVisibility(binding.sentenceCountText, android.view.View.VISIBLE);

        showingAnswer = false;
        resetRecordButton();
        binding.answerButton.setText(showingAnswer ? "\u9690\u85cf\u7b54\u6848" : "\u67e5\u770b\u7b54\u6848");
        onSentenceChanged(position);
    }

    /**
     * Items with an empty video URL are skipped without starting playback or clearing videoPaused.
     */
    private void preparePlayback(int position) {
        VideoInfo.Video videoInfo = (VideoInfo.Video) adapter.getItem(position);
        if (!TextUtils.isEmpty(videoInfo.getVideoUrl())) {
            player.startPlay(videoInfo);
            if (player.isTallVideo(videoInfo)) {
                applyVideoTransform(videoInfo);
            }
            videoPaused = false;
        }
    }

    /**
     * The start time is taken before start(), so the one-second and ten-second checks include
     * start-up delay.
     */
    private void startRecording() {
        recordStartTime = System.currentTimeMillis();
        recorder.start();
    }

    /**
     * Uploads the recorded file, then on the main thread sends the score request. Its reply
     * arrives in handleScoreResult through imitateResults. A failure only closes the loading
     * dialog.
     */
    private void uploadRecording() {

        OssUploader.uploadAudio(activity, 6, recordPath, new FileCallback() {
            @Override
            public void onSuccess(Object url) {
                ThreadUtil.postOnMain(() -> {
                        handleUploadResult(url);
                });
            }

            private void handleUploadResult(Object url) {
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ((BaseActivity) activity).cancelLoadingDialog();
                    AppUtil.showNoNetworkToast(activity);
                    return;
                }
                // File size is sent in whole kilobytes: 20480 bytes becomes "20K". The sentence
                // used is the one current when the upload finishes.
                WordImitateInfoModel model = new WordImitateInfoModel(3, sentences.get(currentPosition).getSentenceInfo().getEnSentence(),
                        url.toString(), recordDuration, new File(recordPath).length() / 1024 + "K", 1);
                wordViewModel.loadWordImitate(sentences.get(currentPosition).getSentenceInfo().getId(), model);
            }

            @Override
            public void onFailure(Object error) {
                ThreadUtil.postOnMain(() -> {
                        hideLoading();
                });
            }
            private void hideLoading() {
                ((BaseActivity) activity).cancelLoadingDialog();
            }
        }, null);
    }

    /**
     * Sizes the shared player for this item: full screen width, the player's default height, a
     * 67dp top margin and centered. The texture view gets the player's computed size, plus a crop
     * for tall videos.
     */
    private void bindVideoLayout(int position) {
        BaseViewHolder viewHolder = getViewHolder(position);
        if (viewHolder != null) {
            VideoInfo.Video videoInfo = (VideoInfo.Video) adapter.getItem(position);
            if (!TextUtils.isEmpty(videoInfo.getVideoUrl())) {
                FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) videoBinding.flVideo.getLayoutParams();
                containerParams.width = player.getScreenWidth();
                containerParams.height = player.getDefaultHeight(videoInfo);
                containerParams.topMargin = ScreenUtils.dpToPx(activity, 67);
                containerParams.gravity = Gravity.CENTER_HORIZONTAL;
                videoBinding.flVideo.setLayoutParams(containerParams);

                FrameLayout.LayoutParams textureParams = (FrameLayout.LayoutParams) videoBinding.textureView.getLayoutParams();
                textureParams.width = player.computePlayerWidth(videoInfo, true);
                textureParams.height = player.getPlayerHeight(videoInfo);
                videoBinding.textureView.setLayoutParams(textureParams);
                if (player.isTallVideo(videoInfo)) {
                    applyVideoTransform(videoInfo);
                }
            }
        }
    }

    /**
     * 获取ViewHolder
     *
     * @param position position
     * @return ViewHolder
     */
    public SubtitleLockViewHolder getViewHolder(int position) {
        // Returns null when the item is not laid out or holds another holder type; callers skip
        // their view work in that case.
        return binding.recyclerView.findViewHolderForAdapterPosition(position) instanceof SubtitleLockViewHolder ? (SubtitleLockViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(position) : null;
    }

    /**
     * Item text is posted to enText so it runs after pending layout. The score line is blank for a
     * score of 0 or less; otherwise it is formatted with sentence_score.
     */
    public void refreshScore(boolean showAnswer) {
        SubtitleLockViewHolder viewHolder = getViewHolder(currentPosition);
        FilmSentenceData sentenceData = sentences.get(currentPosition);
        if (viewHolder != null) {
            TextView enText = ((ItemWordBinding) viewHolder.getBinding()).enText;
            TextView cnText = ((ItemWordBinding) viewHolder.getBinding()).cnText;
            enText.post(() -> bindSentenceText(viewHolder, showAnswer, enText, sentenceData, cnText));
        }
        binding.scoreText.setText(sentenceData.getSentenceInfo().getScore() > 0 ? String.format(ResourceUtils.getString(R.string.sentence_score), sentenceData.getSentenceInfo().getScore()) : "");
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Observers are tied to this fragment's lifecycle, and each routes a view-model result to
        // its handler.
        wordViewModel.imitateResults.observe(this, result -> handleScoreResult(result));
        wordViewModel.getLiveData().observe(this, result -> handleSentenceList(result));
        wordViewModel.filmCapsuleResults.observe(this, result -> handleShareInfo(result));
        requestSentences(0);
    }

    @Override
    public void onInitView(android.os.Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        FileUtils.createNoMediaFile(FileUtils.getAudioVideoCacheDir());
        EventBus.getDefault().register(this);
        binding.setLifecycleOwner(this);
        binding.setClickListener(this);
        wordViewModel = new TestWordMediaViewModel((BaseActivity) activity);
        // Requires arguments carrying "count"; getArguments() is used without a null check.
        totalCount = getArguments().getInt("count");
        ViewUtils.setVisibility(binding.sentenceCountText, android.view.View.VISIBLE);
        adapter = new AdapterContext(activity, new DefaultItemStyle());
        adapter.setPageType(BaseFragment.REQUEST_CODE_THIRD);
        binding.recyclerView.setAdapter(adapter);
        layoutManager = new PagerLayoutManager(activity);
        layoutManager.setScrollEnabled(true);
        videoBinding.layoutPlayer.setOnClickListener(view -> onPlayerClick(view));
        player = new CommonPlayerManager(activity);
        videoBinding.textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The player can render only once the texture view hands over its surface.
                player.setSurfaceTexture(surface, true);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return surface == null;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        layoutManager.setPageListener(new PagerLayoutManager.PageChangeListener() {
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Re-selecting the same page only records whether it is the bottom. A new page
                // loads more when at most one item remains: 6 items at position 5 requests with
                // offset 6.
                if (currentPosition == position) {
                    if (isBottom) {
                        noMoreSentences = true;
                    }
                } else {
                    MobclickAgent.onEvent(activity, "tl_shangxiahuadong");
                    ViewUtils.setVisibility(binding.playOverlay, android.view.View.GONE);
                    currentPosition = position;
                    if ((adapter.getItemCount() - position) <= 1 && !loadingMore) {
                        if (NetworkUtils.isNetworkAvailable(activity)) {
                            requestSentences(adapter.getItemCount());
                        } else {
                            AppUtil.showNoNetworkToast(activity);
                        }

                    }
                    if (LearnedSentenceCache.getInstance().getSentences().size() - position <= PAGE_SIZE) {
                        EventBus.getDefault().post(new SentenceEvent());
                    }
                    showSentence(currentPosition);
                }
            }

            @Override
            public void onPageReleased(int position) {
                // Clearing lastPlayedPosition makes the next replay on the page record the
                // position without reporting a play.
                lastPlayedPosition = -1;
                if (currentPosition == -1) {
                    currentPosition = 0;
                }
                showSentence(currentPosition);
            }

            @Override
            public void onPageAttached(boolean isBottom, int position) {
                // Only for the current page while it is still in the adapter: it reports the play,
                // recycles the player and detaches the shared layout from its item.
                if (currentPosition == position && adapter.getItemCount() > position) {
                    ServerApi.reportVideoPlay(activity, (VideoInfo.Video) adapter.getItem(position), player, "learn");
                    videoPaused = false;
                    player.recyclePlayer();
                    ViewParent parent = videoBinding.layoutPlayer.getParent();
                    if (parent instanceof FrameLayout) {
                        ((FrameLayout) parent).removeView(videoBinding.layoutPlayer);
                    }
                }
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addOnScrollListener(new OnPageEndListener() {
            @Override
            public void onPageEnd() {
                // The toast appears only after the bottom was reached and all totalCount items are
                // loaded.
                if (noMoreSentences && adapter.getItemCount() == totalCount) {
                    ToastUtils.showShort(activity, "\u6ca1\u6709\u4f8b\u53e5\u89c6\u9891\u4e86");
                }
            }
        });

        adapter.setOnAdapterEventListener(new OnAdapterEventListener() {
            @Override
            public void onItemEvent(int position, int event, int sub) {
                // 24: the video item was clicked
                if (event == 24) {
                    // The existing comment marks this as the video click, so it shares the pause
                    // toggle and its playOverlay guard.
                    toggleVideoPause();
                }
            }
        });
        player.setReplayListener(() -> playCurrentVideo());
        setupTouchListener();
        recorder.changeFormat(RecordConfig.RecordFormat.MP3);
        // 16000 Hz and 16-bit PCM are set before initRecorder applies MP3 and the cache directory.
        recorder.changeRecordConfig(recorder.getRecordConfig().setSampleRate(16000));
        recorder.changeRecordConfig(recorder.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
        initRecorder();
    }

    @Override
    public void onClick(android.view.View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            handleBackPressed();
        } else if (id == R.id.tv_answer) {
            MobclickAgent.onEvent(activity, "tl_chakandaan");
            // Flipped before refreshScore and resetRecordButton, which both read it.
            showingAnswer = !showingAnswer;
            refreshScore(!showingAnswer);
            resetRecordButton();
            binding.answerButton.setText(showingAnswer ? "\u9690\u85cf\u7b54\u6848" : "\u67e5\u770b\u7b54\u6848");
        } else if (id == R.id.tv_share) {
            MobclickAgent.onEvent(activity, "tl_yaoqingpk");
            // Marks playback for onResume to restart after the share screen returns.
            if (!videoPaused){
                wasPlayingOnPause = true;
                toggleVideoPause();
            }
            if (adapter.getItemCount() > 0) {
                // Guarded by item count because sentences.get(currentPosition) needs a loaded
                // sentence; the reply goes to handleShareInfo.
                wordViewModel.loadFilmCapsules(sentences.get(currentPosition).getSentenceInfo().getId());
            }
        }
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable android.os.Bundle savedInstanceState) {
        binding = FragmentTestWordBinding.inflate(inflater, container, false);
        // Inflated with no parent so its layoutPlayer can be moved between item containers.
        videoBinding = ReviewBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released here rather than in onDestroyView, so the player outlives the view until the
        // fragment is destroyed.
        player.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onInitView.
        EventBus.getDefault().unregister(this);
        recorder.setRecordStateListener(null);
        recorder.setRecordSoundSizeListener(null);
        recorder.setRecordResultListener(null);
        recorder.setRecordFftDataListener(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ContinueChallengeEvent event) {
        // Scrolls only when a next item exists; the pager's page callback then calls showSentence
        // for it.
        if ((currentPosition + 1) < adapter.getItemCount()) {
            layoutManager.smoothScrollToPosition(binding.recyclerView, null, currentPosition + 1);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Pauses only when the activity flagged that it is opening a new activity, and consumes
        // that flag so later pauses do not act.
        if (player.isPlaying() && ((BaseActivity) activity).isCreateNewActivity){
            wasPlayingOnPause = true;
            videoBinding.ivPause.setVisibility(View.VISIBLE);
            player.pause();
            AudioFocusHelper.releaseFocus();
            videoPaused = true;
            ((BaseActivity) activity).isCreateNewActivity = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // The item check keeps getItem from running on an empty list. Playback restarts muted and
        // audio focus is requested again.
        if (adapter.getItemCount() > 0 && (VideoInfo.Video) adapter.getItem(currentPosition) != null) {
            if (wasPlayingOnPause) {
                wasPlayingOnPause = false;
                ViewUtils.setVisibility(videoBinding.ivPause, android.view.View.GONE);
                videoPaused = false;
                player.setMuted(true);
                player.startPlayback();
                AudioFocusHelper.requestFocus();
            }
        }
    }
}

/*
 * Shows a bottom-sheet dialog where a signed-in user can hear a word's pronunciation, hold a bar
 * to record an imitation, and upload it. Pressing topBarLayout starts WaveDrawer, which reads the
 * microphone and draws a waveform. On release the recording stops, and when the drawer reports a
 * file path, the file is converted to MP3, uploaded through OssUploader and submitted through
 * AudioModule. AudioModule's LiveData result then updates the counts and posts a CommentEvent.
 * Tapping the play row plays the latest recording and then the word's own audio, with a Timer
 * cycling a dot label. The flags isStopped, isPaused, isCancelled and isUploading coordinate these
 * callbacks, and releasePlayers on dismiss frees the players and the AudioRecord.
 */
package com.selvirel.sla.modules.studyWords.fragment;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selvirel.sla.R;
import com.selvirel.sla.model.CommentModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.model.WordImitateInfoModel;
import com.selvirel.sla.model.WordModel;
import com.selvirel.sla.modules.audio.AudioModule;
import com.selvirel.sla.modules.mine.MineFragment;
import com.selvirel.sla.oss.OssUploader;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.PermissionUtils;
import com.selvirel.sla.utils.RecordPermissionHelper;
import com.selvirel.sla.utils.ThreadUtil;
import com.selvirel.sla.utils.ToastUtils;
import com.selvirel.sla.wavelibrary.draw.WaveDrawer;
import com.selvirel.sla.wavelibrary.view.WaveSurfaceView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import unnamed.ApiResult;
import unnamed.AppSettings;
import unnamed.BaseBottomSheetFragment;
import unnamed.CommentEvent;
import unnamed.FileCallback;
import unnamed.ResourceUtils;
import unnamed.TranslateDialogBinding;
import unnamed.ViewUtils;

/**
 * 单词跟读弹窗
 */
public class ShadowingFragment extends BaseBottomSheetFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * getAuthorize requests all four permissions at once, while the press-and-hold path requests
     * only RECORD_AUDIO.
     */
    public static String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
            .permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS};
    private static final int REQUEST_RECORD_AUDIO = 10011;
    /**
     * The same rate goes to both WaveDrawer and the AudioRecord, so the drawn waveform and the
     * captured audio share one time base.
     */
    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNEL_MONO = 1;
    private static final int ENCODING_PCM_16BIT = 2;
    /**
     * 播放之前录音的跟读
     */
    private MediaPlayer recordingPlayer;
    /**
     * 当前播放类型，1为跟读播放，2为原声播放
     */
    private int playMode;
    /**
     * onClick sets playMode to this value before playing the recording, and onRecordingCompletion
     * chains into playOriginal only while it still holds. playOriginal switches it to 2 and
     * resetPlayback sets it to 0.
     */
    public static final int MODE_ORIGINAL = 1;
    private TranslateDialogBinding binding;
    private WordModel word;
    private VideoInfo videoInfo;
    private AudioModule audioRecorder;
    /**
     * 标记当前是否已取消录音
     */
    private boolean isCancelled;
    /**
     * 播放提示的点数，1为"."，2为".."，3为"…"
     */
    private int recordState = 1;
    /**
     * A null timer means no dot animation is running; onClick creates a new one only then, and
     * resetPlayback cancels it and nulls it again.
     */
    private Timer timer;
    private RecordingTimerTask timerTask;
    private AnimationDrawable animation;
    private WaveDrawer waveDrawer;
    /**
     * 发音播放器
     */
    private MediaPlayer wordPlayer;
    /**
     * The AudioRecord is built once in initViews, is reused by every press-and-hold, and is
     * released only in releasePlayers.
     */
    private AudioRecord audioRecord;
    private int bufferSize;
    /**
     * Cleared on each new press and set to the converted MP3 path in convertAudio. It feeds both
     * the upload and the comparison playback in onClick.
     */
    private String audioPath;
    /**
     * While true, comparison playback must not continue. playAudio, onRecordingPrepared,
     * onRecordingCompletion and the delayed runnable in playOriginal all check it before playing
     * more.
     */
    private boolean isStopped;
    /**
     * Set in releasePlayers and never cleared, so recorder messages that arrive after dismissal
     * are dropped in onAudioMessage.
     */
    private boolean isReleased;
    /**
     * Counts finished plays of the word audio. onWordCompletion stops seeking back at 3, so one
     * request plays the word three times: completions leave it at 1, then 2 (both loop back) and
     * then 3 (stop).
     */
    private int playCount = 0;
    private int seekCount = 0;
    /**
     * startTime is set when recording begins and drives both the 1-second minimum and the
     * 10-second limit. duration holds whole seconds, so a 3.9 s take is stored as 3.
     */
    private long startTime;
    private long duration;
    private DismissListener dismissListener;
    /**
     * True blocks the word player's start and auto-repeat callbacks. pausePlayback and comparison
     * playback set it; tapping the word or calling replayWord clears it.
     */
    private boolean isPaused;
    /**
     * Set when the 10-second auto-stop fires. While it is set, convertAudio does not upload and
     * the following ACTION_UP does the upload instead, so the file is sent once whichever of
     * conversion or release finishes last.
     */
    private boolean isUploading;

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Runs on the Timer's thread every 300 ms and cycles recordState 1→2→3→1; at 3 it resets to 0
     * before incrementing. Only the label text change is posted to the main thread.
     */
    public class RecordingTimerTask extends TimerTask {

        @Override
        public void run() {
            if (recordState == 3) {
                recordState = 0;
            }
            recordState++;
            ThreadUtil.postOnMain(new Runnable() {
                @Override
                public void run() {
                    if (recordState == 1) {
                        binding.labelText.setText(".");
                    } else if (recordState == 2) {
                        binding.labelText.setText("..");
                    } else if (recordState == 3) {
                        binding.labelText.setText("…");
                    }

                }
            });

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = TranslateDialogBinding.inflateView(inflater, container, false);
        binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Expanding on show makes the sheet open at full height instead of the behavior's
        // collapsed peek height.
        getDialog().setOnShowListener(dialog -> {
            expandBottomSheet(dialog);
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * Looks up the material library's sheet container inside the dialog; if it is absent, the
     * state is left unchanged.
     */
    private static void expandBottomSheet(DialogInterface dialog) {
        // BottomSheetDialogFragment是通过BottomSheetDialog实现的，
        // 设置BottomSheetDialog展开高度
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
            BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            // 展开状态
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // Asks the coordinator's parent to lay out again so the expanded state takes effect on
            // screen.
            coordinatorLayout.getParent().requestLayout();
        }
    }

    /**
     * Needs word to be non-null from the arguments and the context to be a BaseActivity, since
     * both are used without checks. Results of submitImitate arrive through the LiveData observed
     * here.
     */
    private void initViews() {
        audioRecorder = new AudioModule((BaseActivity) getContext());
        binding.setModel(word);
        int imitateCount = word.getModel().getImitateCount();
        binding.titleText.setText(String.format(ResourceUtils.getString(R.string.audio_num), imitateCount));
        binding.setClickHandler(this);
        binding.thumbnail.setImageResource(R.drawable.word_animlist_purple);
        WaveSurfaceView waveView = binding.waveView;
        // The translucent format and Z-order on top let the waveform surface show over the sheet's
        // background.
        if (waveView != null) {
            waveView.setBg_color(ResourceUtils.getColor(R.color.transparent));
            binding.waveView.setText_color(ResourceUtils.getColor(R.color.white));
            binding.waveView.setZOrderOnTop(true);
            binding.waveView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }

        audioRecorder.getLiveData().observe(ShadowingFragment.this, result -> {
            onImitateResult(result);
        });

        initWaveDrawer();
        setupTouchListener();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the word text and its frame replay the pronunciation; the rl_play row toggles
        // comparison playback.
        if (id == R.id.tv_content || id == R.id.fl) {
            //重新播放发音
            MobclickAgent.onEvent(getContext(), "dc_zaicifayin");
            // Stopping any comparison playback and clearing isPaused lets preparePlayer's
            // callbacks start the word again.
            isPaused = false;
            isStopped = true;
            resetPlayback();
            preparePlayer(word);

        } else if (id == R.id.rl_play) {
            //播放录音
            MobclickAgent.onEvent(getContext(), "dc_gendu_duibi");
            // isStopped false means comparison playback is running, so this tap stops it.
            if (!isStopped) {
                //停止播放
                resetPlayback();
            } else {
                //准备播放
                isPaused = true;
                isStopped = false;
                pausePlayback();
                playMode = MODE_ORIGINAL;
                binding.timeText.setCompoundDrawables(null, null, null, null);
                binding.timeText.setText("跟读播放中");
                binding.labelText.setText(".");
                recordState = 1;
                ViewUtils.setVisibility(binding.labelText, View.VISIBLE);
                // With no converted recording, nothing plays, but the label and dot timer still
                // start and run until the next tap calls resetPlayback.
                if (audioPath != null) {
                    playAudio(audioPath);
                }
                if (timer == null) {
                    timer = new Timer();
                    timerTask = new RecordingTimerTask();
                    // The dot timer is created only while timer is null. resetPlayback cancels it,
                    // so each comparison play starts a new task ticking every 300 ms.
                    timer.schedule(timerTask, 0, 300);
                }
            }
        }
    }

    /**
     * The cast relies on initViews having set the thumbnail to an animation-list drawable.
     */
    private void startAnimation() {
        animation = (AnimationDrawable) binding.thumbnail.getDrawable();
        animation.start();
    }

    /**
     * Fetches the drawable lazily if startAnimation has not run yet. selectDrawable(0) returns the
     * thumbnail to its first frame.
     */
    private void stopAnimation() {
        if (animation== null){
            animation = (AnimationDrawable) binding.thumbnail.getDrawable();
        }
        animation.stop();
        animation.selectDrawable(0);
    }

    private void initWaveDrawer() {
        waveDrawer = new WaveDrawer();
        waveDrawer.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        waveDrawer.setWaveColor(ResourceUtils.getColor(R.color.white));
        // The baseline is half of the wave view's height at the moment this runs.
        waveDrawer.baseLine = binding.waveView.getHeight() / 2;
        waveDrawer.setWaveSpacing(2);
        waveDrawer.setWaveScale(1);
        waveDrawer.setSampleRate(SAMPLE_RATE);
        // Uses the platform's minimum buffer for this rate; the same size is given to both the
        // AudioRecord and WaveDrawer.
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_MONO, ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL_MONO
                , 1
                , bufferSize);
    }

    private void startRecording() {
        startTime = System.currentTimeMillis();
        // WaveDrawer reports back through handleMessage, which forwards messages to the main
        // thread.
        waveDrawer.start(audioRecord, bufferSize, binding.waveView, message -> handleMessage(message));
    }

    private void setupTouchListener() {
        // Returning true keeps the gesture's MOVE and UP events coming to this listener. The early
        // false on a missing permission ends delivery for that gesture.
        binding.topBarLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        MobclickAgent.onEvent(getContext(), "dc_gendu");
                        // Stops parent views, such as the sheet's drag handling, from taking the
                        // touch while the user holds to record.
                        binding.rootLayout.requestDisallowInterceptTouchEvent(true);
                        if (AppSettings.isLoggedIn()) {
                            if (getContext() != null) {
                                if (!PermissionUtils.requestAudioPermission(getContext())) {
                                    // 没有录音权限，提示开启
                                    if (PermissionUtils.shouldSkipRuntimeCheck()) {
                                        ToastUtils.showShort(getContext(), "请始终开启当前应用的录音权限");
                                    } else {
                                        ToastUtils.showShort(getContext(), "请开启当前应用的录音权限");
                                    }
                                    return false;
                                }
                                // Resets the per-take state before the UI changes, pauses the
                                // word, stops comparison playback and only then starts capture, so
                                // no playback is heard during recording.
                                audioPath = null;
                                isCancelled = false;
                                isUploading = false;
                                showRecordingPressed();
                                showReadyUi();
                                pausePlayback();
                                resetPlayback();
                                startRecording();
                                //录音最长10秒，到时自动结束
                                ThreadUtil.postDelayedOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        //距离开始录音已满10秒且录音未结束时，自动结束录音
                                        if (System.currentTimeMillis() - startTime >= 10 * 1000 && !waveDrawer.isFinished()) {
                                            isUploading = true;
                                            if (!isCancelled) {
                                                binding.pinyinText.setText("跟读最长10秒");
                                                binding.pinyinText.setTextColor(ResourceUtils.getColor(R.color.error));
                                            }
                                            stopRecording();
                                        }
                                    }
                                }, 10 * 1000);
                            }

                        } else {
                            ((BaseActivity) getContext()).login();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        binding.rootLayout.requestDisallowInterceptTouchEvent(false);
                        if (AppSettings.isLoggedIn()) {
                            if (getContext() != null) {
                                // Neither recording nor auto-stopped means capture never began, so
                                // the permission dialog is offered with a request callback and a
                                // rationale callback.
                                if (!waveDrawer.isRecording && !isUploading) {
                                    // 还没有获取 RECORD_AUDIO 权限，去请求
                                    RecordPermissionHelper.showPermissionDialog(getContext(), () -> requestPermission(), () -> showPermissionRationale());
                                } else {
                                    if (!isCancelled) {
                                        // Takes under one second are discarded: a release at 600
                                        // ms marks the take cancelled and resets the UI.
                                        if (System.currentTimeMillis() - startTime < 1000) {
                                            isCancelled = true;
                                            showIdleHint();
                                            if (PermissionUtils.shouldSkipRuntimeCheck()) {
                                                // Restarting startTime here makes the pending
                                                // 10-second check fail when it fires, because less
                                                // than 10 s will have passed since this moment.
                                                startTime = System.currentTimeMillis();
                                                ToastUtils.showCenteredMessage(getContext(), "跟读不小于1秒\n锤子系统请始终开启录音权限");
                                            } else {
                                                ToastUtils.showShort(getContext(), "跟读不小于1秒");
                                            }
                                            // Calls waveDrawer.cancel rather than stopRecording,
                                            // so duration is not updated for the discarded take.
                                            onRecordingTick();
                                        } else {
                                            showRecordHint();
                                            // Normally this stops capture, and conversion and
                                            // upload follow from the drawer's message. After an
                                            // auto-stop, capture has already ended, so this
                                            // uploads directly if conversion has already set
                                            // audioPath. Otherwise convertAudio uploads later,
                                            // since isUploading is now false.
                                            if (!isUploading) {
                                                ((BaseActivity) getContext()).showLoadingDialog();
                                                stopRecording();
                                            } else {
                                                ((BaseActivity) getContext()).showLoadingDialog();
                                                isUploading = false;
                                                if (audioPath != null) {
                                                    uploadAudioFile();
                                                }
                                            }
                                        }
                                        ViewUtils.setVisibility(binding.controlsLayout, View.GONE);
                                        showRecordingReleased();
                                    } else {
                                        // A take cancelled by sliding up is thrown away the same
                                        // way as a too-short one, with a toast and an analytics
                                        // event.
                                        showRecordingReleased();
                                        showIdleHint();
                                        onRecordingTick();
                                        ToastUtils.showShort(getContext(), "跟读已取消");
                                        MobclickAgent.onEvent(getContext(), "dc_gendu_quxiao");
                                    }
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Event Y is relative to the bar, so dragging more than 100 px above its
                        // top cancels. For example, y = -150 shows the cancel hint and y = -50
                        // shows the recording hint.
                        if (AppSettings.isLoggedIn() && (waveDrawer.isRecording || PermissionUtils.requestAudioPermission(getContext()))) {
                            if (event.getY() < -100) {
                                isCancelled = true;
                                showCancelHint();
                            } else {
                                isCancelled = false;
                                showTranslatingHint();
                            }
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }

            // Helpers of the anonymous listener, passed as callbacks to the permission dialog.
            private void showPermissionRationale() {
                ToastUtils.showShort(getContext(), "需要录音权限才能使用跟读功能");
            }

            private void requestPermission() {
                if (getActivity() != null) {
                    // Requesting through the fragment routes the answer to this class's
                    // onRequestPermissionsResult.
                    ShadowingFragment.this.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
                }
            }
        });
    }

    /**
     * Idle layout: the imitation-count title is shown and the recording controls and result rows
     * are hidden.
     */
    private void showIdleHint() {
        ViewUtils.setVisibility(binding.controlsLayout, View.GONE);
        ViewUtils.setVisibility(binding.titleText, View.VISIBLE);
        ViewUtils.setVisibility(binding.bottomBarLayout, View.GONE);
        ViewUtils.setVisibility(binding.durationText, View.GONE);
    }

    /**
     * Layout while recording: controls are shown and the title and result rows are hidden.
     */
    private void showReadyUi() {
        ViewUtils.setVisibility(binding.controlsLayout, View.VISIBLE);
        ViewUtils.setVisibility(binding.titleText, View.GONE);
        ViewUtils.setVisibility(binding.bottomBarLayout, View.GONE);
        ViewUtils.setVisibility(binding.durationText, View.GONE);
    }

    /**
     * UI state change for touch up event, the user's finger has left the button at this point
     */
    private void showRecordingReleased() {
        binding.topBarLayout.setActivated(false);
        binding.topBarLayout.setSelected(false);
        binding.coverImage.setImageResource(R.drawable.audio);
        binding.subtitleText.setText("长按跟读");
    }

    /**
     * UI state change for touch down event
     */
    private void showRecordingPressed() {
        binding.topBarLayout.setActivated(true);
        binding.topBarLayout.setSelected(true);
        binding.coverImage.setImageResource(R.drawable.audio_gray);
        binding.subtitleText.setText("松手完成");
    }

    /**
     * UI state change for recording stopped
     */
    private void showRecordHint() {
        // Shows the bottom bar and durationText, which onImitateResult later fills with the
        // completion message.
        ViewUtils.setVisibility(binding.titleText, View.GONE);
        ViewUtils.setVisibility(binding.bottomBarLayout, View.VISIBLE);
        ViewUtils.setVisibility(binding.durationText, View.VISIBLE);

        binding.pinyinText.setText(ResourceUtils.getString(R.string.translate_audio_note));
        binding.pinyinText.setTextColor(ResourceUtils.getColor(R.color.white));
    }

    /**
     * Stop the audioRecord record
     */
    private void stopRecording() {
        // Stops capture before clearing the drawn waveform. Integer division truncates the
        // duration to whole seconds.
        waveDrawer.stop();
        waveDrawer.clear(binding.waveView);
        duration = (System.currentTimeMillis() - startTime) / 1000;
    }


    /**
     * 将录音转换为MP3，成功后上传
     */
    private void convertAudio(String outputFile) {
        // Takes the recorded file path from the drawer's message. A successful conversion replaces
        // audioPath with the MP3 path and uploads it unless isUploading hands that job to
        // ACTION_UP.
        final File file = new File(outputFile);
        IConvertCallback callback = new IConvertCallback() {

            @Override
            public void onSuccess(File convertedFile) {
                audioPath = convertedFile.getPath();
                if (!isUploading) {
                    uploadAudioFile();
                }
            }

            @Override
            public void onFailure(Exception error) {
                // Failure handling is posted to the main thread and skipped if the fragment has
                // lost its context.
                ThreadUtil.postOnMain(() -> {
                    if (getContext() != null) {
                        ((BaseActivity) getContext()).cancelLoadingDialog();
                        ToastUtils.showShort(getContext(), "跟读失败，请重试");
                    }
                });
            }
        };
        AndroidAudioConverter.with(getContext())
                .setFile(file)
                .setFormat(AudioFormat.MP3)
                .setCallback(callback)
                .convert();
    }

    /**
     * 上传录音文件
     */
    private void uploadAudioFile() {
        MobclickAgent.onEvent(getContext(), "dc_gendu_wancheng");
        // Both upload callbacks post to the main thread before touching views or dialogs.
        OssUploader.uploadWordImitateAudio(getContext(), audioPath, new FileCallback() {
            @Override
            public void onSuccess(Object url) {
                ThreadUtil.postOnMain(() -> onUploadSuccess(url));
            }

            @Override
            public void onFailure(Object error) {
                ThreadUtil.postOnMain(() -> cancelLoading());
            }

            private void onUploadSuccess(Object url) {
                if (getContext() != null) {
                    // Connectivity is checked again after the upload; without a network the
                    // loading dialog is closed and nothing is submitted.
                    if (!NetworkUtils.isNetworkConnected(getContext())) {
                        ((BaseActivity) getContext()).cancelLoadingDialog();
                        AppUtil.showNoNetworkToast(getActivity());
                    } else {
                        // Size is reported in whole kilobytes by integer division, e.g. 5000 bytes
                        // gives "4K". videoInfo must have been supplied in the arguments.
                        WordImitateInfoModel infoModel = new
                                WordImitateInfoModel(2, word.getWord(),
                                url.toString(), duration,
                                new File(audioPath).length() / 1024 + "K");
                        // The loading dialog stays up until the result comes back through LiveData
                        // to onImitateResult, which closes it.
                        audioRecorder.submitImitate(videoInfo.getVideo().getVideoId(), infoModel);
                    }

                }
            }

            private void cancelLoading() {
                if (getContext() != null) {
                    ((BaseActivity) getContext()).cancelLoadingDialog();
                }
            }
        });

    }

    /**
     * Leaving the screen pauses the word player and stops comparison playback.
     */
    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
        resetPlayback();
    }

    @Override
    public void dismiss() {
        // Dismissing with state loss allowed avoids the exception thrown when a dismissal is
        // committed after state has been saved.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is notified before players and the recorder are released.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        releasePlayers();
    }

    /**
     * Sets isReleased first so late recorder messages are ignored. resetPlayback runs while
     * recordingPlayer still exists so it can stop playback and restore the label.
     */
    public void releasePlayers() {
        isReleased = true;
        if (wordPlayer != null) {
            wordPlayer.stop();
            wordPlayer.reset();
            wordPlayer.release();
            wordPlayer = null;
        }
        resetPlayback();
        if (recordingPlayer != null) {
            recordingPlayer.stop();
            recordingPlayer.reset();
            recordingPlayer.release();
            recordingPlayer = null;
        }
        stopAnimation();
        if (waveDrawer != null && audioRecord != null) {
            waveDrawer.stop();
            audioRecord.release();
        }

    }

    /**
     * Discards the current take by cancelling the drawer and clearing the waveform; it is used for
     * the short-press and slide-up cancels.
     */
    private void onRecordingTick() {
        waveDrawer.cancel();
        waveDrawer.clear(binding.waveView);
    }

    /**
     * UI change for moving your finger up to cancel recording
     */
    private void showCancelHint() {
        ViewUtils.setVisibility(binding.titleText, View.GONE);
        ViewUtils.setVisibility(binding.bottomBarLayout, View.GONE);
        ViewUtils.setVisibility(binding.durationText, View.GONE);
        ViewUtils.setVisibility(binding.controlsLayout, View.VISIBLE);
        binding.pinyinText.setText(ResourceUtils.getString(R.string.cancel_audio_note));
        binding.pinyinText.setTextColor(ResourceUtils.getColor(R.color.white));
    }

    /**
     * UI change for moving your finger back while recording
     */
    private void showTranslatingHint() {
        ViewUtils.setVisibility(binding.titleText, View.GONE);
        ViewUtils.setVisibility(binding.bottomBarLayout, View.GONE);
        ViewUtils.setVisibility(binding.durationText, View.GONE);
        ViewUtils.setVisibility(binding.controlsLayout, View.VISIBLE);
        // 已提示最长10秒时保留该提示
        if (!"跟读最长10秒".equals(binding.pinyinText.getText())) {
            binding.pinyinText.setText(ResourceUtils.getString(R.string.translate_audio_note));
            binding.pinyinText.setTextColor(ResourceUtils.getColor(R.color.white));
        }
    }

    /**
     * WaveDrawer may call this off the main thread, so the message is reposted to the main thread
     * and reported as handled.
     */
    private boolean handleMessage(Message message) {
        ThreadUtil.postOnMain(() -> onAudioMessage(message));
        return true;
    }

    /**
     * Only messages whose arg1 is 1 are treated as carrying a recorded file path in obj.
     * Conversion errors are caught so a bad message cannot crash the dialog.
     */
    private void onAudioMessage(Message message) {
        if (message == null || isReleased) {
            return;
        }
        if (message.arg1 == 1) {
            try {
                convertAudio((String) message.obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 单词发音播放器
     */
    private void preparePlayer(WordModel word) {
        try {
            if (word != null && word.getPath() != null) {
                if( wordPlayer == null) {
                    wordPlayer = new MediaPlayer();
                    playCount = 0;
                    wordPlayer.setDataSource(word.getPath());
                    wordPlayer.setOnPreparedListener(mp -> onWordPrepared(mp));
                    wordPlayer.setOnSeekCompleteListener(mp -> onWordSeekComplete(mp));
                    // 准备播放，异步
                    wordPlayer.prepareAsync();
                    wordPlayer.setOnCompletionListener(mp -> onWordCompletion(mp));
                }else {
                    if(!isPaused) {
                        playCount = 0;
                        wordPlayer.seekTo(0);
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * After each finished play, waits 500 ms and seeks back to start until playCount reaches 3.
     */
    private void onWordCompletion(MediaPlayer mp) {
        if (!isPaused) {
            playCount++;
            stopAnimation();
            if (playCount < 3) {
                //设置播放位置
                ThreadUtil.postDelayedOnMain(() -> seekWordToStart(), 500);
            }
        }
    }

    /**
     * The player may be released or paused during the 500 ms delay, so both are checked before
     * seeking.
     */
    private void seekWordToStart() {
        if (wordPlayer != null && !isPaused) {
            wordPlayer.seekTo(0);
        }
    }


    /**
     * Every seek to 0, whether from preparePlayer or the auto-repeat, restarts playback through
     * this callback.
     */
    private void onWordSeekComplete(MediaPlayer mp) {
        if (!isPaused) {
            wordPlayer.start();
            seekCount++;
            postAnimation();
        }
    }

    private void postAnimation() {
        // Posting to the thumbnail runs the animation on the UI thread after pending layout work.
        binding.thumbnail.post(() -> startAnimation());
    }

    private void onWordPrepared(MediaPlayer mp) {
        if (!isPaused) {
            // 准备成功，开始播放
            wordPlayer.start();
            seekCount++;
            postAnimation();
        }
    }

    /**
     * 重新播放发音,不再次获取
     */
    public void replayWord() {
        if (isAdded() && getDialog() != null && getDialog().isShowing() && getContext() != null) {
            playCount = 0;
            if (waveDrawer == null || !waveDrawer.isRecording) {
                isPaused = false;
                resetPlayback();
            }
            preparePlayer(word);
        }
    }

    /**
     * Serves both the user's recording and the word's own audio. Each call releases any previous
     * player and builds a new one, and stops early once isStopped is set.
     */
    private void playAudio(String audioPath) {
        if(isStopped || audioPath == null){
            return;
        }
        try {
            if (recordingPlayer == null) {
                recordingPlayer = new MediaPlayer();
            }else{
                recordingPlayer.release();
                recordingPlayer = new MediaPlayer();
            }
            playCount = 0;
            recordingPlayer.setDataSource(audioPath);
            recordingPlayer.setOnPreparedListener(mp -> onRecordingPrepared(mp));
            recordingPlayer.prepareAsync();
            recordingPlayer.setOnCompletionListener(mp -> onRecordingCompletion(mp));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void onRecordingCompletion(MediaPlayer mp) {
        // A finished recording in MODE_ORIGINAL leads into the original audio. A finished
        // original, in mode 2, resets the UI.
        if (playMode == MODE_ORIGINAL && !isStopped) {
            playOriginal();
        } else {
            //重置界面和标记
            resetPlayback();
        }
    }

    /**
     * Switches to mode 2 and waits 300 ms before playing the word audio. If playback was stopped
     * during the wait, it restores the idle label and play icon instead.
     */
    private void playOriginal() {
        binding.timeText.setText("原声播放中");
        binding.labelText.setText(".");
        recordState = 1;
        playMode = 2;
        //延时后播放原声
        ThreadUtil.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                if (!isStopped) {
                    if (word != null) {
                        playAudio(word.getPath());
                    }
                } else {
                    //重置播放状态
                    playMode = 1;
                    recordState = 1;
                    binding.timeText.setText("点击播放对比发音");
                    ViewUtils.setVisibility(binding.labelText, View.GONE);
                    if (isAdded() && getDialog() != null && getDialog().isShowing() && getContext() != null) {
                        Drawable drawable = getResources().getDrawable(R.drawable.play_white);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        binding.timeText.setCompoundDrawables(drawable, null, null, null);//只放左边
                    }
                }
            }
        }, 300);


    }

    /**
     * Pausing also stops the thumbnail animation, but only when the word player exists.
     */
    private void pausePlayback() {
        isPaused = true;
        if (wordPlayer != null) {
            if (wordPlayer.isPlaying()) {
                wordPlayer.pause();
            }
            stopAnimation();
        }
    }

    /**
     * 重置播放器状态
     */
    private void resetPlayback() {
        // Marks comparison playback stopped, cancels the dot timer and halts the recording player
        // if it is playing. The play icon is set only while the dialog is showing, because
        // getResources needs an attached fragment.
        isStopped = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (recordingPlayer != null && recordingPlayer.isPlaying()) {
            recordingPlayer.pause();
            recordingPlayer.stop();
        }
        //重置界面和标记
        playMode = 0;
        recordState = 1;
        binding.timeText.setText("点击播放对比发音");
        ViewUtils.setVisibility(binding.labelText, View.GONE);
        if (isAdded() && getDialog() != null && getDialog().isShowing() && getContext() != null) {
            Drawable drawable = getResources().getDrawable(R.drawable.play_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.timeText.setCompoundDrawables(drawable, null, null, null);//只放左边
        }
    }

    /**
     * If a stop arrived during asynchronous preparation, the prepared audio is not started and the
     * UI is reset.
     */
    private void onRecordingPrepared(MediaPlayer mp) {
        if (!isStopped) {
            recordingPlayer.start();
        } else {
            resetPlayback();
        }
    }

    public boolean isUsSpeech(String url) {
        // Returns true only for a non-empty url equal to the word's US speech value.
        if (!TextUtils.isEmpty(url) && word != null) {
            return url.equals(word.getUsSpeech());
        }
        return false;
    }

    @AfterPermissionGranted(REQUEST_RECORD_AUDIO)
    public void getAuthorize() {
        //申请权限
        if (getActivity() != null) {
            // Requesting through the activity sends the result to the activity's callback, not
            // this fragment's.
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, REQUEST_RECORD_AUDIO);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are expected under "wordModel" and "videoInfo"; initViews and the submission
        // path use both without checks.
        setStyle(2, R.style.CustomBottomSheetDialogTheme);
        if (getArguments() != null) {
            word = (WordModel) getArguments().getSerializable("wordModel");
            videoInfo = (VideoInfo) getArguments().getSerializable("videoInfo");
        }
    }

    private void onImitateResult(ApiResult result) {
        if (getContext() != null) {
            ((BaseActivity) getContext()).cancelLoadingDialog();
            // Updates the local imitation count and comment count and broadcasts a CommentEvent. A
            // coin count of 5 gives "跟读完成，熊猫币+5", and 0 gives just "跟读完成".
            if (result != null && result.isSuccess() && result.data != null) {
                int imitateCount = word.getModel().getImitateCount() + 1;
                word.getModel().setImitateCount(imitateCount);
                binding.titleText.setText(String.format(ResourceUtils.getString(R.string.audio_num), imitateCount));
                long commentCount = videoInfo.getSocialInfo().getCommentCount();
                commentCount += 1;
                videoInfo.getSocialInfo().setCommentCount(commentCount);
                org.greenrobot.eventbus.EventBus.getDefault().post(new CommentEvent("ADD_COMMENT", videoInfo));
                // Sets a static flag on MineFragment, visible to any code that reads it.
                MineFragment.hasShownTip = true;
                CommentModel.Comment comment = (CommentModel.Comment) result.data;
                binding.durationText.setText("跟读完成" + (comment.getCoinCount() > 0 ? "，熊猫币" +
                        "+" + comment.getCoinCount() : ""));
            }
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside closes the sheet, and the soft keyboard does not resize or pan the
        // window.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return dialog;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_RECORD_AUDIO) {
            // Only the first result is read, matching the single permission that requestPermission
            // asks for.
            boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (!granted && getContext() != null) {
                ToastUtils.showShort(getContext(), "请开启应用录音权限");
            }
        }
    }

    /**
     * Callbacks from EasyPermissions that only show a short toast for grant or denial.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        ToastUtils.showShort(getContext(),"接受");
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        ToastUtils.showShort(getContext(),"拒绝");
    }
}

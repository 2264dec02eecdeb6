/*
 * Plays example-sentence videos for a list of words, one word at a time, in a vertically paged
 * list, and adds word pronunciation, hold-to-record imitation with upload and scoring, and paywall
 * prompts. The arguments pick either lesson mode (an episode) or capsule mode (a videoId plus a
 * word list). loadWords asks StudyVideoViewModel for pages, and the results come back through
 * LiveData into onVideosLoaded and the other observers. The page listener binds the current item
 * and moves the one shared player view into it, while a Timer task refreshes subtitles and
 * animates the score dialog. currentIndex, videos (kept in step with the adapter items) and the
 * playerState/compareStage/wantPlayAfterRecord trio are shared by all of these paths.
 */
package com.selvirel.sla.modules.studyWords.fragment;

import android.content.DialogInterface;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.MediaPlayer;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvirel.sla.MainApplication;
import com.selvirel.sla.R;
import com.selvirel.sla.manager.PaymentManager;
import com.selvirel.sla.model.CommentModel;
import com.selvirel.sla.model.EpisodeInfoModel;
import com.selvirel.sla.model.ErrorModel;
import com.selvirel.sla.model.SRT;
import com.selvirel.sla.model.ShareInfoModel;
import com.selvirel.sla.model.ShareModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.model.VideoSimple;
import com.selvirel.sla.model.WordImitateInfoModel;
import com.selvirel.sla.model.WordModel;
import com.selvirel.sla.model.WordVideosModel;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.modules.studyWords.activity.MemberActivity;
import com.selvirel.sla.modules.studyWords.viewHolder.SubtitleLockViewHolder;
import com.selvirel.sla.modules.studyWords.viewModel.StudyVideoViewModel;
import com.selvirel.sla.modules.testWord.activity.TestWordActivity;
import com.selvirel.sla.oss.OssUploader;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.ui.dialogs.ErrorDialog;
import com.selvirel.sla.ui.dialogs.GuideDialog;
import com.selvirel.sla.ui.dialogs.NormalDialog;
import com.selvirel.sla.ui.dialogs.PronunciationScoreDialog;
import com.selvirel.sla.ui.dialogs.StartTestDialog;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdapterContext;
import unnamed.AnimationFactory;
import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.AudioFocusHelper;
import unnamed.BaseViewHolder;
import unnamed.DefaultItemStyle;
import unnamed.DialogButtonListener;
import unnamed.DialogClickListener;
import unnamed.FileCallback;
import unnamed.FileConsumer;
import unnamed.ItemWordBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.OnAdapterEventListener;
import unnamed.OnPageEndListener;
import unnamed.OnRecordErrorListener;
import unnamed.OnVolumeListener;
import unnamed.OnWaveDataListener;
import unnamed.PayCallback;
import unnamed.RecordManager;
import unnamed.ResourceUtils;
import unnamed.ReviewBinding;
import unnamed.ScreenUtils;
import unnamed.SrtUtils;
import unnamed.StudyWordsBinding;
import unnamed.SubtitleToggleEvent;
import unnamed.ViewUtils;

/**
 * 单词例句播放 fragment
 */
public class VideoWordsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 标记是否暂停播放视频
     */
    public static boolean paused;
    /**
     * A new page is requested when wordAdapter.getItemCount() minus the selected position is at most 4. For
     * example, 10 and position 6 give 4, so loading starts.
     */
    private static final int PREFETCH_THRESHOLD = 4;
    /**
     * 单词发音播放动画
     */
    private AnimationDrawable frameAnimation;
    /**
     * Latest page response: word model, total video count and free count. loadNextWord sets it to
     * null, so callbacks check for null before using it.
     */
    private WordVideosModel wordVideosModel;
    /**
     * One MediaPlayer serves both the word pronunciation and the compare-with-recording playback.
     * preparePlayer releases the old instance before creating a new one, so at most one is alive.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Words to study, taken from the arguments or the episode. wordIndex points into this list.
     */
    private ArrayList<String> wordList = new ArrayList<>();
    /**
     * Starts at 0. It is advanced by the next button and by onNextWordLoaded. Once it reaches
     * wordList.size(), loadWords does nothing.
     */
    private int wordIndex;
    /**
     * 付费弹框是否正在显示
     */
    private boolean vipPromptShown;
    /**
     * True only when an episode argument is present. It selects the lesson endpoints, the lesson
     * progress text and the test dialog after the last word.
     */
    private boolean isStudyLesson;
    /**
     * 课程概要
     */
    private EpisodeInfoModel episodeInfo;
    /**
     * Read only in capsule mode. It is passed to the video list request, to loadPronounceWord, and
     * as the target id of an uploaded imitation.
     */
    private String videoId;
    /**
     * 视频列表
     */
    private final ArrayList<VideoInfo.Video> videos = new ArrayList<>();
    /**
     * Main layout binding, inflated in onCreateView before onInitView uses it.
     */
    private StudyWordsBinding binding;
    /**
     * Player layout inflated without a parent. playVideo re-parents it into whichever list item is
     * current, and onPageAttached detaches it.
     */
    private ReviewBinding reviewBinding;
    private StudyVideoViewModel viewModel;
    private AdapterContext wordAdapter;
    /**
     * Set just before a page request and cleared in onVideosLoaded. It stops the page callbacks
     * from firing duplicate requests while one is in flight.
     */
    private boolean loadingWords;
    /**
     * Set when a response has no videos. It blocks non-reload page loads until a reload, or until
     * unlockVideos clears it.
     */
    private boolean noVideos;
    private CommonPlayerManager videoController;
    /**
     * 视频当前正在播放的位置
     */
    private int currentIndex;
    /**
     * 用来存储上一次播放的currentIndex
     */
    private int lastPlayedIndex = -1;
    private PagerLayoutManager layoutManager;
    /**
     * Parsed subtitle entries for the current video only. They are cleared on every page change
     * and refilled in playVideo. The timer refreshes subtitles only while either list is
     * non-empty.
     */
    private final ArrayList<SRT> enSubtitles = new ArrayList<>();
    private final ArrayList<SRT> cnSubtitles = new ArrayList<>();
    /**
     * Cycles 1, 2, 3 under PlaybackTimerTask to animate the score dialog, and is reset to 1
     * whenever a comparison stage starts or stops.
     */
    private int playbackStep = 1;
    /**
     * 手指上滑到取消区域
     */
    private boolean moveToCancel;
    /**
     * Wall-clock time of ACTION_DOWN on the record button. It drives the 1-second minimum, the
     * 10-second maximum and recordDuration.
     */
    private long pressStartTime;
    private Timer playbackTimer;
    /**
     * Whole seconds from integer division, so a 2,700 ms press gives 2.
     */
    private long recordDuration;
    /**
     * Set before recordManager.stop() in cancelRecording. The result listener reads it and then
     * skips the upload.
     */
    private boolean recordCancelled;
    /**
     * 录音达到最长时间后已自动停止
     */
    private boolean reachedMaxDuration;
    /**
     * Path of the last recorded file. It is cleared on each new press and set by the record result
     * listener.
     */
    private String recordPath;
    /**
     * Payment flow. A successful payment calls unlockVideos, and onResume asks it to recheck the
     * pay status.
     */
    private PaymentManager studyWordsManager;
    /**
     * 页面是否处于 onPause 状态
     */
    private boolean pausedByActivity;
    /**
     * 是否已滑到列表底部
     */
    private boolean reachedBottom;
    /**
     * Chooses the MediaPlayer callback branch: 0 when the word has videos, 1 when it has none
     * (both set by initState), and 2 while comparing the recording with the standard
     * pronunciation.
     */
    private int playerState;
    /**
     * Comparison stage: 1 while the user's recording plays, 2 while the standard pronunciation
     * plays, 0 when idle.
     */
    private int compareStage;
    private PronunciationScoreDialog scorePopup;
    /**
     * Counts completions of the word audio. preparePlayer resets it to 0. Completions 1 and 2
     * schedule a replay, and the third stops, so the word is heard three times.
     */
    private int retryCount = 0;
    private final int MAX_RETRY_COUNT = 3;
    /**
     * 是否正在对比发音
     */
    private boolean wantPlayAfterRecord;
    /**
     * True while word pronunciation is wanted. Async download, prepare and seek callbacks check
     * it, so they don't start audio after stopWordAudio has cleared it.
     */
    private boolean wordPlaying;
    /**
     * Last paywall dialog shown. onResume dismisses it once the user is a member.
     */
    private NormalDialog dialogRef;
    /**
     * 列表末尾是否有会员锁定的占位条目
     */
    private boolean hasLockedItem;

    /**
     * Shared recorder instance, configured in onInitView and initRecorder before any press can
     * start a recording.
     */
    public final RecordManager recordManager = RecordManager.getInstance();
    /**
     * Set when playback was paused to share or to leave for another screen. onResume resumes the
     * video and clears it only when this is set.
     */
    private boolean returnedFromOutside = false;
    private PlaybackTimerTask playbackTimerTask;

    /**
     * onInitData runs after onInitView, because it uses the viewModel created there. It wires the
     * four result streams and then requests the first page for wordIndex 0 with a reload.
     */
    @Override
    public void onInitData() {
        super.onInitData();
        viewModel.imitateLiveData.observe(this, this::onCommentLoaded);
        viewModel.getLiveData().observe(this, this::onNextWordLoaded);
        viewModel.videoLiveData.observe(this, this::onVideosLoaded);
        viewModel.evaluateLiveData.observe(this, this::onShareInfoLoaded);
        loadWords(true);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Puts a no-media marker in the audio/video cache folder, so Android media scanning skips
        // the cached clips and recordings.
        FileUtils.createNoMediaFile(FileUtils.getAudioVideoCacheDir());
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding.setClick(this);
        // The view model must exist before onInitData subscribes to its LiveData.
        viewModel = new StudyVideoViewModel((BaseActivity) activity);
        studyWordsManager = new PaymentManager(activity, new PayCallback() {
            @Override
            public void onPaySuccess() {
                unlockVideos();
            }

            @Override
            public void onPayCancel() {
            }
        });
        // An episode argument means lesson mode. Without it, the videoId and word list arguments
        // drive capsule mode.
        episodeInfo = (EpisodeInfoModel) getArguments().getSerializable("episodeInfoModel");
        isStudyLesson = episodeInfo != null;
        if (episodeInfo == null) {
            videoId = getArguments().getString("videoId");
            wordList = getArguments().getStringArrayList("words");
        } else {
            wordList = (ArrayList) episodeInfo.getStudyWordList();
        }
        if (wordList != null) {
            if (isStudyLesson) {
                // Lesson progress. For example, a word count of 20, 5 remaining words and
                // wordIndex 0 give studied = 20 - 5 + 1 = 16. Passed is 15, or 0 when the status
                // is 1.
                binding.tvLessonProgress.setText(String.format("本关总计 %s 本关已学 %s 考核通过 %s", episodeInfo.getWordCount(), episodeInfo.getWordCount() - wordList.size() + (wordIndex + 1), episodeInfo.getStatus() == 1 ? 0 : episodeInfo.getWordCount() - wordList.size()));
                binding.tvStudied.setText("");
                binding.tvStudied.setEnabled(false);
                ViewUtils.setVisibility(binding.tvLessonProgress, View.VISIBLE);
                ViewUtils.setVisibility(binding.tvCapsuleProgress, View.GONE);
            } else {
                // Capsule progress is 1-based, for example "1/8" for the first of eight words.
                binding.tvCapsuleProgress.setText(String.format("单词胶囊 %s/%s", wordIndex + 1, wordList.size()));
                ViewUtils.setVisibility(binding.tvLessonProgress, View.GONE);
                ViewUtils.setVisibility(binding.tvCapsuleProgress, View.VISIBLE);
            }
            // When the current word is the last, the next button reads as continue in lesson mode
            // and is hidden in capsule mode.
            if (wordIndex == wordList.size() - 1) {
                binding.tvNext.setText(isStudyLesson ? "继续" : "单词已学完");
                ViewUtils.setVisibility(binding.tvNext, isStudyLesson ? View.VISIBLE : View.GONE);
            }
        }
        // On screens 1920 px tall or less, the meaning line is capped at 23 dp and one line to
        // leave room for the video.
        if (ScreenUtils.getScreenHeight() <= 1920) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) binding.tvMeaning.getLayoutParams();
            rlp.height = ScreenUtils.dpToPx(activity, 23.0F);
            binding.tvMeaning.setLayoutParams(rlp);
            binding.tvMeaning.setMaxLines(1);
        }
        wordAdapter = new AdapterContext(activity, new DefaultItemStyle());
        binding.recyclerView.setAdapter(wordAdapter);
        layoutManager = new PagerLayoutManager(activity);
        layoutManager.setItemPrefetchEnabled(true);
        reviewBinding.layoutPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayPause();
            }
        });
        videoController = new CommonPlayerManager(activity);
        // The controller renders into whatever surface the TextureView offers once it becomes
        // available.
        reviewBinding.textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                videoController.setSurfaceTexture(surface, true);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return surface == null;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        // Page changes drive playback: selection binds the new item, and release rebinds the
        // current one. Both start a prefetch when fewer than PREFETCH_THRESHOLD items remain.
        layoutManager.setPageListener(new PagerLayoutManager.PageChangeListener() {
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Re-selecting the page already current does not rebind. It only records that the
                // list bottom was reached, which onPageEnd uses for its toast.
                if (currentIndex == position) {
                    if (isBottom) {
                        reachedBottom = true;
                    }
                    return;
                }
                // Any pending loading indicator from the previous page is hidden, and the old
                // subtitles are dropped before the new item is bound.
                ViewUtils.setVisibility(binding.loadingView, View.GONE);
                currentIndex = position;
                enSubtitles.clear();
                cnSubtitles.clear();
                if (wordAdapter.getItemCount() - position <= PREFETCH_THRESHOLD && !loadingWords) {
                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        loadWords(false);
                    } else {
                        AppUtil.showNoNetworkToast(activity);
                    }
                }
                bindVideoItem(currentIndex);
            }

            @Override
            public void onPageReleased(int position) {
                // Resetting lastPlayedIndex makes the next onVideoStarted count as a first play
                // rather than a replay. A currentIndex of -1, set by loadNextWord, is mapped to
                // the first item.
                lastPlayedIndex = -1;
                if (currentIndex == -1) {
                    currentIndex = 0;
                }
                bindVideoItem(currentIndex);
                if (wordAdapter.getItemCount() - position <= PREFETCH_THRESHOLD && !loadingWords) {
                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        loadWords(false);
                    } else {
                        AppUtil.showNoNetworkToast(activity);
                    }
                }
            }

            @Override
            public void onPageAttached(boolean isNext, int position) {
                // For the current page, this reports the watched position in seconds, falling back
                // to the model duration when the player has none. It then recycles the player and
                // detaches the shared player view from its FrameLayout parent.
                if (currentIndex == position && videos.size() > position) {
                    VideoSimple video = videos.get(position);
                    long pos = videoController.getCurrentPosition() / 1000L;
                    if (video != null) {
                        ServerApi.reportPlayAsync(activity, video.getVideoId(), pos, false, videoController.getDuration() > 0L ? videoController.getDuration() / 1000L : video.getDuration(), video.getWidth() + "x" + video.getHeight(), "learn");
                        paused = false;
                        videoController.recyclePlayer();
                        ViewParent parent = reviewBinding.layoutPlayer.getParent();
                        if (parent instanceof FrameLayout) {
                            ((FrameLayout) parent).removeView(reviewBinding.layoutPlayer);
                        }
                    }
                }
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        // Shows the no-more-videos toast only after the bottom was reached and every video of the
        // word is in the adapter.
        binding.recyclerView.addOnScrollListener(new OnPageEndListener() {
            @Override
            public void onPageEnd() {
                if (reachedBottom && wordAdapter.getItemCount() == wordVideosModel.getVideoCount()) {
                    ToastUtils.showShort(activity, "没有例句视频了");
                }
            }
        });
        wordAdapter.setOnAdapterEventListener(new OnAdapterEventListener() {
            @Override
            public void onItemEvent(int position, int type, int extra) {
                // Item event type 24 from the adapter is treated as a tap on the video and toggles
                // playback.
                if (type == 24) {
                    togglePlayPause();
                }
            }
        });
        // Each (re)start reported by the controller goes through onVideoStarted for layout, the
        // network check and replay reporting.
        videoController.setReplayListener(() -> onVideoStarted());
        setupTouchListener();
        binding.ivWordSound.setImageResource(R.drawable.word_animlist_white);
        // The timer is created only if absent. Here it ticks every 300 ms, and onResume recreates
        // it after onPause cancels it.
        if (playbackTimer == null) {
            playbackTimer = new Timer();
            playbackTimerTask = new PlaybackTimerTask();
            playbackTimer.schedule(playbackTimerTask, 0L, 300L);
        }
        // Recordings are MP3 at 16 kHz with 16-bit PCM encoding, set before initRecorder installs
        // the listeners.
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(16000));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
        initRecorder();
    }

    private void showRecordHint() {
        ViewUtils.setVisibility(binding.recordHintLayout, View.VISIBLE);
        // The max-duration message is kept when it is already shown, so moving the finger back
        // does not overwrite it.
        if (!"跟读最长10秒，已暂停录音".equals(binding.tvRecordHint.getText())) {
            binding.tvRecordHint.setText(ResourceUtils.getString(R.string.translate_audio_note));
            binding.tvRecordHint.setTextColor(ResourceUtils.getColor(R.color.white));
        }
    }

    private void showCancelHint() {
        ViewUtils.setVisibility(binding.recordHintLayout, View.VISIBLE);
        binding.tvRecordHint.setText(ResourceUtils.getString(R.string.cancel_audio_note));
        binding.tvRecordHint.setTextColor(ResourceUtils.getColor(R.color.white));
    }

    private void cancelRecording() {
        // The flag must be set before stop(), because stopping delivers the file to the result
        // listener, which checks it to skip the upload.
        recordCancelled = true;
        recordManager.stop();
    }

    private void startRecording() {
        pressStartTime = System.currentTimeMillis();
        recordManager.start();
    }

    private void stopRecording() {
        recordManager.stop();
        // Elapsed seconds since the press, truncated. For example, 4,999 ms gives 4.
        recordDuration = (System.currentTimeMillis() - pressStartTime) / 1000L;
    }

    private void initRecorder() {
        // Initializes the recorder with the application context and points its output at the same
        // cache folder that carries the no-media marker.
        recordManager.init(MainApplication.getInstance(), false);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        recordManager.changeRecordDir(FileUtils.getAudioVideoCacheDir());
        initRecordCallbacks();
    }

    private void initRecordCallbacks() {
        // Recorder errors are shown as a toast, and the loading dialog that a release may have
        // opened is closed.
        recordManager.setRecordStateListener(new OnRecordErrorListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(activity, error);
                ((BaseActivity) activity).cancelLoadingDialog();
            }
        });
        recordManager.setRecordSoundSizeListener(new OnVolumeListener() {
            @Override
            public void onVolumeChanged(int volume) {
            }
        });
        // Delivered after each stop. A cancelled press uploads nothing. After the 10-second auto
        // stop, the upload waits until the finger lifts, when the touch handler calls
        // uploadRecording itself.
        recordManager.setRecordResultListener(new FileConsumer() {
            @Override
            public void accept(File file) {
                recordPath = file.getAbsolutePath();
                if (recordPath == null) {
                    ((BaseActivity) activity).cancelLoadingDialog();
                    ToastUtils.showShort(wordAdapter.getContext(), "保存失败");
                    return;
                }
                if (!reachedMaxDuration && !recordCancelled) {
                    uploadRecording();
                }
            }
        });
        // Live waveform bytes go straight to the wave view while recording.
        recordManager.setRecordFftDataListener(new OnWaveDataListener() {
            @Override
            public void onWaveData(byte[] data) {
                binding.waveView.setWaveData(data);
            }
        });
    }

    /**
     * 重置播放状态
     */
    private void initState() {
        // Playback state 0 needs a valid index, a loaded model and at least one video. Anything
        // else falls back to state 1, the no-video mode.
        if (currentIndex >= 0 && wordVideosModel != null && videos.size() > 0) {
            playerState = 0;
            return;
        }
        playerState = 1;
    }

    private void showPlayButton() {
        // Activated and selected together switch the record button to its pressed look while the
        // finger is down.
        binding.tvRecord.setActivated(true);
        binding.tvRecord.setSelected(true);
        binding.tvRecord.setText("松手完成");
    }

    private void showStartButton() {
        binding.tvRecord.setActivated(false);
        binding.tvRecord.setSelected(false);
        binding.tvRecord.setText("长按跟读单词");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_next:
            case R.id.tv_next:
                MobclickAgent.onEvent(activity, "dcjn_xiayige");// 下一个
                // In lesson mode, a logged-in user's current word is posted as finished before the
                // index moves on.
                if (isStudyLesson && AppSettings.isLoggedIn() && wordIndex < wordList.size()) {
                    viewModel.postWordResult(wordList.get(wordIndex), episodeInfo.getLexiconId(), episodeInfo.getNumber());
                }
                // Advancing past the last word ends the flow: capsule mode leaves the screen, and
                // lesson mode pauses the video and offers the test.
                if (++wordIndex < wordList.size()) {
                    loadNextWord();
                    if (wordIndex == wordList.size() - 1) {
                        binding.tvNext.setText(isStudyLesson ? "继续" : "单词已学完");
                    }
                } else {
                    if (!isStudyLesson) {
                        handleBackPressed();
                    } else {
                        videoController.pause();
                        showTestDialog();
                    }
                }
                break;
            case R.id.iv_back:
                handleBackPressed();
                break;
            case R.id.iv:
                // wordPlaying is set first, so the download callback in loadUsSpeech still plays
                // the word when it finishes. A cached local path skips the download.
                wordPlaying = true;
                if (wordVideosModel != null && wordVideosModel.getWordModel() != null && !TextUtils.isEmpty(wordVideosModel.getWordModel().getPath())) {
                    preparePlayer(wordVideosModel.getWordModel().getPath());
                } else {
                    loadUsSpeech();
                }
                break;
            case R.id.tv_error:
                MobclickAgent.onEvent(activity, "dcjn_baocuo");// 报错
                // The error picker is placed 16 dp from the left, 5 dp above the report button's
                // on-screen top.
                int[] location = new int[2];
                binding.tvError.getLocationOnScreen(location);
                new ErrorDialog.ErrorBuilder(activity).setOffsetX(ScreenUtils.dpToPx(activity, 16F)).setOffsetY(location[1] - ScreenUtils.dpToPx(activity, 5F)).setListener(new ErrorDialog.ErrorListener() {
                    @Override
                    public void onSelect(DialogInterface dialog, ErrorModel model) {
                        dialog.dismiss();
                        ToastUtils.showShort(wordAdapter.getContext(), "感谢反馈");
                        // A report is sent only for a chosen reason and a valid current video,
                        // tagged with the current word.
                        if (model != null && currentIndex >= 0 && currentIndex < videos.size()) {
                            viewModel.reportProgress(videos.get(currentIndex).getVideoId(), wordList.get(wordIndex), model.getId());
                        }
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }).build().show();
                break;
            case R.id.tv_share:
                MobclickAgent.onEvent(activity, "dcjn_fenxiang");// 分享
                // Playback is paused before sharing, and returnedFromOutside makes onResume
                // restart it after the share screen closes.
                if (!paused) {
                    returnedFromOutside = true;
                    togglePlayPause();
                }
                // The share request always uses the first video of the current word, and
                // onShareInfoLoaded shares it once the info arrives.
                if (videos.size() > 0)
                    viewModel.submitEvaluation(wordList.get(wordIndex), VideoInfo.WORDCAPSULE, videos.get(0).getVideoId(), VideoInfo.WECHAT);
                break;
            case R.id.tv_studied:
                MobclickAgent.onEvent(activity, "dcjn_buzaixuexi");// 不再学习这个单词
                // Marking the word as known needs a login and a network connection. Otherwise the
                // login screen or the no-network toast is shown.
                if (AppSettings.isLoggedIn()) {
                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                        AppUtil.showNoNetworkToast(activity);
                    } else {
                        viewModel.loadPronounceWord(wordList.get(wordIndex), videoId);
                    }
                } else {
                    ((BaseActivity) activity).login();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载下一个单词
     */
    private void loadNextWord() {
        // A currentIndex of -1 makes the first page of the new word register as a change in
        // onPageSelected, and onPageReleased maps it back to 0.
        currentIndex = -1;
        // Everything tied to the old word is torn down: list items, model, displayed word, video
        // player, word audio and comparison playback.
        wordAdapter.clear();
        wordAdapter.notifyDataSetChanged();
        wordVideosModel = null;
        binding.setWord(new WordModel("", "", "", "", ""));
        videoController.pause();
        videoController.release();
        stopWordAudio();
        stopComparePlayback();
        paused = true;
        if (isStudyLesson) {
            // Same progress formula as in onInitView, with the passed count written as the inverse
            // test. For example, 20 words with 5 left at wordIndex 1 gives studied 17.
            binding.tvLessonProgress.setText(String.format("本关总计 %s 本关已学 %s 考核通过 %s", episodeInfo.getWordCount(), episodeInfo.getWordCount() - wordList.size() + (wordIndex + 1), episodeInfo.getStatus() != 1 ? episodeInfo.getWordCount() - wordList.size() : 0));
        } else {
            binding.tvCapsuleProgress.setText(String.format("单词胶囊 %s/%s", wordIndex + 1, wordList.size()));
        }
        loadWords(true);
    }

    /**
     * 没有 videoId 的条目为会员锁定条目，只显示锁定提示
     */
    private void bindVideoItem(int position) {
        // A locked placeholder only shows its lock overlay and never starts playback.
        if (TextUtils.isEmpty(videos.get(position).getVideoId())) {
            setLockState(position, true);
            return;
        }
        setLockState(position, false);
        playVideo(position);
        // The next item is preloaded as soon as the current one starts, so scrolling forward can
        // play without waiting.
        preloadVideo(position + 1);
    }

    private void preloadVideo(int position) {
        // The bound is checked against the adapter items, which hold the same entries in the same
        // order as videos.
        if (position >= 0 && position < wordAdapter.getItems().size()) {
            VideoInfo.Video video = videos.get(position);
            if (video != null) {
                ViewUtils.setVisibility(binding.loadingView, View.GONE);
                videoController.preload(video);
            }
        }
    }

    /**
     * 会员解锁后重新加载被锁定的例句
     */
    private void unlockVideos() {
        // Runs only when a lock placeholder exists and the member flag is now set. noVideos is
        // cleared because loadWords skips non-reload loads while it is set. The view model's page
        // index is stepped back once before the load.
        if (hasLockedItem && AppConfig.vipMember.isVip()) {
            setLockState(currentIndex, false);
            noVideos = false;
            viewModel.decrementPageIndex();
            loadWords(false);
        }
    }

    private void setLockState(int position, boolean locked) {
        BaseViewHolder holder = getViewHolderAt(position);
        if (holder != null) {
            ItemWordBinding itemBinding = (ItemWordBinding) holder.getBinding();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemBinding.videoAnchor.getLayoutParams();
            // The video anchor is pushed 2 dp below the meaning text, so the player and the lock
            // cover start under the word details.
            layoutParams.topMargin = binding.tvMeaning.getBottom() + ScreenUtils.dpToPx(activity, 2.0F);
            itemBinding.videoAnchor.setLayoutParams(layoutParams);
            ViewUtils.setVisibility(itemBinding.ivSubtitle, locked ? View.GONE : View.VISIBLE);
            ViewUtils.setVisibility(itemBinding.lockCover, locked ? View.VISIBLE : View.GONE);
            ViewUtils.setVisibility(itemBinding.lockIcon, locked ? View.VISIBLE : View.GONE);
            ViewUtils.setVisibility(itemBinding.lockTitle, locked ? View.VISIBLE : View.GONE);
            ViewUtils.setVisibility(itemBinding.lockButton, locked ? View.VISIBLE : View.GONE);
            // The word sound icon is shown while the item is locked and hidden while a video
            // plays.
            ViewUtils.setVisibility(binding.ivWordSound, locked ? View.VISIBLE : View.GONE);
        }
    }

    private void playVideo(int position) {
        // The guide dialog is shown once per install, because the setting is saved as seen before
        // it opens.
        if (!AppSettings.getWordVideoGuide()) {
            AppSettings.setWordVideoGuide(Boolean.TRUE);
            new GuideDialog.Builder(activity).build().show();
        }
        if (wordVideosModel != null) {
            binding.setWord(wordVideosModel.getWordModel());
        }
        // Resetting to state 0 here, with videos loaded, sends later MediaPlayer callbacks down
        // the word-pronunciation path.
        initState();
        if (position == 0) {
            ViewUtils.setVisibility(binding.slideTip, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(binding.slideTip, View.GONE);
        }
        reviewBinding.ivPause.setVisibility(View.GONE);
        // A View can have only one parent, so the shared player must leave the previous item
        // before it is added to this one.
        ViewParent parent = reviewBinding.layoutPlayer.getParent();
        if (parent instanceof FrameLayout) {
            ((ViewGroup) parent).removeView(reviewBinding.layoutPlayer);
        }
        enSubtitles.clear();
        cnSubtitles.clear();
        // Both subtitle tracks are parsed fresh for this video, keyed by its id. Empty tracks
        // leave their list empty, which hides that subtitle line.
        if (!TextUtils.isEmpty(videos.get(position).getEnSubtitle())) {
            SrtUtils.parseSrt(videos.get(position).getEnSubtitle(), enSubtitles, videos.get(position).getVideoId());
        }
        if (!TextUtils.isEmpty(videos.get(position).getCnSubtitle())) {
            SrtUtils.parseSrt(videos.get(position).getCnSubtitle(), cnSubtitles, videos.get(position).getVideoId());
        }
        BaseViewHolder holder = getViewHolderAt(position);
        if (holder != null) {
            ItemWordBinding itemBinding = (ItemWordBinding) holder.getBinding();
            // The player goes in at index 0, beneath the item's own overlays, and is then laid out
            // for this video by refreshCurrentPage.
            itemBinding.videoContainer.addView(reviewBinding.layoutPlayer, 0);
            refreshCurrentPage(currentIndex);
            itemBinding.subtitleLayout.setVisibility(View.GONE);
            if (AppSettings.getSubtitleOnOff()) {
                itemBinding.ivSubtitle.setImageResource(R.drawable.subtitle_open);
                ViewUtils.setVisibility(itemBinding.tvSubtitleClosed, View.GONE);
            } else {
                itemBinding.ivSubtitle.setImageResource(R.drawable.subtitle_close);
                ViewUtils.setVisibility(itemBinding.tvSubtitleClosed, View.VISIBLE);
            }
            // Index label, for example "3/12" for the third of twelve videos of the word, the
            // total coming from the model rather than the loaded count.
            itemBinding.tvIndex.setText(currentIndex + 1 + "/" + wordVideosModel.getVideoCount());
            itemBinding.tvEnSubtitle.setVisibility(enSubtitles.size() > 0 ? View.VISIBLE : View.GONE);
            itemBinding.tvCnSubtitle.setVisibility(cnSubtitles.size() > 0 ? View.VISIBLE : View.GONE);
        }
        if (!TextUtils.isEmpty(videos.get(position).getVideoUrl())) {
            videoController.startPlay(videos.get(position));
            // While a paywall prompt is on screen, the video starts and is immediately paused, so
            // it waits behind the dialog.
            if (vipPromptShown) {
                videoController.pause();
            }
            if (videoController.isTallVideo(videos.get(position))) {
                applyVideoTransform(videos.get(position));
            }
            paused = false;
        }
    }

    /**
     * 先使用已缓存的视频，否则请求视频地址后再播放
     */
    private void loadVideo(int position) {
        // Cached videos play at once. Otherwise a loading view covers the item until the HLS
        // address is resolved.
        if (videos.get(position).hasCached()) {
            playVideo(position);
            return;
        }
        ViewUtils.setVisibility(binding.loadingView, View.VISIBLE);
        viewModel.loadHlsVideo(activity, videos.get(position), new FileCallback() {
            @Override
            public void onSuccess(Object result) {
                ViewUtils.setVisibility(binding.loadingView, View.GONE);
                // Playback starts only if the user is still on that page and the screen is not
                // paused, because scrolling may have moved on during the request.
                if (!pausedByActivity && currentIndex == position) {
                    playVideo(position);
                }
            }

            @Override
            public void onFailure(Object error) {
                ViewUtils.setVisibility(binding.loadingView, View.GONE);
            }
        });
    }

    /**
     * Called on every start or restart. It lays out the current page, clears the paused flag and
     * updates the index label.
     */
    private void onVideoStarted() {
        refreshCurrentPage(currentIndex);
        paused = false;
        BaseViewHolder holder = getViewHolderAt(currentIndex);
        if (holder != null) {
            ((ItemWordBinding) holder.getBinding()).tvIndex.setText(currentIndex + 1 + "/" + wordVideosModel.getVideoCount());
            // On mobile data without prior consent, the network dialog is shown 200 ms later, and
            // that dialog pauses playback.
            if (NetworkUtils.isMobileNetwork(activity) && !AppConfig.allowMobilePlay) {
                ThreadUtil.postDelayedOnMain(this::showMobileNetworkDialog, 200L);
            }
            // The same index starting again counts as a replay. The play count is incremented, and
            // the full duration is reported as the position with the completion flag set.
            if (lastPlayedIndex == currentIndex && videos.get(currentIndex) != null) {
                videos.get(currentIndex).setPlayedCount(videos.get(currentIndex).getPlayedCount() + 1);
                Point size = videoController.getVideoSize();
                ServerApi.reportPlayAsync(activity, videos.get(currentIndex).getVideoId(),
                        videoController.getDuration() > 0L ? videoController.getDuration() / 1000L : videos.get(currentIndex).getDuration(), true,
                        videoController.getDuration() > 0L ? videoController.getDuration() / 1000L : videos.get(currentIndex).getDuration(), size.x + "x" + size.y, "learn");
            }
            lastPlayedIndex = currentIndex;
        }
    }

    public void refreshCurrentPage(int position) {
        BaseViewHolder holder = getViewHolderAt(position);
        if (holder == null) {
            return;
        }
        VideoInfo.Video video = videos.get(position);
        if (TextUtils.isEmpty(videos.get(position).getVideoUrl())) {
            return;
        }
        // Sizes the video frame to the controller's width and height and centers it in a 4:3 box
        // under the item's anchor. For example, a width of 1080 makes the box 810 high, and a 608
        // px video gets (810 - 608) / 2 = 101 px of top offset.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) reviewBinding.flVideo.getLayoutParams();
        params.width = videoController.getScreenWidth();
        params.height = videoController.getPlayerHeight(video);
        int topMargin = (ScreenUtils.getScreenWidth() * 3 / 4 - params.height) / 2;
        params.topMargin = (int) ((ItemWordBinding) holder.getBinding()).videoAnchor.getY() + topMargin;
        params.gravity = Gravity.CENTER_HORIZONTAL;

        reviewBinding.flVideo.setLayoutParams(params);

        // The texture itself may be wider than the frame. Tall videos then get a scaling matrix
        // instead of a plain fit.
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) reviewBinding.textureView.getLayoutParams();
        flp.width = videoController.computePlayerWidth(video, true);
        flp.height = videoController.getPlayerHeight(video);
        reviewBinding.textureView.setLayoutParams(flp);
        if (videoController.isTallVideo(video)) {
            applyVideoTransform(video);
        }
    }

    /**
     * 按屏幕宽度等比放大视频画面
     */
    private void applyVideoTransform(VideoInfo.Video video) {
        // Takes the larger of the width and height scale factors and applies their ratios around
        // the center, so the picture fills the view and the overflow is cropped. For example, a
        // 1080 px screen, an 810 px texture and a 720x1280 video give scaleX 1.5 and scaleY 0.633,
        // so the matrix is (1.0, 2.37).
        Matrix matrix = new Matrix();
        int textureHeight = videoController.getPlayerHeight(video);
        float scaleX = ScreenUtils.getScreenWidth() * 1.0F / video.getWidth();
        float scaleY = textureHeight * 1.0F / video.getHeight();
        float max = Math.max(scaleX, scaleY);
        matrix.setScale(max / scaleX, max / scaleY, ScreenUtils.getScreenWidth() / 2, textureHeight / 2);
        reviewBinding.textureView.setTransform(matrix);
    }

    /**
     * May be called from the Timer thread. The holder lookup and the update are posted to the
     * RecyclerView so that views are read and changed only on the main thread.
     */
    public void refreshSubtitleViews() {
        binding.recyclerView.post(() -> {
            SubtitleLockViewHolder holder = getViewHolderAt(currentIndex);
            if (holder != null) {
                TextView enTextView = ((ItemWordBinding) holder.getBinding()).tvEnSubtitle;
                TextView cnTextView = ((ItemWordBinding) holder.getBinding()).tvCnSubtitle;
                updateSubtitles(holder, enTextView, cnTextView);
            }
        });
    }

    private void updateSubtitles(SubtitleLockViewHolder holder, TextView enTextView, TextView cnTextView) {
        // With subtitles switched off, the whole subtitle block is hidden. Otherwise each language
        // that has entries shows the line for the player's current position.
        if (wordVideosModel != null) {
            if (!AppSettings.getSubtitleOnOff()) {
                ((ItemWordBinding) holder.getBinding()).subtitleLayout.setVisibility(View.GONE);
            } else {
                ((ItemWordBinding) holder.getBinding()).subtitleLayout.setVisibility(View.VISIBLE);
                if (videos.get(currentIndex) != null && enSubtitles.size() > 0) {
                    SrtUtils.showSubtitleAt(videoController.getCurrentPosition(), enTextView, enSubtitles, null, true);
                }
                if (videos.get(currentIndex) != null && cnSubtitles.size() > 0) {
                    SrtUtils.showSubtitleAt(videoController.getCurrentPosition(), cnTextView, cnSubtitles, null, false);
                }
            }
        }
    }

    /**
     * 下载单词的美式发音并播放
     */
    private void loadUsSpeech() {
        // The downloaded file path is stored on the word model, so later plays use the local file
        // and skip the download.
        if (wordVideosModel != null && wordVideosModel.getWordModel() != null && !TextUtils.isEmpty(wordVideosModel.getWordModel().getUsSpeech())) {
            FileUtils.downloadAudio(wordAdapter.getContext(), wordVideosModel.getWordModel().getUsSpeech(), new FileCallback() {
                @Override
                public void onSuccess(Object path) {
                    wordVideosModel.getWordModel().setPath(path.toString());
                    // The file plays only if a comparison or a word playback is still wanted when
                    // the download ends, since either may have been cancelled meanwhile.
                    if (wantPlayAfterRecord || wordPlaying)
                        preparePlayer(wordVideosModel.getWordModel().getPath());
                }

                @Override
                public void onFailure(Object o) {

                }
            });
        }
    }

    private void preparePlayer(String path) {
        if (!TextUtils.isEmpty(path)) {
            try {
                // Releasing before replacing keeps at most one native player alive. retryCount is
                // reset, so each new source gets its own three plays.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                retryCount = 0;
                mediaPlayer.setDataSource(path);
                mediaPlayer.setOnPreparedListener(player -> onPlayerPrepared(player));
                mediaPlayer.setOnSeekCompleteListener(player -> onSeekComplete(player));
                // Playback does not start here. onPlayerPrepared starts it once preparation
                // finishes, according to playerState. If setDataSource throws, the error is only
                // logged and nothing plays.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnCompletionListener(player -> onPlayerCompletion(player));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void onPlayerCompletion(MediaPlayer player) {
        // During a comparison, the end of the user's recording (stage 1) leads to the standard
        // pronunciation, and the end of stage 2 resets the comparison.
        if (playerState == 2) {
            if (compareStage == 1 && wantPlayAfterRecord) {
                playStandardAudio();
            } else {
                stopComparePlayback();
            }
        } else {
            // Outside a comparison, the word is replayed after 500 ms until three completions are
            // counted.
            retryCount++;
            stopWordAnimation();
            if (retryCount < MAX_RETRY_COUNT) {
                ThreadUtil.postDelayedOnMain(() -> replayWordAudio(), 500L);
            }
        }
    }

    private void onPlayerPrepared(MediaPlayer player) {
        // A prepare that finishes after the comparison was abandoned is not started, and the
        // comparison state is reset instead.
        if (playerState == 2) {
            if (wantPlayAfterRecord) {
                mediaPlayer.start();
            } else {
                stopComparePlayback();
            }
        } else if (wordPlaying) {
            mediaPlayer.start();
            startWordAnimation();
        }
    }

    private void onSeekComplete(MediaPlayer player) {
        // Replays start from seekTo(0) in replayWordAudio. This restarts the audio and the icon
        // animation only in the no-video state while the word is still wanted.
        if (playerState == 1 && wordPlaying) {
            mediaPlayer.start();
            startWordAnimation();
        }
    }

    private void replayWordAudio() {
        if (mediaPlayer != null && wordPlaying) {
            mediaPlayer.seekTo(0);
        }
    }

    /**
     * 播完自己的录音后再播放单词的标准发音
     */
    private void playStandardAudio() {
        // The dialog switches to its standard-pronunciation state, and the stage moves to 2 before
        // the 300 ms pause between the two clips.
        if (scorePopup != null && scorePopup.isShowing()) {
            scorePopup.showPlaybackState(1);
        }
        playbackStep = 1;
        compareStage = 2;
        ThreadUtil.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                // If the comparison was cancelled during the pause, the stage falls back to 1 and
                // the dialog returns to its idle state.
                if (wantPlayAfterRecord) {
                    if (wordVideosModel != null && wordVideosModel.getWordModel() != null
                            && !TextUtils.isEmpty(wordVideosModel.getWordModel().getPath())) {
                        preparePlayer(wordVideosModel.getWordModel().getPath());
                    } else {
                        loadUsSpeech();
                    }
                } else {
                    compareStage = 1;
                    playbackStep = 1;
                    if (scorePopup != null && scorePopup.isShowing()) {
                        scorePopup.showPlaybackState(0);
                    }
                }
            }
        }, 300L);
    }

    private void stopComparePlayback() {
        // Clearing wantPlayAfterRecord first stops the timer animation and any pending download or
        // prepare from carrying on with the comparison.
        wantPlayAfterRecord = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.stop();
        }
        compareStage = 0;
        playbackStep = 1;
        if (scorePopup != null && scorePopup.isShowing()) {
            scorePopup.showPlaybackState(0);
        }
    }

    private void stopWordAudio() {
        // The flag is cleared even when nothing is playing, so a pending download or prepare won't
        // start the word later.
        wordPlaying = false;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            stopWordAnimation();
        }
    }

    private void startWordAnimation() {
        // The drawable is fetched on first use. It is the frame animation list set on the icon in
        // onInitView.
        if (frameAnimation == null) {
            frameAnimation = (AnimationDrawable) binding.ivWordSound.getDrawable();
        }
        frameAnimation.start();
    }

    private void stopWordAnimation() {
        // The first call only caches the drawable. Later calls rewind to frame 0 so the icon rests
        // on its first frame.
        if (frameAnimation == null) {
            frameAnimation = (AnimationDrawable) binding.ivWordSound.getDrawable();
        } else {
            frameAnimation.selectDrawable(0);
            frameAnimation.stop();
        }
    }

    public void togglePlayPause() {
        // Taps are ignored while the loading view covers the item. The static paused flag mirrors
        // the state for other screens that read it.
        if (binding.loadingView.getVisibility() != View.VISIBLE) {
            if (paused) {
                paused = false;
                videoController.resumePlayback();
                reviewBinding.ivPause.setVisibility(View.GONE);
                reviewBinding.ivPause.startAnimation(AnimationFactory.createFadeOut(300L));
            } else {
                MobclickAgent.onEvent(activity, "zanting");// 暂停
                paused = true;
                videoController.pause();
                reviewBinding.ivPause.setVisibility(View.VISIBLE);
                reviewBinding.ivPause.startAnimation(AnimationFactory.createFadeIn(300L));
            }
        }
    }

    private void showMobileNetworkDialog() {
        // The dialog cannot be dismissed by tapping outside. Continuing records consent in
        // AppConfig.allowMobilePlay, so later starts skip the prompt, and then resumes via
        // togglePlayPause.
        new NormalDialog.NormalDialogBuilder(activity).setTitleVisible(true).setTitle("网络提示")
                .setContent("当前为非WiFi环境，已为您暂停播放").setCancelable(false)
                .setCancelText("暂停播放").setOkText("继续播放").setListener(new DialogButtonListener() {
            @Override
            public void onCancel(DialogInterface dialog, View view) {
                dialog.dismiss();
                AppConfig.allowMobilePlay = false;
            }

            @Override
            public void onConfirm(DialogInterface dialog, View view) {
                dialog.dismiss();
                AppConfig.allowMobilePlay = true;
                togglePlayPause();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        }).build().show();
        // The video is paused right after the dialog opens, so nothing plays on mobile data until
        // the user decides.
        if (videoController.isPlaying()) {
            togglePlayPause();
        }
    }

    private void showTestDialog() {
        // Starting the test opens the test screen for the episode, then stops audio and video and
        // closes this screen.
        new StartTestDialog.Builder(activity).setListener(new DialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog) {
                MobclickAgent.onEvent(activity, "bdc_kaishikaohe");
                dialog.dismiss();
                TestWordActivity.openActivity(activity, episodeInfo);
                stopWordAudio();
                videoController.pause();
                videoController.recyclePlayer();
                handleBackPressed();
            }
        }).build().show();
    }

    /**
     * While the dialog is up, vipPromptShown makes playVideo pause any newly started video.
     * onDismiss clears the flag.
     */
    private void showFreeCountDialog() {
        (dialogRef = new NormalDialog.NormalDialogBuilder(activity).setTitle("免费个数提示").setTitleVisible(true).setTitleSize(20)
                .setContent("普通用户每天可无限制学习5个单词胶囊，超过后功能限制但仍可使用，购买小鹿会员或邀请新用户可解锁全部功能")
                .setContentColor(R.color.black65).setContentSize(14).setCancelable(false).setCancelText("查看详情").setOkText("确定").setCancelColor(R.color.black65)
                .setButtonSize(18).setContentGravity(3).setOkColor(R.color.black).setListener(new DialogButtonListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                vipPromptShown = false;
            }

            @Override
            public void onCancel(DialogInterface dialog, View view) {
                dialog.dismiss();
                MemberActivity.openActivity(activity);
            }

            @Override
            public void onConfirm(DialogInterface dialog, View view) {
                dialog.dismiss();
            }
        }).build()).show();
        vipPromptShown = true;
    }

    private void showPayDialog() {
        // The paywall appears only when AppSettings allows it for the day. Paying requires a
        // login, and a successful payment unlocks videos through the PaymentManager callback.
        if (AppSettings.shouldShowPayDialogToday()) {
            MobclickAgent.onEvent(activity, "dcjn_fufeitanchuang");
            (dialogRef = new NormalDialog.NormalDialogBuilder(activity).setTitle("免费学习个数已用完").setTitleVisible(true).setTitleSize(20)
                    .setContent("普通用户每天可免费学习5个单词胶囊，超过后功能受限，购买小鹿会员后解锁全部单词胶囊视频。")
                    .setContentColor(R.color.black65).setContentSize(14).setCancelable(false).setCancelText("查看详情").setOkText("支付购买")
                    .setCancelColor(R.color.black65).setButtonSize(18).setContentGravity(3).setOkColor(R.color.black).setListener(new DialogButtonListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    vipPromptShown = false;
                }

                @Override
                public void onCancel(DialogInterface dialog, View view) {
                    MobclickAgent.onEvent(activity, "dcjn_fftc_chakanxiangqing");
                    dialog.dismiss();
                    MemberActivity.openActivity(activity);
                }

                @Override
                public void onConfirm(DialogInterface dialog, View view) {
                    MobclickAgent.onEvent(activity, "dcjn_fftc_zhifugoumai");
                    if (AppSettings.isLoggedIn()) {
                        dialog.dismiss();
                        studyWordsManager.requestOrder();
                    } else {
                        ((BaseActivity) activity).login();
                    }
                }
            }).build()).show();
            vipPromptShown = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausedByActivity = true;
        // The video is paused here only when the activity marked that it is opening another
        // screen. That mark is consumed, and returnedFromOutside lets onResume restart playback.
        if (videoController.isPlaying() && ((BaseActivity) activity).isCreateNewActivity) {
            returnedFromOutside = true;
            reviewBinding.ivPause.setVisibility(View.VISIBLE);
            videoController.pause();
            AudioFocusHelper.releaseFocus();
            paused = true;
            ((BaseActivity) activity).isCreateNewActivity = false;
        }
        stopWordAudio();
        stopComparePlayback();
        // A cancelled Timer cannot be scheduled again, so both the timer and its task are dropped
        // and onResume builds new ones.
        if (playbackTimer != null) {
            playbackTimer.cancel();
            playbackTimerTask.cancel();
            playbackTimerTask = null;
            playbackTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        pausedByActivity = false;
        // Playback resumes only for a valid current video that was paused by leaving the screen or
        // sharing.
        if (videos != null && videos.size() > 0 && currentIndex >= 0 && currentIndex < videos.size()
                && videos.get(currentIndex) != null && returnedFromOutside) {
            returnedFromOutside = false;
            ViewUtils.setVisibility(reviewBinding.ivPause, View.GONE);
            paused = false;
            videoController.resumePlayback();
            AudioFocusHelper.requestFocus();
        }
        // Returning from the member or payment screens as a member closes any open paywall and
        // reloads the locked videos.
        if (AppConfig.vipMember.isVip()) {
            if (dialogRef != null && dialogRef.isShowing()) {
                dialogRef.dismiss();
            }
            unlockVideos();
        }
        if (studyWordsManager != null) {
            studyWordsManager.checkPayStatus();
        }
        if (playbackTimer == null) {
            playbackTimer = new Timer();
            playbackTimerTask = new PlaybackTimerTask();
            // The recreated timer ticks every 60 ms.
            playbackTimer.schedule(playbackTimerTask, 0L, 60L);
        }
    }

    private void onCommentLoaded(ApiResult result) {
        ((BaseActivity) activity).cancelLoadingDialog();
        if (result != null) {
            if (result.isSuccess() && result.data != null) {
                CommentModel.Comment model = (CommentModel.Comment) result.data;
                // On a successful score, the record hint is hidden and the score dialog opens at
                // the hint's screen position, showing the stars and the integer score.
                ViewUtils.setVisibility(binding.recordHintLayout, View.GONE);

                if (model != null) {
                    int[] location = new int[2];
                    binding.recordHintLayout.getLocationOnScreen(location);
                    scorePopup = new PronunciationScoreDialog.PronunciationScoreDialogBuilder(activity).setStarCount(model.getCommentUnify().getStar()).setScore((int) model.getCommentUnify().getScore()).setPosition(location).setListener(new PronunciationScoreDialog.PronunciationListener() {
                        @Override
                        public void onCompareAudio(DialogInterface dialog) {// 点击了对比发音
                            MobclickAgent.onEvent(wordAdapter.getContext(), "dcjn_duibifayin");
                            // Comparison starts with state 2 and stage 1 by playing the user's own
                            // recording. onPlayerCompletion then chains to the standard
                            // pronunciation.
                            wantPlayAfterRecord = true;
                            playerState = 2;
                            compareStage = 1;
                            preparePlayer(recordPath);
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Closing the dialog stops any comparison audio, restores the normal
                            // player state and resumes the video.
                            stopComparePlayback();
                            initState();
                            wantPlayAfterRecord = false;
                            if (wordVideosModel != null && videos != null) {
                                videoController.resumePlayback();
                                paused = false;
                                reviewBinding.ivPause.setVisibility(View.GONE);
                            }
                        }
                    }).create();

                    scorePopup.show();
                }
            } else {
                ((BaseActivity) activity).showToast(result.message);
            }
        }
    }

    private void onNextWordLoaded(ApiResult result) {
        if (result != null) {
            if (result.isSuccess()) {
                // A successful result moves to the next word, or leaves the screen when the
                // current word was the last.
                if (wordIndex < wordList.size() - 1) {
                    wordIndex++;
                    loadNextWord();
                } else {
                    handleBackPressed();
                }
            } else {
                ToastUtils.showShort(activity, result.message);
            }
        }
    }

    private void onShareInfoLoaded(ApiResult result) {
        if (result != null) {
            if (result.isSuccess()) {
                ShareInfoModel shareInfo = (ShareInfoModel) result.data;
                // The share payload always refers to the first video of the current word.
                ShareModel shareModel = new ShareModel(12, 1, videos.get(0).getVideoId());
                ShareUtils.share2(activity, shareInfo, shareModel);
            } else {
                ToastUtils.showShort(activity, result.message);
            }
        }
    }

    private void onVideosLoaded(ApiResult result) {
        // The in-flight guard is cleared before any early return, so later page loads are allowed
        // again.
        loadingWords = false;
        paused = false;
        if (result != null) {
            if (result.isSuccess() && result.data != null) {
                wordVideosModel = (WordVideosModel) result.data;
                if (wordVideosModel.getVideos().size() > 0) {
                    ViewUtils.setVisibility(binding.noVideoLayout, View.GONE);
                    ViewUtils.setVisibility(binding.ivWordSound, View.GONE);
                    // Every returned video gets adapter type 55 for the item layout.
                    for (VideoInfo.Video video : wordVideosModel.getVideos()) {
                        video.setAdapterType(55);
                    }
                    // A reload replaces the whole list. A free count of 0 pauses playback and may
                    // show the paywall.
                    if (result.refresh) {
                        ViewUtils.setVisibility(binding.slideTip, View.VISIBLE);
                        noVideos = false;
                        wordAdapter.clear();
                        videos.clear();
                        videos.addAll(wordVideosModel.getVideos());
                        wordAdapter.setData((List) wordVideosModel.getVideos());
                        wordAdapter.notifyDataSetChanged();
                        if (wordVideosModel.getFreeCount() == 0) {
                            videoController.pause();
                            showPayDialog();
                        }
                        return;
                    }
                    // A lock placeholder at the end is replaced by the newly loaded videos. For
                    // example, with 10 items and the lock at 9, the lock is removed and the new
                    // videos fill from index 9. If the user is on that page, it is scrolled to
                    // again to rebind it.
                    if (hasLockedItem) {
                        // 用新加载的例句替换末尾的锁定条目
                        hasLockedItem = false;
                        int lockedPosition = wordAdapter.getItemCount() - 1;
                        wordAdapter.removeItem(lockedPosition);
                        videos.remove(videos.size() - 1);
                        wordAdapter.notifyItemRemoved(lockedPosition);
                        videos.addAll(wordVideosModel.getVideos());
                        wordAdapter.getItems().addAll(lockedPosition, wordVideosModel.getVideos());
                        wordAdapter.notifyItemRangeChanged(lockedPosition - 1, wordAdapter.getItemCount() - lockedPosition);
                        if (currentIndex == lockedPosition) {
                            layoutManager.scrollToPosition(currentIndex);
                        }
                        return;
                    }
                    // Plain append. With 10 items and 5 new videos, the insert is announced for
                    // range (10, 5).
                    int count = wordAdapter.getItemCount();
                    videos.addAll(wordVideosModel.getVideos());
                    if (count == 0) {
                        wordAdapter.getItems().addAll(wordVideosModel.getVideos());
                    } else {
                        wordAdapter.getItems().addAll(count, wordVideosModel.getVideos());
                    }
                    wordAdapter.notifyItemRangeInserted(count, wordAdapter.getItemCount() - count);
                    return;
                }
                // An empty page on reload means the word has no videos at all. The no-video layout
                // is shown, and the pronunciation plays up to three times.
                noVideos = true;
                if (result.refresh) {
                    // 当前单词没有可用视频，只播放单词发音
                    wordAdapter.clear();
                    videos.clear();
                    wordAdapter.notifyDataSetChanged();
                    binding.setWord(wordVideosModel.getWordModel());
                    ViewUtils.setVisibility(binding.noVideoLayout, View.VISIBLE);
                    ViewUtils.setVisibility(binding.slideTip, View.GONE);
                    ViewUtils.setVisibility(binding.ivWordSound, View.VISIBLE);
                    ViewUtils.setVisibility(binding.pageTip, View.GONE);
                    initState();
                    wordPlaying = true;
                    retryCount = 0;
                    if (wordVideosModel != null && wordVideosModel.getWordModel() != null
                            && !TextUtils.isEmpty(wordVideosModel.getWordModel().getPath())) {
                        preparePlayer(wordVideosModel.getWordModel().getPath());
                    } else {
                        loadUsSpeech();
                    }
                    return;
                }
                // An empty later page while the list holds fewer items than the total means the
                // rest need membership. A placeholder without a video id is appended, and
                // bindVideoItem shows it as locked.
                if (wordAdapter.getItemCount() < wordVideosModel.getVideoCount()) {
                    // 剩余例句需要会员，追加一个锁定条目
                    hasLockedItem = true;
                    VideoInfo.Video lockedVideo = new VideoInfo.Video();
                    lockedVideo.setAdapterType(55);
                    videos.add(lockedVideo);
                    wordAdapter.addItem(lockedVideo);
                    wordAdapter.notifyItemRangeInserted(wordAdapter.getItemCount() - 1, 1);
                }
                return;
            }
            ((BaseActivity) activity).showToast(result.message);
        }
    }

    public SubtitleLockViewHolder getViewHolderAt(int position) {
        // Null when the position is not laid out or its holder is of another type, so every caller
        // checks for null before touching item views.
        return binding.recyclerView.findViewHolderForAdapterPosition(position) instanceof SubtitleLockViewHolder ? (SubtitleLockViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(position) : null;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = StudyWordsBinding.inflate(inflater, container, false);
        // Inflated without a parent, so the player view can move between the list items.
        reviewBinding = ReviewBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the video player, the MediaPlayer, the EventBus registration and the timer.
        // Without the timer cancel, its thread would keep running after the fragment is gone.
        videoController.release();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        EventBus.getDefault().unregister(this);
        if (playbackTimer != null) {
            playbackTimer.cancel();
            playbackTimerTask.cancel();
            playbackTimerTask = null;
            playbackTimer = null;
        }
    }

    private void setupTouchListener() {
        binding.tvRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // UP and CANCEL share the release branch below. MOVE tracks the cancel zone, and
                // other actions are consumed without effect.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP) {
                        if (action == MotionEvent.ACTION_MOVE) {
                            // Dragging more than 100 px above the button's top edge, while
                            // recording or allowed to record, enters the cancel zone. Moving back
                            // below restores the normal hint.
                            if (AppSettings.isLoggedIn() && (recordManager.getState() == RecordHelper.RecordState.RECORDING || PermissionUtils.canRecordAudio(activity))) {
                                // 上滑超过 100px 视为取消
                                if (event.getY() < -100.0F) {
                                    moveToCancel = true;
                                    showCancelHint();
                                    return true;
                                }
                                moveToCancel = false;
                                showRecordHint();
                            }
                            return true;
                        }
                        if (action != MotionEvent.ACTION_CANCEL) {
                            return true;
                        }
                    }
                    if (AppSettings.isLoggedIn()) {
                        // Releasing without an active recording, and with no auto stop having
                        // happened, means recording never started, so a permission toast is shown.
                        if (recordManager.getState() != RecordHelper.RecordState.RECORDING && !reachedMaxDuration) {
                            if (PermissionUtils.isSmartisan()) {
                                ToastUtils.showShort(activity, "请始终开启当前应用的录音权限");
                            } else {
                                ToastUtils.showShort(activity, "请开启当前应用的录音权限");
                            }
                        } else if (!moveToCancel) {
                            // A press under 1 second is discarded. It is cancelled and
                            // togglePlayPause runs, which resumes the video if the press paused
                            // it.
                            if (System.currentTimeMillis() - pressStartTime < 1000L) {
                                moveToCancel = true;
                                if (PermissionUtils.isSmartisan()) {
                                    pressStartTime = System.currentTimeMillis();
                                    ToastUtils.showLong(activity, "跟读不小于1秒\n锤子系统请始终开启录音权限");
                                } else {
                                    ToastUtils.showShort(activity, "跟读不小于1秒");
                                }
                                cancelRecording();
                                togglePlayPause();
                            } else if (!reachedMaxDuration) {
                                ((BaseActivity) activity).showLoadingDialog();
                                stopRecording();
                            } else {
                                ((BaseActivity) activity).showLoadingDialog();
                                reachedMaxDuration = false;
                                if (recordPath != null) {
                                    uploadRecording();
                                } else {
                                    ((BaseActivity) activity).cancelLoadingDialog();
                                }
                            }
                            ViewUtils.setVisibility(binding.recordHintLayout, View.GONE);
                            showStartButton();
                        } else {
                            ViewUtils.setVisibility(binding.recordHintLayout, View.GONE);
                            showStartButton();
                            cancelRecording();
                            ToastUtils.showShort(activity, "跟读已取消");
                            MobclickAgent.onEvent(activity, "gd_quxiaogendu");
                        }
                    }
                } else {
                    MobclickAgent.onEvent(activity, "dcjn_changangendu");
                    // A new press clears the cancel flag, switches the button to its pressed look,
                    // pauses the video and silences the word audio before recording.
                    recordCancelled = false;
                    showPlayButton();
                    if (!paused) {
                        videoController.pause();
                        reviewBinding.ivPause.setVisibility(View.VISIBLE);
                        paused = true;
                    }
                    wordPlaying = false;
                    stopWordAudio();
                    if (AppSettings.isLoggedIn()) {
                        if (!PermissionUtils.canRecordAudio(activity)) {
                            if (PermissionUtils.isSmartisan()) {
                                ToastUtils.showShort(activity, "请始终开启当前应用的录音权限");
                            } else {
                                ToastUtils.showShort(activity, "请开启当前应用的录音权限");
                            }
                            return false;
                        }
                        // Per-press state is reset before the recorder starts, so results from an
                        // earlier press don't mix in.
                        recordPath = null;
                        moveToCancel = false;
                        reachedMaxDuration = false;
                        ViewUtils.setVisibility(binding.recordHintLayout, View.VISIBLE);
                        startRecording();
                        // 录音最长 10 秒，到时自动停止
                        ThreadUtil.postDelayedOnMain(new Runnable() {
                            @Override
                            public void run() {
                                // The check compares against the current press time, so a timer
                                // left over from an earlier, shorter press does not stop a newer
                                // recording.
                                if (System.currentTimeMillis() - pressStartTime >= 10000L
                                        && recordManager.getState() == RecordHelper.RecordState.RECORDING) {
                                    reachedMaxDuration = true;
                                    binding.tvRecordHint.setText("跟读最长10秒，已暂停录音");
                                    stopRecording();
                                }
                            }
                        }, 10000L);
                    } else {
                        showStartButton();
                        ((BaseActivity) activity).login();
                    }
                }
                return true;
            }
        });
    }

    private void uploadRecording() {
        // Upload callbacks are posted to the main thread, because they touch views and dialogs.
        OssUploader.uploadAudio(activity, 2, recordPath, new FileCallback() {
            private void onUploadFailed() {
                ((BaseActivity) activity).cancelLoadingDialog();
            }

            private void onUploaded(Object url) {
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ((BaseActivity) activity).cancelLoadingDialog();
                    AppUtil.showNoNetworkToast(activity);
                } else {
                    // The imitation record carries the word, the uploaded URL, the duration in
                    // seconds and the file size in KB from integer division (45,000 bytes gives
                    // "43K").
                    WordImitateInfoModel model = new WordImitateInfoModel(2,
                            wordVideosModel.getWordModel() == null ? "" : wordVideosModel.getWordModel().getWord(),
                            url.toString(), recordDuration, new File(recordPath).length() / 1024L + "K");
                    // Capsule mode targets videoId. In lesson mode the current video's id is used,
                    // with an empty string when no valid current video exists.
                    String fallbackId = videoId != null ? videoId : "";
                    String targetId = videoId == null && videos.size() > 0 && currentIndex >= 0
                            && currentIndex < videos.size()
                            ? videos.get(currentIndex).getVideoId() : fallbackId;
                    viewModel.submitImitation(targetId, model);
                }
            }

            @Override
            public void onSuccess(Object result) {
                ThreadUtil.postOnMain(() -> onUploaded(result));
            }

            @Override
            public void onFailure(Object error) {
                ThreadUtil.postOnMain(() -> onUploadFailed());
            }
        }, null);
    }

    private void loadWords(boolean reload) {
        // Skipped while a request is in flight, after an empty page unless reloading, and once the
        // last word is done. A reload also reports the word as studied for logged-in users.
        if (loadingWords || noVideos && !reload || wordIndex >= wordList.size()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            AppUtil.showNoNetworkToast(activity);
            return;
        }
        // The flag is set before the request, and onVideosLoaded clears it. isStudyLesson selects
        // the sentence endpoint or the video endpoint.
        loadingWords = true;
        if (isStudyLesson) {
            viewModel.loadSentenceList(wordList.get(wordIndex), episodeInfo.getLexiconId(), episodeInfo.getNumber(), reload);
        } else {
            viewModel.loadVideoList(wordList.get(wordIndex), videoId, reload);
        }
        if (reload && AppSettings.isLoggedIn()) {
            viewModel.removeVideo(wordList.get(wordIndex));
        }
    }

    /**
     * 定时刷新字幕，并推进对比发音弹框的播放状态
     */
    public class PlaybackTimerTask extends TimerTask {
        /**
         * Runs on the Timer thread. Subtitle work is posted via refreshSubtitleViews, and the
         * dialog animation is posted to the main thread.
         */
        @Override
        public void run() {
            if (videoController != null && (enSubtitles.size() > 0 || cnSubtitles.size() > 0) && !paused) {
                refreshSubtitleViews();
            }
            if (scorePopup != null && scorePopup.isShowing() && wantPlayAfterRecord) {
                ThreadUtil.postOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // The conditions are checked again on the main thread, because the dialog
                        // or the comparison may have ended since the timer tick.
                        if (scorePopup != null && scorePopup.isShowing() && wantPlayAfterRecord) {
                            // The step cycles 1, 2, 3 and back to 1, showing dialog states 2, 3
                            // and 4 in turn. For example, step 3 wraps to 0 and is incremented to
                            // 1, which shows state 2.
                            if (playbackStep == 3) {
                                playbackStep = 0;
                            }
                            playbackStep++;
                            if (playbackStep == 1) {
                                scorePopup.showPlaybackState(2);
                            } else if (playbackStep == 2) {
                                scorePopup.showPlaybackState(3);
                            } else if (playbackStep == 3) {
                                scorePopup.showPlaybackState(4);
                            }
                        }
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SubtitleToggleEvent event) {
        if (event == null) {
            return;
        }
        // Reacts to a subtitle toggle by matching the current item's icon and closed label to the
        // saved setting, then redraws the subtitle text.
        VideoInfo.Video video = videos.get(currentIndex);
        BaseViewHolder holder = getViewHolderAt(currentIndex);
        if (video == null || holder == null) {
            return;
        }
        ItemWordBinding itemWordBinding = (ItemWordBinding) holder.getBinding();
        if (itemWordBinding == null) {
            return;
        }
        if (event.isSwitched()) {
            ViewUtils.setVisibility(itemWordBinding.ivSubtitle, View.VISIBLE);
            if (AppSettings.getSubtitleOnOff()) {
                itemWordBinding.ivSubtitle.setImageResource(R.drawable.subtitle_open);
                ViewUtils.setVisibility(itemWordBinding.tvSubtitleClosed, View.GONE);
            } else {
                itemWordBinding.ivSubtitle.setImageResource(R.drawable.subtitle_close);
                ViewUtils.setVisibility(itemWordBinding.tvSubtitleClosed, View.VISIBLE);
            }
        }
        refreshSubtitleViews();
    }
}

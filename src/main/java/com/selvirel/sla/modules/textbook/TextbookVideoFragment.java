/*
 * Runs a vertically paged feed of textbook videos. A RecyclerView with PagerLayoutManager shows
 * one item per page, and a single shared player overlay (overlayBinding.layoutPlayer with its
 * TextureView) is detached from the old item and added to the selected item's playerContainer. A
 * page change runs selectVideoAt, then playVideoOrPay, then playVideoAt, which starts
 * CommonPlayerManager and parses the English and Chinese SRT lists; the player's replay listener
 * then calls onVideoStartPlay to update the item and send reports. A 60 ms Timer task, created on
 * resume or show and cancelled on pause, hide or destroy, refreshes subtitles and the seek bar and
 * drives intensive listening, where playback stops at each sentence's end and seeks back to its
 * start. Lifecycle callbacks, EventBus events and media-control calls (togglePlay, playNext,
 * playPrevious) all read and write the same flags, such as isPaused, isPlayPending,
 * currentPosition and targetPosition.
 */
package com.selvirel.sla.modules.textbook;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvirel.sla.MainActivity;
import com.selvirel.sla.MainApplication;
import com.selvirel.sla.R;
import com.selvirel.sla.manager.PlayOptionManager;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.GroupVideosModel;
import com.selvirel.sla.model.SRT;
import com.selvirel.sla.model.SpeedListBaseModel;
import com.selvirel.sla.model.SpeedListModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.modules.audio.VideoSentenceAudioActivity;
import com.selvirel.sla.modules.home.HomeVideoHolder;
import com.selvirel.sla.modules.inviteFriend.InviteFriendActivity;
import com.selvirel.sla.modules.main.MainFragment;
import com.selvirel.sla.network.NetworkMonitor;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.ui.dialogs.NormalDialog;
import com.selvirel.sla.ui.dialogs.TextDialog;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.FileUtils;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.ThreadUtil;
import com.selvirel.sla.utils.ToastUtils;
import com.selvirel.sla.video.CommonPlayerManager;
import com.selvirel.sla.video.PagerLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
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
import unnamed.BasePlayerFragment;
import unnamed.BaseViewHolder;
import unnamed.CommentEvent;
import unnamed.DefaultItemStyle;
import unnamed.DialogButtonListener;
import unnamed.ProgressBarDialog;
import unnamed.FileCallback;
import unnamed.FollowEvent;
import unnamed.FragmentTextbookVideoBinding;
import unnamed.LayoutItemHomeVideoBinding;
import unnamed.LikeEvent;
import unnamed.PlayingInfo;
import unnamed.PlayingInfoStore;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.OnItemActionListener;
import unnamed.OnPageEndListener;
import unnamed.ProgressListener;
import unnamed.RefreshEvent;
import unnamed.ResourceUtils;
import unnamed.ReviewBinding;
import unnamed.ScreenUtils;
import unnamed.SpeedChangeEvent;
import unnamed.SrtUtils;
import unnamed.SubtitleToggleEvent;
import unnamed.TimeUtils;
import unnamed.ViewUtils;

/**
 * Implements View.OnClickListener so the fragment binding can route its tv_invite and tv_reselect
 * clicks to onClick.
 */
public class TextbookVideoFragment extends BasePlayerFragment implements View.OnClickListener {

    private static final int PREFETCH_THRESHOLD = 4;

    /**
     * binding is the fragment layout (recycler, progress bar, loading, empty and VIP-lock views).
     * overlayBinding is inflated without a parent in onCreateView, so its layoutPlayer can be
     * moved into whichever item is current.
     */
    private FragmentTextbookVideoBinding binding;
    private ReviewBinding overlayBinding;
    /**
     * Holds BaseModel items that mix VideoInfo and GroupVideosModel. currentPosition,
     * targetPosition, defaultPosition and lastPlayedPosition are all indexes into this list, so
     * appendVideos shifts them when it inserts at the front.
     */
    private AdapterContext videoAdapter;
    private PagerLayoutManager pagerLayoutManager;
    private AudioManager audioManager;
    private CommonPlayerManager videoPlayer;
    private GestureDetector gestureDetector;
    private TextbookModule viewModel;

    private boolean isVideoUrlPending = false;
    /**
     * Static, so its value is shared by every instance of this fragment. pausePlayback,
     * onHiddenChanged, onPause (when a new activity is opening) and the timer's end-of-sentence
     * stop set it to true. playVideoAt, startPlayingCurrent, onEnterIntensiveMode and
     * onExitIntensiveMode set it to false.
     */
    public static boolean isPaused;
    /**
     * Remembers whether playback should resume later. onPause and onHiddenChanged set it from
     * isPlaying(), and also to true when a finished intensive sentence is waiting.
     * startPlayingCurrent resumes when this is true or the pause icon is hidden, then clears it.
     */
    private boolean isPlayPending = false;
    /**
     * Set when togglePlayback runs while the loading overlay is visible. The player's onStopped
     * callback then replays the deferred toggle through togglePlay.
     */
    private boolean isVisibilityPending = false;
    /**
     * Number of starts of the current video counted by onVideoStartPlay, capped at 99, and reset
     * to 0 by playVideoAt. onPaused shows the loading overlay only while this is still 0.
     */
    private int playCount = 0;
    /**
     * Takes the values 0, 1 and 2. Item click case 0 sets 1, and case 1 sets 2.
     * onExitIntensiveMode moves 1 to 2, and refreshSubtitleViews moves 2 back to 0. The timer
     * refreshes subtitles when this is 2, or when it is 0 and playback is not paused.
     */
    private int playState = 0;
    private boolean isVipLocked;
    /**
     * Position that onVideoStartPlay last ran for, or -1 for none. When it equals currentPosition
     * the start is a repeat of the same video: that sends a completed-play report and skips the
     * layout and speed reset.
     */
    private int lastPlayedPosition = -1;
    /**
     * Adapter index of the playing page. handlePageSelected and refreshing responses set it to -1,
     * so the next selectVideoAt call treats any index as a new page.
     */
    private int currentPosition;
    /**
     * Used while audio focus is lost. playNext and playPrevious then move targetPosition without
     * scrolling, and defaultPosition records where that run started. Both are -1 when idle.
     * onPageSelected and onResume clear them once the pager reaches the target or is back at the
     * start.
     */
    private int targetPosition = -1;
    private int defaultPosition = -1;
    /**
     * A value of 0 means unset, so the first ACTION_MOVE fills it when no ACTION_DOWN was
     * recorded.
     */
    private float touchStartY;
    /**
     * Time of the last accepted single tap or double tap. handleSingleTap drops taps that come
     * within 500 ms of it.
     */
    private long lastTouchTime;
    /**
     * True while the user drags the seek bar, so updateSeekBar leaves the thumb alone.
     */
    private boolean isSeeking;
    /**
     * Keeps list requests from overlapping. It is set before a request and cleared by
     * handleVideoResponse or by the failure callbacks.
     */
    private boolean isRequestingVideos;
    public static boolean isAutoPlayEnabled;
    /**
     * True after onPause or being hidden, and false after onResume or being shown. The audio-focus
     * listener and onSeekComplete check it before pausing or resuming.
     */
    private boolean isInBackground;
    private boolean isHiddenFromUser = false;
    /**
     * Set when selectVideoAt is called again for the same page from a user gesture. onPageEnd
     * requests more videos only while it is true.
     */
    private boolean isLoadingMore;
    /**
     * 45 dp in pixels, set in onCreateView. onDown uses it to ignore touches near the bottom edge.
     */
    private int bottomInset;

    /**
     * progressTask and progressTimer are always created together and cancelled and nulled
     * together. A null progressTimer is how onResume and onHiddenChanged know to start a new one.
     */
    private ProgressTimerTask progressTask;
    private long lastCheckTime;
    private Timer progressTimer;

    /**
     * The English list is the one intensive mode navigates. Its entries are matched to Chinese
     * lines by equal index in updateSubtitleViews.
     */
    private ArrayList<SRT> englishSubtitles = new ArrayList<>();
    private ArrayList<SRT> chineseSubtitles = new ArrayList<>();
    /**
     * The sentence intensive mode loops on. It is an element of englishSubtitles, found with
     * indexOf for prev/next navigation.
     */
    private SRT currentSubtitle;
    /**
     * Set when a seek to a sentence start is issued and cleared in onSeekComplete. While it is
     * set, sentence navigation and the timer's rewind do not issue another seek.
     */
    private boolean isSeekingToSubtitle;
    /**
     * Words handed to SrtUtils when drawing subtitles. selectVideoAt sets it to null on a page
     * change, and playVideoAt refills it from the video.
     */
    private List<String> subtitleMarkWords = new ArrayList<>();
    private boolean isIntensiveMode;
    /**
     * Counts seeks that completed on a sentence in intensive mode. Entering the mode and
     * seekToCurrentSubtitle reset it to 0. startPlayingCurrent will not resume on a pending flag
     * once this is 5 and the sentence has finished.
     */
    private int repeatCount;
    /**
     * Set by the timer when playback passes the end of currentSubtitle. Sentence navigation and a
     * pause tap clear it.
     */
    private boolean isSentenceFinished;
    private ProgressBarDialog downloadDialog;

    /**
     * -2 is AUDIOFOCUS_LOSS_TRANSIENT and -1 is AUDIOFOCUS_LOSS, and both take the same path.
     * Playback is paused only when it is running and the fragment is hidden or in the background;
     * focus is then abandoned. Any other focus change is ignored.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange != -2) {
                if (focusChange == -1) {
                    if (!isPaused && (isHiddenFromUser || isInBackground)) {
                        togglePlayback(false);
                    }
                    audioManager.abandonAudioFocus(audioFocusListener);
                }
            } else {
                if (!isPaused && (isHiddenFromUser || isInBackground)) {
                    togglePlayback(false);
                }
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        }
    };

    private NetworkMonitor networkMonitor;

    /**
     * Video list results from the view model's LiveData go to handleVideoResponse through
     * onVideoDataReceived. Observing with this fragment as owner stops delivery when its lifecycle
     * ends.
     */
    @Override
    public void onInitData() {
        super.onInitData();
        initNetworkMonitor();
        viewModel = new TextbookModule((BaseActivity) activity);
        viewModel.getLiveData().observe(this, response -> onVideoDataReceived(response));
    }

    /**
     * Dereferences binding and overlayBinding, so it needs onCreateView to have run.
     * initVideoPlayerAndListeners must come before initProgressBar, because initProgressBar reads
     * videoPlayer.
     */
    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when it already exists. onDestroyView unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initVideoPlayerAndListeners();
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        initProgressBar();
        binding.setClickListener(this);
        binding.recyclerView.setHasFixedSize(true);
        videoAdapter = new AdapterContext(activity, new DefaultItemStyle());
        videoAdapter.setPageType(BaseFragment.REQUEST_CODE_SECOND);
        binding.recyclerView.setAdapter(videoAdapter);
        pagerLayoutManager = new PagerLayoutManager(activity);
        pagerLayoutManager.setItemPrefetchEnabled(true);
        binding.recyclerView.setLayoutManager(pagerLayoutManager);
        // onItemEvent delivers double taps as event 26 with the MotionEvent as data. onItemClick
        // dispatches on its second argument only.
        videoAdapter.setOnItemActionListener(new OnItemActionListener() {
            @Override
            public void onItemEvent(int viewId, int index, Object data) {
                if (index == 26) {
                    handleDoubleTap((MotionEvent) data);
                }
            }

            @Override
            public void onItemClick(int a, int b, int index) {
                switch (b) {
                    // If playing, it marks a resume as pending and pauses through togglePlay. If
                    // already paused, it keeps a pending resume only when an intensive sentence
                    // has finished.
                    case 0:
                        playState = 1;
                        if (!isPaused) {
                            isPlayPending = true;
                            togglePlay();
                        } else {
                            if (isIntensiveMode && isSentenceFinished) {
                                isPlayPending = true;
                            } else {
                                isPlayPending = false;
                            }
                        }
                        break;
                    // Resumes only what case 0 marked as pending. togglePlayback(false) on a
                    // paused player runs onExitIntensiveMode, which restarts playback.
                    case 1:
                        playState = 2;
                        if (isPlayPending) {
                            togglePlayback(false);
                        }
                        break;
                    case 10:
                        refreshSubtitleViews();
                        break;
                    // Cases 14, 20, 21 and 22 each issue a seek to a sentence start and then enter
                    // intensive mode. The seek's completion callback in onResume handles the
                    // resume.
                    case 14:
                        seekToPreviousSubtitle();
                        onEnterIntensiveMode();
                        break;
                    case 15:
                        VideoInfo videoInfo = getVideoInfoAt(currentPosition);
                        if (videoInfo != null) {
                            VideoWordActivity.openActivity(activity, videoInfo, 1);
                        }
                        break;
                    case 16:
                        VideoInfo videoInfo2 = getVideoInfoAt(currentPosition);
                        if (videoInfo2 != null) {
                            VideoWordActivity.openActivity(activity, videoInfo2, 0);
                        }
                        break;
                    // Only allowed once the player status is at least 3; below that a loading
                    // toast is shown. The player is cached before the sentence activity receives
                    // the shared TextureView.
                    case 17:
                        MobclickAgent.onEvent(activity, "juzigendu");
                        if (videoPlayer.getPlayerStatus() >= 3) {
                            VideoInfo videoInfo3 = getVideoInfoAt(currentPosition);
                            if (videoInfo3 != null) {
                                videoPlayer.cachePlayer();
                                VideoSentenceAudioActivity.openActivity(activity, videoInfo3, overlayBinding.textureView);
                            }
                        } else {
                            ToastUtils.showShort(activity, "正在加载中");
                        }
                        break;
                    // 1 picks the pure-video download URL, and 2 the subtitled one.
                    case 18:
                        downloadVideo(1);
                        break;
                    case 19:
                        downloadVideo(2);
                        break;
                    case 20:
                        seekToNextSubtitle();
                        onEnterIntensiveMode();
                        break;
                    case 21:
                        seekToCurrentSubtitle();
                        onEnterIntensiveMode();
                        break;
                    // First pins currentSubtitle to the sentence at the playhead, then steps back
                    // one sentence from it.
                    case 22:
                        loadCurrentSubtitle();
                        updateSubtitleNavButtons();
                        seekToPreviousSubtitle();
                        onEnterIntensiveMode();
                        break;
                    // Leaves intensive mode: shows the progress bar (0 is View.VISIBLE), allows
                    // paging again and clears the flag. Playback restarts only if it was paused.
                    case 23:
                        ViewUtils.setVisibility(binding.layoutProgress, 0);
                        pagerLayoutManager.setScrollEnabled(true);
                        isIntensiveMode = false;
                        if (isPaused) {
                            onExitIntensiveMode();
                            break;
                        }
                        break;
                    case 24:
                        togglePlayback(true);
                        break;
                    case 25:
                        handleSingleTap();
                        break;
                    case 27:
                        showVideoLevelDialog();
                        return;
                }
            }
        });
        binding.recyclerView.addOnScrollListener(new OnPageEndListener() {
            @Override
            public void onPageEnd() {
                if (isLoadingMore) {
                    ToastUtils.showShort(activity, "正在加载数据，请稍候");
                    if (!isRequestingVideos && getLastVideoId() != null) {
                        viewModel.loadVideoList(getLastVideoId(), false, true);
                    }
                }
            }
        });
        pagerLayoutManager.setPageListener(new PagerLayoutManager.PageChangeListener() {
            // Ignores previousPosition and restarts at position 0. It clears the player pool,
            // plays item 0 if it is a video, and preloads item 1 two seconds later.
            @Override
            public void onPageReleased(int previousPosition) {
                currentPosition = 0;
                videoPlayer.clearPool();
                lastPlayedPosition = -1;
                if (videoAdapter.getItem(0) instanceof VideoInfo) {
                    playVideoOrPay(0);
                    ThreadUtil.postDelayedOnMain(new Runnable() {
                        @Override
                        public void run() {
                            preloadVideoAt(1);
                        }
                    }, 2000L);
                }
            }

            @Override
            public void onPageSelected(int index, boolean fromUser) {
                if (targetPosition == -1) {
                    selectVideoAt(index, fromUser);
                } else if (index == targetPosition) {
                    targetPosition = -1;
                    defaultPosition = -1;
                    // move the shared player view into the newly selected item
                    ViewParent parent = overlayBinding.layoutPlayer.getParent();
                    if (parent instanceof FrameLayout) {
                        ((ViewGroup) parent).removeView(overlayBinding.layoutPlayer);
                    }
                    BaseViewHolder holder = getViewHolderAt(index);
                    if (holder != null) {
                        ((LayoutItemHomeVideoBinding) holder.getBinding()).playerContainer.addView(overlayBinding.layoutPlayer, 0);
                        showCurrentVideoStart();
                    }
                }
            }

            @Override
            public void onPageAttached(boolean fromUser, int index) {
                if (targetPosition == -1) {
                    handlePageSelected(fromUser, index);
                }
            }
        });
    }

    public void initNetworkMonitor() {
        networkMonitor = new NetworkMonitor(activity);
        networkMonitor.setCallback(new NetworkCallback());
    }

    private void initVideoPlayerAndListeners() {
        videoPlayer = new CommonPlayerManager(activity);
        gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Rejects the down event when it is within bottomInset + 100 px of the screen
                // bottom. For example, on a 2000 px screen with a 135 px inset, touches below y =
                // 1765 are rejected; onTouch then returns false and the gesture is not tracked.
                return e.getRawY() < ScreenUtils.getScreenHeight() - bottomInset - 100;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed single taps arrive only after the double-tap timeout, so a double tap
                // does not also count as a single tap.
                handleSingleTap();
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                handleDoubleTap(e);
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                showVideoLevelDialog();
            }
        });
        overlayBinding.layoutPlayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        // pulling down on the first item loads earlier videos
        binding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only watched on the first page. For example, down at y = 300 and up at y = 400
                // is a 100 px pull, which is at least 80, so the videos before the first id are
                // requested.
                if (currentPosition == 0) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchStartY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (touchStartY == 0.0F) {
                                touchStartY = event.getY();
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            float touchEndY = event.getY();
                            if (touchEndY - touchStartY >= 80.0F) {
                                if (!isRequestingVideos) {
                                    ToastUtils.showShort(activity, "正在加载数据，请稍候");
                                    if (getFirstVideoId() != null) {
                                        viewModel.loadVideoList(getFirstVideoId(), false, false);
                                    }
                                }
                            }
                            break;
                    }
                }
                // Returns false so the RecyclerView still handles scrolling for the same events.
                return false;
            }
        });
        overlayBinding.layoutPlayer.setLongClickable(true);

        overlayBinding.textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                videoPlayer.setSurfaceTexture(surface, true);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            // Returning false tells the TextureView not to release the SurfaceTexture when it is
            // destroyed.
            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (surface != null) {
                    return false;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });

        // Each time the player reports a (re)start, onVideoStartPlay updates counters, reports and
        // the item UI.
        videoPlayer.setReplayListener(() -> onVideoStartPlay());
        videoPlayer.setStateListener(new CommonPlayerManager.StateListener() {
            @Override
            public void onPaused() {
                if (playCount == 0) {
                    ThreadUtil.postDelayedOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (videoPlayer.getPlayerStatus() == 2 || videoPlayer.getPlayerStatus() == 1) {
                                ViewUtils.setVisibility(binding.layoutLoading, 0);
                            }
                        }
                    }, 2000L);
                }
            }

            @Override
            public void onStopped() {
                if (videoPlayer.getPlayerStatus() != 2 && videoPlayer.getPlayerStatus() != 1) {
                    ViewUtils.setVisibility(binding.layoutLoading, 8);
                }
                // Replays a toggle that togglePlayback deferred while the loading overlay was
                // visible.
                if (isVisibilityPending) {
                    togglePlay();
                }
            }
        });
    }

    /**
     * Starts the video at position. updateVideoLayout positions the overlay from currentPosition,
     * so callers set currentPosition to position first, as selectVideoAt and onPageReleased do.
     */
    private void playVideoAt(int position) {
        playCount = 0;
        VideoInfo videoInfo = getVideoInfoAt(position);
        if (videoInfo != null) {
            videoPlayer.setMuted(true);
            PlayingInfo videoMetadata = new PlayingInfo();
            videoMetadata.setTitle(videoInfo.getVideo().getTitle());
            videoMetadata.setVideoId(videoInfo.getVideo().getVideoId());
            videoMetadata.setDuration(videoInfo.getVideo().getDuration());
            videoMetadata.setCoverUrl(videoInfo.getVideo().getCoverURL());
            PlayingInfoStore.getInstance().setPlayingInfo(videoMetadata);
            AudioFocusHelper.setCoverUrl(videoInfo.getVideo().getCoverURL());
            subtitleMarkWords = null;
            subtitleMarkWords = new ArrayList<>(Arrays.asList(videoInfo.getVideo().getSubtitleMarkWord()));
            // A new video starts unpaused, so the pause icon is hidden here as well.
            isPaused = false;
            overlayBinding.ivPause.setVisibility(View.GONE);
            // A View can have only one parent, and addView throws if it already has one. So the
            // shared overlay is removed from its old item before it is added at index 0, beneath
            // the item's other children.
            ViewParent parent = overlayBinding.layoutPlayer.getParent();
            if (parent instanceof FrameLayout) {
                ((ViewGroup) parent).removeView(overlayBinding.layoutPlayer);
            }
            BaseViewHolder holder = getViewHolderAt(position);
            if (holder != null) {
                ((LayoutItemHomeVideoBinding) holder.getBinding()).playerContainer.addView(overlayBinding.layoutPlayer, 0);
                ((LayoutItemHomeVideoBinding) holder.getBinding()).layoutBottom.setVisibility(View.GONE);
                // The subtitle icon and textCount3 follow the global subtitle switch: open icon
                // with textCount3 hidden, or closed icon with it shown.
                if (AppSettings.getSubtitleOnOff()) {
                    ((LayoutItemHomeVideoBinding) holder.getBinding()).imageIcon.setImageResource(R.drawable.subtitle_open);
                    ViewUtils.setVisibility(((LayoutItemHomeVideoBinding) holder.getBinding()).textCount3, View.GONE);
                } else {
                    ((LayoutItemHomeVideoBinding) holder.getBinding()).imageIcon.setImageResource(R.drawable.subtitle_close);
                    ViewUtils.setVisibility(((LayoutItemHomeVideoBinding) holder.getBinding()).textCount3, View.VISIBLE);
                }
                updateVideoLayout(videoInfo.getVideo());
                ((LayoutItemHomeVideoBinding) holder.getBinding()).textDesc.setText("");
            }
            videoPlayer.setSpeedEnabled(true);
            videoPlayer.startPlay(videoInfo.getVideo());
            // The persisted id is what loadVideos reloads the feed around later.
            AppSettings.setPlayingVideoId(videoInfo.getVideo().getVideoId());
            AppSettings.setPlayingSubTitle(videoInfo.getVideo().getSubTitle());
            if (AppSettings.isLoggedIn()) {
                viewModel.reportWatch(videoInfo.getVideo().getVideoId());
            }
            videoPlayer.applyVideoScale(videoInfo.getVideo());
            // Subtitles are parsed from the inline text, and if that fills nothing the view model
            // reports the subtitle as faulty. An empty field clears the list instead.
            if (!TextUtils.isEmpty(videoInfo.getVideo().getCnSubtitle())) {
                SrtUtils.parseSrt(videoInfo.getVideo().getCnSubtitle(), chineseSubtitles, videoInfo.getVideo().getVideoId());
                if (chineseSubtitles.size() == 0) {
                    viewModel.reportError(videoInfo.getVideo().getVideoId());
                }
            } else {
                chineseSubtitles.clear();
            }
            if (!TextUtils.isEmpty(videoInfo.getVideo().getEnSubtitle())) {
                SrtUtils.parseSrt(videoInfo.getVideo().getEnSubtitle(), englishSubtitles, videoInfo.getVideo().getVideoId());
                if (englishSubtitles.size() == 0) {
                    viewModel.reportError(videoInfo.getVideo().getVideoId());
                }
            } else {
                englishSubtitles.clear();
            }
        }
    }

    private void showCurrentVideoStart() {
        // Runs when a pending target page is reached. It repeats the UI part of onVideoStartPlay
        // for the current item: fades out the cover, clears both subtitle lines, shows the speed
        // labels (the second only if English subtitles exist) and bumps the displayed play count.
        int speedIndex = videoPlayer.getSpeedIndex();
        VideoInfo videoInfo = getVideoInfoAt(currentPosition);
        if (videoInfo != null) {
            BaseViewHolder holder = getViewHolderAt(currentPosition);
            if (holder != null) {
                LayoutItemHomeVideoBinding binding = (LayoutItemHomeVideoBinding) holder.getBinding();
                binding.coverImage.setVisibility(View.GONE);
                binding.coverImage.startAnimation(AnimationFactory.createFadeOut(200L));
                binding.textSelectable.setText("");
                binding.textExtra1.setText("");
                binding.layoutBottom.setVisibility(View.VISIBLE);
                updateVideoLayout(videoInfo.getVideo());
                binding.textPlay.setText(PlayOptionManager.getInstance().getSpeedTitle(speedIndex, true));
                ViewUtils.setVisibility(binding.textPlay, View.VISIBLE);
                if (!TextUtils.isEmpty(videoInfo.getVideo().getEnSubtitle())) {
                    binding.textExtra2.setText(PlayOptionManager.getInstance().getSpeedTitle(speedIndex, false));
                    ViewUtils.setVisibility(binding.textExtra2, View.VISIBLE);
                } else {
                    ViewUtils.setVisibility(binding.textExtra2, View.GONE);
                }
                markGroupVideoShowed();
                videoInfo.getVideo().setPlayedCount(videoInfo.getVideo().getPlayedCount() + 1);
                if (videoInfo.getVideo().getPlayedCount() > 0) {
                    ((LayoutItemHomeVideoBinding) holder.getBinding()).textDesc.setText(String.format(ResourceUtils.getString(R.string.video_play_count), videoInfo.getVideo().getPlayedCount()));
                }
            }
        }
    }

    /**
     * Resumes the current item when the fragment returns or is shown. The progress bar is shown
     * only outside intensive mode.
     */
    private void startPlayingCurrent() {
        VideoInfo videoInfo = getVideoInfoAt(currentPosition);
        if (videoInfo != null) {
            videoPlayer.applyVideoScale(videoInfo.getVideo());
            if (!isIntensiveMode) {
                binding.layoutProgress.setVisibility(View.VISIBLE);
            }
            // After five repeats of a finished intensive sentence, a pending resume is dropped.
            // Playback then resumes only if the pause icon was already hidden.
            if (isIntensiveMode && repeatCount == 5 && isSentenceFinished) {
                isPlayPending = false;
            }
            if (isPlayPending || overlayBinding.ivPause.getVisibility() == View.GONE) {
                ViewUtils.setVisibility(overlayBinding.ivPause, View.GONE);
                isPaused = false;
                isPlayPending = false;
                PlayingInfo videoMetadata = new PlayingInfo();
                videoMetadata.setTitle(videoInfo.getVideo().getTitle());
                videoMetadata.setVideoId(videoInfo.getVideo().getVideoId());
                videoMetadata.setDuration(videoInfo.getVideo().getDuration());
                videoMetadata.setCoverUrl(videoInfo.getVideo().getCoverURL());
                PlayingInfoStore.getInstance().setPlayingInfo(videoMetadata);
                videoPlayer.setMuted(true);
                if (isVideoUrlPending) {
                    isVideoUrlPending = false;
                    videoPlayer.startPlay(videoInfo.getVideo());
                    AudioFocusHelper.setCoverUrl(videoInfo.getVideo().getVideoUrl());
                } else {
                    videoPlayer.startPlayback();
                    AudioFocusHelper.requestFocus();
                }
                videoPlayer.setSpeedEnabled(true);
                videoPlayer.applyCurrentSpeed();
            }
        }
    }

    /**
     * Releases the page being left; it does nothing unless index is the current page. A play
     * report is sent only if a start was recorded (lastPlayedPosition != -1). Seconds come from
     * the millisecond playhead, for example 45300 ms gives 45. Duration comes from the player when
     * it is above 0, otherwise from the model.
     */
    private void handlePageSelected(boolean fromUser, int index) {
        if (currentPosition == index) {
            binding.layoutProgress.setVisibility(View.GONE);
            if (index >= 0) {
                VideoInfo videoInfo = getVideoInfoAt(index);
                if (videoInfo != null) {
                    long seconds = videoPlayer.getCurrentPosition() / 1000L;
                    if (lastPlayedPosition != -1) {
                        Point videoSize = videoPlayer.getVideoSize();
                        ServerApi.reportPlayAsync(activity.getApplicationContext(), videoInfo.getVideo().getVideoId(), seconds, false, videoPlayer.getDuration() > 0L ? videoPlayer.getDuration() / 1000L : videoInfo.getVideo().getDuration(), videoSize.x + "x" + videoSize.y, "learn");
                    }
                    videoPlayer.recyclePlayer();
                    ViewParent parent = overlayBinding.layoutPlayer.getParent();
                    if (parent instanceof FrameLayout) {
                        ((FrameLayout) parent).removeView(overlayBinding.layoutPlayer);
                    }
                    // When fromUser is true, items index+1 and index+2 are preloaded. Otherwise
                    // index-1 is preloaded, and preloadVideoAt skips it when that index is 0 or
                    // below.
                    if (fromUser) {
                        preloadVideoAt(index + 1);
                        preloadVideoAt(index + 2);
                    } else {
                        preloadVideoAt(index - 1);
                    }
                    BaseViewHolder holder = getViewHolderAt(index);
                    if (holder != null) {
                        ((LayoutItemHomeVideoBinding) holder.getBinding()).coverImage.setVisibility(View.VISIBLE);
                    }
                    // Setting -1 makes the next selectVideoAt treat any index as a new page, so it
                    // plays it.
                    currentPosition = -1;
                }
            }
        }
    }

    private void onNetworkWarning() {
        showWifiWarningDialog();
    }

    /**
     * Reselecting the same page from a user gesture only sets isLoadingMore. A new page resets the
     * subtitles and, when 4 or fewer items remain from it (for example 10 items at position 6),
     * fetches the next batch after the last id with direction "1".
     */
    private void selectVideoAt(int position, boolean fromUser) {
        if (currentPosition == position) {
            if (fromUser) {
                isLoadingMore = true;
            }
        } else {
            isLoadingMore = false;
            currentPosition = position;
            englishSubtitles.clear();
            chineseSubtitles.clear();
            subtitleMarkWords = null;
            if (videoAdapter.getItemCount() - position <= 4 && !isRequestingVideos) {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    isRequestingVideos = true;
                    if (activity != null && getLastVideoId() != null) {
                        ServerApi.getTextbookVideos(activity, getLastVideoId(), "1", new FileCallback() {
                            @Override
                            public void onSuccess(Object response) {
                                ApiResult apiResult = (ApiResult) response;
                                // Marked as not a refresh, with extra TRUE, so handleVideoResponse
                                // appends the batch at the end rather than prepending it.
                                apiResult.refresh = false;
                                apiResult.extra = Boolean.TRUE;
                                handleVideoResponse(apiResult);
                            }

                            @Override
                            public void onFailure(Object error) {
                                isRequestingVideos = false;
                            }
                        });
                    } else {
                        // Cleared again when there is no activity or last id, so a later attempt
                        // is not blocked by a request that was never sent.
                        isRequestingVideos = false;
                    }
                } else {
                    AppUtil.showNoNetworkToast(activity);
                }
            }
            // Runs after the prefetch check for every new page, whether or not a request was sent.
            playVideoOrPay(position);
        }
    }

    private void updateSeekBar(long position, long duration, boolean fromUser) {
        // Skipped while the bar is hidden or being dragged, or when duration is 0, which also
        // avoids dividing by zero. It is also skipped for fromUser updates while paused. Progress
        // is a percentage, for example 30000 * 100 / 120000 = 25, and a result of 0 is shown as 1.
        if (binding.layoutProgress.getVisibility() == View.VISIBLE && !isSeeking && duration != 0L && (!fromUser || !isPaused)) {
            binding.textCurrentTime.setText(TimeUtils.formatMediaTime(position));
            // The animated setProgress overload exists only from API 24 (N).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.seekBar.setProgress((int) ((position * 100L / duration) == 0 ? 1 : (position * 100L / duration)), true);
            } else {
                binding.seekBar.setProgress((int) ((position * 100L / duration) == 0 ? 1 : (position * 100L / duration)));
            }
        }
    }

    /**
     * Returns null when the item is not a VideoInfo, such as a GroupVideosModel, so callers check
     * for null before using it.
     */
    public VideoInfo getVideoInfoAt(int position) {
        return videoAdapter.getItem(position) instanceof VideoInfo ? (VideoInfo) videoAdapter.getItem(position) : null;
    }

    /**
     * findViewHolderForAdapterPosition returns null for items that are not laid out. Most UI
     * updates are therefore skipped when the current page has no bound view.
     */
    public HomeVideoHolder getViewHolderAt(int position) {
        return videoAdapter.getItem(position) instanceof VideoInfo && binding.recyclerView.findViewHolderForAdapterPosition(position) instanceof HomeVideoHolder ? (HomeVideoHolder) binding.recyclerView.findViewHolderForAdapterPosition(position) : null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (networkMonitor != null) {
            networkMonitor.unregister();
        }
        // Remembers whether to resume on onResume, counting a finished intensive sentence as
        // playing.
        isPlayPending = videoPlayer.isPlaying();
        if (!isPlayPending && isIntensiveMode && isSentenceFinished) {
            isPlayPending = true;
        }
        overlayBinding.ivPause.setVisibility(View.VISIBLE);
        // The player is paused here only when the activity flag says a new activity is being
        // opened. The flag is cleared only if the fragment was not already in the background.
        if (((BaseActivity) activity).isCreateNewActivity) {
            videoPlayer.pause();
            AudioFocusHelper.releaseFocus();
            isPaused = true;
            if (!isInBackground) {
                ((BaseActivity) activity).isCreateNewActivity = false;
            }
        }
        isInBackground = true;
        // In intensive mode the timer keeps running, so the end-of-sentence check still fires.
        if (!isIntensiveMode && progressTimer != null) {
            progressTimer.cancel();
            progressTask.cancel();
            progressTask = null;
            progressTimer = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ((BaseActivity) activity).isCreateNewActivity = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent event) {
        if (event == null || videoAdapter == null || videoAdapter.getItems().size() <= 0) {
            return;
        } else if (event.videoInfo != null) {
            // The item is located with indexOf, so it relies on VideoInfo equality, and is updated
            // with the event's action.
            int index = videoAdapter.getItems().indexOf(event.videoInfo);
            if (index >= 0 && index < videoAdapter.getItems().size()) {
                videoAdapter.updateItem(index, event.action);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LikeEvent event) {
        if (event != null && viewModel != null) {
            VideoInfo videoInfo = getVideoInfoAt(currentPosition);
            // Applies only to the current page, and only for comment-type events with the same
            // video id.
            if (videoInfo != null && TextUtils.equals(videoInfo.getVideo().getVideoId(), event.getVideoId()) && event.getType() == LikeEvent.TYPE_COMMENT) {
                videoInfo.getSocialInfo().setCommentCount(event.getCount());
            }
        }
    }

    /**
     * Reloads the feed around the persisted playing video id and shows the loading overlay until
     * handleVideoResponse hides it. Nothing is requested while MainActivity.sIsH5Jump is set.
     */
    public void loadVideos() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (!MainActivity.sIsH5Jump) {
                viewModel.loadVideoList(AppSettings.getPlayingVideoId(), true, true);
                ViewUtils.setVisibility(binding.layoutLoading, View.VISIBLE);
            }
        } else {
            AppUtil.showNoNetworkToast(activity);
        }
    }

    private void markGroupVideoShowed() {
        if (videoAdapter.getItem(currentPosition) instanceof GroupVideosModel) {
            GroupVideosModel groupModel = (GroupVideosModel) videoAdapter.getItem(currentPosition);
            if (groupModel != null) {
                groupModel.setShowed(true);
            }
        }
    }

    /**
     * Returns null when the list is empty or the last item is not a VideoInfo. Callers skip the
     * request in that case.
     */
    private String getLastVideoId() {
        if (videoAdapter.getItemCount() > 0) {
            VideoInfo videoInfo = getVideoInfoAt(videoAdapter.getItemCount() - 1);
            if (videoInfo != null) {
                return videoInfo.getVideo().getVideoId();
            }
        }
        return null;
    }

    private String getFirstVideoId() {
        if (videoAdapter.getItemCount() > 0) {
            VideoInfo videoInfo = getVideoInfoAt(0);
            if (videoInfo != null) {
                return videoInfo.getVideo().getVideoId();
            }
        }
        return null;
    }

    /**
     * Runs every 60 ms on the Timer thread and posts its work to the main thread, because it reads
     * the player and updates views.
     */
    public class ProgressTimerTask extends TimerTask {
        @Override
        public void run() {
            ThreadUtil.postOnMain(new Runnable() {
                @Override
                public void run() {
                    // Normal-mode subtitles refresh only when a subtitle list is non-empty and
                    // playState is 2, or 0 with playback unpaused.
                    if (videoPlayer != null && (playState == 2 || (playState == 0 && !isPaused)) && (englishSubtitles.size() > 0 || chineseSubtitles.size() > 0) && !isIntensiveMode) {
                        refreshSubtitleViews();
                    }
                    // in intensive listening mode, stop at the end of the current sentence and rewind to its start
                    if (isIntensiveMode && currentSubtitle != null && currentSubtitle.getEndTime() < videoPlayer.getCurrentPosition() && !isPaused) {
                        VideoInfo videoInfo = getVideoInfoAt(currentPosition);
                        if (videoInfo != null) {
                            ServerApi.reportTsPlay(activity.getApplicationContext(), currentSubtitle.getIndex(), videoInfo.getVideo().getVideoId(), "learn", null);
                        }
                        // After pausing, the rewind seek is issued once. Its completion in
                        // onSeekComplete counts a repeat and can restart playback, which makes the
                        // loop.
                        isSentenceFinished = true;
                        isPaused = true;
                        videoPlayer.pause();
                        videoPlayer.pause();
                        if (!isSeekingToSubtitle) {
                            videoPlayer.seekTo(currentSubtitle.getBeginTime());
                            isSeekingToSubtitle = true;
                        }
                    }
                    // Runs on every tick. updateSeekBar applies its own visibility and dragging
                    // checks.
                    updateSeekBar(videoPlayer.getCurrentPosition(), videoPlayer.getDuration(), false);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SpeedChangeEvent event) {
        if (event != null) {
            handleSpeedChange(event.model);
        }
    }

    /**
     * Resets the player's speed index, then reads it back. A SpeedListModel changes the playback
     * speed and its label. Any other model only relabels textExtra2 and refreshes subtitles, and
     * only when the video has English subtitles. Nothing changes unless the current item is a
     * bound video.
     */
    private void handleSpeedChange(SpeedListBaseModel speedModel) {
        if (speedModel != null) {
            videoPlayer.resetSpeedIndex();
            int speedIndex = videoPlayer.getSpeedIndex();
            VideoInfo videoInfo = getVideoInfoAt(currentPosition);
            BaseViewHolder holder = getViewHolderAt(currentPosition);
            if (videoInfo != null && videoAdapter.getItemCount() > 0 && holder != null) {
                if (speedModel instanceof SpeedListModel) {
                    videoPlayer.setSpeed(PlayOptionManager.getInstance().getSpeedValue(speedIndex));
                    ((LayoutItemHomeVideoBinding) holder.getBinding()).textPlay.setText(PlayOptionManager.getInstance().getSpeedTitle(speedIndex, true));
                    ViewUtils.setVisibility(((LayoutItemHomeVideoBinding) holder.getBinding()).textPlay, View.VISIBLE);
                } else if (!TextUtils.isEmpty(videoInfo.getVideo().getEnSubtitle())) {
                    ((LayoutItemHomeVideoBinding) holder.getBinding()).textExtra2.setText(PlayOptionManager.getInstance().getSpeedTitle(speedIndex, false));
                    ViewUtils.setVisibility(((LayoutItemHomeVideoBinding) holder.getBinding()).textExtra2, View.VISIBLE);
                    refreshSubtitleViews();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (event != null) {
            loadVideos();
        }
    }

    private void showVideoLevelDialog() {
        VideoInfo videoInfo = getVideoInfoAt(currentPosition);
        if (videoInfo != null) {
            // The level is turned into text by concatenating it with an empty string.
            new TextDialog.TextBuilder(activity).setText("" + videoInfo.getVideo().getVideoLevel()).build().show();
        }
    }

    /**
     * A null video falls back to the current item. Width -1 is MATCH_PARENT. The top margin
     * centres the player in a box three quarters of the screen width tall: at 1080 px wide the box
     * is 810, so a 608 px player gets (810 - 608) / 2 = 101 px below videoArea's top. A player
     * taller than 810 px gets a negative margin.
     */
    public void updateVideoLayout(VideoInfo.Video video) {
        if (video == null) {
            VideoInfo videoInfo = getVideoInfoAt(currentPosition);
            if (videoInfo != null) {
                video = videoInfo.getVideo();
            }
        }
        if (video != null) {
            BaseViewHolder holder = getViewHolderAt(currentPosition);
            if (holder != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) overlayBinding.flVideo.getLayoutParams();
                layoutParams.width = -1;
                layoutParams.height = videoPlayer.getPlayerHeight(video);
                int margin = (ScreenUtils.getScreenWidth() * 3 / 4 - layoutParams.height) / 2;
                layoutParams.topMargin = (int) ((LayoutItemHomeVideoBinding) holder.getBinding()).videoArea.getY() + margin;
                overlayBinding.flVideo.setLayoutParams(layoutParams);
                if (videoPlayer.isTallVideo(video)) {
                    adjustVideoTransform(video);
                }
            }
        }
    }

    // scales the texture so the video fills the player area without distortion
    private void adjustVideoTransform(VideoInfo.Video video) {
        // For example, on a 1080 px screen with an 810 px player and a 720x1280 video: scaleX =
        // 1.5, scaleY ≈ 0.633, maxScale = 1.5. The texture is scaled by 1.0 horizontally and about
        // 2.37 vertically around the player's centre, so the width fits and the height overflows.
        Matrix matrix = new Matrix();
        int playerHeight = videoPlayer.getPlayerHeight(video);
        float scaleX = ScreenUtils.getScreenWidth() * 1.0F / video.getWidth();
        float scaleY = playerHeight * 1.0F / video.getHeight();
        float maxScale = Math.max(scaleX, scaleY);
        matrix.setScale(maxScale / scaleX, maxScale / scaleY, ScreenUtils.getScreenWidth() / 2, playerHeight / 2);
        overlayBinding.textureView.setTransform(matrix);
    }

    /**
     * Only sets the flag. Unlike onHiddenChanged, it does not pause or resume anything.
     */
    public void setHiddenFromUser(boolean hidden) {
        this.isHiddenFromUser = hidden;
    }

    /**
     * Does nothing until onInitView has created videoPlayer. Hiding pauses unconditionally and
     * always cancels the timer. Showing makes this fragment the app's appHelper, resumes or loads
     * the feed, and starts a new 60 ms timer if none exists.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHiddenFromUser = hidden;
        if (videoPlayer != null) {
            if (hidden) {
                if (networkMonitor != null) {
                    networkMonitor.unregister();
                }
                isPlayPending = videoPlayer.isPlaying();
                if (!isPlayPending && isIntensiveMode && isSentenceFinished) {
                    isPlayPending = true;
                }
                isInBackground = true;
                overlayBinding.ivPause.setVisibility(View.VISIBLE);
                videoPlayer.pause();
                AudioFocusHelper.releaseFocus();
                isPaused = true;
                if (progressTimer != null) {
                    progressTimer.cancel();
                    progressTask.cancel();
                    progressTask = null;
                    progressTimer = null;
                }
            } else {
                MainApplication.getInstance().appHelper = this;
                videoPlayer.setMuted(true);
                if (networkMonitor != null) {
                    networkMonitor.register();
                }
                if (videoAdapter.getItemCount() > 0) {
                    MainActivity.sIsH5Jump = false;
                    startPlayingCurrent();
                } else {
                    MainActivity.sIsH5Jump = false;
                    loadVideos();
                }
                isInBackground = false;
                if (progressTimer == null) {
                    progressTimer = new Timer();
                    progressTask = new ProgressTimerTask();
                    progressTimer.schedule(progressTask, 0L, 60L);
                }
            }
        }
    }

    /**
     * The dialog is shown first, and playback is paused after it if running. Confirm allows mobile
     * playback and resumes, because togglePlayback on a paused player restarts it. Cancel leaves
     * it paused and keeps mobile playback disallowed.
     */
    private void showWifiWarningDialog() {
        new NormalDialog.NormalDialogBuilder(activity).setTitleVisible(true).setTitle("网络提示").setContent("当前为非WiFi环境，已为您暂停播放").setSingleButton(false).setCancelText("暂停播放").setOkText("继续播放").setListener(new DialogButtonListener() {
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
                togglePlayback(false);
            }
        }).build().show();
        if (videoPlayer.isPlaying()) {
            togglePlayback(false);
        }
    }

    /**
     * While the loading overlay is visible, the toggle is only recorded for onStopped to replay. A
     * paused player is resumed through onExitIntensiveMode. A playing one is paused; on a user
     * toggle of an unlocked video, the sentence at the playhead is captured first so the
     * navigation buttons reflect it.
     */
    private void togglePlayback(boolean fromUser) {
        if (binding.layoutLoading.getVisibility() == View.VISIBLE) {
            isVisibilityPending = true;
        } else {
            isVisibilityPending = false;
            if (isPaused) {
                onExitIntensiveMode();
            } else {
                if (!isVipLocked && fromUser) {
                    loadCurrentSubtitle();
                    updateSubtitleNavButtons();
                }
                pausePlayback();
            }
        }
    }

    /**
     * The visibility of each line comes from PlayOptionManager for the current speed index.
     */
    private void updateSubtitleToggles(TextView englishView, TextView chineseView) {
        ViewUtils.setVisibility(englishView, PlayOptionManager.getInstance().getEnTitle(videoPlayer.getSpeedIndex()));
        ViewUtils.setVisibility(chineseView, PlayOptionManager.getInstance().getCnTitle(videoPlayer.getSpeedIndex()));
    }

    /**
     * Normal mode: shows whichever line of each non-empty list covers the player's position, then
     * applies the per-speed visibility.
     */
    private void updateEnglishChineseSubtitles(VideoInfo videoInfo, TextView englishView, TextView chineseView) {
        if (videoInfo != null && englishSubtitles.size() > 0) {
            SrtUtils.showSubtitleAt(videoPlayer.getCurrentPosition(), englishView, englishSubtitles, subtitleMarkWords, true);
        }
        if (videoInfo != null && chineseSubtitles.size() > 0) {
            SrtUtils.showSubtitleAt(videoPlayer.getCurrentPosition(), chineseView, chineseSubtitles, subtitleMarkWords, false);
        }
        updateSubtitleToggles(englishView, chineseView);
    }

    /**
     * Intensive mode: highlights currentSubtitle in English and the Chinese entry at the same
     * index. The Chinese one is skipped when that index is outside either list.
     */
    private void updateSubtitleViews(VideoInfo videoInfo, TextView englishView, TextView chineseView) {
        if (videoInfo != null && currentSubtitle != null) {
            SrtUtils.highlightSubtitle(currentSubtitle, englishView, subtitleMarkWords, true);
        }
        if (videoInfo != null && chineseSubtitles.size() > 0 && currentSubtitle != null) {
            int index = englishSubtitles.indexOf(currentSubtitle);
            if (index >= 0 && index < englishSubtitles.size() && index < chineseSubtitles.size()) {
                SrtUtils.highlightSubtitle(chineseSubtitles.get(index), chineseView, subtitleMarkWords, false);
            }
        }
        updateSubtitleToggles(englishView, chineseView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SubtitleToggleEvent event) {
        if (event != null) {
            VideoInfo videoInfo = getVideoInfoAt(currentPosition);
            BaseViewHolder holder = getViewHolderAt(currentPosition);
            if (videoInfo != null && holder != null) {
                LayoutItemHomeVideoBinding itemBinding = (LayoutItemHomeVideoBinding) holder.getBinding();
                if (itemBinding != null) {
                    // Only a switch event changes the icon: hidden when the video has no English
                    // subtitles, otherwise following the global subtitle setting. Every event then
                    // refreshes the subtitle lines.
                    if (event.isSwitched()) {
                        if (TextUtils.isEmpty(videoInfo.getVideo().getEnSubtitle())) {
                            ViewUtils.setVisibility(itemBinding.imageIcon, View.GONE);
                            itemBinding.imageIcon.setImageResource(R.drawable.subtitle_open);
                            ViewUtils.setVisibility(itemBinding.textCount3, View.GONE);
                        } else {
                            ViewUtils.setVisibility(itemBinding.imageIcon, View.VISIBLE);
                            if (AppSettings.getSubtitleOnOff()) {
                                itemBinding.imageIcon.setImageResource(R.drawable.subtitle_open);
                                ViewUtils.setVisibility(itemBinding.textCount3, View.GONE);
                            } else {
                                itemBinding.imageIcon.setImageResource(R.drawable.subtitle_close);
                                ViewUtils.setVisibility(itemBinding.textCount3, View.VISIBLE);
                            }
                        }
                    }
                    refreshSubtitleViews();
                }
            }
        }
    }

    /**
     * Type 0 asks whether a current sentence is set, type 1 whether one lies before the playhead,
     * and any other type whether one lies after it.
     */
    private boolean hasSubtitleAt(int type) {
        boolean hasSubtitle = false;
        if (type == 0) {
            if (currentSubtitle != null) {
                hasSubtitle = true;
            }
        } else if (type == 1) {
            if (SrtUtils.findPreviousSrt(videoPlayer.getCurrentPosition(), englishSubtitles) != null) {
                hasSubtitle = true;
            }
        } else if (SrtUtils.findNextSrt(videoPlayer.getCurrentPosition(), englishSubtitles) != null) {
            hasSubtitle = true;
        }
        return hasSubtitle;
    }

    /**
     * Fallback order is the sentence at the playhead, then the previous one, then the next one.
     * The result is null only when none is found, for example when the list is empty.
     */
    private void loadCurrentSubtitle() {
        currentSubtitle = null;
        currentSubtitle = SrtUtils.findCurrentSrt(videoPlayer.getCurrentPosition(), englishSubtitles);
        if (currentSubtitle == null) {
            currentSubtitle = SrtUtils.findPreviousSrt(videoPlayer.getCurrentPosition(), englishSubtitles);
        }
        if (currentSubtitle == null) {
            currentSubtitle = SrtUtils.findNextSrt(videoPlayer.getCurrentPosition(), englishSubtitles);
        }
    }

    /**
     * The toast shows only on first entry. Clearing isPaused lets the timer's end-of-sentence
     * check run. Paging is disabled so a swipe cannot leave the sentence. It does not start the
     * player; the callers' seeks complete in onSeekComplete, which handles that.
     */
    private void onEnterIntensiveMode() {
        if (!isIntensiveMode) {
            ToastUtils.showShort(activity, "已进入精听模式");
        }
        isIntensiveMode = true;
        repeatCount = 0;
        updateSubtitleNavButtons();
        isPaused = false;
        ViewUtils.setVisibility(overlayBinding.ivPause, View.GONE);
        ViewUtils.setVisibility(binding.layoutProgress, View.GONE);
        pagerLayoutManager.setScrollEnabled(false);
    }

    /**
     * Resumes playback and fades out the pause icon. It leaves isIntensiveMode unchanged, and
     * hides the sentence buttons only outside intensive mode. The first resume after playState 1
     * moves it to 2 and shows the holder's next guide.
     */
    private void onExitIntensiveMode() {
        if (!isIntensiveMode) {
            hideSubtitleButtons();
        }
        isPaused = false;
        AudioFocusHelper.requestFocus();
        videoPlayer.startPlayback();
        if (overlayBinding.ivPause.getVisibility() == View.VISIBLE) {
            overlayBinding.ivPause.setVisibility(View.GONE);
            overlayBinding.ivPause.startAnimation(AnimationFactory.createFadeOut(300L));
        }
        if (playState == 1) {
            playState = 2;
            HomeVideoHolder holder = getViewHolderAt(currentPosition);
            if (holder != null) {
                holder.showNextGuide();
            }
        }
    }

    /**
     * Shows the three sentence buttons. With a current sentence, frameFollow is dimmed to 0.5 and
     * unclickable at index 0, and frameCollect likewise at the last index. If indexOf returns -1,
     * both stay enabled unless the list is empty.
     */
    private void updateSubtitleNavButtons() {
        HomeVideoHolder holder = getViewHolderAt(currentPosition);
        if (holder != null) {
            LayoutItemHomeVideoBinding itemBinding = (LayoutItemHomeVideoBinding) holder.getBinding();
            ViewUtils.setVisibility(itemBinding.frameFollow, View.VISIBLE);
            ViewUtils.setVisibility(itemBinding.frameShareButton, View.VISIBLE);
            ViewUtils.setVisibility(itemBinding.frameCollect, View.VISIBLE);
            if (currentSubtitle != null) {
                int index = englishSubtitles.indexOf(currentSubtitle);
                if (index == 0) {
                    itemBinding.frameFollow.setAlpha(0.5F);
                    itemBinding.frameFollow.setClickable(false);
                } else {
                    itemBinding.frameFollow.setAlpha(1.0F);
                    itemBinding.frameFollow.setClickable(true);
                }
                if (index == englishSubtitles.size() - 1) {
                    itemBinding.frameCollect.setAlpha(0.5F);
                    itemBinding.frameCollect.setClickable(false);
                } else {
                    itemBinding.frameCollect.setAlpha(1.0F);
                    itemBinding.frameCollect.setClickable(true);
                }
                itemBinding.frameShareButton.setAlpha(1.0F);
                itemBinding.frameShareButton.setClickable(true);
            }
        }
    }

    private void hideSubtitleButtons() {
        BaseViewHolder holder = getViewHolderAt(currentPosition);
        if (holder != null) {
            LayoutItemHomeVideoBinding itemBinding = (LayoutItemHomeVideoBinding) holder.getBinding();
            ViewUtils.setVisibility(itemBinding.frameFollow, View.GONE);
            ViewUtils.setVisibility(itemBinding.frameShareButton, View.GONE);
            ViewUtils.setVisibility(itemBinding.frameCollect, View.GONE);
        }
    }

    /**
     * Resets playState 2 to 0, then posts the drawing to the English view so it runs after any
     * pending layout of the item.
     */
    private void refreshSubtitleViews() {
        VideoInfo videoInfo = getVideoInfoAt(currentPosition);
        HomeVideoHolder holder = getViewHolderAt(currentPosition);
        if (holder != null) {
            if (playState == 2) {
                playState = 0;
            }
            TextView englishView = ((LayoutItemHomeVideoBinding) holder.getBinding()).textSelectable;
            TextView chineseView = ((LayoutItemHomeVideoBinding) holder.getBinding()).textExtra1;
            englishView.post(() -> showSubtitles(holder, englishView, chineseView, videoInfo));
        }
    }

    private void showSubtitles(HomeVideoHolder holder, TextView englishView, TextView chineseView, VideoInfo videoInfo) {
        ((LayoutItemHomeVideoBinding) holder.getBinding()).layoutBottom.setVisibility(View.VISIBLE);
        // With subtitles switched off, both lines are hidden even though layoutBottom was just
        // shown.
        if (!AppSettings.getSubtitleOnOff()) {
            ViewUtils.setVisibility(englishView, View.GONE);
            ViewUtils.setVisibility(chineseView, View.GONE);
            return;
        }
        if (isIntensiveMode) {
            updateSubtitleViews(videoInfo, englishView, chineseView);
        } else {
            updateEnglishChineseSubtitles(videoInfo, englishView, chineseView);
        }
    }

    /**
     * Does nothing without English subtitles or while a sentence seek is in flight. From index 3
     * of 10 it moves to 4. At the last index it stays and seeks back to that sentence's start.
     * Without a current sentence it uses the next one after the playhead.
     */
    private void seekToNextSubtitle() {
        if (englishSubtitles.size() > 0 && !isSeekingToSubtitle) {
            isSentenceFinished = false;
            if (currentSubtitle != null) {
                int index = englishSubtitles.indexOf(currentSubtitle);
                if (index < englishSubtitles.size() - 1) {
                    currentSubtitle = englishSubtitles.get(index + 1);
                }
                videoPlayer.seekTo(currentSubtitle.getBeginTime());
                isSeekingToSubtitle = true;
            } else {
                currentSubtitle = SrtUtils.findNextSrt(videoPlayer.getCurrentPosition(), englishSubtitles);
                if (currentSubtitle != null) {
                    videoPlayer.seekTo(currentSubtitle.getBeginTime());
                    isSeekingToSubtitle = true;
                }
            }
        }
    }

    /**
     * The mirror of seekToNextSubtitle: at index 0 it replays the first sentence, and without a
     * current sentence it uses the one before the playhead.
     */
    private void seekToPreviousSubtitle() {
        if (englishSubtitles.size() > 0 && !isSeekingToSubtitle) {
            isSentenceFinished = false;
            if (currentSubtitle != null) {
                int index = englishSubtitles.indexOf(currentSubtitle);
                if (index > 0) {
                    currentSubtitle = englishSubtitles.get(index - 1);
                }
                videoPlayer.seekTo(currentSubtitle.getBeginTime());
                isSeekingToSubtitle = true;
            } else {
                currentSubtitle = SrtUtils.findPreviousSrt(videoPlayer.getCurrentPosition(), englishSubtitles);
                if (currentSubtitle != null) {
                    videoPlayer.seekTo(currentSubtitle.getBeginTime());
                    isSeekingToSubtitle = true;
                }
            }
        }
    }

    /**
     * Replays the current sentence, resolving one from the playhead if none is set, and restarts
     * the repeat count at 0.
     */
    private void seekToCurrentSubtitle() {
        if (englishSubtitles.size() > 0 && !isSeekingToSubtitle) {
            if (currentSubtitle == null) {
                loadCurrentSubtitleIfNull();
            }
            if (currentSubtitle != null) {
                repeatCount = 0;
                isSentenceFinished = false;
                isSeekingToSubtitle = true;
                videoPlayer.seekTo(currentSubtitle.getBeginTime());
            }
        }
    }

    /**
     * Same fallback order as loadCurrentSubtitle, but keeps an existing currentSubtitle.
     */
    private void loadCurrentSubtitleIfNull() {
        if (currentSubtitle == null) {
            currentSubtitle = SrtUtils.findCurrentSrt(videoPlayer.getCurrentPosition(), englishSubtitles);
            if (currentSubtitle == null) {
                currentSubtitle = SrtUtils.findPreviousSrt(videoPlayer.getCurrentPosition(), englishSubtitles);
            }
            if (currentSubtitle == null) {
                currentSubtitle = SrtUtils.findNextSrt(videoPlayer.getCurrentPosition(), englishSubtitles);
            }
        }
    }

    /**
     * Both the gesture detector and item click case 25 route here, so a second tap within 500 ms
     * is dropped. In intensive mode a tap pauses a playing sentence. A paused sentence resumes at
     * once if it had not finished; a finished one resumes only once its rewind seek has completed.
     */
    private void handleSingleTap() {
        if (System.currentTimeMillis() - lastTouchTime > 500L) {
            lastTouchTime = System.currentTimeMillis();
            if (isIntensiveMode) {
                if (!isPaused) {
                    pausePlayback();
                    isSentenceFinished = false;
                } else if (!isSentenceFinished) {
                    onExitIntensiveMode();
                } else if (!isSeekingToSubtitle) {
                    onExitIntensiveMode();
                }
            } else {
                togglePlayback(true);
            }
        }
    }

    /**
     * Only outside intensive mode. It also stamps lastTouchTime, so a single tap right after the
     * double tap is ignored.
     */
    private void handleDoubleTap(MotionEvent event) {
        if (!isIntensiveMode) {
            overlayBinding.likeView.showLikeAnimation(event);
            lastTouchTime = System.currentTimeMillis();
            HomeVideoHolder holder = getViewHolderAt(currentPosition);
            if (holder != null) {
                holder.toggleLike(true);
            }
        }
    }

    private void pausePlayback() {
        MobclickAgent.onEvent(activity, "zanting");
        isPaused = true;
        videoPlayer.pause();
        AudioFocusHelper.releaseFocus();
        overlayBinding.ivPause.setVisibility(View.VISIBLE);
        overlayBinding.ivPause.startAnimation(AnimationFactory.createFadeIn(300L));
    }

    /**
     * Only indexes above 0 are preloaded, so index 0 and the -1 from handlePageSelected are
     * skipped. Non-video items are skipped too.
     */
    private void preloadVideoAt(int position) {
        if (position > 0 && position < videoAdapter.getItems().size()) {
            VideoInfo videoInfo = getVideoInfoAt(position);
            if (videoInfo != null) {
                videoPlayer.preload(videoInfo.getVideo());
            }
        }
    }

    /**
     * isVipLocked is updated even when the item is not bound, but the item views and the
     * fragment's VIP-lock layout change only when a holder exists.
     */
    private void setControlsForLock(int position, boolean isLocked) {
        isVipLocked = isLocked;
        BaseViewHolder holder = getViewHolderAt(position);
        if (holder != null) {
            LayoutItemHomeVideoBinding itemBinding = (LayoutItemHomeVideoBinding) holder.getBinding();
            ViewUtils.setVisibility(itemBinding.imageIcon, isLocked ? View.GONE : View.VISIBLE);
            ViewUtils.setVisibility(itemBinding.viewOverlay, isLocked ? View.VISIBLE : View.GONE);
            ViewUtils.setVisibility(itemBinding.imageShare, isLocked ? View.VISIBLE : View.GONE);
            ViewUtils.setVisibility(itemBinding.textDuration, isLocked ? View.VISIBLE : View.GONE);
            ViewUtils.setVisibility(itemBinding.textCollect, isLocked ? View.VISIBLE : View.GONE);
            ViewUtils.setVisibility(itemBinding.layoutActions, isLocked ? View.GONE : View.VISIBLE);
            ViewUtils.setVisibility(itemBinding.textPlay, isLocked ? View.GONE : View.VISIBLE);
            ViewUtils.setVisibility(itemBinding.textExtra2, isLocked ? View.GONE : View.VISIBLE);
            ViewUtils.setVisibility(itemBinding.textLikeCount, isLocked ? View.GONE : View.VISIBLE);
            ViewUtils.setVisibility(itemBinding.textTitle, isLocked ? View.GONE : View.VISIBLE);
            ViewUtils.setVisibility(binding.layoutVipLock, isLocked ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Prepends earlier videos. During a layout pass, or while scrolling with no current page, the
     * insert is retried every 100 ms, because RecyclerView throws if notified while computing
     * layout. Nothing is inserted into an empty list.
     */
    public void appendVideos(List<BaseModel> videos) {
        if (binding.recyclerView.isComputingLayout() || (binding.recyclerView.getScrollState() != 0 && currentPosition == -1)) {
            binding.recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    appendVideos(videos);
                }
            }, 100L);
        } else if (videos.size() > 0 && videoAdapter.getItems().size() > 0 && videoAdapter.getItems().addAll(0, videos)) {
            videoAdapter.notifyItemRangeInserted(0, videos.size());
            // Shifts every stored index by the inserted count. For example, 5 new items move
            // current 0 to 5 and target 2 to 7.
            currentPosition += videos.size();
            if (targetPosition != -1) {
                targetPosition += videos.size();
            }
            if (lastPlayedPosition != -1) {
                lastPlayedPosition += videos.size();
            }
            if (defaultPosition != -1) {
                defaultPosition += videos.size();
            }
            // Preloads the last inserted item, then scrolls to it 400 ms later.
            preloadVideoAt(currentPosition - 1);
            ThreadUtil.postDelayedOnMain(new Runnable() {
                @Override
                public void run() {
                    Log.i("wddddd", " smoothScrollToPosition");
                    if (videoAdapter.getItemCount() > currentPosition - 1) {
                        binding.recyclerView.smoothScrollToPosition(currentPosition - 1);
                    }
                }
            }, 400L);
        }
    }

    /**
     * Proceeds only when both the pure and the subtitled download URLs are present. The file is
     * named after the current time in milliseconds.
     */
    private void downloadVideo(int type) {
        VideoInfo videoInfo = getVideoInfoAt(currentPosition);
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getVideo().getPureVideoDownloadUrl()) && !TextUtils.isEmpty(videoInfo.getVideo().getSubtitleVideoDownloadUrl())) {
            FileUtils.downloadVideoWithProgress(activity, type == 1 ? videoInfo.getVideo().getPureVideoDownloadUrl() : videoInfo.getVideo().getSubtitleVideoDownloadUrl(), "" + System.currentTimeMillis(), new FileCallback() {
                @Override
                public void onSuccess(Object response) {
                    releaseDownloadDialog();
                    ToastUtils.showShort(activity, "下载成功，请到系统相册查看");
                }

                @Override
                public void onFailure(Object error) {
                    releaseDownloadDialog();
                }
            }, new ProgressListener() {
                @Override
                public void onProgress(int progress) {
                    showDownloadProgress(progress);
                }
            });
        }
    }

    private void releaseDownloadDialog() {
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
        downloadDialog = null;
    }

    /**
     * The dialog is created on the first progress callback and updated on later ones.
     * releaseDownloadDialog dismisses it on success or failure.
     */
    private void showDownloadProgress(int progress) {
        if (downloadDialog == null) {
            downloadDialog = new ProgressBarDialog.Builder(activity).setStrokeWidth(3).setPadding(3).setMaskColor(ResourceUtils.getColor(R.color.white10)).build();
            downloadDialog.show(progress, "正在下载视频");
        } else {
            downloadDialog.updateProgress(progress, "正在下载视频");
        }
    }

    /**
     * A video that is not free, watched by a non-VIP member, only gets the locked controls.
     * Anything else is unlocked and handed to playVideoAt, which ignores non-video items.
     */
    private void playVideoOrPay(int position) {
        VideoInfo videoInfo = getVideoInfoAt(position);
        if (videoInfo != null && !videoInfo.getVideo().getFree() && !AppSettings.isVipMember(AppConfig.vipMember)) {
            setControlsForLock(position, true);
            return;
        }
        setControlsForLock(position, false);
        playVideoAt(position);
    }

    private void requestVideoList(boolean isNext) {
        if (!isRequestingVideos) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                isRequestingVideos = true;
                if (activity != null) {
                    // Next batches are keyed on the last id with direction "1", and earlier ones
                    // on the first id with "-1". isNext goes into extra, so handleVideoResponse
                    // appends at the end or prepends through appendVideos.
                    String videoId = isNext ? getLastVideoId() : getFirstVideoId();
                    if (videoId != null) {
                        ServerApi.getTextbookVideos(activity, videoId, isNext ? "1" : "-1", new FileCallback() {
                            @Override
                            public void onSuccess(Object response) {
                                ApiResult apiResult = (ApiResult) response;
                                apiResult.refresh = false;
                                apiResult.extra = isNext;
                                handleVideoResponse(apiResult);
                            }

                            @Override
                            public void onFailure(Object error) {
                                isRequestingVideos = false;
                            }
                        });
                    }
                }
            } else {
                AppUtil.showNoNetworkToast(activity);
            }
        }
    }

    /**
     * Switches videos without scrolling while audio focus is lost. newPosition is the page being
     * left: with current 3 and playNext, target is 4, so 3 is released through handlePageSelected
     * and 4 is selected. Selection counts as a user gesture only at the last item. Stepping back
     * from 0 gives -1, which requests earlier videos.
     */
    private void scrollToAdjacentVideo(boolean isNext) {
        if (targetPosition <= videoAdapter.getItemCount() - 1 && targetPosition >= 0) {
            int newPosition = isNext ? targetPosition - 1 : targetPosition + 1;
            if (newPosition <= videoAdapter.getItemCount() - 1 && newPosition >= 0) {
                handlePageSelected(isNext, newPosition);
                selectVideoAt(targetPosition, targetPosition == videoAdapter.getItemCount() - 1);
            } else if (newPosition == -1) {
                requestVideoList(false);
            }
        }
    }

    private void onVideoDataReceived(ApiResult response) {
        handleVideoResponse(response);
    }

    /**
     * Every response hides the loading overlay and frees the request guard. A refresh replaces the
     * list, resets currentPosition to -1 and scrolls to the top. extra TRUE appends at the end,
     * and anything else prepends. An empty refresh shows the empty view; an empty page shows a
     * no-more-videos toast.
     */
    private void handleVideoResponse(ApiResult response) {
        ViewUtils.setVisibility(binding.layoutLoading, View.GONE);
        isRequestingVideos = false;
        if (response != null && response.isSuccess()) {
            ViewUtils.setVisibility(binding.layoutEmpty, View.GONE);
            List videos = (List) response.data;
            if (videos != null && videos.size() > 0) {
                if (response.refresh) {
                    currentPosition = -1;
                    videoPlayer.clearPool();
                    videoAdapter.setData(videos);
                    videoAdapter.notifyDataSetChanged();
                    binding.recyclerView.scrollToPosition(0);
                } else if ((Boolean) response.extra) {
                    int oldCount = videoAdapter.getItemCount();
                    videoAdapter.addData(videos);
                    videoAdapter.notifyItemRangeInserted(oldCount, videoAdapter.getItemCount() - oldCount);
                } else {
                    appendVideos(videos);
                }
            } else if (response.refresh) {
                ViewUtils.setVisibility(binding.layoutEmpty, View.VISIBLE);
            } else {
                ToastUtils.showShort(activity, "没有视频了");
            }
        }
    }

    private void initProgressBar() {
        long duration = videoPlayer.getDuration();
        long position = videoPlayer.getCurrentPosition();
        // The bar is not clickable, so seeking happens only by dragging. onStopTrackingTouch turns
        // the percentage into milliseconds: 40% of 120000 ms is 48000.
        binding.seekBar.setClickable(false);
        if (binding.seekBar.getVisibility() == View.VISIBLE && duration != 0L) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.seekBar.setProgress((int) (position * 100L / duration), true);
            } else {
                binding.seekBar.setProgress((int) (position * 100L / duration));
            }
        }
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (binding.seekBar.getVisibility() == View.VISIBLE && videoPlayer != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.seekBar.setProgress(progress, true);
                    } else {
                        binding.seekBar.setProgress(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeeking = false;
                videoPlayer.seekTo(seekBar.getProgress() * videoPlayer.getDuration() / 100L);
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTextbookVideoBinding.inflate(inflater, container, false);
        // Inflated with no parent and not attached, so the player overlay can be added to
        // whichever item is current.
        overlayBinding = ReviewBinding.inflate(inflater, null, false);
        bottomInset = ScreenUtils.dpToPx(activity, 45.0F);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested on every resume, before the hidden check.
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        isInBackground = false;
        if (!isHiddenFromUser) {
            MainApplication.getInstance().appHelper = this;
            if (networkMonitor != null) {
                networkMonitor.register();
            }
            // A target left over from the lost-focus mode is scrolled to. Both indexes are cleared
            // if the target is back at its starting position.
            if (targetPosition != -1) {
                if (videoAdapter.getItemCount() > targetPosition) {
                    pagerLayoutManager.smoothScrollToPosition(binding.recyclerView, null, targetPosition);
                }
                if (targetPosition == defaultPosition) {
                    targetPosition = -1;
                    defaultPosition = -1;
                }
            } else {
                if (videoPlayer != null) {
                    // A new seek listener is installed on each resume, replacing the previous one.
                    videoPlayer.setSeekListener(new CommonPlayerManager.SeekListener() {
                        @Override
                        public void onSeekComplete() {
                            // In intensive mode, a completed sentence seek counts a repeat and
                            // redraws the highlight after 100 ms. It resumes only when visible,
                            // playState is not 1, main tab 1 is selected and MainActivity is on
                            // top.
                            isSeekingToSubtitle = false;
                            if (isIntensiveMode) {
                                if (currentSubtitle != null) {
                                    repeatCount++;
                                    ThreadUtil.postDelayedOnMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshSubtitleViews();
                                        }
                                    }, 100L);
                                }
                                if (!isHiddenFromUser && playState != 1 && MainFragment.currentTab == 1 && (BaseActivity.getTopActivity() instanceof MainActivity)) {
                                    onExitIntensiveMode();
                                }
                            } else {
                                // In normal mode, a paused seek to a sentence shows that
                                // sentence's start on the bar. Playback restarts only in the
                                // foreground and unpaused.
                                if (currentSubtitle != null && isPaused) {
                                    updateSeekBar(currentSubtitle.getBeginTime(), videoPlayer.getDuration(), false);
                                    refreshSubtitleViews();
                                }
                                if (!isInBackground && !isPaused) {
                                    videoPlayer.startPlayback();
                                    AudioFocusHelper.requestFocus();
                                }
                            }
                        }
                    });
                }
                if (videoAdapter.getItemCount() > 0) {
                    // A locked video unlocks and starts only if the member has become VIP while
                    // away.
                    if (isVipLocked) {
                        if (AppConfig.vipMember.isVip()) {
                            setControlsForLock(currentPosition, false);
                            playVideoAt(currentPosition);
                        }
                    } else {
                        startPlayingCurrent();
                    }
                } else {
                    MainActivity.sIsH5Jump = false;
                    loadVideos();
                }
            }
            // Starts the 60 ms progress timer if none is running.
            if (progressTimer == null) {
                progressTimer = new Timer();
                progressTask = new ProgressTimerTask();
                progressTimer.schedule(progressTask, 0L, 60L);
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Skipped in intensive mode. Each start raises the speed step and counts plays up to 99. The
     * repeat count is reported at the 4th, 11th and 21st start as 3, 10 and 20.
     */
    private void onVideoStartPlay() {
        VideoInfo videoInfo = getVideoInfoAt(currentPosition);
        if (videoInfo != null && !isIntensiveMode) {
            videoPlayer.increaseSpeed();
            playCount++;
            if (playCount > 99) {
                playCount = 99;
            }
            // The title lookups take the play's index as the speed does: PlayOptionManager folds it.
            int speedIndex = videoPlayer.getSpeedIndex();
            ThreadUtil.postDelayedOnMain(new Runnable() {
                @Override
                public void run() {
                    ViewUtils.setVisibility(binding.layoutProgress, View.VISIBLE);
                    // The video's duration is in seconds; ×1000 gives milliseconds for formatMediaTime,
                    // e.g. 95 → 95000.
                    binding.textTotalTime.setText(TimeUtils.formatMediaTime(videoInfo.getVideo().getDuration() * 1000));
                    binding.textCurrentTime.setText(TimeUtils.formatMediaTime(0L));
                }
            }, 100L);
            if (playCount == 4 || playCount == 11 || playCount == 21) {
                if (AppSettings.isLoggedIn()) {
                    ServerApi.addVideoRepeat(activity.getApplicationContext(), videoInfo.getVideo().getVideoId(), playCount - 1);
                }
            }
            // The layout and default speed are reset only when this start is for a different page
            // than the last one.
            if (lastPlayedPosition != currentPosition) {
                updateVideoLayout(videoInfo.getVideo());
            }
            if (lastPlayedPosition != currentPosition) {
                videoPlayer.setSpeedEnabled(true);
                videoPlayer.applyDefaultSpeed();
            }
            markGroupVideoShowed();
            BaseViewHolder holder = getViewHolderAt(currentPosition);
            if (holder != null) {
                ((LayoutItemHomeVideoBinding) holder.getBinding()).coverImage.setVisibility(View.GONE);
                ((LayoutItemHomeVideoBinding) holder.getBinding()).coverImage.startAnimation(AnimationFactory.createFadeOut(200L));
                ((LayoutItemHomeVideoBinding) holder.getBinding()).textSelectable.setText("");
                ((LayoutItemHomeVideoBinding) holder.getBinding()).textExtra1.setText("");
                ((LayoutItemHomeVideoBinding) holder.getBinding()).layoutBottom.setVisibility(View.VISIBLE);
                ((LayoutItemHomeVideoBinding) holder.getBinding()).textPlay.setText(PlayOptionManager.getInstance().getSpeedTitle(speedIndex, true));
                ViewUtils.setVisibility(((LayoutItemHomeVideoBinding) holder.getBinding()).textPlay, View.VISIBLE);
                if (!TextUtils.isEmpty(videoInfo.getVideo().getEnSubtitle())) {
                    ((LayoutItemHomeVideoBinding) holder.getBinding()).textExtra2.setText(PlayOptionManager.getInstance().getSpeedTitle(speedIndex, false));
                    ViewUtils.setVisibility(((LayoutItemHomeVideoBinding) holder.getBinding()).textExtra2, View.VISIBLE);
                }
                // The share update is sent only on the third start.
                if (playCount > 1 && playCount == 3) {
                    videoAdapter.updateItem(currentPosition, "HOME_SHARE");
                }
            }
            if (NetworkUtils.isMobileNetwork(activity) && !AppConfig.allowMobilePlay && MainFragment.currentTab == 1) {
                ThreadUtil.postDelayedOnMain(() -> onNetworkWarning(), 200L);
            }
            // A restart of the same page counts as a finished play. Its watched seconds equal the
            // full duration, for example 95000 ms from the player gives 95.
            if (lastPlayedPosition == currentPosition) {
                Point videoSize = videoPlayer.getVideoSize();
                videoInfo.getVideo().setPlayedCount(videoInfo.getVideo().getPlayedCount() + 1);
                ServerApi.reportPlayAsync(activity.getApplicationContext(), videoInfo.getVideo().getVideoId(), videoPlayer.getDuration() > 0L ? videoPlayer.getDuration() / 1000L : videoInfo.getVideo().getDuration(), true, videoPlayer.getDuration() > 0L ? videoPlayer.getDuration() / 1000L : videoInfo.getVideo().getDuration(), videoSize.x + "x" + videoSize.y, "learn");
            }
            if (videoInfo.getVideo().getPlayedCount() >= 0 && holder != null) {
                ((LayoutItemHomeVideoBinding) holder.getBinding()).textDesc.setText(String.format(ResourceUtils.getString(R.string.video_play_count), videoInfo.getVideo().getPlayedCount() + 1));
            }
            lastPlayedPosition = currentPosition;
            binding.seekBar.setProgress(0);
            // A start that arrives while hidden or during an H5 jump is paused at once. Outside
            // main tab 1 it is paused with a pending resume, so startPlayingCurrent picks it up
            // later.
            if ((isHiddenFromUser || MainActivity.sIsH5Jump) && !isPaused) {
                videoPlayer.pause();
                AudioFocusHelper.releaseFocus();
            } else {
                if (MainFragment.currentTab != 1) {
                    overlayBinding.ivPause.setVisibility(View.VISIBLE);
                    isPaused = true;
                    isPlayPending = true;
                    videoPlayer.pause();
                    AudioFocusHelper.releaseFocus();
                }
            }
        }
    }

    /**
     * Releases the player and focus helper and stops the progress timer so it no longer posts
     * updates.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        videoPlayer.release();
        AudioFocusHelper.release();
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTask.cancel();
            progressTask = null;
            progressTimer = null;
        }
    }

    @Override
    public void togglePlay() {
        super.togglePlay();
        // Posted to the main thread because togglePlayback reads and changes views.
        ThreadUtil.postOnMain(new Runnable() {
            @Override
            public void run() {
                togglePlayback(false);
            }
        });
    }

    @Override
    public void playNext() {
        super.playNext();
        ThreadUtil.postOnMain(new Runnable() {
            @Override
            public void run() {
                // Only when a next item exists. With focus lost and current 3, defaultPosition
                // becomes 3 and target 4 (later calls add one), and the switch goes through
                // scrollToAdjacentVideo. Otherwise a smooth scroll triggers the normal page
                // callbacks.
                if (currentPosition >= 0 && currentPosition < videoAdapter.getItemCount() && currentPosition < videoAdapter.getItemCount() - 1) {
                    if (MainApplication.getInstance().audioFocusLost) {
                        if (defaultPosition == -1) {
                            defaultPosition = currentPosition;
                        }
                        if (targetPosition == -1) {
                            targetPosition = currentPosition + 1;
                        } else {
                            targetPosition++;
                        }
                        scrollToAdjacentVideo(true);
                    } else {
                        pagerLayoutManager.smoothScrollToPosition(binding.recyclerView, null, currentPosition + 1);
                    }
                }
            }
        });
    }

    @Override
    public void playPrevious() {
        super.playPrevious();
        ThreadUtil.postOnMain(new Runnable() {
            @Override
            public void run() {
                if (currentPosition >= 0 && currentPosition < videoAdapter.getItemCount()) {
                    // At the first item it requests earlier videos instead of moving.
                    if (currentPosition > 0) {
                        if (MainApplication.getInstance().audioFocusLost) {
                            if (defaultPosition == -1) {
                                defaultPosition = currentPosition;
                            }
                            if (targetPosition == -1) {
                                targetPosition = currentPosition - 1;
                            } else {
                                targetPosition--;
                            }
                            scrollToAdjacentVideo(false);
                        } else {
                            pagerLayoutManager.smoothScrollToPosition(binding.recyclerView, null, currentPosition - 1);
                        }
                    } else {
                        requestVideoList(false);
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        if (event != null && viewModel != null && binding != null) {
            // Updates every video by that user, including those inside group items, because the
            // same author can appear more than once.
            for (BaseModel baseModel : videoAdapter.getItems()) {
                if (baseModel instanceof VideoInfo) {
                    VideoInfo videoInfo = (VideoInfo) baseModel;
                    if (TextUtils.equals(videoInfo.getUser().getId(), event.userId)) {
                        videoInfo.getSocialInfo().setFollow(event.follow);
                    }
                } else if (baseModel instanceof GroupVideosModel) {
                    GroupVideosModel groupModel = (GroupVideosModel) baseModel;
                    for (VideoInfo videoInfo : groupModel.getVideoList()) {
                        if (TextUtils.equals(videoInfo.getUser().getId(), event.userId)) {
                            videoInfo.getSocialInfo().setFollow(event.follow);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_invite:
                if (AppSettings.isLoggedIn()) {
                    InviteFriendActivity.openActivity(activity, 1);
                } else {
                    ((BaseActivity) activity).login();
                }
                break;
            case R.id.tv_reselect:
                // The bottom sheet is shown on the FragmentManager of the adapter's context, which
                // is cast to BaseActivity.
                new TextbookBottomSheetFragment().show(((BaseActivity) videoAdapter.getContext()).getSupportFragmentManager(), "");
                break;
        }
    }

    public class NetworkCallback implements NetworkMonitor.NetworkCallback {
        private NetworkCallback() {
        }

        @Override
        public void onConnectionChanged(boolean isConnected) {
            if (isConnected) {
                int videoCount = videoAdapter.getItemCount();
                // On reconnect, fetches more when fewer than 4 items remain after the current one:
                // 10 items at position 7 leaves 3. The guard is released again when there is no
                // last id.
                if (videoCount > 0 && videoCount - currentPosition < 4 && !isRequestingVideos && NetworkUtils.isNetworkAvailable(activity)) {
                    isRequestingVideos = true;
                    if (getLastVideoId() != null) {
                        viewModel.loadVideoList(getLastVideoId(), false, true);
                    } else {
                        isRequestingVideos = false;
                    }
                }
            }
        }

        @Override
        public void onDisconnected() {
            // The no-network toast is delayed by one second.
            ThreadUtil.postDelayedOnMain(() -> showNoNetworkToast(), 1000L);
        }

        private void showNoNetworkToast() {
            ToastUtils.showShort(activity, "暂无网络");
        }
    }
}

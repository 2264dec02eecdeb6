/*
 * Plays a vertically paged list of videos through one player view that is moved into whichever
 * item holder is current. Pages come from the presenter's LiveData or a callback and are filtered
 * before reaching the adapter. PagerLayoutManager events release the old page and load the new
 * one. A 100 ms Timer drives subtitles, progress and the intensive-mode sentence loop, which
 * pauses at each sentence end and rewinds. Shared flags such as currentPosition, isPausedManually,
 * autoPlayState and isIntensiveMode tie taps, lifecycle, audio focus and EventBus events together.
 * onInitView needs the bindings from onCreateView, and onInitData needs the presenter built in
 * onInitView.
 */
package com.selvirel.sla.modules.videoList;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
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
import android.view.Gravity;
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
import com.selvirel.sla.cache.ResourceCache;
import com.selvirel.sla.manager.PlayOptionManager;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.SRT;
import com.selvirel.sla.model.SpeedListBaseModel;
import com.selvirel.sla.model.SpeedListModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.modules.audio.VideoSentenceAudioActivity;
import com.selvirel.sla.modules.home.HomeVideoHolder;
import com.selvirel.sla.modules.textbook.VideoWordActivity;
import com.selvirel.sla.network.NetworkMonitor;
import com.selvirel.sla.ui.base.BaseActivity;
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
import unnamed.FragmentVideoListBinding;
import unnamed.LayoutItemHomeVideoBinding;
import unnamed.LikeEvent;
import unnamed.LoadMoreScrollListener;
import unnamed.OnItemActionListener;
import unnamed.PlayingInfo;
import unnamed.PlayingInfoStore;
import unnamed.ProgressListener;
import unnamed.ResourceUtils;
import unnamed.ReviewBinding;
import unnamed.ScreenUtils;
import unnamed.SpeedChangeEvent;
import unnamed.SrtUtils;
import unnamed.PlaybackControlEvent;
import unnamed.SubtitleToggleEvent;
import unnamed.TimeUtils;
import unnamed.LearnedSentenceCache;
import unnamed.VideoListEvent;
import unnamed.ViewUtils;

/**
 * Registers with EventBus in onInitView and unregisters in onDestroyView. It is stored as the
 * application's appHelper in onInitView and onResume, and onDestroy clears that slot only if it
 * still holds this instance.
 */
public class VideoListFragment extends BasePlayerFragment implements View.OnClickListener {

    private TextDialog levelDialog;
    private String userId;

    /**
     * Reset to 0 by enterIntensiveMode and seekToCurrentSubtitleStart, and incremented by each
     * completed seek in intensive mode. onResume compares it with 5 together with isSentenceEnded
     * to decide whether to stay paused.
     */
    private int repeatCount;
    /**
     * Set by enterIntensiveMode and cleared only by item action 23. While it is true, paging and
     * pull-to-refresh are disabled, the progress bar is hidden, and the timer stops playback at
     * the end of currentSubtitle.
     */
    private boolean isIntensiveMode;

    private ProgressBarDialog downloadProgressDialog;
    private String videoType;
    private AudioManager audioManager;

    /**
     * Created by loadVideo (unless audio focus is lost) or onResume, and only when none exists.
     * onPause outside intensive mode and onDestroy cancel it, and both places null the timer and
     * progressTask together.
     */
    private Timer progressTimer; // 播放进度监听定时器
    private ProgressTimerTask progressTask;
    /**
     * Set in onPause and cleared in onResume. The seek-complete handler and the audio focus
     * listener both read it.
     */
    private boolean isPaused; // 页面暂停标志
    /**
     * Set by the timer when intensive playback passes the end of currentSubtitle. The subtitle
     * seek methods and a user pause in intensive mode clear it.
     */
    private boolean isSentenceEnded; // 句子播放完毕标志
    private boolean isSeeking; // 拖动进度条标志
    private boolean isTouching; // 触摸屏幕标志
    private float scaleFactor;

    private GestureDetector gestureDetector;

    private int playType;
    private int dialogMode;
    /**
     * Read from the "timePosition" argument. loadVideo seeks to it once after starting playback
     * and then zeroes it, so only the first loaded video starts there.
     */
    private long startPosition;

    /**
     * Shared by single and double taps: a single tap within 500 ms of the last recorded tap or
     * double tap is ignored.
     */
    private long lastClickTime;
    /**
     * Set whenever a seek is issued and cleared in onSeekComplete. The subtitle seek methods
     * return early while it is true, so only one subtitle seek is pending at a time.
     */
    private boolean isSubtitleSeeking;

    private static final int SKIP_THRESHOLD = 5;
    /**
     * Records whether playback should be resumed later. onPause, item actions 0 and 1, and
     * PlaybackControlEvent set it, and onResume and the resume event read it.
     */
    private boolean wasPlaying = false;
    /**
     * Set by toggleControls when the loading view is showing. onStopped then calls togglePlay
     * again, so the interrupted toggle is retried.
     */
    private boolean isInterrupted = false;
    /**
     * Reset to 0 by loadVideo and incremented by each startPlayback. It picks the repeat reports
     * at 4, 11 and 21, the share update at 3, and the delayed loading check only before the first
     * play.
     */
    private int playCount = 0;
    private boolean isPausedManually = false;

    private NetworkMonitor networkMonitor;
    private SRT currentSubtitle;

    private AdapterContext adapter;
    /**
     * Taken from the "pageIndex" argument. Fixed values of it choose detail loading, the adapter
     * page type, the layout orientation and event posting.
     */
    private int pageIndex;
    private int pageCount = 1;

    private VideoListModule presenter;
    private FragmentVideoListBinding binding;

    private ReviewBinding playerBinding;

    /**
     * Guards against starting a second page load. It is set before a load and cleared by
     * handleVideoListResponse or by the failure callback.
     */
    private boolean isLoading;
    /**
     * Set when a response fails or holds no general videos. After that, scrolling to the end shows
     * a toast instead of loading, and it stays set.
     */
    private boolean isEndReached;
    /**
     * Adapter index of the playing page. releaseVideoPage sets it to -1 until onPageReleased or
     * selectVideoPosition assigns the new page.
     */
    private int currentPosition;
    /**
     * Normally -1. When audio focus is lost, playNext and playPrevious step this value instead of
     * scrolling, and the page listener ignores pages until this one is selected.
     */
    private int targetPosition = -1;
    /**
     * 0 by default. Item action 0 sets it to 1 and item action 1 sets it to 2, and resumePlayback
     * moves 1 to 2. refreshCurrentItemViews turns 2 back to 0, so 2 forces exactly one subtitle
     * refresh.
     */
    private int autoPlayState = 0;
    /**
     * Position seen by the last startPlayback. A match means the same video replayed, which counts
     * a play and reports it; a mismatch means a new page, which resets layout and speed.
     */
    private int lastPlayedPosition = -1;

    /**
     * Filled by SrtUtils.parseSrt in loadVideo and cleared on page change. Its indices also select
     * the matching Chinese line in intensive mode.
     */
    private ArrayList<SRT> englishSubtitles = new ArrayList<>();
    private ArrayList<SRT> chineseSubtitles = new ArrayList<>();
    private List<String> markedWords = new ArrayList<>();

    private CommonPlayerManager player;
    private PagerLayoutManager pagerLayoutManager;

    /**
     * The currentPosition at the first remote skip made while audio focus is lost. onResume clears
     * the skip state when the target comes back to it.
     */
    private int pendingPosition = -1;

    /**
     * Returns null when the item at that position is not a VideoInfo.
     */
    public VideoInfo getVideoInfo(int position) {
        return adapter.getItem(position) instanceof VideoInfo ? (VideoInfo) adapter.getItem(position) : null;
    }

    /**
     * Null unless the item is a VideoInfo and the object from recyclerView.findViewHolderForAdapterPosition(position) is a
     * HomeVideoHolder.
     */
    public HomeVideoHolder getVideoHolder(int position) {
        return adapter.getItem(position) instanceof VideoInfo && binding.recyclerView.findViewHolderForAdapterPosition(position) instanceof HomeVideoHolder ? (HomeVideoHolder) binding.recyclerView.findViewHolderForAdapterPosition(position) : null;
    }


    @Override
    public void onInitData() {
        super.onInitData();
        initNetworkMonitor();
        // Outside the detail page the list comes from LearnedSentenceCache. A null or empty cache
        // finishes the host activity, because there is nothing to play.
        if (!presenter.isDetailPage()) {
            ArrayList<BaseModel> videoList = new ArrayList<>();
            videoList = LearnedSentenceCache.getInstance().getVideoList();
            if (videoList != null && videoList.size() > 0) {
                for (BaseModel videoInfo : videoList) {
                    if (videoInfo instanceof VideoInfo) {
                        // Only VideoInfo items get adapter type 1; other models keep their type.
                        videoInfo.setAdapterType(1);
                    }
                }
                adapter.setData(videoList);
                // The scroll is skipped when the saved position lies past the cached list.
                if (currentPosition < videoList.size()) {
                    binding.recyclerView.scrollToPosition(currentPosition);
                }
            } else {
                BaseActivity activityContainer = (BaseActivity) adapter.getContext();
                if (activityContainer != null) {
                    activityContainer.finish();
                }
            }
        } else {
            if (NetworkUtils.isNetworkConnected(activity)) {
                // On a detail page only these four pageIndex values fetch the detail here.
                // Otherwise an empty detail page loads from page 0 when the network callback
                // reports a connection.
                if (pageIndex == 134 || pageIndex == 140 || pageIndex == 145 || pageIndex == 156) {
                    Log.i("weee", "getvideo");
                    presenter.loadDetail();
                }
            } else {
                AppUtil.showNoNetworkToast(activity);
            }
        }
        // Both observers are tied to this fragment's lifecycle. Responses to loads started above
        // arrive through them.
        presenter.getLiveData().observe(this, this::handleVideoListResponse);
        presenter.videos.observe(this, this::handleSingleVideoResponse);
    }


    /**
     * The monitor is registered in onResume and unregistered in onPause, so callbacks arrive only
     * while the fragment is resumed.
     */
    public void initNetworkMonitor() {
        networkMonitor = new NetworkMonitor(activity);
        networkMonitor.setCallback(new NetworkStateCallback());
    }

    /**
     * On reconnect, a list page within 5 items of the end fetches the next page if nothing is
     * loading. For example, 20 items at currentPosition 16 gives 20 - 16 = 4 < 5. An empty detail
     * page restarts from page 0 instead.
     */
    public class NetworkStateCallback implements NetworkMonitor.NetworkCallback {
        private NetworkStateCallback() {
        }

        @Override
        public void onConnectionChanged(boolean connected) {
            if (connected) {
                int count = adapter.getItemCount();
                if (presenter.isListPage() && count > 0 && count - currentPosition < 5 && !isLoading) {
                    if (NetworkUtils.isNetworkConnected(activity)) {
                        isLoading = true;
                        presenter.loadVideos();
                        if (presenter.hasVideoType()) {
                            EventBus.getDefault().post(presenter.getSourceConfig());
                        }
                    }
                } else if (presenter.isDetailPage() && count == 0 && NetworkUtils.isNetworkConnected(activity)) {
                    presenter.setPage(0);
                    presenter.loadVideos();
                }
            }
        }

        @Override
        public void onDisconnected() {
            ToastUtils.showLong(activity, "网络连接断开");
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events stop once the view is gone.
        EventBus.getDefault().register(this);
        MainApplication.getInstance().appHelper = this;
        presenter = new VideoListModule((BaseActivity) activity);
        // Arguments must be present, since every read below dereferences getArguments directly.
        currentPosition = getArguments().getInt("currentPosition", 0);
        presenter.setPage(getArguments().getInt("page", 0));
        pageIndex = getArguments().getInt("pageIndex", 0);
        presenter.setPageIndex(pageIndex);

        presenter.setRepeatId(getArguments().getString("repeatId"));
        userId = getArguments().getString("userId");
        dialogMode = getArguments().getInt("dialog");
        startPosition = getArguments().getLong("timePosition");
        playType = getArguments().getInt("type");
        videoType = getArguments().getString("videoType");
        presenter.setUserId(userId);
        presenter.setType(playType);
        presenter.setVideoType(videoType);

        initPlayerAndListeners();
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        setupSeekBar();
        binding.setClickListener(this);
        binding.recyclerView.setHasFixedSize(true);
        adapter = new AdapterContext(activity, new DefaultItemStyle());
        // For these three pageIndex values, page type 137 is used when the userId argument differs
        // from AppSettings.getUserId(). Any other pageIndex is passed through as the page type.
        if ((pageIndex == 130 || pageIndex == 131 || pageIndex == 132) && !AppSettings.getUserId().equals(getArguments().getString("userId"))) {
            adapter.setPageType(137);
        } else {
            adapter.setPageType(pageIndex);
        }
        binding.recyclerView.setAdapter(adapter);
        pagerLayoutManager = new PagerLayoutManager(activity);
        pagerLayoutManager.setItemPrefetchEnabled(true);
        binding.recyclerView.setLayoutManager(pagerLayoutManager);
        // Item holders report taps through viewType codes. Most codes reach playback helpers of
        // this fragment.
        adapter.setOnItemActionListener(new OnItemActionListener() {
            @Override
            public void onItemEvent(int index, int viewType, Object data) {
                // Code 26 carries the MotionEvent so the like animation starts at the tap point.
                if (viewType == 26) {
                    handleDoubleTap((MotionEvent) data);
                }
            }

            @Override
            public void onItemClick(int position, int viewType, int extra) {
                switch (viewType) {
                    // Code 0 pauses playback through togglePlay if the user has not paused it, and
                    // remembers to resume. An intensive-mode pause at a sentence end also counts
                    // as playing.
                    case 0:
                        autoPlayState = 1;
                        if (!isPausedManually) {
                            wasPlaying = true;
                            togglePlay();
                        } else if (isIntensiveMode && isSentenceEnded) {
                            wasPlaying = true;
                        } else {
                            wasPlaying = false;
                        }
                        break;
                    // Code 1 resumes only what code 0 paused.
                    case 1:
                        autoPlayState = 2;
                        if (wasPlaying) {
                            togglePlay();
                        }
                        break;
                    case 10:
                        refreshCurrentItemViews();
                        break;
                    case 27:
                        showLevelDialog();
                        break;
                    // Codes 14, 20 and 21 seek by sentence and then enter intensive mode. That
                    // clears isPausedManually, so the seek-complete handler resumes playback.
                    case 14:
                        seekToPreviousSubtitle();
                        enterIntensiveMode();
                        break;
                    // Code 15 opens the word screen in mode 1 and code 16 in mode 0.
                    case 15:
                    case 16:
                        VideoInfo video = (VideoInfo) adapter.getItem(currentPosition);
                        if (video != null) {
                            VideoWordActivity.openActivity(activity, video, viewType != 16 ? 1 : 0);
                        }
                        break;
                    // Sentence follow-along needs player status 3; in any other status a loading
                    // toast is shown. The player is cached before its texture view is handed to
                    // the new screen.
                    case 17:
                        MobclickAgent.onEvent(activity, "juzigendu");
                        if (player.getPlayerStatus() != 3) {
                            ToastUtils.showShort(activity, "正在加载中");
                        } else {
                            VideoInfo videoInfo = (VideoInfo) adapter.getItem(currentPosition);
                            if (videoInfo != null) {
                                player.cachePlayer();
                                VideoSentenceAudioActivity.openActivity(activity, videoInfo, playerBinding.textureView);
                            }
                        }
                        break;
                    case 18:
                        downloadVideo(1);
                        break;
                    case 19:
                        downloadVideo(2);
                        break;
                    case 20:
                        seekToNextSubtitle();
                        enterIntensiveMode();
                        break;
                    case 21:
                        seekToCurrentSubtitleStart();
                        enterIntensiveMode();
                        break;
                    // Raw or cooked videos have no sentence stepping, so they go back 5 s. Other
                    // videos relocate the sentence at the playhead and step to the one before it.
                    case 22:
                        VideoInfo currentVideo = (VideoInfo) adapter.getItem(currentPosition);
                        if (currentVideo != null) {
                            if (currentVideo.getVideo().isRawOrCookVideo()) {
                                seekBackFiveSeconds();
                            } else {
                                locateCurrentSubtitle();
                                updateSubtitleButtons();
                                seekToPreviousSubtitle();
                                enterIntensiveMode();
                            }
                        }
                        break;
                    // Leaves intensive mode by undoing enterIntensiveMode's UI locks, and resumes
                    // playback if it was paused.
                    case 23:
                        ViewUtils.setVisibility(binding.layoutProgress, View.VISIBLE);
                        pagerLayoutManager.setScrollEnabled(true);
                        binding.refreshLayout.setEnabled(true);
                        isIntensiveMode = false;
                        if (isPausedManually) {
                            resumePlayback();
                        }
                        break;
                    case 24:
                        toggleControls(true);
                        break;
                    case 25:
                        handleSingleTap();
                        break;
                    default:
                        break;
                }
            }
        });

        // Loads the next page at the end of the list unless all data has arrived or a load is
        // already running.
        binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                if (isEndReached) {
                    ToastUtils.showShort(activity, "全部看完啦");
                } else if (isLoading) {
                    ToastUtils.showShort(activity, "正在加载数据，请稍候");
                } else {
                    isLoading = true;
                    presenter.loadVideos();
                    if (presenter.hasVideoType()) {
                        EventBus.getDefault().post(presenter.getSourceConfig());
                    }
                }
            }
        });

        pagerLayoutManager.setPageListener(new PagerLayoutManager.PageChangeListener() {
            @Override
            public void onPageSelected(int position, boolean isNext) {
                // In normal paging the selected page becomes current. During a remote skip only
                // the target page matters, and it is handled below.
                if (targetPosition == -1) {
                    selectVideoPosition(position, isNext);
                } else if (position == targetPosition) {
                    targetPosition = -1;
                    pendingPosition = -1;
                    ViewParent parent = playerBinding.layoutPlayer.getParent();
                    if (parent instanceof FrameLayout) {
                        ((ViewGroup) parent).removeView(playerBinding.layoutPlayer);
                    }
                    BaseViewHolder viewHolder = (BaseViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(position);
                    if (viewHolder instanceof HomeVideoHolder) {
                        ((LayoutItemHomeVideoBinding) ((HomeVideoHolder) viewHolder).getBinding()).playerContainer.addView(playerBinding.layoutPlayer, 0);
                        updateVideoPlayUi();
                    }
                }
            }

            @Override
            public void onPageReleased(int position) {
                // releaseVideoPage leaves -1 behind, which is mapped to the first item here.
                if (currentPosition == -1) {
                    currentPosition = 0;
                }
                // -1 makes the first startPlayback treat the page as new. The next item is
                // preloaded 3 s later, and only if the activity is still alive. The page is loaded
                // once this first layout is over: until then the list finds no holder for it, and
                // the player view would stay out of the page.
                lastPlayedPosition = -1;
                binding.recyclerView.post(() -> loadVideo(currentPosition));
                ThreadUtil.postDelayedOnMain(() -> {
                    if (!((BaseActivity) activity).isFinishing() && !((BaseActivity) activity).isDestroyed()) {
                        preloadVideo(currentPosition + 1);
                    }
                }, 3000L);
            }

            // During a remote skip, jumpToAdjacentSubtitle releases pages itself, so attach events
            // are ignored.
            @Override
            public void onPageAttached(boolean isNext, int position) {
                if (targetPosition == -1) {
                    releaseVideoPage(isNext, position);
                }
            }
        });
        binding.refreshLayout.setEnabled(false);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentVideoListBinding.inflate(inflater, container, false);
        // The player layout is inflated without a parent because it is moved between the holders'
        // playerContainer views.
        playerBinding = ReviewBinding.inflate(inflater, null, false);
        binding.setClickListener(this);

        return binding.getRoot();
    }

    /**
     * Only the back button is handled. It forwards to the host activity's back handling.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            BaseActivity activityContainer = (BaseActivity) adapter.getContext();
            if (activityContainer != null) {
                activityContainer.onBackPressed();
            }
        }
    }

    private void initPlayerAndListeners() {

        player = new CommonPlayerManager(activity);

        // Single taps are confirmed only after the double-tap window passes, so a double tap never
        // also triggers a single tap here. A long press shows the level dialog.
        gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                isTouching = false;
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                handleDoubleTap(e);
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                handleSingleTap();
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                showLevelDialog();
            }
        });

        // All touches on the player layout go through the gesture detector.
        playerBinding.layoutPlayer.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
        playerBinding.layoutPlayer.setLongClickable(true);

        playerBinding.textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                player.setSurfaceTexture(surface, true);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                surface.release();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });

        // Each replay callback from the player runs startPlayback, which counts plays in
        // playCount.
        player.setReplayListener(this::startPlayback);

        player.setStateListener(new CommonPlayerManager.StateListener() {
            @Override
            public void onStopped() {
                // Status 1 and 2 are treated as still loading here and in showLoadingIfNeeded, so
                // the loading view is kept for them.
                if (player.getPlayerStatus() != 2 && player.getPlayerStatus() != 1) {
                    ViewUtils.setVisibility(binding.loadingView, View.GONE);
                }
                if (isInterrupted) {
                    togglePlay();
                }
            }

            @Override
            public void onPaused() {
                // Only before the first play of a loaded video: if the player is still in status 1
                // or 2 after 2 s, the loading view is shown.
                if (playCount == 0) {
                    ThreadUtil.postDelayedOnMain(() -> this.showLoadingIfNeeded(), 2000L);
                }
            }

            // 延迟后仍在加载时显示加载视图
            private void showLoadingIfNeeded() {
                if (player.getPlayerStatus() == 2 || player.getPlayerStatus() == 1) {
                    ViewUtils.setVisibility(binding.loadingView, View.VISIBLE);
                }
            }
        });
    }

    /**
     * Sets up the page at position: tag, now-playing info, marked words, player view placement,
     * subtitles and timer, then starts playback. A -1 position is treated as 0.
     */
    private void loadVideo(int position) {
        if (position == -1) {
            position = 0;
        }
        playCount = 0;
        VideoInfo videoInfo = (VideoInfo) adapter.getItem(position);
        if (videoInfo != null) {
            if (videoInfo.getVideo().isRawOrCookVideo()) {
                binding.tvVideoTag.setText(videoInfo.getVideo().isRawVideo() ? "生肉完整版" : "熟肉完整版");
                ViewUtils.setVisibility(binding.tvVideoTag, View.VISIBLE);
            } else {
                ViewUtils.setVisibility(binding.tvVideoTag, View.GONE);
            }
            // The now-playing info and cover are published so the shared playback info can
            // describe this video.
            PlayingInfo title = new PlayingInfo();
            title.setTitle(videoInfo.getVideo().getTitle());
            title.setVideoId(videoInfo.getVideo().getVideoId());
            title.setDuration(videoInfo.getVideo().getDuration());
            title.setCoverUrl(videoInfo.getVideo().getCoverURL());
            PlayingInfoStore.getInstance().setPlayingInfo(title);
            AudioFocusHelper.setCoverUrl(videoInfo.getVideo().getCoverURL());
            // Textbook videos use their marked words as given. Other videos get their list from
            // ResourceCache for this video id.
            markedWords = null;
            if (videoInfo.getVideo().isTextBookVideo()) {
                markedWords = new ArrayList<String>(Arrays.asList(videoInfo.getVideo().getSubtitleMarkWord()));
            } else {
                markedWords = ResourceCache.getInstance().getWordsForVideo(videoInfo.getVideo().getSubtitleMarkWord(), videoInfo.getVideo().getVideoId());
            }
            playerBinding.ivPause.setVisibility(View.GONE);
            isPausedManually = false;
            // A View can have only one parent, so the player layout is removed from its previous
            // holder before it is added to this one.
            ViewParent mediaPlayerParent = playerBinding.layoutPlayer.getParent();
            if (mediaPlayerParent instanceof FrameLayout) {
                ((ViewGroup) mediaPlayerParent).removeView(playerBinding.layoutPlayer);
            }

            HomeVideoHolder videoHolder = (HomeVideoHolder) binding.recyclerView.findViewHolderForAdapterPosition(position);
            if (videoHolder != null) {
                // A dialog mode of 2 opens the share dialog on the holder each time a page loads
                // here.
                if (dialogMode > 0) {
                    if (dialogMode == 2) {
                        videoHolder.showShareDialog(VideoInfo.VIDEO);
                    }
                }
                LayoutItemHomeVideoBinding holderBinding = (LayoutItemHomeVideoBinding) videoHolder.getBinding();
                holderBinding.playerContainer.addView(playerBinding.layoutPlayer, 0);
                updateVideoLayout(videoInfo.getVideo());
                if (videoInfo.getVideo().isRawOrCookVideo()) {
                    ViewUtils.setVisibility(holderBinding.textExtra4, videoInfo.getVideo().isRawVideo() ? View.GONE : View.VISIBLE);
                } else {
                    ViewUtils.setVisibility(holderBinding.textExtra4, View.GONE);
                    if (AppSettings.getSubtitleOpen()) {
                        holderBinding.imageIcon.setImageResource(R.drawable.subtitle_open);
                        ViewUtils.setVisibility(holderBinding.textCount3, View.GONE);
                        ViewUtils.setVisibility(holderBinding.layoutTags, View.VISIBLE);
                    } else {
                        holderBinding.imageIcon.setImageResource(R.drawable.subtitle_close);
                        ViewUtils.setVisibility(holderBinding.textCount3, View.VISIBLE);
                        holderBinding.layoutTags.setVisibility(View.GONE);
                    }
                }
            }
            // parseSrt fills the given list. An empty result after a non-empty source is reported
            // to the presenter as a subtitle error, and a missing source clears the list.
            if (!TextUtils.isEmpty(videoInfo.getVideo().getCnSubtitle())) {
                SrtUtils.parseSrt(videoInfo.getVideo().getCnSubtitle(), chineseSubtitles, videoInfo.getVideo().getVideoId());
                if (chineseSubtitles.size() == 0) {
                    presenter.reportSubtitleError(videoInfo.getVideo().getVideoId());
                }
            } else {
                chineseSubtitles.clear();
            }
            if (!TextUtils.isEmpty(videoInfo.getVideo().getEnSubtitle())) {
                SrtUtils.parseSrt(videoInfo.getVideo().getEnSubtitle(), englishSubtitles, videoInfo.getVideo().getVideoId());
                if (englishSubtitles.size() == 0) {
                    presenter.reportSubtitleError(videoInfo.getVideo().getVideoId());
                }
            } else {
                englishSubtitles.clear();
            }
            // The 100 ms timer is not started while audio focus is lost, and an existing timer is
            // reused.
            if (!MainApplication.getInstance().audioFocusLost) {
                if (progressTimer == null) {
                    progressTimer = new Timer();
                    progressTask = new ProgressTimerTask();
                    progressTimer.schedule(progressTask, 0, 100);
                }
            }
            player.setSpeedEnabled(true);

            player.startPlay(videoInfo.getVideo());
            // The start offset is applied once after startPlay and then cleared.
            if (startPosition > 0) {
                player.seekTo(startPosition);
                startPosition = 0;
            }
            player.applyVideoScale(videoInfo.getVideo());

        }
    }

    /**
     * Needs both download URLs. Type 1 downloads the plain video and any other type the subtitled
     * one, under a file name made from the current time in milliseconds. Both outcomes dismiss the
     * progress dialog.
     */
    private void downloadVideo(int downloadType) {
        VideoInfo info = (VideoInfo) adapter.getItem(currentPosition);
        if (info != null && !TextUtils.isEmpty(info.getVideo().getPureVideoDownloadUrl()) && !TextUtils.isEmpty(info.getVideo().getSubtitleVideoDownloadUrl())) {
            FileUtils.downloadVideoWithProgress(activity, downloadType == 1 ? info.getVideo().getPureVideoDownloadUrl() : info.getVideo().getSubtitleVideoDownloadUrl(), System.currentTimeMillis() + "", new FileCallback() {
                @Override
                public void onSuccess(Object data) {
                    releaseDownloadProgress();
                    ToastUtils.showShort(activity, "下载成功，请到系统相册查看");
                }

                @Override
                public void onFailure(Object data) {
                    releaseDownloadProgress();
                }
            }, new ProgressListener() {
                @Override
                public void onProgress(int progress) {
                    showDownloadProgress(progress);
                }
            });
        }
    }

    /**
     * Ignored in intensive mode. Stamping lastClickTime makes a following single tap within 500 ms
     * do nothing.
     */
    private void handleDoubleTap(MotionEvent event) {
        if (!this.isIntensiveMode) {
            this.playerBinding.likeView.showLikeAnimation(event);
            this.lastClickTime = System.currentTimeMillis();
            HomeVideoHolder viewHolder = getVideoHolder(currentPosition);
            if (viewHolder != null) {
                viewHolder.toggleLike(true);
            }
        }
    }

    /**
     * Taps within 500 ms of the last one are dropped. In intensive mode a playing sentence is
     * paused and a paused one resumed, but after a sentence end only once the rewind seek has
     * finished. Outside it, controls are toggled.
     */
    private void handleSingleTap() {
        if (System.currentTimeMillis() - lastClickTime > 500L) {
            lastClickTime = System.currentTimeMillis();
            if (isIntensiveMode) {
                if (!isPausedManually) {
                    pausePlaybackForUser();
                    isSentenceEnded = false;
                } else if (!isSentenceEnded) {
                    resumePlayback();
                } else if (!isSubtitleSeeking) {
                    resumePlayback();
                }
            } else {
                toggleControls(true);
            }
        }
    }

    /**
     * Shows the current video's level as plain text.
     */
    private void showLevelDialog() {
        VideoInfo videoInfo = getVideoInfo(currentPosition);
        if (videoInfo != null) {
            new TextDialog.TextBuilder(activity).setText("" + videoInfo.getVideo().getVideoLevel()).build().show();
        }
    }

    /**
     * Sets the initial percentage, for example 30000 of 120000 gives 25, and skips it when the
     * duration is 0. On release of the thumb the seek target is progress * duration / 100, so 40
     * of 120000 seeks to 48000.
     */
    private void setupSeekBar() {
        long duration = player.getDuration();
        long currentPosition = player.getCurrentPosition();
        binding.seekBar.setClickable(false);
        if (binding.seekBar.getVisibility() == View.VISIBLE && duration != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.seekBar.setProgress((int) (currentPosition * 100 / duration), true);
            } else {
                binding.seekBar.setProgress((int) (currentPosition * 100 / duration));
            }
        }
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (binding.seekBar.getVisibility() == View.VISIBLE && player != null) {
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
                player.seekTo((seekBar.getProgress() * player.getDuration()) / 100);
            }
        });
    }


    /**
     * Makes position current, drops the old subtitles and marked words, and prefetches when fewer
     * than 5 items remain. For example, 30 items at position 26 gives 4. The callback forces
     * refresh to false so the page is appended.
     */
    private void selectVideoPosition(int position, boolean isNext) {
        if (currentPosition == position) return;

        currentPosition = position;
        englishSubtitles.clear();
        chineseSubtitles.clear();
        markedWords = null;

        int totalItems = adapter.getItemCount();
        if (presenter.isListPage() && totalItems - position < 5 && !isLoading && !isEndReached) {
            if (NetworkUtils.isNetworkConnected(activity)) {
                isLoading = true;
                presenter.loadVideosWithCallback(new FileCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Marking the result as not a refresh makes handleVideoListResponse append
                        // instead of replacing the list.
                        ApiResult result = (ApiResult) data;
                        result.refresh = false;
                        handleVideoListResponse(result);
                    }

                    @Override
                    public void onFailure(Object data) {
                        isLoading = false;
                    }
                });

                if (presenter.hasVideoType()) {
                    EventBus.getDefault().post(presenter.getSourceConfig());
                }
            } else {
                AppUtil.showNoNetworkToast(activity);
            }
        }

        loadVideo(position);
    }

    /**
     * Acts only on the current page. If it has played, progress is reported as seconds played,
     * whether that reaches the duration, total seconds and a "WxH" resolution. Then the player is
     * detached and recycled, neighbours preloaded and the cover shown.
     */
    private void releaseVideoPage(boolean isNext, int position) {
        if (currentPosition == position) {
            binding.layoutProgress.setVisibility(View.GONE);

            if (position >= 0 && lastPlayedPosition != -1) {
                VideoInfo videoInfo = (VideoInfo) adapter.getItem(position);
                long currentPosition = player.getCurrentPosition() / 1000;
                if (videoInfo != null) {
                    Point videoResolution = player.getVideoSize();
                    ServerApi.reportPlayAsync(activity.getApplicationContext(), videoInfo.getVideo().getVideoId(), currentPosition,
                            currentPosition >= videoInfo.getVideo().getDuration(),
                            player.getDuration() > 0 ? player.getDuration() / 1000 : videoInfo.getVideo().getDuration(),
                            videoResolution.x + "x" + videoResolution.y, presenter.getTypeName());
                }
            }

            ViewParent mediaPlayerParent = playerBinding.layoutPlayer.getParent();
            if (mediaPlayerParent instanceof FrameLayout) {
                ((FrameLayout) mediaPlayerParent).removeView(playerBinding.layoutPlayer);
            }

            player.recyclePlayer();

            // Moving forward preloads the next two items; moving back preloads the previous one.
            if (isNext) {
                preloadVideo(position + 1);
                preloadVideo(position + 2);
            } else {
                preloadVideo(position - 1);
            }

            HomeVideoHolder videoHolder = (HomeVideoHolder) binding.recyclerView.findViewHolderForAdapterPosition(position);
            if (videoHolder != null) {
                ((LayoutItemHomeVideoBinding) videoHolder.getBinding()).coverImage.setVisibility(View.VISIBLE);
            }

            // -1 marks that no page is current until the next selection or release callback.
            currentPosition = -1;
        }
    }

    /**
     * Position 0 is never preloaded, and positions past the end are skipped. The item is assumed
     * to be a VideoInfo.
     */
    private void preloadVideo(int position) {
        if (position > 0 && position < adapter.getItems().size()) {
            VideoInfo videoInfo = (VideoInfo) adapter.getItem(position);
            player.preload(videoInfo.getVideo());
        }
    }


    // 定时刷新字幕与播放进度
    public class ProgressTimerTask extends TimerTask {
        @Override
        public void run() {
            // The Timer thread only posts the work below to the UI thread. refreshCurrentItemViews
            // hands the text updates on through View.post. Subtitles refresh only outside
            // intensive mode, when at least one subtitle list is loaded, and when autoPlayState is
            // 2, or is 0 with playback not paused by the user.
            ThreadUtil.postOnMain(new Runnable() {
                @Override
                public void run() {
                    if (player != null && (autoPlayState == 2 || autoPlayState == 0 && !isPausedManually)
                            && (englishSubtitles.size() > 0 || chineseSubtitles.size() > 0) && !isIntensiveMode) {
                        refreshCurrentItemViews();
                    }

                    // In intensive mode, passing the end of currentSubtitle while playing reports
                    // the sentence and pauses. It then rewinds to the sentence start unless a seek
                    // is pending, and onSeekComplete resumes, so the sentence repeats.
                    if (isIntensiveMode && currentSubtitle != null && currentSubtitle.getEndTime() < player.getCurrentPosition() && !isPausedManually) {
                        VideoInfo videoInfo = (VideoInfo) adapter.getItem(currentPosition);
                        if (videoInfo != null) {
                            ServerApi.reportTsPlay(activity.getApplicationContext(), currentSubtitle.getIndex(), videoInfo.getVideo().getVideoId(), "learn", null);
                        }
                        isSentenceEnded = true;
                        isPausedManually = true;
                        player.pause();
                        player.pause();

                        if (!isSubtitleSeeking) {
                            player.seekTo(currentSubtitle.getBeginTime());
                            isSubtitleSeeking = true;
                        }
                    }
                    // Runs on every tick. updateProgressDisplay itself skips hidden, dragging or
                    // zero-duration states.
                    updateProgressDisplay(player.getCurrentPosition(), player.getDuration(), false);
                }
            });
        }
    }

    /**
     * Fills the player area by scaling both axes to the larger of the two fit ratios (held in
     * minScale), keeping the centre. For example, with screen 1080, video 1080x1600 and player
     * height 1920, scaleX 1 and scaleY 1.2 give x 1.2 and y 1.
     */
    private void applyVideoScaling(VideoInfo.Video videoInfo) {
        Matrix matrix = new Matrix();
        int playerHeight = player.getPlayerHeight(videoInfo);
        float scaleX = ScreenUtils.getScreenWidth() * 1.0f / videoInfo.getWidth();
        float scaleY = playerHeight * 1.0f / videoInfo.getHeight();
        float minScale = Math.max(scaleX, scaleY);
        matrix.setScale(minScale / scaleX, minScale / scaleY, ScreenUtils.getScreenWidth() / 2, playerHeight / 2);
        playerBinding.textureView.setTransform(matrix);
    }


    /**
     * Outside intensive mode the sentence buttons are hidden on resume. A pending state 1 becomes
     * 2, and the holder's pending task is cancelled.
     */
    private void resumePlayback() {
        if (!isIntensiveMode) {
            hideSubtitleButtons();
        }
        isPausedManually = false;
        AudioFocusHelper.notifyPlay();

        player.resumePlayback();
        if (playerBinding.ivPause.getVisibility() == View.VISIBLE) {
            playerBinding.ivPause.setVisibility(View.GONE);
            playerBinding.ivPause.startAnimation(AnimationFactory.createFadeOut(300));
        }

        if (autoPlayState == 1) {
            autoPlayState = 2;
            HomeVideoHolder videoHolder = getVideoHolder(currentPosition);
            if (videoHolder != null) {
                videoHolder.cancelPendingTask();
            }
        }
    }

    /**
     * Marks the pause as the user's own, which blocks automatic resumes elsewhere, and shows the
     * pause icon.
     */
    private void pausePlaybackForUser() {
        MobclickAgent.onEvent(activity, "zanting");
        isPausedManually = true;
        player.pause();
        AudioFocusHelper.notifyPause();
        playerBinding.ivPause.setVisibility(View.VISIBLE);
        playerBinding.ivPause.startAnimation(AnimationFactory.createFadeIn(300));
    }

    /**
     * Consumes state 2 so the timer's forced refresh happens once. Text work is posted to the
     * English subtitle view so it runs on that view's message queue.
     */
    private void refreshCurrentItemViews() {
        VideoInfo videoInfo = (VideoInfo) adapter.getItem(currentPosition);
        BaseViewHolder viewHolder = (BaseViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(currentPosition);

        if (viewHolder instanceof HomeVideoHolder) {
            HomeVideoHolder holder = (HomeVideoHolder) viewHolder;
            if (holder != null) {
                if (autoPlayState == 2) {
                    autoPlayState = 0;
                }
                TextView subtitleEnglish = ((LayoutItemHomeVideoBinding) holder.getBinding()).enSubtitleText;
                TextView subtitleChinese = ((LayoutItemHomeVideoBinding) holder.getBinding()).cnSubtitleText;

                subtitleEnglish.post(() -> {
                    updateSubtitleViews(holder, subtitleEnglish, subtitleChinese, videoInfo);
                });
            }
        }
    }

    /**
     * With subtitles switched off in settings both lines are hidden; otherwise the intensive or
     * normal renderer is chosen.
     */
    private void updateSubtitleViews(HomeVideoHolder holder, TextView subtitleEnglish, TextView subtitleChinese, VideoInfo videoInfo) {
        ((LayoutItemHomeVideoBinding) holder.getBinding()).layoutTags.setVisibility(View.VISIBLE);
        if (!AppSettings.getSubtitleOpen()) {
            ViewUtils.setVisibility(subtitleEnglish, View.GONE);
            ViewUtils.setVisibility(subtitleChinese, View.GONE);
        } else {
            if (isIntensiveMode) {
                updateIntensiveSubtitleViews(videoInfo, subtitleEnglish, subtitleChinese);
            } else {
                updateEnglishSubtitleViews(videoInfo, subtitleEnglish, subtitleChinese);
            }
        }
    }

    /**
     * The English line shows currentSubtitle. The Chinese line uses the same index in the Chinese
     * list, so index 3 shows chineseSubtitles.get(3), and only if both lists have more than 3
     * entries.
     */
    private void updateIntensiveSubtitleViews(VideoInfo videoInfo, TextView subtitleEnglish, TextView subtitleChinese) {
        if (videoInfo != null && currentSubtitle != null) {
            SrtUtils.highlightSubtitle(currentSubtitle, subtitleEnglish, markedWords, true);
        }

        if (videoInfo != null && chineseSubtitles.size() > 0 && currentSubtitle != null) {
            int subtitleIndex = englishSubtitles.indexOf(currentSubtitle);
            if (subtitleIndex >= 0 && subtitleIndex < englishSubtitles.size() && subtitleIndex < chineseSubtitles.size()) {
                SRT chineseSubtitle = chineseSubtitles.get(subtitleIndex);
                SrtUtils.highlightSubtitle(chineseSubtitle, subtitleChinese, markedWords, false);
            }
        }

        updateSubtitleStatus(subtitleEnglish, subtitleChinese);
    }

    /**
     * Each language shows the subtitle at the current playhead, skipped when its list is empty.
     */
    private void updateEnglishSubtitleViews(VideoInfo videoInfo, TextView subtitleEnglish, TextView subtitleChinese) {
        if (videoInfo != null && englishSubtitles.size() > 0) {
            SrtUtils.showSubtitleAt(player.getCurrentPosition(), subtitleEnglish, englishSubtitles, markedWords, true);
        }

        if (videoInfo != null && chineseSubtitles.size() > 0) {
            SrtUtils.showSubtitleAt(player.getCurrentPosition(), subtitleChinese, chineseSubtitles, markedWords, false);
        }

        updateSubtitleStatus(subtitleEnglish, subtitleChinese);
    }

    /**
     * The values PlayOptionManager returns for the current speed index are used directly as the
     * two lines' visibility.
     */
    private void updateSubtitleStatus(TextView englishView, TextView chineseView) {
        ViewUtils.setVisibility(englishView, PlayOptionManager.getInstance().getEnTitle(player.getSpeedIndex()));
        ViewUtils.setVisibility(chineseView, PlayOptionManager.getInstance().getCnTitle(player.getSpeedIndex()));
    }


    /**
     * The first call builds and shows the dialog; later calls only update it.
     * releaseDownloadProgress nulls it so the next download builds a new one.
     */
    private void showDownloadProgress(int progress) {
        if (downloadProgressDialog == null) {
            downloadProgressDialog = new ProgressBarDialog.Builder(activity).setStrokeWidth(3).setPadding(3).setMaskColor(ResourceUtils.getColor(R.color.white10)).build();
            downloadProgressDialog.show(progress, "正在下载视频");
        } else {
            downloadProgressDialog.updateProgress(progress, "正在下载视频");
        }
    }

    private void releaseDownloadProgress() {
        if (downloadProgressDialog != null) {
            downloadProgressDialog.dismiss();
        }
        downloadProgressDialog = null;
    }

    /**
     * Asks whether to keep playing on a mobile network. Cancel keeps allowMobilePlay false, and
     * confirm sets it and toggles playback back on. The dialog is shown only if the host is not
     * finishing, and current playback is paused.
     */
    private void dealPlayWith4G() {
        NormalDialog dialog = new NormalDialog.NormalDialogBuilder(activity).setTitleVisible(true).setTitle("网络提示")
                .setContent("当前为非WiFi环境，已为您暂停播放").setCancelable(false)
                .setCancelText("暂停播放").setOkText("继续播放").setListener(new DialogButtonListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface, View view) {
                        dialogInterface.dismiss();
                        AppConfig.allowMobilePlay = false;
                    }

                    @Override
                    public void onConfirm(DialogInterface dialogInterface, View view) {
                        dialogInterface.dismiss();
                        AppConfig.allowMobilePlay = true;
                        togglePlay();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                    }
                }).build();
        if (getContext() != null && !((VideoListActivity) getContext()).isFinishing()) {
            dialog.show();
        }
        if (player.isPlaying()) {
            Log.i("bug", "dealPlayWith4G ");
            togglePlay();
        }
    }

    /**
     * The toast appears only on first entry. Clearing isPausedManually lets the seek-complete
     * handler resume the chosen sentence.
     */
    private void enterIntensiveMode() {
        if (!isIntensiveMode) {
            ToastUtils.showShort(activity, "已进入精听模式");
        }
        isIntensiveMode = true;
        repeatCount = 0;
        updateSubtitleButtons();
        isPausedManually = false;

        ViewUtils.setVisibility(playerBinding.ivPause, View.GONE);
        ViewUtils.setVisibility(binding.layoutProgress, View.GONE);
        pagerLayoutManager.setScrollEnabled(false);
        binding.refreshLayout.setEnabled(false);
    }


    /**
     * Shows the three sentence buttons. frameCollect is dimmed and disabled on the first sentence
     * and frameShareButton on the last, so with 10 subtitles index 9 disables frameShareButton.
     * Without currentSubtitle only visibility changes.
     */
    private void updateSubtitleButtons() {
        HomeVideoHolder viewHolder = getVideoHolder(currentPosition);
        if (viewHolder != null) {
            LayoutItemHomeVideoBinding homeBinding = (LayoutItemHomeVideoBinding) viewHolder.getBinding();
            ViewUtils.setVisibility(homeBinding.frameCollect, View.VISIBLE);
            ViewUtils.setVisibility(homeBinding.frameFollow, View.VISIBLE);
            ViewUtils.setVisibility(homeBinding.frameShareButton, View.VISIBLE);


            if (currentSubtitle != null) {
                int index = englishSubtitles.indexOf(currentSubtitle);
                if (index == 0) {
                    homeBinding.frameCollect.setAlpha(0.5f);
                    homeBinding.frameCollect.setClickable(false);
                } else {
                    homeBinding.frameCollect.setAlpha(1f);
                    homeBinding.frameCollect.setClickable(true);
                }
                if (index == englishSubtitles.size() - 1) {
                    homeBinding.frameShareButton.setAlpha(0.5f);
                    homeBinding.frameShareButton.setClickable(false);
                } else {
                    homeBinding.frameShareButton.setAlpha(1f);
                    homeBinding.frameShareButton.setClickable(true);
                }
                homeBinding.frameFollow.setAlpha(1f);
                homeBinding.frameFollow.setClickable(true);
            }

        }
    }

    private void hideSubtitleButtons() {
        HomeVideoHolder viewHolder = getVideoHolder(currentPosition);
        if (viewHolder != null) {
            LayoutItemHomeVideoBinding homeBinding = (LayoutItemHomeVideoBinding) viewHolder.getBinding();
            ViewUtils.setVisibility(homeBinding.frameCollect, View.GONE);
            ViewUtils.setVisibility(homeBinding.frameFollow, View.GONE);
            ViewUtils.setVisibility(homeBinding.frameShareButton, View.GONE);
        }
    }

    /**
     * Runs at each (re)start of playback. When MainActivity.sIsH5Jump is set it pauses instead,
     * unless the user already paused. Intensive mode skips everything, since the sentence loop
     * replays constantly.
     */
    private void startPlayback() {
        if (MainActivity.sIsH5Jump && !isPausedManually) {
            player.pause();
            AudioFocusHelper.notifyPause();
            return;
        }

        VideoInfo videoInfo = (VideoInfo) adapter.getItem(currentPosition);
        if (videoInfo == null || isIntensiveMode) {
            return;
        }
        player.setMuted(true);
        binding.seekBar.setProgress(0);
        playCount++;
        player.increaseSpeed();
        // The title lookups take the play's index as the speed does: PlayOptionManager folds it.
        int speedIndex = player.getSpeedIndex();

        // Repeat milestones are reported with the completed count, 3, 10 or 20, and only for
        // logged-in users.
        if ((playCount == 4 || playCount == 11 || playCount == 21) && AppSettings.isLoggedIn()) {
            ServerApi.addVideoRepeat(activity.getApplicationContext(), videoInfo.getVideo().getVideoId(), playCount - 1);
        }

        if (lastPlayedPosition != currentPosition) {
            updateVideoLayout(videoInfo.getVideo());
        }

        // Progress labels are set 100 ms later; the stored duration is multiplied by 1000 before
        // formatting.
        ThreadUtil.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setVisibility(binding.layoutProgress, View.VISIBLE);
                binding.tvTotalTime.setText(TimeUtils.formatMediaTime(videoInfo.getVideo().getDuration() * 1000));
                binding.tvCurrentTime.setText(TimeUtils.formatMediaTime(0L));
            }
        }, 100);

        if (lastPlayedPosition != currentPosition) {
            player.setSpeedEnabled(true);
            player.applyDefaultSpeed();
        }

        HomeVideoHolder videoHolder = (HomeVideoHolder) binding.recyclerView.findViewHolderForAdapterPosition(currentPosition);
        if (videoHolder != null) {
            ((LayoutItemHomeVideoBinding) videoHolder.getBinding()).coverImage.setVisibility(View.GONE);
            ((LayoutItemHomeVideoBinding) videoHolder.getBinding()).coverImage.startAnimation(AnimationFactory.createFadeOut(200));
            ((LayoutItemHomeVideoBinding) videoHolder.getBinding()).enSubtitleText.setText("");
            ((LayoutItemHomeVideoBinding) videoHolder.getBinding()).cnSubtitleText.setText("");
            ((LayoutItemHomeVideoBinding) videoHolder.getBinding()).layoutTags.setVisibility(View.VISIBLE);
            if (!videoInfo.getVideo().isCourseVideo()) {
                ((LayoutItemHomeVideoBinding) videoHolder.getBinding()).textPlay.setText(PlayOptionManager.getInstance().getSpeedTitle(speedIndex, true));
                ViewUtils.setVisibility(((LayoutItemHomeVideoBinding) videoHolder.getBinding()).textPlay, View.VISIBLE);
            }
            if (!TextUtils.isEmpty(videoInfo.getVideo().getEnSubtitle())) {
                ((LayoutItemHomeVideoBinding) videoHolder.getBinding()).textExtra2.setText(PlayOptionManager.getInstance().getSpeedTitle(speedIndex, false));
                ViewUtils.setVisibility(((LayoutItemHomeVideoBinding) videoHolder.getBinding()).textExtra2, View.VISIBLE);
            } else {
                ViewUtils.setVisibility(((LayoutItemHomeVideoBinding) videoHolder.getBinding()).textExtra2, View.GONE);
            }
            // True only on the third play.
            if (playCount > 1 && playCount == 3) {
                adapter.updateItem(currentPosition, "HOME_SHARE");
            }
        }

        // On a mobile network without permission, the prompt appears 200 ms later and pauses
        // playback.
        if (NetworkUtils.isMobileNetwork(activity) && !AppConfig.allowMobilePlay) {
            ThreadUtil.postDelayedOnMain(() -> dealPlayWith4G(), 200);
        }

        // A replay of the same page counts one more play and reports it as complete.
        if (lastPlayedPosition == currentPosition) {
            videoInfo.getVideo().setPlayedCount(videoInfo.getVideo().getPlayedCount() + 1);
            Point videoResolution = player.getVideoSize();
            ServerApi.reportPlayAsync(activity.getApplicationContext(), videoInfo.getVideo().getVideoId(), player.getDuration() / 1000, true,
                    player.getDuration() > 0 ? player.getDuration() / 1000 : videoInfo.getVideo().getDuration(),
                    videoResolution.x + "x" + videoResolution.y, presenter.getTypeName());
        }

        if (videoInfo.getVideo().getPlayedCount() >= 0 && videoHolder != null) {
            ((LayoutItemHomeVideoBinding) videoHolder.getBinding()).playCountText.setText(String.format(ResourceUtils.getString(R.string.video_play_count), videoInfo.getVideo().getPlayedCount() + 1));
        }
        // Updated last, so the comparisons above still see the previous page.
        lastPlayedPosition = currentPosition;
    }

    /**
     * A null argument falls back to the current item. The texture and its container are sized by
     * the player, and tall portrait videos are cropped through applyVideoScaling.
     */
    public void updateVideoLayout(VideoInfo.Video videoData) {
        if (videoData == null) {
            VideoInfo videoInfo = (VideoInfo) adapter.getItem(currentPosition);
            if (videoInfo != null) {
                videoData = videoInfo.getVideo();
            }
        }

        if (videoData != null) {
            HomeVideoHolder viewHolder = getVideoHolder(currentPosition);
            if (viewHolder != null) {
                FrameLayout.LayoutParams videoContainerParams = (FrameLayout.LayoutParams) playerBinding.flVideo.getLayoutParams();
                FrameLayout.LayoutParams texturePlayerParams = (FrameLayout.LayoutParams) playerBinding.textureView.getLayoutParams();
                // Only position 1 of pageIndex 155 is laid out as landscape.
                boolean isPortrait = !(pageIndex == 155 && currentPosition == 1);

                texturePlayerParams.width = player.computePlayerWidth(videoData, isPortrait);
                texturePlayerParams.height = player.getPlayerHeight(videoData);

                videoContainerParams.width = player.getScreenWidth();
                videoContainerParams.height = player.getDefaultHeight(videoData);
                if (videoData.isCourseVideo()) {
                    videoContainerParams.topMargin = 0;
                    videoContainerParams.gravity = Gravity.CENTER;
                } else {
                    // Centres the container in a 4:3 box starting at videoArea's y. For example,
                    // width 1080 gives a box of 810, and a container height of 608 gives (810 -
                    // 608) / 2 = 101 added to y.
                    int heightDifference = (ScreenUtils.getScreenWidth() * 3 / 4 - videoContainerParams.height) / 2;
                    videoContainerParams.topMargin = (int) ((LayoutItemHomeVideoBinding) viewHolder.getBinding()).videoArea.getY() + heightDifference;
                    videoContainerParams.gravity = Gravity.CENTER_HORIZONTAL;
                }

                playerBinding.flVideo.setLayoutParams(videoContainerParams);
                playerBinding.textureView.setLayoutParams(texturePlayerParams);

                if (isPortrait && player.isTallVideo(videoData)) {
                    applyVideoScaling(videoData);
                }
            }
        }
    }


    /**
     * Used for skips while audio focus is lost. nextPosition is the page being left: playNext from
     * 4 makes target 5 and releases 4, which sets currentPosition to -1, and
     * selectVideoPosition(5) then loads 5. The second argument is true only when the target is the
     * last item.
     */
    private void jumpToAdjacentSubtitle(boolean isNext) {
        if (targetPosition < 0 || targetPosition > adapter.getItemCount() - 1) {
            return;
        } else {
            int nextPosition = isNext ? targetPosition - 1 : targetPosition + 1;
            if (nextPosition > adapter.getItemCount() - 1 || nextPosition < 0) {
                return;
            } else {
                this.releaseVideoPage(isNext, nextPosition);
                this.selectVideoPosition(targetPosition, targetPosition == adapter.getItemCount() - 1);
            }
        }

    }

    /**
     * While loading, only isInterrupted is set and onStopped retries the toggle. Otherwise a user
     * pause is resumed, or playback is paused. With showControls, the sentence buttons are shown
     * first, except for course, raw and cooked videos.
     */
    private void toggleControls(boolean showControls) {
        if (binding.loadingView.getVisibility() == View.VISIBLE) {
            isInterrupted = true;
        } else {
            isInterrupted = false;
            if (isPausedManually) {
                resumePlayback();
            } else {
                if (showControls) {
                    locateCurrentSubtitle();
                    VideoInfo videoInfo = getVideoInfo(currentPosition);
                    if (videoInfo != null && !(videoInfo.getVideo().isCourseVideo() || videoInfo.getVideo().isRawOrCookVideo())) {
                        updateSubtitleButtons();
                    }
                }
                pausePlaybackForUser();
            }
        }
    }


    /**
     * Steps to the sentence before currentSubtitle, or restarts it at index 0. Without one, the
     * previous sentence before the playhead is used. Nothing happens without subtitles or while a
     * seek is pending.
     */
    private void seekToPreviousSubtitle() {
        if (englishSubtitles.size() <= 0 || isSubtitleSeeking) {
            return;
        }
        isSentenceEnded = false;
        if (currentSubtitle != null) {
            int currentIndex = englishSubtitles.indexOf(currentSubtitle);
            if (currentIndex > 0) {
                currentSubtitle = englishSubtitles.get(currentIndex - 1);
            }
            player.seekTo(currentSubtitle.getBeginTime());
            isSubtitleSeeking = true;
        } else {
            currentSubtitle = SrtUtils.findPreviousSrt(player.getCurrentPosition(), englishSubtitles);
            if (currentSubtitle != null) {
                player.seekTo(currentSubtitle.getBeginTime());
                isSubtitleSeeking = true;
            }
        }
    }


    /**
     * Replays the current sentence from its start and resets the repeat count, finding a sentence
     * first if none is set.
     */
    private void seekToCurrentSubtitleStart() {
        if (englishSubtitles.size() <= 0 || isSubtitleSeeking) {
            return;
        }
        if (currentSubtitle == null) {
            initCurrentSubtitle();
        }
        if (currentSubtitle != null) {
            repeatCount = 0;
            isSentenceEnded = false;
            isSubtitleSeeking = true;
            player.seekTo(currentSubtitle.getBeginTime());
        }
    }

    /**
     * Steps to the next sentence, or restarts the last one; otherwise it mirrors
     * seekToPreviousSubtitle.
     */
    private void seekToNextSubtitle() {
        if (englishSubtitles.size() <= 0 || isSubtitleSeeking) {
            return;
        }
        isSentenceEnded = false;
        if (currentSubtitle != null) {
            int currentIndex = englishSubtitles.indexOf(currentSubtitle);
            if (currentIndex < englishSubtitles.size() - 1) {
                currentSubtitle = englishSubtitles.get(currentIndex + 1);
            }
            player.seekTo(currentSubtitle.getBeginTime());
            isSubtitleSeeking = true;
        } else {
            currentSubtitle = SrtUtils.findNextSrt(player.getCurrentPosition(), englishSubtitles);
            if (currentSubtitle != null) {
                player.seekTo(currentSubtitle.getBeginTime());
                isSubtitleSeeking = true;
            }
        }
    }

    /**
     * Clamps at 0: 3200 seeks to 0 and 12000 to 7000. The flag is cleared again by onSeekComplete.
     */
    private void seekBackFiveSeconds() {
        player.seekTo(player.getCurrentPosition() - 5000 > 0 ? player.getCurrentPosition() - 5000 : 0);
        isSubtitleSeeking = true;
    }

    /**
     * Keeps an existing currentSubtitle. Otherwise it tries the sentence at the playhead, then the
     * previous one, then the next one.
     */
    private void initCurrentSubtitle() {
        if (currentSubtitle == null) {
            currentSubtitle = SrtUtils.findCurrentSrt(player.getCurrentPosition(), englishSubtitles);
            if (currentSubtitle == null) {
                currentSubtitle = SrtUtils.findPreviousSrt(player.getCurrentPosition(), englishSubtitles);
            }
            if (currentSubtitle == null) {
                currentSubtitle = SrtUtils.findNextSrt(player.getCurrentPosition(), englishSubtitles);
            }
        }
    }

    /**
     * Unlike initCurrentSubtitle, this always recomputes from the playhead with the same fallback
     * order.
     */
    private void locateCurrentSubtitle() {
        currentSubtitle = null;
        currentSubtitle = SrtUtils.findCurrentSrt(player.getCurrentPosition(), englishSubtitles);
        if (currentSubtitle == null) {
            currentSubtitle = SrtUtils.findPreviousSrt(player.getCurrentPosition(), englishSubtitles);
        }
        if (currentSubtitle == null) {
            currentSubtitle = SrtUtils.findNextSrt(player.getCurrentPosition(), englishSubtitles);
        }
    }

    /**
     * Releases the player and audio focus, clears appHelper only if it still points here, and
     * stops the timer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        player.release();
        audioManager.abandonAudioFocus(audioFocusListener);
        if (MainApplication.getInstance().appHelper == this) {
            MainApplication.getInstance().appHelper = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTask.cancel();
            progressTask = null;
            progressTimer = null;
        }
    }

    /**
     * Reports playback progress for the current page before the view goes away, but only when a
     * page is current and the list is not empty.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (currentPosition >= 0 && adapter.getItemCount() > 0) {
            VideoInfo videoInfo = (VideoInfo) adapter.getItem(currentPosition);
            long currentPosition = player.getCurrentPosition() / 1000;
            if (videoInfo != null) {
                Point videoResolution = player.getVideoSize();
                ServerApi.reportPlayAsync(activity.getApplicationContext(), videoInfo.getVideo().getVideoId(), currentPosition,
                        currentPosition >= videoInfo.getVideo().getDuration(), player.getDuration() > 0 ? player.getDuration() / 1000 : videoInfo.getVideo().getDuration(),
                        videoResolution.x + "x" + videoResolution.y, presenter.getTypeName());
            }
        }
        super.onDestroyView();
    }


    /**
     * Keeps only general videos. A refresh replaces the list and scrolls to the top; otherwise
     * items are appended, so 20 items plus 10 notifies an insert of 10 at 20. An empty filtered
     * page or a failure marks the end.
     */
    private void handleVideoListResponse(ApiResult result) {
        isLoading = false;
        ViewUtils.setVisibility(binding.loadingView, View.GONE);
        binding.refreshLayout.setRefreshing(false);

        if (result != null && result.isSuccess()) {
            List<VideoInfo> latestVideos = (List) result.data;
            List filteredVideos = new ArrayList<>();

            if (latestVideos != null && latestVideos.size() > 0) {
                for (VideoInfo videoInfo : latestVideos) {
                    if (videoInfo.getVideo().isGeneralVideo()) {
                        filteredVideos.add(videoInfo);
                    }
                }
            }

            if (filteredVideos.size() > 0) {
                if (result.refresh) {
                    binding.refreshLayout.setEnabled(true);
                    adapter.setData(filteredVideos);
                    adapter.notifyDataSetChanged();
                    binding.recyclerView.scrollToPosition(0);
                } else {
                    int previousSize = adapter.getItemCount();
                    adapter.addItems(filteredVideos);
                    isLoading = false;
                    adapter.notifyItemRangeInserted(previousSize, adapter.getItemCount() - previousSize);
                    // For pageIndex 146 the appended videos are also posted as a VideoListEvent.
                    if (pageIndex == 146) {
                        VideoListEvent event = new VideoListEvent(VideoListEvent.TYPE_ADD_VIDEOS, null, filteredVideos);
                        EventBus.getDefault().post(event);
                    }
                }
            } else {
                isLoading = false;
                isEndReached = true;
            }
        } else {
            isEndReached = true;
        }
    }

    /**
     * A detail response becomes a one-item list. A failure shows its error, if there is a result,
     * and finishes the host activity.
     */
    private void handleSingleVideoResponse(ApiResult result) {
        if (result != null && result.isSuccess() && result.data != null) {
            List<BaseModel> model = new ArrayList<>();
            BaseModel r = (BaseModel) result.data;
            r.setAdapterType(1);
            model.add(r);
            adapter.setData(model);
            adapter.notifyDataSetChanged();
        } else {
            if (result != null) {
                result.showError();
            }
            BaseActivity activity = (BaseActivity) this.activity;
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Refreshes the holder after a remote skip reattaches the player: cover, subtitle lines,
     * layout, tags and speed titles. Its play counter is incremented and shown as is, while
     * startPlayback shows the count plus one.
     */
    private void updateVideoPlayUi() {
        int speedIndex = player.getSpeedIndex();
        VideoInfo videoData = (VideoInfo) adapter.getItem(currentPosition);

        if (videoData != null) {
            HomeVideoHolder homeVideoHolder = (HomeVideoHolder) binding.recyclerView.findViewHolderForAdapterPosition(currentPosition);
            if (homeVideoHolder != null) {
                LayoutItemHomeVideoBinding holderBinding = (LayoutItemHomeVideoBinding) homeVideoHolder.getBinding();
                holderBinding.coverImage.setVisibility(View.GONE);
                holderBinding.coverImage.startAnimation(AnimationFactory.createFadeOut(200));

                holderBinding.enSubtitleText.setText("");
                holderBinding.cnSubtitleText.setText("");

                updateVideoLayout(videoData.getVideo());
                if (videoData.getVideo().isRawOrCookVideo()) {
                    ViewUtils.setVisibility(holderBinding.textExtra4, videoData.getVideo().isRawVideo() ? View.GONE : View.VISIBLE);
                } else {
                    ViewUtils.setVisibility(holderBinding.textExtra4, View.GONE);
                    if (AppSettings.getSubtitleOpen()) {
                        holderBinding.imageIcon.setImageResource(R.drawable.subtitle_open);
                        ViewUtils.setVisibility(holderBinding.textCount3, View.GONE);
                        ViewUtils.setVisibility(holderBinding.layoutTags, View.VISIBLE);
                    } else {
                        holderBinding.imageIcon.setImageResource(R.drawable.subtitle_close);
                        ViewUtils.setVisibility(holderBinding.textCount3, View.VISIBLE);
                        ViewUtils.setVisibility(holderBinding.layoutTags, View.GONE);
                    }
                }

                if (!videoData.getVideo().isCourseVideo()) {
                    ((LayoutItemHomeVideoBinding) homeVideoHolder.getBinding()).textPlay.setText(PlayOptionManager.getInstance().getSpeedTitle(speedIndex, true));
                    ViewUtils.setVisibility(((LayoutItemHomeVideoBinding) homeVideoHolder.getBinding()).textPlay, View.VISIBLE);
                }

                if (!TextUtils.isEmpty(videoData.getVideo().getEnSubtitle())) {
                    ((LayoutItemHomeVideoBinding) homeVideoHolder.getBinding()).textExtra2.setText(PlayOptionManager.getInstance().getSpeedTitle(speedIndex, false));
                    ViewUtils.setVisibility(((LayoutItemHomeVideoBinding) homeVideoHolder.getBinding()).textExtra2, View.VISIBLE);
                } else {
                    ViewUtils.setVisibility(((LayoutItemHomeVideoBinding) homeVideoHolder.getBinding()).textExtra2, View.GONE);
                }

                videoData.getVideo().setPlayedCount(videoData.getVideo().getPlayedCount() + 1);
                if (videoData.getVideo().getPlayedCount() > 0) {
                    ((LayoutItemHomeVideoBinding) homeVideoHolder.getBinding()).playCountText.setText(String.format(ResourceUtils.getString(R.string.video_play_count), videoData.getVideo().getPlayedCount()));
                }
            }
        }
    }

    /**
     * With a non-empty list, only the item equal to event.videoInfo is updated with the event's
     * action, and nothing happens without a match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent event) {
        if (event != null) {
            if (adapter != null && adapter.getItems().size() > 0) {
                if (event.videoInfo != null) {
                    int targetPosition = adapter.getItems().indexOf(event.videoInfo);
                    if (targetPosition >= 0 && targetPosition < adapter.getItems().size()) {
                        adapter.updateItem(targetPosition, event.action);
                        return;
                    }
                }
                return;
            }
        }
        adapter.updateItem(currentPosition, event.action);
    }

    /**
     * Saves the position, stops network callbacks and records whether to resume. A pause at a
     * sentence end counts as playing. A flagged new activity pauses playback as a user pause. The
     * timer keeps running in intensive mode.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppConfig.lastVideoPosition = currentPosition;
        if (networkMonitor != null) {
            networkMonitor.unregister();
        }
        wasPlaying = player.isPlaying();
        if (isIntensiveMode && isPausedManually && isSentenceEnded) {
            wasPlaying = true;
        }
        playerBinding.ivPause.setVisibility(View.VISIBLE);
        if (((BaseActivity) activity).isCreateNewActivity) {
            player.pause();
            AudioFocusHelper.notifyPause();
            isPausedManually = true;
            ((BaseActivity) activity).isCreateNewActivity = false;
        }
        isPaused = true;

        if (!isIntensiveMode && progressTimer != null) {
            progressTimer.cancel();
            progressTask.cancel();
            progressTask = null;
            progressTimer = null;
        }

    }

    /**
     * The new-activity flag is reset so it affects only one pause.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((BaseActivity) activity).isCreateNewActivity = false;
    }

    /**
     * Takes focus and starts network callbacks. A pending remote skip scrolls to its target;
     * returning to the starting page ends the skip. Otherwise a seek listener is set and playback
     * resumed when it should be, and the timer is restarted.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainApplication.getInstance().appHelper = this;
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (networkMonitor != null) {
            networkMonitor.register();
        }

        isPaused = false;
        if (targetPosition != -1) {
            pagerLayoutManager.smoothScrollToPosition(binding.recyclerView, null, targetPosition);
            if (targetPosition == pendingPosition) {
                targetPosition = -1;
                pendingPosition = -1;
            }
        } else {
            if (player != null) {
                // A new seek listener is installed on each resume without a pending skip.
                player.setSeekListener(new CommonPlayerManager.SeekListener() {
                    @Override
                    public void onSeekComplete() {
                        // In intensive mode each finished seek counts a repeat, refreshes
                        // subtitles 100 ms later and resumes unless state is 1 or another activity
                        // is on top. Otherwise a user-paused page shows the sentence start, and
                        // playback resumes only if nothing paused it.
                        isSubtitleSeeking = false;
                        if (isIntensiveMode) {
                            if (currentSubtitle != null) {
                                repeatCount++;
                                ThreadUtil.postDelayedOnMain(VideoListFragment.this::refreshCurrentItemViews, 100);
                            }
                            if (autoPlayState != 1) {
                                if (BaseActivity.getTopActivity() instanceof VideoListActivity) {
                                    resumePlayback();
                                }
                            }
                        } else {
                            if (currentSubtitle != null && isPausedManually) {
                                updateProgressDisplay(currentSubtitle.getBeginTime(), player.getDuration(), false);
                                refreshCurrentItemViews();
                            }
                            if (!isPaused && !isPausedManually) {
                                player.resumePlayback();
                                AudioFocusHelper.notifyPlay();
                            }
                        }
                    }
                });
            }

            if (adapter.getItemCount() > 0) {
                VideoInfo videoInfo = (VideoInfo) adapter.getItem(currentPosition);
                if (videoInfo != null) {
                    player.applyVideoScale(videoInfo.getVideo());

                    if (!isIntensiveMode) {
                        binding.layoutProgress.setVisibility(View.VISIBLE);
                    }

                    // After 5 repeats at a sentence end, playback stays paused on return.
                    if (isIntensiveMode && repeatCount == 5 && isSentenceEnded) {
                        wasPlaying = false;
                    }

                    // Resumes when playback was on before the pause, or when the pause icon is
                    // hidden.
                    if (wasPlaying || playerBinding.ivPause.getVisibility() == View.GONE) {
                        ViewUtils.setVisibility(playerBinding.ivPause, View.GONE);
                        isPausedManually = false;
                        wasPlaying = false;

                        PlayingInfo playerTitle = new PlayingInfo();
                        playerTitle.setTitle(videoInfo.getVideo().getTitle());
                        playerTitle.setVideoId(videoInfo.getVideo().getVideoId());
                        playerTitle.setDuration(videoInfo.getVideo().getDuration());
                        playerTitle.setCoverUrl(videoInfo.getVideo().getCoverURL());
                        PlayingInfoStore.getInstance().setPlayingInfo(playerTitle);

                        isPausedManually = false;
                        player.restoreSurface();
                        AudioFocusHelper.notifyPlay();
                        player.setMuted(true);
                        player.setSpeedEnabled(true);
                        player.applyCurrentSpeed();
                    }
                }
            }
        }

        if (progressTimer == null) {
            progressTimer = new Timer();
            progressTask = new ProgressTimerTask();
            progressTimer.schedule(progressTask, 0, 100);
        }
    }

    /**
     * A full or transient focus loss toggles playback only if the page is paused and the user did
     * not pause it, then gives up focus. Ducking is ignored, and focus is requested again in
     * onResume.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        // 处理音频焦点的变化
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    Log.i("bug", "AUDIOFOCUS_GAIN ");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    Log.i("bug", "AUDIOFOCUS_LOSS video   " + isPaused);
                    if (!isPausedManually && isPaused) {
                        togglePlay();
                    }
                    // 在这里暂停或停止音频播放
                    audioManager.abandonAudioFocus(audioFocusListener);

                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Log.i("bug", "AUDIOFOCUS_LOSS_TRANSIENT ");
                    if (!isPausedManually && isPaused) {
                        togglePlay();
                    }
                    // 在这里暂停或停止音频播放
                    audioManager.abandonAudioFocus(audioFocusListener);
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    break;

                default:
                    Log.i("bug", "onAudioFocusChange default ");
                    break;
            }
        }
    };


    /**
     * Sets the follow state on every item by the event's user, then refreshes the current item and
     * its two neighbours, where they exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        if (event != null && presenter != null && binding != null) {
            for (BaseModel videoData : adapter.getItems()) {
                if (!(videoData instanceof VideoInfo)) {
                    continue;
                }
                VideoInfo videoInfo = (VideoInfo) videoData;
                if (TextUtils.equals(videoInfo.getUser().getId(), event.userId)) {
                    videoInfo.getSocialInfo().setFollow(event.follow);
                }
            }

            adapter.updateItem(currentPosition, "ADD_FOLLOW");
            if (currentPosition - 1 >= 0) {
                adapter.updateItem(currentPosition - 1, "ADD_FOLLOW");
            }
            if (currentPosition + 1 < adapter.getItems().size()) {
                adapter.updateItem(currentPosition + 1, "ADD_FOLLOW");
            }
        }
    }

    /**
     * Only comment-count changes for the current video are applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LikeEvent event) {
        if (event != null && presenter != null) {
            VideoInfo videoInfo = getVideoInfo(currentPosition);
            if (videoInfo != null && TextUtils.equals(videoInfo.getVideo().getVideoId(), event.getVideoId())) {
                if (event.getType() == LikeEvent.TYPE_COMMENT) {
                    videoInfo.getSocialInfo().setCommentCount(event.getCount());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SpeedChangeEvent event) {
        if (event != null) {
            handleSpeedChange(event.model);
        }
    }

    /**
     * Resets the speed index. A SpeedListModel sets the playback speed and its title; other models
     * change the subtitle title and refresh the lines when the video has English subtitles. Course
     * videos are left unchanged.
     */
    private void handleSpeedChange(SpeedListBaseModel m) {
        if (m != null) {
            player.resetSpeedIndex();
            int newSpeedIndex = player.getSpeedIndex();
            VideoInfo video = (VideoInfo) adapter.getItem(currentPosition);
            HomeVideoHolder viewHolder = getVideoHolder(currentPosition);

            if (video != null && adapter.getItemCount() > 0 && viewHolder != null && !video.getVideo().isCourseVideo()) {
                if (m instanceof SpeedListModel) {
                    player.setSpeed(PlayOptionManager.getInstance().getSpeedValue(newSpeedIndex));
                    String speedTitle = PlayOptionManager.getInstance().getSpeedTitle(newSpeedIndex, true);
                    ((LayoutItemHomeVideoBinding) viewHolder.getBinding()).textPlay.setText(speedTitle);
                    ViewUtils.setVisibility(((LayoutItemHomeVideoBinding) viewHolder.getBinding()).textPlay, View.VISIBLE);
                } else if (!TextUtils.isEmpty(video.getVideo().getEnSubtitle())) {
                    String subtitleSpeedTitle = PlayOptionManager.getInstance().getSpeedTitle(newSpeedIndex, false);
                    ((LayoutItemHomeVideoBinding) viewHolder.getBinding()).textExtra2.setText(subtitleSpeedTitle);
                    ViewUtils.setVisibility(((LayoutItemHomeVideoBinding) viewHolder.getBinding()).textExtra2, View.VISIBLE);
                    refreshCurrentItemViews();
                }
            }
        }
    }

    /**
     * Skipped while hidden, while the thumb is held, for a zero duration, or when dragging while
     * user-paused. A 0 percent is shown as 1: 500 of 120000 shows 1, and 60000 shows 50.
     */
    private void updateProgressDisplay(long currentPosition, long duration, boolean isDragging) {
        if (binding.layoutProgress.getVisibility() != View.VISIBLE || isSeeking || duration == 0 || (isDragging && isPausedManually)) {
            return;
        }

        binding.tvCurrentTime.setText(TimeUtils.formatMediaTime(currentPosition));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.seekBar.setProgress((int) (currentPosition * 100 / duration) == 0 ? 1 : (int) (currentPosition * 100 / duration), true);
        } else {
            binding.seekBar.setProgress((int) (currentPosition * 100 / duration) == 0 ? 1 : (int) (currentPosition * 100 / duration));
        }
    }

    /**
     * Posted to the main thread and ignored on the first item. While audio focus is lost,
     * targetPosition steps back and pages swap without scrolling; otherwise the list scrolls one
     * page up.
     */
    @Override
    public void playPrevious() {
        super.playPrevious();
        ThreadUtil.postOnMain(new Runnable() {
            @Override
            public void run() {
                if (currentPosition >= 0 && currentPosition < adapter.getItemCount() && currentPosition > 0) {
                    if (MainApplication.getInstance().audioFocusLost) {
                        if (pendingPosition == -1) {
                            pendingPosition = currentPosition;
                        }
                        if (targetPosition == -1) {
                            targetPosition = currentPosition - 1;
                        } else {
                            targetPosition--;
                        }
                        jumpToAdjacentSubtitle(false);
                    } else {
                        pagerLayoutManager.smoothScrollToPosition(binding.recyclerView, null, currentPosition - 1);
                    }

                }
            }
        });
    }

    /**
     * Mirrors playPrevious forward and is ignored on the last item.
     */
    @Override
    public void playNext() {
        super.playNext();
        ThreadUtil.postOnMain(new Runnable() {
            @Override
            public void run() {
                if (currentPosition >= 0 && currentPosition < adapter.getItemCount() && currentPosition < adapter.getItemCount() - 1) {
                    if (MainApplication.getInstance().audioFocusLost) {
                        if (pendingPosition == -1) {
                            pendingPosition = currentPosition;
                        }
                        if (targetPosition == -1) {
                            targetPosition = currentPosition + 1;
                        } else {
                            targetPosition++;
                        }
                        jumpToAdjacentSubtitle(true);
                    } else {
                        pagerLayoutManager.smoothScrollToPosition(binding.recyclerView, null, currentPosition + 1);
                    }
                }

            }
        });
    }

    /**
     * Posts toggleControls(false), which pauses or resumes without showing the sentence buttons.
     */
    @Override
    public void togglePlay() {
        super.togglePlay();
        ThreadUtil.postOnMain(new Runnable() {
            @Override
            public void run() {
                toggleControls(false);
            }
        });
    }

    /**
     * A pause-all event pauses the player. Other events apply only to the current video id: resume
     * toggles back only if the pause came from here, and pause remembers to resume only if
     * playback was not user-paused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlaybackControlEvent event) {
        if (event != null) {
            if (event.isPausePlay()) {
                Log.i("bug", "StopVideoEvent pausePlay");
                player.pause();
            } else {
                if (adapter.getItem(currentPosition) instanceof VideoInfo
                        && TextUtils.equals(((VideoInfo) adapter.getItem(currentPosition)).getVideo().getVideoId(), event.getVideoId())) {
                    Log.i("bug", "StopVideoEvent ");
                    if (event.isResume()) {
                        if (wasPlaying) {
                            togglePlay();  // 继续播放
                            wasPlaying = false;  // 重置标志位
                        }
                    } else {
                        if (!isPausedManually) {
                            togglePlay();  // 暂停播放并记录当前播放状态
                            wasPlaying = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * When the event reports a switch, the subtitle icon is hidden for videos without English
     * subtitles, and otherwise shows the setting. The lines are then refreshed in either case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SubtitleToggleEvent event) {
        if (event != null) {
            VideoInfo videoData = (VideoInfo) adapter.getItem(currentPosition);
            HomeVideoHolder videoHolder = getVideoHolder(currentPosition);

            if (videoData != null && videoHolder != null) {
                LayoutItemHomeVideoBinding videoBinding = (LayoutItemHomeVideoBinding) videoHolder.getBinding();
                if (videoBinding != null) {
                    if (event.isSwitched()) {
                        if (TextUtils.isEmpty(videoData.getVideo().getEnSubtitle())) {
                            ViewUtils.setVisibility(videoBinding.imageIcon, View.GONE);
                            videoBinding.imageIcon.setImageResource(R.drawable.subtitle_open);
                            ViewUtils.setVisibility(videoBinding.textCount3, View.GONE);
                        } else {
                            ViewUtils.setVisibility(videoBinding.imageIcon, View.VISIBLE);
                            if (AppSettings.getSubtitleOpen()) {
                                videoBinding.imageIcon.setImageResource(R.drawable.subtitle_open);
                                ViewUtils.setVisibility(videoBinding.textCount3, View.GONE);
                            } else {
                                videoBinding.imageIcon.setImageResource(R.drawable.subtitle_close);
                                ViewUtils.setVisibility(videoBinding.textCount3, View.VISIBLE);
                            }
                        }
                    }
                    refreshCurrentItemViews();
                }
            }
        }
    }

}

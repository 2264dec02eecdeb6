/*
 * Plays a paged feed of videos one at a time, moving one player layout into whichever item holder
 * is current. PagerLayoutManager page callbacks call switchToVideoIndex, which clears the subtitle
 * state, may fetch more items, and calls playItem to attach the player, start the video and parse
 * both subtitle tracks. The player's replay listener then calls onVideoStarted on every start,
 * including loops. A 60 ms Timer, started in onResume or on unhide and cancelled on pause or hide,
 * redraws subtitles and the seek bar and stops at sentence ends in precision mode. Adapter click
 * codes, EventBus events and lifecycle callbacks all read and write the same shared state fields.
 */
package com.selvirel.sla.modules.home;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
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

import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.b;
import com.selvirel.sla.MainActivity;
import com.selvirel.sla.MainApplication;
import com.selvirel.sla.R;
import com.selvirel.sla.cache.ResourceCache;
import com.selvirel.sla.manager.PlayOptionManager;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.GroupVideosModel;
import com.selvirel.sla.model.SRT;
import com.selvirel.sla.model.SpeedListBaseModel;
import com.selvirel.sla.model.SpeedListModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.model.WordModel;
import com.selvirel.sla.modules.studyWords.fragment.ShadowingFragment;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.modules.audio.VideoSentenceAudioActivity;
import com.selvirel.sla.modules.main.MainFragment;
import com.selvirel.sla.network.NetworkMonitor;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.PageType;
import com.selvirel.sla.ui.dialogs.LoadingDialog;
import com.selvirel.sla.ui.dialogs.NormalDialog;
import com.selvirel.sla.ui.dialogs.TextDialog;
import com.selvirel.sla.ui.dialogs.WordGuideDialog;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.FileUtils;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.ThreadUtil;
import com.selvirel.sla.utils.ToastUtils;
import com.selvirel.sla.video.CommonPlayerManager;
import com.selvirel.sla.video.PagerLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdapterContext;
import unnamed.AnimationFactory;
import unnamed.ApiResult;
import unnamed.AppSettings;
import unnamed.AudioFocusHelper;
import unnamed.BasePlayerFragment;
import unnamed.CommentEvent;
import unnamed.DefaultItemStyle;
import unnamed.DialogButtonListener;
import unnamed.ProgressBarDialog;
import unnamed.FileCallback;
import unnamed.FollowEvent;
import unnamed.FragmentHomeBinding;
import unnamed.GuideBuilder;
import unnamed.GuideChangeListener;
import unnamed.GuideTipLayout;
import unnamed.HomeGuideConfig;
import unnamed.HomeRefreshEvent;
import unnamed.LayoutItemHomeVideoBinding;
import unnamed.LikeEvent;
import unnamed.AppConfig;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.OnItemActionListener;
import unnamed.OnPageEndListener;
import unnamed.PlaybackControlEvent;
import unnamed.PlayingInfo;
import unnamed.PlayingInfoStore;
import unnamed.ProgressListener;
import unnamed.ResourceUtils;
import unnamed.ReviewBinding;
import unnamed.ScreenUtils;
import unnamed.SpeedChangeEvent;
import unnamed.SrtUtils;
import unnamed.SubtitleToggleEvent;
import unnamed.TimeUtils;
import unnamed.ToggleState;
import unnamed.ViewUtils;

/**
 * Home feed page. One shared player view (playerBinding.layoutPlayer) is detached from one item
 * holder and re-attached to the next as the pager moves. On top of that it runs the subtitle
 * precision mode, first-run guides and a 60 ms progress timer.
 */
public class HomeVideoFragment extends BasePlayerFragment {
    /**
     * Fragment layout holding the paged RecyclerView, swipe refresh layout, loading animation and
     * bottom controls with the seek bar and time labels; assigned in onCreateView.
     */
    private FragmentHomeBinding binding;
    /**
     * Player layout inflated with a null parent in onCreateView. Because a view can have only one
     * parent, every move first removes it from its current FrameLayout parent and then adds it at
     * index 0 of the target item's playerContainer.
     */
    private ReviewBinding playerBinding;
    /**
     * Feed adapter. Items may be VideoInfo or other BaseModel types, so getVideoInfoAt and
     * getViewHolderAt return null for non-video positions and callers must check for that.
     */
    private AdapterContext videoAdapter;
    private PagerLayoutManager pagerLayoutManager;
    /**
     * Created in setupPlayer during onInitView and released in onDestroy; most methods call it
     * without a null check, so they must run between those two points.
     */
    private CommonPlayerManager player;
    /**
     * Adapter index of the page that owns playback. releasePlayerAt sets it to -1 when that page
     * is released, so the next selection always counts as a change in switchToVideoIndex.
     */
    private int currentPosition;
    /**
     * Time in ms of the last accepted single tap or double tap. togglePlayback ignores taps within
     * 500 ms of it, so a double tap also blocks the single-tap toggle that follows it.
     */
    private long lastTouchTime;       // 上次点击时间
    /**
     * Set when the page that is already current is selected again while moving forward, which
     * happens at the end of the list; onPageEnd then asks for more items. Any real page change
     * clears it.
     */
    private boolean autoPlayPending;
    /**
     * Page that playNext or playPrevious switched to while audio focus was lost, without scrolling
     * the list; -1 means none. onResume scrolls to it, and onPageSelected moves the player layout
     * there when it arrives.
     */
    private int pagerTarget = -1;
    /**
     * Page that was current when the first focus-lost move started; -1 means none. When
     * pagerTarget comes back to this value, onResume clears both fields.
     */
    private int savedPosition = -1;
    /**
     * Pixel heights set in onCreateView: the bottom bar from 45 dp, and the top bar from
     * DEFAULT_BAR_HEIGHT_DP plus the status bar height.
     */
    private int bottomBarHeight, topBarHeight;
    /**
     * Refresh retries after failed loads while the feed is still empty; capped at 5 and reset to 0
     * by a successful refresh.
     */
    private int retryCount = 0;
    /**
     * Counts playItem calls over this fragment's life. The one-time subtitle guide in
     * updateSubtitleOnPlay waits until it reaches 3.
     */
    private int playCount;
    /**
     * Page of the previous onVideoStarted call, or -1. If it equals currentPosition the same video
     * looped; otherwise this is a first start on a new page.
     */
    private int lastPosition = -1;
    private AudioManager audioManager;
    /**
     * Supplies feed data through LiveData observed in onInitData. It is created there, so
     * refreshHome and load-more calls only work after that.
     */
    private SubtitleFeedbackViewModel presenter;
    /**
     * Created on the first progress callback and set back to null on dismissal, so each download
     * builds a fresh dialog.
     */
    private ProgressBarDialog downloadDialog;
    /**
     * Takes the values 0, 1 and 2. Item click 0 sets 1, and resumePlayback moves 1 to 2 and shows
     * the holder's next guide. Item click 1 also sets 2. updateSubtitleUi drops 2 back to 0, and
     * the progress task and onSeekComplete both read it.
     */
    private int guideStep = 0; // 导游步骤
    /**
     * Holds the value returned by the show call in showSubtitleGuide2.
     */
    public com.app.hubert.guide.core.a userGuide;
    /**
     * Sentence lists for the current video, filled by SrtUtils.parseSrt in playItem and cleared on
     * every page switch. Precision mode pairs the two lists by index, so Chinese entry i is shown
     * with English entry i.
     */
    private final ArrayList<SRT> enSubtitles = new ArrayList<>();  // 英文字幕
    private final ArrayList<SRT> cnSubtitles = new ArrayList<>();  // 中文字幕
    /**
     * Words to highlight in the subtitles. playItem looks them up in ResourceCache for each video,
     * and switchToVideoIndex sets this to null on a page switch.
     */
    private List<String> words = new ArrayList<>();
    /**
     * Whether playback should restart later. It is set when hiding, pausing or handling guide
     * clicks and PlaybackControlEvent, and it is consumed by resumeCurrentVideo and the resume
     * branch of PlaybackControlEvent.
     */
    private boolean resumePending = false;
    /**
     * Blocks a second feed request while one is in flight. It is set before each load-more and
     * cleared by handleVideoResponse or by the request's failure callback.
     */
    private boolean loadingMore;   // 视频是否加载中
    /**
     * True while the first-run guide dialog is showing; playItem pauses any video that starts
     * during that time.
     */
    private boolean showingDialog;   // 是否正在显示对话框

    /**
     * Created in initNetworkMonitor. It is unregistered in onPause and on hide, and registered
     * again in onResume and on unhide.
     */
    private NetworkMonitor networkMonitor;
    /**
     * Updated by onHiddenChanged and setHidden. When it is true, audio focus loss pauses playback
     * and onVideoStarted pauses a freshly started video.
     */
    private boolean hidden = false;  // 当前fragment 是否被隐藏
    /**
     * Set when a play/pause toggle arrives while the loading animation is showing. The state
     * listener's onStopped calls togglePlay again, so the deferred toggle still takes effect.
     */
    private boolean visibilityHandled = false;
    /**
     * Static and public, so it outlives this instance and can be read from other classes; here it
     * tracks whether playback is paused.
     */
    public static boolean paused = false;  // 视频是否暂停

    /**
     * Starts of the current video. playItem resets it to 0, onVideoStarted raises it by one per
     * start and caps it at 99, and milestones 3, 4, 11 and 21 trigger extra work.
     */
    private int repeatCount = 0;
    /**
     * True from onPause (while playing) or hide until onResume or unhide; audio focus loss and
     * onSeekComplete check it.
     */
    private boolean pausedByLifecycle;
    /**
     * True while the user drags the seek bar, so updateProgress does not pull the thumb back
     * during the drag.
     */
    private boolean seeking;
    /**
     * Channel names for which onInitData skips the first-run subtitle guide dialog.
     */
    public final HashSet<String> unsupportedBrands = new HashSet<String>() {{
        add("xiaomi");
    }};
    /**
     * Collects every list that appendItems applies.
     */
    private final List<BaseModel> pendingItems = new ArrayList<>();
    /**
     * Receives every touch on the player layout through onPlayerTouch; created in setupPlayer.
     */
    private GestureDetector gestureDetector;

    // 精听模式相关字段
    private boolean precisionMode;      // 字幕精听模式
    /**
     * English sentence that the precision controls act on. findCurrentSubtitle picks it from the
     * playhead and the select methods step it by index. indexOf matches by equality, so stepping
     * relies on it being an element of enSubtitles.
     */
    private SRT currentSubtitle;       // 当前字幕
    /**
     * Set just before each precision seek and cleared in onSeekComplete. While it is set, sentence
     * navigation, replay, and resuming after a sentence end are ignored.
     */
    private boolean seekInProgress;            // 是否正在跳转
    /**
     * Reset to 0 when entering precision mode or replaying, and raised by one on each completed
     * seek while a sentence is chosen.
     */
    private int seekAttempts;        // 跳转尝试次数
    /**
     * switchToVideoIndex fetches more when at most this many items remain from the new page. With
     * 10 items, moving to page 6 leaves 4 and triggers a fetch; moving to page 5 leaves 5 and does
     * not.
     */
    private static final int PRELOAD_THRESHOLD = 4;      // 预加载阈值
    /**
     * Added in dp to the status bar height to get topBarHeight.
     */
    public static final float DEFAULT_BAR_HEIGHT_DP = 50f;   // 默认条高度
    /**
     * Set by the progress task when the playhead passes the end of the sentence and playback
     * auto-pauses. Navigation and a manual pause clear it.
     */
    private boolean subtitleEnded;       // 字幕是否播放结束
    /**
     * Created together with progressTask (60 ms period) and always cancelled and nulled together
     * with it, so a null timer means no task is running.
     */
    private Timer progressTimer;                       /** 进度定时器 */
    private PlaybackProgressTask progressTask;

    /**
     * Only indexes 1 through size - 1 that hold a VideoInfo are handed to the player for
     * preloading. playItemAndPreload passes the next page, so the last page preloads nothing.
     */
    private void preloadVideo(int targetPos) {
        if (targetPos  <= 0 || targetPos >= videoAdapter.getItems().size()) {
            return;
        }
        VideoInfo videoInfo = getVideoInfoAt(targetPos);
        if (videoInfo == null) {
            return;
        }
        player.preload(videoInfo.getVideo());
    }

    /**
     * Starts a full refresh and shows the loading animation. Pull-to-refresh stays disabled until
     * handleVideoResponse turns it back on. The method does nothing while MainActivity.sIsH5Jump
     * is set, and offline it only shows a toast.
     */
    private void refreshHome() {

        if (NetworkUtils.isNetworkConnected(activity)) {
            Log.i("wdddd", "home refresh" + MainActivity.sIsH5Jump);
            if (MainActivity.sIsH5Jump ) {
                return;
            }
            presenter.refreshData(true);
            ViewUtils.setVisibility(binding.loadingAnimation, View.VISIBLE);
            binding.refreshLayout.setEnabled(false);
        } else {
            AppUtil.showNoNetworkToast(activity);
        }
    }

    /** 重播当前字幕句 */
    private void replayCurrentSubtitle() {
        // Needs a non-empty list, a chosen sentence and no pending seek. Seeking to the sentence
        // start with seekInProgress set lets onSeekComplete resume playback in precision mode.
        if (enSubtitles.size() > 0 && !seekInProgress && currentSubtitle != null) {
            seekAttempts = 0;
            subtitleEnded = false;
            seekInProgress = true;
            player.seekTo(currentSubtitle.getBeginTime());
        }
    }

    /**
     * Picks the sentence for precision mode from the playhead: the sentence covering it, otherwise
     * the previous one, otherwise the next. It stays null only when no sentence qualifies, for
     * example when the list is empty.
     */
    private void findCurrentSubtitle() {
        currentSubtitle = null;
        currentSubtitle = SrtUtils.findCurrentSrt(player.getCurrentPosition(), enSubtitles);
        if (currentSubtitle == null) {
            currentSubtitle = SrtUtils.findPreviousSrt(player.getCurrentPosition(), enSubtitles);
        }
        if (currentSubtitle == null) {
            currentSubtitle = SrtUtils.findNextSrt(player.getCurrentPosition(), enSubtitles);
        }
    }

    /** 进入精听模式 */
    private void enterPrecisionMode() {
        // The toast appears only on the switch into the mode; later calls just reapply the state
        // below.
        if (!precisionMode) {
            ToastUtils.showShort(activity, "已进入精听模式");
        }
        // Locks the feed to this video. It hides the pause icon and bottom controls and disables
        // paging and pull-to-refresh until click code 23 restores them. paused is cleared without
        // touching the player.
        precisionMode = true;
        updateNavButtons();
        seekAttempts = 0;
        paused = false;
        ViewUtils.setVisibility(playerBinding.ivPause, View.GONE);
        ViewUtils.setVisibility(binding.controlsLayout, View.GONE);
        pagerLayoutManager.setScrollEnabled(false);
        binding.refreshLayout.setEnabled(false);
    }

    /**
     * Lets another class set the hidden flag without the onHiddenChanged side effects.
     */
    public void setHidden(boolean state) {
        this.hidden = state;
    }

    /** 更新 上一句、重播、下一句 按钮状态 */
    private void updateNavButtons() {
        // Needs the current holder; while the page is not bound, the buttons are left as they are.
        HomeVideoHolder holder = getViewHolderAt(currentPosition);
        if (holder == null) {
            return;
        }
        LayoutItemHomeVideoBinding binding = (LayoutItemHomeVideoBinding) holder.getBinding();
        ViewUtils.setVisibility(binding.frameCollect, View.VISIBLE);
        ViewUtils.setVisibility(binding.frameFollow, View.VISIBLE);
        ViewUtils.setVisibility(binding.frameShareButton, View.VISIBLE);
        // Enables buttons by the sentence index. frameCollect is disabled at index 0 and
        // frameShareButton at the last index. With 5 sentences, index 0 dims the first and index 4
        // dims the second, and a single sentence dims both. frameFollow stays enabled.
        if (currentSubtitle != null) {
            int index = enSubtitles.indexOf(currentSubtitle);
            if (index  == 0) {
                binding.frameCollect.setAlpha(0.5f);
                binding.frameCollect.setClickable(false);
            } else {
                binding.frameCollect.setAlpha(1f);
                binding.frameCollect.setClickable(true);
            }
            if (index == enSubtitles.size() - 1) {
                binding.frameShareButton.setAlpha(0.5f);
                binding.frameShareButton.setClickable(false);
            } else {
                binding.frameShareButton.setAlpha(1.0f);
                binding.frameShareButton.setClickable(true);
            }
            binding.frameFollow.setAlpha(1.0f);
            binding.frameFollow.setClickable(true);
        }
    }

    /** 显示字幕单词引导对话框 */
    private void showSubtitleDialog(VideoInfo info, HomeVideoHolder holder) {
        // Places the dialog below the video area, which is three quarters of the screen width
        // tall. The title is the sentence at the playhead; the caller has just checked that
        // findCurrentSrt is non-null there. A chosen word goes to onWordSelected.
        new WordGuideDialog.WordGuideDialogBuilder(activity).setVideo(info)
                .setTopPosition((int) ((LayoutItemHomeVideoBinding) holder.getBinding()).videoArea.getY() + ScreenUtils.getScreenWidth() * 3 / 4)
                .setTitle(SrtUtils.findCurrentSrt(player.getCurrentPosition(), enSubtitles).getSrtBody())
                .setListener((di, word) -> onWordSelected(di, word)).create().show();
    }

    /**
     * The bar is not clickable, so seeking comes only from drags. Initial progress is a percentage
     * of duration, for example 30 000 ms into 120 000 ms gives 25. A zero duration skips this to
     * avoid dividing by zero.
     */
    private void setupSeekBar() {
        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        binding.progressSeekBar.setClickable(false);
        if (binding.progressSeekBar.getVisibility() == View.VISIBLE && duration != 0L) {
            if (Build.VERSION.SDK_INT >= 24) {
                binding.progressSeekBar.setProgress((int) (position * 100L / duration), true);
            } else {
                binding.progressSeekBar.setProgress((int) (position * 100L / duration));
            }
        }
        // onProgressChanged repeats the same value so API 24 and above animate it. The tracking
        // callbacks toggle seeking so timer updates pause during a drag.
        binding.progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (binding.progressSeekBar.getVisibility() == View.VISIBLE && player != null) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        binding.progressSeekBar.setProgress(progress, true);
                    } else {
                        binding.progressSeekBar.setProgress(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                // Converts the percentage back to ms when the drag ends; 25 on a 120 000 ms video
                // seeks to 30 000 ms.
                player.seekTo(seekBar.getProgress() * player.getDuration() / 100L);
            }
        });
    }

    /**
     * Updates only when no drag is in progress, the controls are visible, the duration is known
     * and, if skipWhenPaused is true, playback is running. A computed 0 is shown as 1: 500 ms of
     * 120 000 ms gives 0 and displays 1.
     */
    private void updateProgress(long position, long duration, boolean skipWhenPaused) {
        if (!seeking && binding.controlsLayout.getVisibility() == View.VISIBLE && duration != 0L && (!skipWhenPaused || !paused)) {
            binding.startTimeText.setText(TimeUtils.formatMediaTime(position));
            if (Build.VERSION.SDK_INT >= 24) {
                int progress = (int) (position * 100L / duration);
                binding.progressSeekBar.setProgress(progress == 0 ? 1 : progress, true);
            } else {
                int progress = (int) (position * 100L / duration);
                binding.progressSeekBar.setProgress(progress != 0 ? progress : 1);
            }
        }
    }

    /** 精听模式 更新字幕 */
    private void updateSubtitleViewsAfterPrecision(VideoInfo info, TextView subtitle, TextView cnsubtitle) {
        // Shows the fixed precision sentence rather than the one at the playhead; English is
        // skipped for capsule videos. The Chinese line uses the English index, and only when that
        // index is valid for both lists.
        if (info != null && !info.getVideo().isCapsuleVideo() && currentSubtitle != null) {
            SrtUtils.highlightSubtitle(currentSubtitle, subtitle, words, true);
        }
        if (info != null && cnSubtitles.size() > 0 && currentSubtitle != null) {
            int index = enSubtitles.indexOf(currentSubtitle);
            if (index >=0 && index < enSubtitles.size() && index < cnSubtitles.size()) {
                SrtUtils.highlightSubtitle(cnSubtitles.get(index), cnsubtitle, words, false);
            }
        }
        updateSubtitleVisibility(info, subtitle, cnsubtitle);
    }

    /** 处理加载视频列表的结果 */
    private void handleVideoResponse(ApiResult apiResult) {
        // Every response, even a null one, ends the loading state and frees loadingMore so another
        // load can start.
        ViewUtils.setVisibility(binding.loadingAnimation, View.GONE);
        binding.refreshLayout.setEnabled(true);
        loadingMore = false;
        if (apiResult != null) {
            if (apiResult.isSuccess()) {
                List<BaseModel> videoList = (List<BaseModel>) apiResult.data;
                if (videoList != null && videoList.size() > 0) {
                    // A refresh replaces the list and jumps to page 0. A load-more appends and
                    // notifies only the new range: 10 existing plus 5 new notifies 5 items
                    // starting at index 10.
                    if (apiResult.refresh) {
                        retryCount = 0;
                        videoAdapter.setData(videoList);
                        videoAdapter.notifyDataSetChanged();
                        binding.videoList.scrollToPosition(0);
                    } else {
                        int oldCount = videoAdapter.getItemCount();
                        videoAdapter.addItems(videoList);
                        videoAdapter.notifyItemRangeInserted(oldCount, videoAdapter.getItemCount() - oldCount);
                    }
                } else {
                    ToastUtils.showShort(activity, "没有视频了");
                }
            } else {
                // A failure starts another refresh only while the feed is still empty, up to 5
                // times; retryCount goes back to 0 only after a successful refresh.
                if (retryCount < 5) {
                    if (videoAdapter.getItems().size() == 0) {
                        refreshHome();
                        retryCount++;
                    }
                }
            }
            // The spinner is stopped only when a result arrived; a null result leaves it as it is.
            binding.refreshLayout.setRefreshing(false);
        }
    }

    /** 显示下载进度 */
    private void showDownloadProgress(int progress) {
        // The first call builds and shows the dialog, and later calls update its progress;
        // dismissDownloadDialog nulls it so the next download starts over.
        if (downloadDialog == null) {
            downloadDialog = new ProgressBarDialog.Builder(activity).setStrokeWidth(3).setPadding(3).setMaskColor(ResourceUtils.getColor(R.color.white10)).build();
            downloadDialog.show(progress, "正在下载视频");
        } else {
            downloadDialog.updateProgress(progress, "正在下载视频");
        }
    }

    private void dismissDownloadDialog() {
        if (downloadDialog != null) {
            downloadDialog.dismiss();
            downloadDialog = null;
        }
    }

    /**
     * A non-cancelable prompt whose choice is stored in the static AppConfig.allowMobilePlay;
     * onVideoStarted shows it only while that is false. Confirming calls togglePlay to undo the
     * pause below.
     */
    private void showMobileNetworkDialog() {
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
                        togglePlay();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                }).build().show();
        // Pauses after the dialog is shown, only if the player is playing at that moment.
        if (player.isPlaying()) {
            togglePlay();
        }
    }

    /**
     * Downloads the current page's video URL to a name made from the current time in ms. Progress
     * callbacks drive the progress dialog; success shows a toast and both outcomes dismiss the
     * dialog.
     */
    private void downloadVideo(int quality) {
        VideoInfo info = getVideoInfoAt(currentPosition);
        if (info != null) {
            FileUtils.downloadVideoWithProgress(activity, info.getVideo().getVideoUrl(), "" + System.currentTimeMillis(), new FileCallback() {
                @Override
                public void onSuccess(Object object) {
                    dismissDownloadDialog();
                    ToastUtils.showShort(activity, "下载成功，请到系统相册查看");
                }

                @Override
                public void onFailure(Object object) {
                    dismissDownloadDialog();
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
     * Sets up and starts the video at position. It resets the repeat counter, counts the play,
     * publishes title, id, duration and cover to PlayingInfoStore and AudioFocusHelper, and
     * reloads the highlight word list. A non-video position returns early, after the counters have
     * already changed.
     */
    private void playItem(int position) {
        int visible = 0;
        repeatCount = 0;  // 切换视频后重置重复播放计数为0
        playCount ++;
        VideoInfo info = getVideoInfoAt(position);
        if (info == null) {
            return;
        }
        player.setMuted(true);
        PlayingInfo playingInfo = new PlayingInfo();
        playingInfo.setTitle(info.getVideo().getTitle());
        playingInfo.setVideoId(info.getVideo().getVideoId());
        playingInfo.setDuration(info.getVideo().getDuration());
        playingInfo.setCoverUrl(info.getVideo().getCoverURL());
        PlayingInfoStore.getInstance().setPlayingInfo(playingInfo);
        AudioFocusHelper.setCoverUrl(info.getVideo().getCoverURL());
        words = null;
        words = ResourceCache.getInstance().getWordsForVideo(info.getVideo().getSubtitleMarkWord(), info.getVideo().getVideoId());
        paused = false;
        playerBinding.ivPause.setVisibility(View.GONE);
        // Takes the shared player layout off its previous item before adding it to the new holder.
        // If the holder is not bound yet, the video still starts without the layout attached.
        ViewParent parent = playerBinding.layoutPlayer.getParent();
        if (parent instanceof FrameLayout) {
            ((ViewGroup) parent).removeView(playerBinding.layoutPlayer);
        }
        HomeVideoHolder holder = getViewHolderAt(position);
        if (holder != null) {
            LayoutItemHomeVideoBinding itemBinding = (LayoutItemHomeVideoBinding) holder.getBinding();
            itemBinding.playerContainer.addView(playerBinding.layoutPlayer, 0);
            itemBinding.layoutTags.setVisibility(View.GONE);
            if (AppSettings.getSubtitleOnOff()) {
                itemBinding.imageIcon.setImageResource(R.drawable.subtitle_open);
                ViewUtils.setVisibility(itemBinding.textCount3, View.GONE);
            } else {
                itemBinding.imageIcon.setImageResource(R.drawable.subtitle_close);
                ViewUtils.setVisibility(itemBinding.textCount3, View.VISIBLE);
            }
            updateVideoLayout(info.getVideo());
            itemBinding.playCountText.setText("");
            // The lists are parsed only further below, so here they still hold their earlier
            // content. After switchToVideoIndex they are empty and both views are hidden until
            // onVideoStarted shows them again.
            itemBinding.enSubtitleText.setVisibility(enSubtitles.size() > 0  ? View.VISIBLE : View.GONE);
            itemBinding.cnSubtitleText.setVisibility(cnSubtitles.size() <= 0 ? View.GONE : visible);
        }
        player.setSpeedEnabled(true);
        player.startPlay(info.getVideo());
        // While the guide dialog is showing, the new video is paused at once; dismissing the
        // dialog resumes it.
        if (showingDialog) {
            paused = true;
            player.pause();
        }
        // Each track is parsed into its list. A non-empty source that yields no sentences is
        // reported through reportSubtitleError, and a missing source empties the list.
        if (!TextUtils.isEmpty(info.getVideo().getCnSubtitle())) {
            SrtUtils.parseSrt(info.getVideo().getCnSubtitle(), cnSubtitles, info.getVideo().getVideoId());
            if (cnSubtitles.size() == 0) {
                presenter.reportSubtitleError(info.getVideo().getVideoId());
            }
        } else {
            cnSubtitles.clear();
        }

        if (!TextUtils.isEmpty(info.getVideo().getEnSubtitle())) {
            SrtUtils.parseSrt(info.getVideo().getEnSubtitle(), enSubtitles, info.getVideo().getVideoId());
            if (enSubtitles.size() == 0) {
                presenter.reportSubtitleError(info.getVideo().getVideoId());
            }
        } else {
            enSubtitles.clear();
        }
    }

    /**
     * Resets the speed index before anything else, even when there is no bound holder.
     */
    private void handleSpeedChange(SpeedListBaseModel be) {
        if (be == null) {
            return;
        }
        player.resetSpeedIndex();
        VideoInfo info = getVideoInfoAt(currentPosition);
        HomeVideoHolder holder = getViewHolderAt(currentPosition);
        if (info == null || videoAdapter.getItemCount() <= 0 || holder == null) {
            return;
        }
        LayoutItemHomeVideoBinding itemBinding = (LayoutItemHomeVideoBinding) holder.getBinding();
        // A SpeedListModel applies the speed and label for option 1. Any other model only relabels
        // textExtra2 and redraws subtitles, and only when the video has English subtitles.
        if (be instanceof SpeedListModel) {
            player.setSpeed(PlayOptionManager.getInstance().getSpeedValue(1));
            itemBinding.textPlay.setText(PlayOptionManager.getInstance().getSpeedTitle(1, true));
            ViewUtils.setVisibility(itemBinding.textPlay, View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(info.getVideo().getEnSubtitle())) {
                itemBinding.textExtra2.setText(PlayOptionManager.getInstance().getSpeedTitle(1, false));
                ViewUtils.setVisibility(itemBinding.textExtra2, View.VISIBLE);
                updateSubtitleUi();
            }
        }

    }

    /** 按当前播放位置更新字幕 */
    private void updateSubtitleViews(VideoInfo info, TextView subTitle, TextView cnSubtitle) {
        // Normal mode: each non-empty track shows the sentence at the playhead with words
        // highlighted, and an empty track leaves its view untouched. Visibility then follows the
        // speed option.
        if (info != null && enSubtitles.size() > 0) {
            SrtUtils.showSubtitleAt(player.getCurrentPosition(), subTitle, enSubtitles, words, true);
        }
        if (info != null && cnSubtitles.size() > 0) {
            SrtUtils.showSubtitleAt(player.getCurrentPosition(), cnSubtitle, cnSubtitles, words, false);
        }
        updateSubtitleVisibility(info, subTitle, cnSubtitle);
    }


    /**
     * Shows tags, then either runs the one-time subtitle guide or refreshes the subtitle text. It
     * runs in a View.post from updateSubtitleUi.
     */
    private void updateSubtitleOnPlay(HomeVideoHolder holder, TextView subTitle, TextView cnsubTitle, VideoInfo info) {
        LayoutItemHomeVideoBinding itemBinding = (LayoutItemHomeVideoBinding) holder.getBinding();
        itemBinding.layoutTags.setVisibility(View.VISIBLE);
        // The guide runs from the third played video onward, only while a sentence is on screen.
        // It pauses, forces subtitles on, draws the current sentence and, if the list is idle,
        // locks paging and opens the word dialog. The shown flag is saved only in that idle
        // branch, so a moving list lets the guide run again on a later tick.
        if (playCount >= 3 && !AppSettings.isSubtitleGuideShown() && enSubtitles.size() > 0 && SrtUtils.findCurrentSrt(player.getCurrentPosition(), enSubtitles) != null) {
            player.pause();
            AudioFocusHelper.notifyPause();
            paused = true;
            if (!AppSettings.getSubtitleOnOff()) {
                AppSettings.setSubtitleOnOff(true);
                AppSettings.setSubtitleOpen(true);
                itemBinding.imageIcon.setImageResource(R.drawable.subtitle_open);
                ViewUtils.setVisibility(itemBinding.textCount3, View.GONE);
                ViewUtils.setVisibility(subTitle, View.VISIBLE);
                ViewUtils.setVisibility(cnsubTitle, View.VISIBLE);
            }
            if (info != null && enSubtitles.size() > 0) {
                SrtUtils.showSubtitleAt(player.getCurrentPosition(), subTitle, enSubtitles, words, true);
            }
            if (info != null && cnSubtitles.size() > 0) {
                SrtUtils.showSubtitleAt(player.getCurrentPosition(), cnsubTitle, cnSubtitles, words, false);
            }
            if (info != null && isPagerIdle()) {
                setPagerScrollEnabled(false);
                AppSettings.setSubtitleGuideShown(true);
                // For the channel string also listed in unsupportedBrands the dialog is skipped,
                // but the flag is still saved and paging stays locked.
                if (!AppSettings.getChannel().equals("xiaomi")) {
                    showSubtitleDialog(info, holder);
                }
            }
        } else {
            // With subtitles switched off, both views are hidden and nothing else is updated.
            if (!AppSettings.getSubtitleOnOff()) {
                ViewUtils.setVisibility(subTitle, View.GONE);
                ViewUtils.setVisibility(cnsubTitle, View.GONE);
                return;
            }
            if (precisionMode) {
                updateSubtitleViewsAfterPrecision(info, subTitle, cnsubTitle);
            } else {
                updateSubtitleViews(info, subTitle, cnsubTitle);
            }
        }
    }

    /** 更新字幕显示与隐藏 */
    private void updateSubtitleVisibility(VideoInfo info, TextView subTitle, TextView cnSubTitle) {
        // Visibility values come from PlayOptionManager for the current speed index, and English
        // is hidden for capsule videos. info is dereferenced directly, so it must be non-null
        // here.
        ViewUtils.setVisibility(subTitle, info.getVideo().isCapsuleVideo()
                ? View.GONE : PlayOptionManager.getInstance().getEnTitle(player.getSpeedIndex()));
        ViewUtils.setVisibility(cnSubTitle, PlayOptionManager.getInstance().getCnTitle(player.getSpeedIndex()));
    }

    /** 隐藏 上一句、重播、下一句 按钮 */
    private void hideNavButtons() {
        // Needs the current holder; the three sentence buttons stay as they are while it is
        // unbound.
        HomeVideoHolder holder = getViewHolderAt(currentPosition);
        if (holder == null) {
            return;
        }
        LayoutItemHomeVideoBinding binding = (LayoutItemHomeVideoBinding) holder.getBinding();
        ViewUtils.setVisibility(binding.frameCollect, View.GONE);
        ViewUtils.setVisibility(binding.frameFollow, View.GONE);
        ViewUtils.setVisibility(binding.frameShareButton, View.GONE);
    }

    /** 恢复播放 */
    private void resumePlayback() {
        // Outside precision mode, resuming hides the sentence buttons; inside it they stay. It
        // then clears paused, notifies AudioFocusHelper, resumes the player and fades out the
        // pause icon if it is showing.
        if (!precisionMode) {
            hideNavButtons();
        }
        paused = false;
        AudioFocusHelper.notifyPlay();
        player.resumePlayback();
        if (playerBinding.ivPause.getVisibility() == View.VISIBLE) {
            playerBinding.ivPause.setVisibility(View.GONE);
            playerBinding.ivPause.startAnimation(AnimationFactory.createFadeOut(300L));
        }
        // If item click 0 paused playback, resuming moves the guide to step 2 and shows the
        // holder's next guide.
        if (guideStep == 1) {
            guideStep = 2;
            HomeVideoHolder holder = getViewHolderAt(currentPosition);
            if (holder != null) {
                holder.showNextGuide();
            }
        }
    }

    /**
     *  选择 下一字幕
     */
    private void selectNextSubtitle() {
        // Steps currentSubtitle by index and seeks to its start. At the last sentence it stays and
        // replays: with 10 sentences, index 3 moves to 4, and index 9 seeks to 9 again. With no
        // sentence chosen, the first one after the playhead is used, if any.
        if (enSubtitles.size() <= 0 || seekInProgress) {
            return;
        }
        subtitleEnded = false;
        if (currentSubtitle != null) {
            int index = enSubtitles.indexOf(currentSubtitle);
            if (index < enSubtitles.size() - 1) {
                currentSubtitle = enSubtitles.get(index + 1);
            }
            player.seekTo(currentSubtitle.getBeginTime());
            seekInProgress = true;
            return;
        }
        currentSubtitle = SrtUtils.findNextSrt(player.getCurrentPosition(), enSubtitles);
        if (currentSubtitle != null) {
            player.seekTo(currentSubtitle.getBeginTime());
            seekInProgress = true;
        }
    }

    /**
     *  选择 上一字幕
     */
    private void selectPreviousSubtitle() {
        // Mirror of selectNextSubtitle. Index 0 stays at 0 and replays; index 4 moves to 3. With
        // no sentence chosen, the one before the playhead is used.
        if (enSubtitles.size() <= 0 || seekInProgress) {
            return;
        }
        subtitleEnded = false;
        if (currentSubtitle != null) {
            int index = enSubtitles.indexOf(currentSubtitle);
            if (index > 0) {
                currentSubtitle = enSubtitles.get(index - 1);
            }
            player.seekTo(currentSubtitle.getBeginTime());
            seekInProgress = true;
            return;
        }
        currentSubtitle = SrtUtils.findPreviousSrt(player.getCurrentPosition(), enSubtitles);
        if (currentSubtitle != null) {
            player.seekTo(currentSubtitle.getBeginTime());
            seekInProgress = true;
        }
    }

    /**
     * Locks or unlocks paging around the subtitle guide and word sheet.
     */
    private void setPagerScrollEnabled(boolean enabled) {
        pagerLayoutManager.setScrollEnabled(enabled);
    }

    /** 更新当前视频的字幕显示 */
    private void updateSubtitleUi() {
        // Called on the main thread, including from the progress task's posted runnable.
        VideoInfo info = getVideoInfoAt(currentPosition);
        // Needs the current holder; it returns without any change while the page is unbound.
        HomeVideoHolder holder = getViewHolderAt(currentPosition);
        if (holder == null) {
            return;
        }
        // Any refresh ends guide step 2. The progress task refreshes at step 2 even when paused,
        // so this limits that to one pass.
        if (guideStep == 2) {
            guideStep = 0;
        }
        TextView subTitle = ((LayoutItemHomeVideoBinding) holder.getBinding()).enSubtitleText;
        TextView cnSubTitle = ((LayoutItemHomeVideoBinding) holder.getBinding()).cnSubtitleText;
        // View.post runs the update on a later pass of the main thread.
        subTitle.post(() -> updateSubtitleOnPlay(holder, subTitle, cnSubTitle, info));
    }

    /**
     * 更新视频布局
     */
    public void updateVideoLayout(VideoInfo.Video video) {
        // A null argument falls back to the current page's video. Without a video or a bound
        // holder, the layout is left as it is.
        if (video == null) {
            VideoInfo info = getVideoInfoAt(currentPosition);
            if (info != null) {
                video = info.getVideo();
            }
        }
        if (video == null) {
            return;
        }
        HomeVideoHolder holder = getViewHolderAt(currentPosition);
        if (holder == null) {
            return;
        }
        // Sizes flVideo from the player and centers it vertically in an area three quarters of the
        // screen width tall, starting at videoArea's Y. With width 1080 the area is 810 px, so a
        // 608 px video at Y 200 gets topMargin 200 + (810 - 608) / 2 = 301.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerBinding.flVideo.getLayoutParams();
        params.width = player.computePlayerWidth(video, false);
        params.height = player.getPlayerHeight(video);
        Log.i("wddddd", params.height + "  " + ScreenUtils.getScreenWidth() * 3 / 4);
        int val = (int) ((LayoutItemHomeVideoBinding) holder.getBinding()).videoArea.getY() + (ScreenUtils.getScreenWidth() * 3 / 4 - params.height) / 2;
        params.topMargin = val;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        playerBinding.flVideo.setLayoutParams(params);
        // Tall videos also get the texture scaled to fill the area.
        if (player.isTallVideo(video)) {
            applyVideoScale(video);
        }
    }

    // 将视频按比例缩放铺满显示区域
    private void applyVideoScale(VideoInfo.Video video) {
        // Example: screen width 1080, area height 810, video 720 x 1280. scaleX is 1.5, scaleY is
        // about 0.63 and scale is 1.5, so x stays 1 and y is stretched about 2.37 around the
        // center. Video width and height must be non-zero.
        Matrix matrix = new Matrix();
        int height = player.getPlayerHeight(video);
        float scaleX = 1.0f * ScreenUtils.getScreenWidth() / video.getWidth();
        float scaleY = 1.0f * height / video.getHeight();
        float scale = Math.max(scaleX, scaleY);
        matrix.setScale(scale / scaleX, scale / scaleY, ScreenUtils.getScreenWidth() / 2, height / 2);
        playerBinding.textureView.setTransform(matrix);
    }

    /**
     * Runs only when HomeGuideConfig gives an image other than -1. showingDialog is set after show
     * so playItem keeps new videos paused; dismissal clears it and resumes unless the player
     * status is -1.
     */
    private void showSubtitleGuide() {
        if (HomeGuideConfig.getGuideImage() != -1) {
            new LoadingDialog.LoadingBuilder(activity)
                    .setDuration(HomeGuideConfig.getGuideImage())
                    .setListener(new LoadingDialog.LoadingListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            MobclickAgent.onEvent(activity, "dt_zhidaole");
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            showingDialog = false;
                            if (player.getPlayerStatus() != -1) {
                                resumePlayback();
                            }
                        }
                    })
                    .build()
                    .show();
            showingDialog = true;
        }
    }

    /* 显示字幕开关引导 */
    private void showSubtitleGuide2() {
        // Needs the current holder for the target icon. When the guide closes, playback resumes
        // and subtitles are switched off: both settings are cleared, the icon shows the closed
        // state, and both subtitle lines are hidden.
        HomeVideoHolder holder = getViewHolderAt(currentPosition);
        if (holder == null) {
            return;
        }
        b guideModel = new b.a().
                c((canvas, rect) -> drawHighlightCircle(canvas, rect)).
                d(new GuideTipLayout(R.layout.dialog_subtitle_onoff, 3, -150)).
                b(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).a();
        com.app.hubert.guide.model.a builder = com.app.hubert.guide.model.a.D().
                q(((LayoutItemHomeVideoBinding) holder.getBinding()).imageIcon, HighLight.Shape.CIRCLE, 0, 15, guideModel).
                G(true);
        // Shown under the label guide3 with alwaysShow set, so repeated calls show it again; the
        // controller is kept in userGuide.
        userGuide = GuideBuilder.with(this).setLabel("guide3").
                alwaysShow(true).addGuidePage(builder).
                setOnGuideChangedListener(new GuideChangeListener() {
                    @Override
                    public void onGuideClosed(com.app.hubert.guide.core.a controller) {
                        paused = false;
                        player.resumePlayback();
                        AudioFocusHelper.notifyPlay();
                        AppSettings.setSubtitleOnOff(false);
                        AppSettings.setSubtitleOpen(false);
                        ((LayoutItemHomeVideoBinding) holder.getBinding()).imageIcon.setImageResource(R.drawable.subtitle_close);
                        ViewUtils.setVisibility(((LayoutItemHomeVideoBinding) holder.getBinding()).textCount3, View.VISIBLE);
                        ViewUtils.setVisibility(((LayoutItemHomeVideoBinding) holder.getBinding()).enSubtitleText, View.GONE);
                        ViewUtils.setVisibility(((LayoutItemHomeVideoBinding) holder.getBinding()).cnSubtitleText, View.GONE);
                    }

                    @Override
                    public void onGuideShown(com.app.hubert.guide.core.a controller) {
                    }
                }).show();
    }

    /**
     * Draws a 3 px white stroke ring (color -1 is opaque white) 3 px outside the rect's
     * half-width; a 60 px wide rect gives radius 33 around its center.
     */
    private static void drawHighlightCircle(Canvas canvas, RectF rect) {
        Paint paint = new Paint();
        paint.setColor(-1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.0F);
        canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2.0F + 3.0F, paint);
    }

    /**
     * Opens ShadowingFragment as a sheet with the chosen word and the current video. It then shows
     * the subtitle switch guide and unlocks the paging that updateSubtitleOnPlay locked before the
     * word dialog.
     */
    private void onWordSelected(DialogInterface dialog, WordModel model) {
        Bundle args = new Bundle();
        args.putSerializable("wordModel", model);
        args.putSerializable("videoInfo", getVideoInfoAt(currentPosition));
        ShadowingFragment sheet = new ShadowingFragment();
        sheet.setArguments(args);
        sheet.show(((BaseActivity) activity).getSupportFragmentManager(), "");
        showSubtitleGuide2();
        setPagerScrollEnabled(true);
    }

    /**
     * Only creates the monitor and sets its callback; registration happens in onResume and on
     * unhide.
     */
    public void initNetworkMonitor() {
        networkMonitor = new NetworkMonitor(activity);
        networkMonitor.setCallback(new HomeNetworkCallback());
    }

    public class HomeNetworkCallback implements NetworkMonitor.NetworkCallback {
        private HomeNetworkCallback() {
        }

        @Override
        public void onConnectionChanged(boolean isAvailable) {
            // On reconnect, loads more if fewer than 4 items remain from the current page and no
            // load is running; 10 items at page 7 leaves 3 and triggers it.
            if (isAvailable) {
                int totalCount = videoAdapter.getItemCount();
                if (totalCount > 0 && totalCount - currentPosition < 4 && !(loadingMore) && NetworkUtils.isNetworkConnected(activity)) {
                    loadingMore = true;
                    presenter.loadHistory(false);
                }
            }
        }

        @Override
        public void onDisconnected() {
            // The no-network toast is posted 1 s after the disconnect.
            ThreadUtil.postDelayedOnMain(() -> showNoNetwork(), 1000L);
        }
    }

    private void showNoNetwork() {
        ToastUtils.showShort(activity, "暂无网络");
    }

    /** 显示视频难度等级 */
    private void showVideoLevelDialog() {
        // Opened by a long press or click code 27; shows the video's level as text and does
        // nothing on non-video pages.
        VideoInfo info = getVideoInfoAt(currentPosition);
        if (info == null) return;
        new TextDialog.TextBuilder(activity).setText("" + info.getVideo().getVideoLevel())
                .build().show();
    }

    /**
     * True when RecyclerView is not computing layout and its scroll state is 0, the idle state.
     */
    private boolean isPagerIdle() {
        return !binding.videoList.isComputingLayout() && binding.videoList.getScrollState() == 0;
    }

    /**
     * Wires gestures, the texture surface and the player callbacks. playerBinding and binding must
     * already be inflated.
     */
    private void setupPlayer() {
        player = new CommonPlayerManager(activity);
        player.setSpeedEnabled(true);
        gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            // Double tap likes the video; returning false leaves the event unconsumed.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                handleDoubleTap(e);
                return false;
            }

            // Its result is what onPlayerTouch returns for a press. Presses within bottomBarHeight
            // + 100 px of the screen bottom return false: with a 2000 px screen and a 135 px bar,
            // only rawY below 1765 returns true.
            @Override
            public boolean onDown(MotionEvent e) {
                // 底部栏区域的触摸不处理
                return e.getRawY() < ScreenUtils.getScreenHeight() - bottomBarHeight - 100;
            }

            // Long press opens the level dialog.
            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                showVideoLevelDialog();
            }

            // Fires only after the double-tap timeout, so a double tap never toggles playback
            // here.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                togglePlayback();
                return false;
            }
        });
        playerBinding.layoutPlayer.setOnTouchListener((view, event) -> onPlayerTouch(view, event));
        playerBinding.layoutPlayer.setLongClickable(true);
        // Each new surface goes to the player. Destroy returns true only for a null surface; false
        // tells TextureView not to release it.
        playerBinding.textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                player.setSurfaceTexture(surface, true);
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
        // Called on each start, including loops of the same video.
        player.setReplayListener(() -> onVideoStarted());
        player.setStateListener(new CommonPlayerManager.StateListener() {
            // Shows the loading animation for player statuses 1 and 2; posted 2 s after a pause.
            private void showLoadingIfNeeded() {
                if (player.getPlayerStatus() == 2 || player.getPlayerStatus() == 1) {
                    ViewUtils.setVisibility(binding.loadingAnimation, View.VISIBLE);
                }
            }

            // Hides loading unless the status is 1 or 2, then replays a toggle that was deferred
            // while loading.
            @Override
            public void onStopped() {
                if (player.getPlayerStatus() != 2 && player.getPlayerStatus() != 1) {
                    ViewUtils.setVisibility(binding.loadingAnimation, View.GONE);
                }
                if (visibilityHandled) {
                    togglePlay();
                }
            }

            // Only during the first play of a video (repeatCount 0) does a pause schedule the
            // loading check.
            @Override
            public void onPaused() {
                if (repeatCount == 0) {
                    ThreadUtil.postDelayedOnMain(() -> showLoadingIfNeeded(), 2000L);
                }
            }
        });
    }

    private boolean onPlayerTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Precision mode skips the counting and labels; the progress reset and hide checks at the end
     * run for every start.
     */
    private void onVideoStarted() {
        VideoInfo info = getVideoInfoAt(currentPosition);
        if (info != null && !precisionMode) {
            // increaseSpeed runs on every start, and the speed index is read after it for the
            // labels. repeatCount stops at 99.
            player.increaseSpeed();
            if (++repeatCount > 99) {
                repeatCount = 99;
            }
            int option = player.getSpeedIndex();
            // Controls appear 100 ms later; the duration is in seconds and multiplied by 1000, so
            // 95 s shows as 95 000 ms.
            ThreadUtil.postDelayedOnMain(new Runnable() {
                @Override
                public void run() {
                    ViewUtils.setVisibility(binding.controlsLayout, info.getVideo().isCapsuleVideo() ? View.GONE : View.VISIBLE);
                    binding.endTimeText.setText(TimeUtils.formatMediaTime(info.getVideo().getDuration() * 1000));
                    binding.startTimeText.setText(TimeUtils.formatMediaTime(0L));
                }
            }, 100L);
            // Milestones 4, 11 and 21 report 3, 10 and 20 to the server, for logged-in users only.
            if ((repeatCount == 4 || repeatCount == 11 || repeatCount == 21) && AppSettings.isLoggedIn()) {
                ServerApi.addVideoRepeat(activity.getApplicationContext(), info.getVideo().getVideoId(), repeatCount - 1);
            }
            // A start at a new position is a first start, so the layout is refreshed and the
            // default speed applied.
            if (lastPosition != currentPosition) {
                updateVideoLayout(info.getVideo());
            }
            if (lastPosition != currentPosition) {
                player.setSpeedEnabled(true);
                player.applyDefaultSpeed();
            }
            // Fades out the cover, shows the subtitle views to match the parsed lists and sets the
            // speed labels. Capsule videos get no speed label.
            HomeVideoHolder holder = getViewHolderAt(currentPosition);
            if (holder != null) {
                LayoutItemHomeVideoBinding itemBinding = (LayoutItemHomeVideoBinding) holder.getBinding();
                itemBinding.coverImage.setVisibility(View.GONE);
                itemBinding.coverImage.startAnimation(AnimationFactory.createFadeOut(200L));
                itemBinding.enSubtitleText.setVisibility(enSubtitles.size() > 0 ? View.VISIBLE : View.GONE);
                itemBinding.cnSubtitleText.setVisibility(cnSubtitles.size() > 0 ? View.VISIBLE : View.GONE);
                itemBinding.layoutTags.setVisibility(View.VISIBLE);
                if (!info.getVideo().isCapsuleVideo()) {
                    itemBinding.textPlay.setText(PlayOptionManager.getInstance().getSpeedTitle(option, true));
                    ViewUtils.setVisibility(itemBinding.textPlay, View.VISIBLE);
                }
                if (!TextUtils.isEmpty(info.getVideo().getEnSubtitle())) {
                    itemBinding.textExtra2.setText(PlayOptionManager.getInstance().getSpeedTitle(option, false));
                    ViewUtils.setVisibility(itemBinding.textExtra2, View.VISIBLE);
                }
                // On the third start of a video that is neither capsule nor course, the item is
                // updated with "HOME_SHARE".
                if (repeatCount == 3 && !info.getVideo().isCapsuleVideo() && !info.getVideo().isCourseVideo()) {
                    videoAdapter.updateItem(currentPosition, "HOME_SHARE");
                }
            }
            // Shows the mobile-network prompt 200 ms later unless mobile play was allowed.
            if (NetworkUtils.isMobileNetwork(activity) && !AppConfig.allowMobilePlay) {
                ThreadUtil.postDelayedOnMain(() -> showMobileNetworkDialog(), 200L);
            }
            // On a loop, raises the stored count and reports a full play. The length is the player
            // duration in seconds, or the feed's duration when the player reports 0.
            if (lastPosition == currentPosition) {
                info.getVideo().setPlayedCount(info.getVideo().getPlayedCount() + 1);
                Point screenWH = player.getVideoSize();
                ServerApi.reportPlayAsync(activity.getApplicationContext(), info.getVideo().getVideoId(),
                        player.getDuration() > 0L ? player.getDuration() / 1000L : info.getVideo().getDuration(), true,
                        player.getDuration() > 0L ? player.getDuration() / 1000L : info.getVideo().getDuration(),
                        screenWH.x + "x" + screenWH.y, "learn");
            }
            // Shows the stored count plus one.
            if (info.getVideo().getPlayedCount() >= 0 && holder != null) {
                ((LayoutItemHomeVideoBinding) holder.getBinding()).playCountText
                        .setText(String.format(ResourceUtils.getString(R.string.video_play_count),
                                Integer.valueOf(info.getVideo().getPlayedCount() + 1)));
            }
            // Recorded so the next start on this page counts as a loop.
            lastPosition = currentPosition;
        }
        // Runs even in precision mode: the bar goes back to 0, and a video that starts while
        // hidden or while MainActivity.sIsH5Jump is set is paused at once.
        binding.progressSeekBar.setProgress(0);
        if ((hidden || MainActivity.sIsH5Jump) && !paused) {
            paused = true;
            player.pause();
            AudioFocusHelper.notifyPause();
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // On first run, shows the guide dialog unless the channel is excluded; the flag is saved
        // either way, so it never shows again.
        if (!AppSettings.getNewUserGuide()) {
            if (!unsupportedBrands.contains(AppSettings.getChannel())) {
                showSubtitleGuide();
            }
        }
        AppSettings.setNewUserGuide(true);
        initNetworkMonitor();
        // The presenter and its observers are created here, so feed loads only work after this.
        presenter = new SubtitleFeedbackViewModel((BaseActivity) activity);
        presenter.feedbackLive.observe(this, apiResult -> handleFeedResult(apiResult));
        presenter.getLiveData().observe(this, apiResult -> handleVideoResponse(apiResult)
        );
    }

    /**
     * 初始化控件
     * @param savedInstanceState 保存的状态
     */
    @Override
    public void onInitView(Bundle savedInstanceState) {
        // Registers with EventBus once and installs itself as the app helper. setupSeekBar reads
        // the player, so setupPlayer must come first.
        super.onInitView(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MainApplication.getInstance().appHelper = this;
        setupPlayer();
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        setupSeekBar();
        binding.videoList.setHasFixedSize(true);
        videoAdapter = new AdapterContext(activity, new DefaultItemStyle());
        videoAdapter.setPageType(PageType.HOME);
        binding.videoList.setAdapter(videoAdapter);
        pagerLayoutManager = new PagerLayoutManager(activity);
        pagerLayoutManager.setItemPrefetchEnabled(true);
        binding.videoList.setLayoutManager(pagerLayoutManager);
        videoAdapter.setOnItemActionListener(new OnItemActionListener() {
            @Override
            public void onItemEvent(int type, int action, Object objectValue) {
                // Action 26 carries the MotionEvent of a double tap on an item.
                if (action == 26) { // 处理双击事件
                    handleDoubleTap((MotionEvent) objectValue);
                }
            }

            @Override
            public void onItemClick(int type, int clickType, int detail) {
                switch (clickType) {
                    // Code 0: if playing, pause and remember to resume. If already paused, resume
                    // later only when precision mode stopped at a sentence end.
                    case 0:
                        guideStep = 1;
                        if (!paused) {
                            resumePending = true;
                            togglePlay();
                        } else {
                            resumePending = precisionMode && subtitleEnded;
                        }
                        break;
                    // Code 1 resumes only what code 0 paused.
                    case 1:
                        guideStep = 2;
                        if (resumePending) {
                            togglePlay();
                        }
                        break;
                    case 10:
                        updateSubtitleUi();
                        break;
                    // Each sentence code moves or replays first, then enters precision mode so the
                    // controls lock.
                    case 14: // 上一句
                        selectPreviousSubtitle();
                        enterPrecisionMode();
                        break;
                    case 17: {
                        MobclickAgent.onEvent(activity, "juzigendu");
                        // Sentence practice opens only in player state 3. The player is cached
                        // first so the new page takes over playback.
                        if (player.getPlayerStatus() == 3) {
                            VideoInfo info = getVideoInfoAt(currentPosition);
                            if (info != null) {
                                player.cachePlayer();
                                VideoSentenceAudioActivity.openActivity(activity, info, playerBinding.textureView);
                            }
                            break;
                        }
                        ToastUtils.showShort(activity, "正在加载中");
                        break;
                    }
                    case 18:
                        downloadVideo(1);
                        break;
                    case 19:
                        downloadVideo(2);
                        break;
                    case 20: // 下一句
                        selectNextSubtitle();
                        enterPrecisionMode();
                        break;
                    case 21: // 重播
                        replayCurrentSubtitle();
                        enterPrecisionMode();
                        break;
                    // Picks the sentence at the playhead, refreshes the buttons, then steps back
                    // one; at the first sentence it replays that sentence.
                    case 22:
                        findCurrentSubtitle();
                        updateNavButtons();
                        selectPreviousSubtitle();
                        enterPrecisionMode();
                        break;
                    case 23: // 退出精听模式
                        // Undoes the locks from enterPrecisionMode and resumes if paused.
                        ViewUtils.setVisibility(binding.controlsLayout, View.VISIBLE);
                        pagerLayoutManager.setScrollEnabled(true);
                        binding.refreshLayout.setEnabled(true);
                        precisionMode = false;
                        if (paused) {
                            resumePlayback();
                        }
                        break;
                    // Code 24 toggles as a tap, so pausing also picks the current sentence.
                    case 24:
                        handlePlayerVisibility(true);
                        break;
                    case 25:
                        togglePlayback();
                        break;
                    case 27:
                        showVideoLevelDialog();
                        break;
                    default:
                        break;
                }
            }
        });
        binding.videoList.addOnScrollListener(new OnPageEndListener() {
            @Override
            public void onPageEnd() {
                // At the list end, with autoPlayPending set, shows a wait toast and loads more
                // unless a load is running.
                if (autoPlayPending) {
                    ToastUtils.showShort(activity, "正在加载数据，请稍候");
                    if (!loadingMore) {
                        presenter.loadHistory(false);
                    }
                }
            }
        });
        pagerLayoutManager.setPageListener(new PagerLayoutManager.PageChangeListener() {
            @Override
            public void onPageSelected(int targetPos, boolean isNext) {
                // While a pagerTarget is pending, other pages are ignored. Arrival at the target
                // only moves the player layout and refreshes labels, because
                // seekToAdjacentSubtitle already switched playback.
                if (pagerTarget == -1) {
                    switchToVideoIndex(targetPos, isNext);
                } else if (targetPos == pagerTarget) {  // 到达目标位置
                    pagerTarget = -1;
                    savedPosition = -1;
                    ViewParent parent = playerBinding.layoutPlayer.getParent();
                    if (parent instanceof FrameLayout) {
                        ((ViewGroup) parent).removeView(playerBinding.layoutPlayer);
                    }
                    HomeVideoHolder holder = getViewHolderAt(targetPos);
                    if (holder != null) {
                        ((LayoutItemHomeVideoBinding) holder.getBinding()).playerContainer.addView(playerBinding.layoutPlayer, 0);
                        updatePlayCount();
                    }
                }
            }

            @Override
            public void onPageReleased(int targetPos) {
                // Goes back to page 0, clears the player pool and resets lastPosition so the next
                // start counts as new. Page 0 plays only if it is a video.
                currentPosition = 0;
                player.clearPool();
                lastPosition = -1;
                if (videoAdapter.getItem(0) instanceof VideoInfo) {
                    playItemAndPreload(0);
                }
            }

            @Override
            public void onPageAttached(boolean isNext, int targetPos) {
                // The outgoing page is released only when no pagerTarget move owns the switch.
                if (pagerTarget == -1) {
                    releasePlayerAt(isNext, targetPos);
                }
            }
        });

        // Pull-to-refresh calls refreshFeed.
        binding.refreshLayout.setOnRefreshListener(() -> refreshFeed());
    }

    /**
     * Used when the layout arrives at a pagerTarget page: steps the speed, hides the cover,
     * relayouts, sets labels, shows count + 1 and then stores the raised count.
     */
    private void updatePlayCount() {
        player.increaseSpeed();
        int option = player.getSpeedIndex();
        VideoInfo info = getVideoInfoAt(currentPosition);
        if (info != null) {
            HomeVideoHolder holder = getViewHolderAt(currentPosition);
            if (holder != null) {
                LayoutItemHomeVideoBinding itemBinding = (LayoutItemHomeVideoBinding) holder.getBinding();
                itemBinding.coverImage.setVisibility(View.GONE);
                itemBinding.coverImage.startAnimation(AnimationFactory.createFadeOut(200L));
                itemBinding.layoutTags.setVisibility(View.VISIBLE);
                updateVideoLayout(info.getVideo());
                itemBinding.textPlay.setText(PlayOptionManager.getInstance().getSpeedTitle(option, true));
                ViewUtils.setVisibility(itemBinding.textPlay, View.VISIBLE);
                if (!TextUtils.isEmpty(info.getVideo().getEnSubtitle())) {
                    itemBinding.textExtra2.setText(PlayOptionManager.getInstance().getSpeedTitle(option, false));
                    ViewUtils.setVisibility(itemBinding.textExtra2, View.VISIBLE);
                } else {
                    ViewUtils.setVisibility(itemBinding.textExtra2, View.GONE);
                }
                if (info.getVideo().getPlayedCount() >= 0) {
                    itemBinding.playCountText.setText(String.format(ResourceUtils.getString(R.string.video_play_count),
                            Integer.valueOf(info.getVideo().getPlayedCount() + 1)));
                }
                info.getVideo().setPlayedCount(info.getVideo().getPlayedCount() + 1);
            }
        }
    }

    /**
     * Unlike refreshHome, this ignores MainActivity.sIsH5Jump and leaves pull-to-refresh enabled.
     * Offline, it stops the spinner at once.
     */
    private void refreshFeed() {
        if (presenter != null) {
            if (NetworkUtils.isNetworkConnected(activity)) {
                presenter.refreshData(true);
                ViewUtils.setVisibility(binding.loadingAnimation, View.VISIBLE);
            } else {
                AppUtil.showNoNetworkToast(activity);
                binding.refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Successful, non-null data goes to appendItems.
     */
    private void handleFeedResult(ApiResult result) {
        if (result != null && result.isSuccess()) {
            Object data = result.data;
            if (data != null) {
                appendItems((List<BaseModel>) data);
            }
        }
    }

    public void appendItems(List<BaseModel> list) {
        // Runs when no layout is being computed and either the list is idle or a page is current;
        // otherwise it retries after 100 ms.
        if (!binding.videoList.isComputingLayout() && (binding.videoList.getScrollState() == 0 || currentPosition != -1)) {
            if (list.size() > 0 && videoAdapter.getItems().size() > 0) {
                pendingItems.addAll(list);
                // Passes the first new item to setItem at currentPosition and currentPosition + 2,
                // and notifies both as insertions. Since an insertion at currentPosition shifts
                // the playing page down one, currentPosition is moved by one.
                videoAdapter.setItem(list.get(0), currentPosition);
                videoAdapter.setItem(list.get(0), currentPosition + 2);
                videoAdapter.notifyItemInserted(currentPosition);
                videoAdapter.notifyItemInserted(currentPosition + 2);
                videoAdapter.notifyItemRangeChanged(currentPosition, (videoAdapter.getItemCount() - currentPosition), "");
                currentPosition = currentPosition + 1;
            }
        } else {
            binding.videoList.postDelayed(() -> appendItemsLater(list), 100);
        }
    }

    /**
     * Retry step for appendItems, run from postDelayed.
     */
    private void appendItemsLater(List list) {
        appendItems(list);
    }

    /**
     * Base behaviour runs first, then handlePlayerVisibility(false) on the main thread, so pausing
     * here never picks a sentence.
     */
    @Override
    public void togglePlay() {
        super.togglePlay();
        ThreadUtil.postOnMain(new Runnable() {
            @Override
            public void run() {
                handlePlayerVisibility(false);
            }
        });
    }

    /**
     * Moves forward one page if one exists. With audio focus lost the list is not scrolled:
     * pagerTarget advances and seekToAdjacentSubtitle switches playback directly. From page 3, two
     * calls give pagerTarget 4 then 5, with savedPosition 3.
     */
    @Override
    public void playNext() {
        super.playNext();
        ThreadUtil.postOnMain(new Runnable() {
            @Override
            public void run() {
                if (currentPosition >= 0 && currentPosition < videoAdapter.getItemCount() && currentPosition < videoAdapter.getItemCount() - 1) {
                    if (MainApplication.getInstance().audioFocusLost) {
                        if (savedPosition == -1) {
                            savedPosition = currentPosition;
                        }
                        if (pagerTarget == -1) {
                            pagerTarget = currentPosition + 1;
                        } else {
                            pagerTarget++;
                        }
                        seekToAdjacentSubtitle(true);
                    } else {
                        pagerLayoutManager.smoothScrollToPosition(binding.videoList, null, currentPosition + 1);
                    }
                }
            }
        });
    }

    /**
     * Mirror of playNext; needs currentPosition above 0. With focus lost, pagerTarget counts down
     * from the current page.
     */
    @Override
    public void playPrevious() {
        super.playPrevious();
        ThreadUtil.postOnMain(new Runnable() {
            @Override
            public void run() {
                if (currentPosition >= 0 && currentPosition < videoAdapter.getItemCount() && currentPosition > 0) {
                    if (MainApplication.getInstance().audioFocusLost) {
                        if (savedPosition == -1) {
                            savedPosition = currentPosition;
                        }
                        if (pagerTarget == -1) {
                            pagerTarget = currentPosition - 1;
                        } else {
                            pagerTarget--;
                        }
                        seekToAdjacentSubtitle(false);
                    } else {
                        pagerLayoutManager.smoothScrollToPosition(binding.videoList, null, currentPosition - 1);
                    }
                }
            }
        });
    }

    /**
     * 创建主界面视图
     * @param inflater 布局填充器
     * @param container 父容器
     * @param savedInstanceState 保存的状态
     * @return 创建的视图
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // playerBinding has no parent here; playItem attaches it later. emptyLayout is sized to
        // the top bar height.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        playerBinding = ReviewBinding.inflate(inflater, null, false);
        bottomBarHeight = ScreenUtils.dpToPx(activity, 45.0F);
        topBarHeight = ScreenUtils.dpToPx(activity, DEFAULT_BAR_HEIGHT_DP) + ScreenUtils.getStatusBarHeight();
        binding.emptyLayout.getLayoutParams().height = topBarHeight;
        return binding.getRoot();
    }

    /**
     * Releases the player and audio focus helper, gives up focus and stops the timer if it is
     * running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        player.release();
        AudioFocusHelper.release();
        audioManager.abandonAudioFocus(audioFocusListener);
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTask.cancel();
            progressTask = null;
            progressTimer = null;
        }
    }

    /**
     * Fragment视图销毁时调用
     * 注销EventBus
     */
    @Override
    public void onDestroyView() {
        // Unregisters from EventBus; onInitView registers again only if it is not registered.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 处理双击事件，精听模式下不处理
     */
    private void handleDoubleTap(MotionEvent e) {
        // Ignored in precision mode. Plays the like animation at the touch point, likes the item
        // via toggleLike(true) and stamps lastTouchTime, so a tap within 500 ms does not toggle
        // playback.
        if (precisionMode) {
            return;
        }
        playerBinding.likeView.showLikeAnimation(e);
        lastTouchTime = System.currentTimeMillis();
        HomeVideoHolder viewHolderAt = getViewHolderAt(currentPosition);
        if (viewHolderAt != null) {
            viewHolderAt.toggleLike(true);
        }
    }

    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Log.i("bug", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK home");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Log.i("bug", "AUDIOFOCUS_LOSS_TRANSIENT home" + paused + " " + hidden + pausedByLifecycle);
                    // A transient or permanent loss pauses only if playback is running and the
                    // page is hidden or lifecycle-paused. Focus is then given up, and onResume
                    // requests it again.
                    if (!paused && (hidden|| pausedByLifecycle)) {
                        togglePlay();
                    }
                    audioManager.abandonAudioFocus(audioFocusListener);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    Log.i("bug", "AUDIOFOCUS_LOSS home" + hidden + "  " + pausedByLifecycle);
                    if (!paused && (hidden || pausedByLifecycle)) {
                        togglePlay();
                    }
                    audioManager.abandonAudioFocus(audioFocusListener);
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    Log.i("bug", "AUDIOFOCUS_GAIN home");
                    break;
                default:
                    Log.i("bug", "mAudioFocusChange default home");
            }
        }
    };

    /**
     * 检查播放器可见性
     */
    private void handlePlayerVisibility(boolean isPlayClick) {
        // While loading shows, the toggle is deferred through visibilityHandled. Otherwise a
        // paused video resumes; a playing one pauses, and a tap on a non-capsule video first picks
        // the sentence at the playhead.
        if (binding.loadingAnimation.getVisibility() == View.VISIBLE) {
            visibilityHandled = true;
        } else {

            visibilityHandled = false;
            if (paused) {
                resumePlayback();
            } else {
                VideoInfo info = getVideoInfoAt(currentPosition);
                if (info!= null && !info.getVideo().isCapsuleVideo() && isPlayClick) {
                    findCurrentSubtitle();
                    updateNavButtons();
                }
                pausePlayback();
            }
        }
    }

    /**
     * Controls are shown unless precision mode is on.
     */
    private void resumeCurrentVideo() {
        VideoInfo videoInfo = getVideoInfoAt(currentPosition);
        if (videoInfo == null) {
            return;
        }
        if (!precisionMode) {
            binding.controlsLayout.setVisibility(videoInfo.getVideo().isCapsuleVideo() ? View.GONE : View.VISIBLE);
        }
        // Restarts only if a resume is pending or the pause icon is hidden, so a user pause
        // survives coming back. It republishes playing info, restores the surface and starts
        // playback.
        if (resumePending || playerBinding.ivPause.getVisibility() == View.GONE) {
            resumePending = false;
            ViewUtils.setVisibility(playerBinding.ivPause, View.GONE);
            paused = false;
            PlayingInfo playingInfo = new PlayingInfo();
            playingInfo.setTitle(videoInfo.getVideo().getTitle());
            playingInfo.setVideoId(videoInfo.getVideo().getVideoId());
            playingInfo.setDuration(videoInfo.getVideo().getDuration());
            playingInfo.setCoverUrl(videoInfo.getVideo().getCoverURL());
            PlayingInfoStore.getInstance().setPlayingInfo(playingInfo);
            player.setMuted(true);
            player.restoreSurface();
            AudioFocusHelper.notifyPlay();
            player.setSpeedEnabled(true);
            player.startPlayback();
        }
    }

    /** 单击切换播放状态，500毫秒内的重复点击忽略 */
    private void togglePlayback() {
        // With taps at 1000 ms and 1400 ms, the second is dropped because 400 <= 500.
        if (System.currentTimeMillis() - lastTouchTime <= 500L) {
            return;
        }
        lastTouchTime = System.currentTimeMillis();
        // In precision mode a tap pauses and clears subtitleEnded, or resumes a paused video
        // unless it stopped at a sentence end whose seek back is still pending.
        if (precisionMode) {
            if (!paused) {
                pausePlayback();
                subtitleEnded = false;
            } else {
                if (!subtitleEnded) {
                    resumePlayback();
                } else {
                    if (!seekInProgress) {
                        resumePlayback();
                    }}}
        } else {
            handlePlayerVisibility(true);
        }
    }

    /**
     * Acts only on the current page. Reports the partial play in seconds unless nothing has
     * started, recycles the player, detaches the layout, shows the cover and sets currentPosition
     * to -1.
     */
    private void releasePlayerAt(boolean startTime, int targetPos) {
        if (currentPosition == targetPos) {
            binding.controlsLayout.setVisibility(View.GONE);
            if (targetPos >= 0) {
                VideoInfo info = getVideoInfoAt(targetPos);
                if (info != null) {
                    long currentTimeSecond = player.getCurrentPosition() / 1000;
                    if (lastPosition != -1)  {
                        Point screenWH = player.getVideoSize();
                        ServerApi.reportPlayAsync(activity.getApplicationContext(), info.getVideo().getVideoId(), currentTimeSecond, false,
                                player.getDuration() > 0 ? player.getDuration() / 1000 : info.getVideo().getDuration(),screenWH.x + "x" + screenWH.y,"learn");
                    }
                    player.recyclePlayer();
                    ViewParent vp = playerBinding.layoutPlayer.getParent();
                    if (vp instanceof FrameLayout) {
                        ((FrameLayout) vp).removeView(playerBinding.layoutPlayer);
                    }
                    HomeVideoHolder holder = getViewHolderAt(targetPos);
                    if (holder != null) {
                        ((LayoutItemHomeVideoBinding) holder.getBinding()).coverImage.setVisibility(View.VISIBLE);
                    }
                    currentPosition = -1;
                }
            }
        }
    }

    /**
     * Selecting the current page again only flags autoPlayPending when moving forward. Otherwise
     * it resets subtitle and word state, may fetch more, and plays the new page.
     */
    private void switchToVideoIndex(int currentPosition, boolean isBottom) {
        if (this.currentPosition == currentPosition) {
            if (isBottom) {
                autoPlayPending = true;
            }
            return;
        }
        autoPlayPending = false;
        this.currentPosition = currentPosition;
        enSubtitles.clear();
        cnSubtitles.clear();
        words = null;
        // Fetches more when at most PRELOAD_THRESHOLD items remain and no load is running; offline
        // it shows a toast instead.
        if (videoAdapter.getItemCount() - currentPosition <= PRELOAD_THRESHOLD && !(loadingMore)) {
            if (NetworkUtils.isNetworkConnected(activity)) {
                loadingMore = true;
                if (activity != null) {
                    // The result is marked as not a refresh so handleVideoResponse appends it.
                    ServerApi.getAppFeed(activity, 0, false, new FileCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            ApiResult result = (ApiResult) object;
                            result.refresh = false;
                            handleVideoResponse(result);
                        }

                        @Override
                        public void onFailure(Object object) {
                            loadingMore = false;
                        }
                    });
                }
            } else {
                AppUtil.showNoNetworkToast(activity);
            }
        }
        playItemAndPreload(currentPosition);
    }

    /** 暂停视频 */
    private void pausePlayback() {
        // Logs an analytics event, pauses the player and audio helper and fades in the pause icon.
        MobclickAgent.onEvent(activity, "sy_zanting");
        paused = true;
        player.pause();
        AudioFocusHelper.notifyPause();
        playerBinding.ivPause.setVisibility(View.VISIBLE);
        playerBinding.ivPause.startAnimation(AnimationFactory.createFadeIn(300L));
    }

    /** 释放当前页并切换到目标页 */
    private void seekToAdjacentSubtitle(boolean isNext) {
        // Switches playback to pagerTarget without scrolling. It releases the page before it in
        // the direction of travel, then switches.
        int targetPos = pagerTarget;
        if (!(pagerTarget <= (videoAdapter.getItemCount() - 1) && pagerTarget >= 0)) {
            return;
        }
        // With 8 items, moving forward to pagerTarget 7 releases page 6 and passes isBottom true,
        // because 7 is the last index.
        if (isNext) {
            targetPos = pagerTarget - 1;
        } else {
            targetPos = pagerTarget + 1;
        }
        if (targetPos > (videoAdapter.getItemCount() - 1) || targetPos < 0) {
            return;
        }
        releasePlayerAt(isNext, targetPos);
        switchToVideoIndex(pagerTarget, (pagerTarget != (videoAdapter.getItemCount() - 1)) ? false : true);
    }

    /**
     * Plays the page and preloads the next one.
     */
    private void playItemAndPreload(int targetPos) {
        playItem(targetPos);
        preloadVideo(targetPos + 1);
    }

    /**
     * Null for non-video items and for positions without a bound HomeVideoHolder, such as pages
     * off screen.
     */
    public HomeVideoHolder getViewHolderAt(int position) {
        return videoAdapter.getItem(position) instanceof VideoInfo && binding.videoList.findViewHolderForAdapterPosition(position) instanceof HomeVideoHolder
                ? (HomeVideoHolder) binding.videoList.findViewHolderForAdapterPosition(position) : null;
    }

    /**
     * Null for non-video items.
     */
    public VideoInfo getVideoInfoAt(int position) {
        return videoAdapter.getItem(position) instanceof VideoInfo ? (VideoInfo) videoAdapter.getItem(position) : null;
    }

    /**
     * TimerTask，用于定时更新字幕与播放进度
     */
    public class PlaybackProgressTask extends TimerTask {
        @Override
        public void run() {
            // The Timer thread only posts; all work runs on the main thread.
            ThreadUtil.postOnMain(new Runnable() {
                @Override
                public void run() {
                    // Normal mode refreshes subtitles while playing at guide step 0, or at step 2
                    // even when paused, when any track exists.
                    if (player != null && (guideStep == 2 || (guideStep == 0 && !paused))
                            && (enSubtitles.size() > 0 || cnSubtitles.size() > 0) && !precisionMode) {
                        updateSubtitleUi();
                    }
                    // Once the playhead passes the sentence end, it reports the sentence, pauses,
                    // sets subtitleEnded and seeks back to the start. A sentence ending at 12 000
                    // ms triggers on the first tick at, say, 12 060 ms.
                    if (precisionMode && currentSubtitle != null && (currentSubtitle.getEndTime() < player.getCurrentPosition()) && !paused) {
                        VideoInfo info = getVideoInfoAt(currentPosition);
                        if (info != null) {
                            ServerApi.reportTsPlay(activity.getApplicationContext(), currentSubtitle.getIndex(), info.getVideo().getVideoId(), "learn", null);
                        }
                        subtitleEnded = true;
                        paused = true;
                        player.pause();
                        if (!seekInProgress) {
                            player.seekTo(currentSubtitle.getBeginTime());
                            seekInProgress = true;
                        }
                    }
                    // The seek bar updates on every tick.
                    updateProgress(player.getCurrentPosition(), player.getDuration(), false);
                }
            });
        }
    }

    /**
     * Fragment隐藏状态改变回调
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding remembers whether to resume, pauses and stops the timer. Showing reinstalls the
        // helper, resumes or refreshes, and restarts the timer.
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden) {  //隐藏
            if (networkMonitor != null) {
                networkMonitor.unregister();
            }
            // A precision stop at a sentence end also counts as something to resume.
            resumePending = player.isPlaying();
            if (!resumePending && precisionMode && subtitleEnded) {
                resumePending = true;
            }
            pausedByLifecycle = true;
            playerBinding.ivPause.setVisibility(View.VISIBLE);
            player.pause();
            AudioFocusHelper.notifyPause();
            paused = true;
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTask.cancel();
                progressTask = null;
                progressTimer = null;
            }
        } else {
            MainApplication.getInstance().appHelper = this;
            player.setMuted(true);
            if (networkMonitor != null) {
                networkMonitor.register();
            }
            if (videoAdapter.getItemCount() > 0) {
                MainActivity.sIsH5Jump = false;
                resumeCurrentVideo();
            } else {
                Log.i("wdddd", "home onHiddenChanged");
                MainActivity.sIsH5Jump = false;
                refreshHome();
            }
            pausedByLifecycle = false;
            // Starts a timer only if none exists, so repeated unhides never run two tasks; the
            // first tick is immediate, then one every 60 ms.
            if (progressTimer == null) {
                progressTimer = new Timer();
                progressTask = new PlaybackProgressTask();
                progressTimer.schedule(progressTask, 0L, 60L);
            }
        }
    }

    /**
     * Only when this is the top activity and the player is playing: it shows the pause icon and
     * pauses if a new activity is being created.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (networkMonitor != null) {
            networkMonitor.unregister();
        }
        if (BaseActivity.isTopActivity((BaseActivity) activity) && player.isPlaying()) {
            resumePending = player.isPlaying();
            if (!resumePending && precisionMode && subtitleEnded) {
                resumePending = true;
            }
            playerBinding.ivPause.setVisibility(View.VISIBLE);
            if (((BaseActivity) activity).isCreateNewActivity && !paused) {
                player.pause();
                AudioFocusHelper.notifyPause();
                paused = true;
                if (!pausedByLifecycle && !hidden) {
                   ((BaseActivity) activity).isCreateNewActivity = false;
                }
            }
            pausedByLifecycle = true;
        }
        // In precision mode the timer keeps running, so the sentence-end handling continues.
        if (!precisionMode) { // 精听模式下保留进度定时器
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTask.cancel();
                progressTask = null;
                progressTimer = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Audio focus is requested on each resume and given up by focus loss or onDestroy.
        audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        pausedByLifecycle = false;
        if (!hidden && BaseActivity.isTopActivity((BaseActivity) activity)) {
            MainApplication.getInstance().appHelper = this;
            if (networkMonitor != null) {
                networkMonitor.register();
            }
            // Scrolls to a page that was switched to while focus was lost; both fields clear when
            // that page is the saved one.
            if (pagerTarget != -1) {
                pagerLayoutManager.smoothScrollToPosition(binding.videoList, null, pagerTarget);
                if (pagerTarget == savedPosition) {
                    pagerTarget = -1;
                    savedPosition = -1;
                }
            } else {
                if (player != null) {
                    // The seek listener is set on each resume when no pagerTarget is pending.
                    player.setSeekListener(new CommonPlayerManager.SeekListener() {
                        @Override
                        public void onSeekComplete() {
                            // Precision mode counts the seek, redraws the sentence and resumes
                            // only when this page is visible, on tab 0 in MainActivity and not at
                            // guide step 1.
                            seekInProgress = false;
                            if (precisionMode) {
                                if (currentSubtitle != null) {
                                    seekAttempts++;
                                    updateSubtitleUi();
                                }
                                if (!hidden  && guideStep != 1 && MainFragment.currentTab == 0 && BaseActivity.getTopActivity() instanceof MainActivity) {
                                    resumePlayback();
                                }
                            } else {
                                // Normal mode: a paused video shows the sentence start on the bar;
                                // playback resumes only when not paused by the user or lifecycle.
                                if (currentSubtitle != null && paused) {
                                    updateProgress(currentSubtitle.getBeginTime(),
                                            player.getDuration(), false);
                                    updateSubtitleUi();
                                }
                                if (!pausedByLifecycle && !paused) {
                                    player.resumePlayback();
                                    AudioFocusHelper.notifyPlay();
                                }
                            }
                        }
                    });
                }
                if (videoAdapter.getItemCount() > 0) {
                    resumeCurrentVideo();
                } else {
                    MainActivity.sIsH5Jump = false;
                    refreshHome();
                }
            }

            if (progressTimer == null) {
                progressTimer = new Timer();
                progressTask = new PlaybackProgressTask();
                progressTimer.schedule(progressTask, 0L, 60L);
            }
        }
    }

    /**
     * Clears the activity's isCreateNewActivity flag that onPause reads.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((BaseActivity) activity).isCreateNewActivity = false;
    }

    /**
     * Acts only for the current video's id: resume if this handler paused it earlier, otherwise
     * pause and remember to resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlaybackControlEvent event) {
        if (event != null) {
            VideoInfo info = getVideoInfoAt(currentPosition);
            if (info != null && TextUtils.equals(info.getVideo().getVideoId(), event.getVideoId())) {
                if (event.isResume()) {
                    if (resumePending) {
                        togglePlay();
                        resumePending = false;
                    }
                } else if (!paused) {
                    togglePlay();
                    resumePending = true;
                }
            }
        }
    }

    /**
     * Sets the follow flag on every video by that user, including videos inside groups.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final FollowEvent state) {
        if (state == null || presenter == null || binding == null) {
            return;
        }
        for (BaseModel base : videoAdapter.getItems()) {
            if (base instanceof VideoInfo) {
                VideoInfo video = (VideoInfo) base;
                if (TextUtils.equals(video.getUser().getId(), state.userId)) {
                    video.getSocialInfo().setFollow(state.follow);
                }
            } else if (base instanceof GroupVideosModel) {
                GroupVideosModel groupVideosModel = (GroupVideosModel) base;
                for (VideoInfo video : groupVideosModel.getVideoList()) {
                    if (TextUtils.equals(video.getUser().getId(), state.userId)) {
                        video.getSocialInfo().setFollow(state.follow);
                    }
                }
            }
        }
    }

    /**
     * Updates the item equal to event.videoInfo with the event's action; unknown items are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent event) {
        if (event == null || (videoAdapter == null || videoAdapter.getItems().size() == 0)) {
            return;
        }
        if (event.videoInfo != null) {
            int position = videoAdapter.getItems().indexOf(event.videoInfo);
            if (position >= 0 && position < videoAdapter.getItems().size()) {
                videoAdapter.updateItem(position, event.action);
            }
        }
    }

    /**
     * Only a comment-type event for the current video updates its comment count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final LikeEvent state) {
        if (state == null || presenter == null) {
            return;
        }
        VideoInfo info = getVideoInfoAt(currentPosition);
        if (info != null) {
            if (TextUtils.equals(info.getVideo().getVideoId(), state.getVideoId()) && state.getType() == LikeEvent.TYPE_COMMENT) {
                info.getSocialInfo().setCommentCount(state.getCount());
            }
        }
    }


    /** 播放倍速或字幕设置变化 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SpeedChangeEvent be) {
        // Null events are ignored; the model may still be null and handleSpeedChange checks that.
        if (be != null) {
            handleSpeedChange(be.model);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ToggleState be) {
    }

    /**
     * 首页刷新事件
     * 刷新视频列表数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeRefreshEvent state) {
        // Any non-null event starts refreshHome.
        if (state != null) {
            refreshHome();
        }
    }

    /**
     * 字幕开关事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SubtitleToggleEvent state) {
        if (state == null){
            return;
        }
        VideoInfo info = getVideoInfoAt(currentPosition);
        HomeVideoHolder holder = getViewHolderAt(currentPosition);
        if (info == null || holder == null) {
            return;
        }
        LayoutItemHomeVideoBinding binding = (LayoutItemHomeVideoBinding) holder.getBinding();
        if (binding == null) {
            return;
        }
        // When switched, the icon is hidden for videos without English subtitles; otherwise it
        // follows the stored on/off setting. Subtitles are redrawn in both cases.
        if (state.isSwitched()) {
            if (TextUtils.isEmpty(info.getVideo().getEnSubtitle())) {
                ViewUtils.setVisibility(binding.imageIcon, View.GONE);
                binding.imageIcon.setImageResource(R.drawable.subtitle_open);
                ViewUtils.setVisibility(binding.textCount3, View.GONE);
            } else {
                ViewUtils.setVisibility(binding.imageIcon, View.VISIBLE);
                if (AppSettings.getSubtitleOnOff()) {
                    binding.imageIcon.setImageResource(R.drawable.subtitle_open);
                    ViewUtils.setVisibility(binding.textCount3, View.GONE);
                } else {
                    binding.imageIcon.setImageResource(R.drawable.subtitle_close);
                    ViewUtils.setVisibility(binding.textCount3, View.VISIBLE);
                }
            }
        }
        updateSubtitleUi();
    }

}

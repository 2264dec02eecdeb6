/*
 * Wraps an AliListPlayer for a feed of videos. It keeps a most-recent-first queue of at most five
 * videos, each also added as a source in the list player, and moves playback to the chosen video.
 * Player callbacks are routed to listeners through a callbackTarget indirection. saveSharedPlayer
 * puts the player, its creating controller and the position in static fields. A controller built
 * with useSharedPlayer then takes that player over and receives its callbacks, and
 * releaseSharedPlayer hands them back and empties the slot. A SurfaceTexture-backed Surface is
 * attached by setSurfaceTexture, reattached by resume and playVideo, and released by
 * releaseSurface.
 */
package com.selvirel.sla.video;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.selvirel.sla.manager.PlayOptionManager;
import com.selvirel.sla.model.SpeedListModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.utils.FileUtils;
import com.selvirel.sla.utils.ToastUtils;

import java.util.LinkedList;
import java.util.Objects;

import unnamed.AppConfig;
import unnamed.ScreenUtils;

public class AliPlayerController {

    public static final String LOG_TAG = "AlivcQuickPlayer";
    public static final int RATIO_16_9 = 1;
    public static final int RATIO_4_3 = 2;
    public static final int RATIO_21_9 = 3;
    public static final int RATIO_1_1 = 4;
    public static final int RATIO_9_16 = 5;
    /**
     * PORTRAIT holds the same value as RATIO_9_16, so the two cannot be told apart when compared.
     */
    public static final int PORTRAIT = 5;
    public static final int RATIO_NARROW = 6;
    private static AliListPlayer sharedPlayer;
    /**
     * The controller whose callbacks sharedPlayer carries: the one that created that player.
     */
    private static AliPlayerController sharedPlayerOwner;
    /**
     * Written by saveSharedPlayer, read by the next controller that borrows the shared player, and
     * zeroed by playVideo and releaseSharedPlayer.
     */
    private static long savedPosition;
    /**
     * Set by the state-change callback of the player, possibly from a player this controller only
     * borrowed; isPlaying counts only the value 3 as playing.
     */
    private int playerState;
    private Surface surface;
    private AliListPlayer player;
    private IPlayer.OnLoadingStatusListener loadingStatusListener;
    /**
     * Cached rather than queried: the info callback stores each CurrentPosition value and zeroes
     * it on AutoPlayStart and Unknown, and playVideo zeroes it too.
     */
    private long currentPosition;
    /**
     * Set to 1 by playVideo, resetSpeedMode and setPlaybackSpeed; the LoopingStart callback reads
     * it to look up a speed from PlayOptionManager.
     */
    private int speedMode;
    private SurfaceTexture surfaceTexture;

    public boolean speedListEnabled = false;

    public interface VideoSwitchListener {
        void onVideoSwitched(VideoInfo.Video video);
    }

    private VideoSwitchListener videoSwitchListener;
    private Context context;

    /**
     * Head is the most recently used video. Each entry's id is also a source in the player, so
     * every eviction from the tail must also remove that source to keep the two in step.
     */
    private LinkedList<VideoInfo.Video> videoQueue = new LinkedList<>();
    public RenderingStartListener renderingStartListener;
    private CompletionListener completionListener;
    private PositionListener positionListener;
    private SeekCompleteListener seekCompleteListener;
    /**
     * The controller that created player and whose callbacks it carries.
     */
    private AliPlayerController playerOwner = this;
    /**
     * The controller that the callbacks of the player created here update: this one, or the one
     * that borrowed the player as the shared player.
     */
    private AliPlayerController callbackTarget = this;

    public AliPlayerController(Context context, boolean useSharedPlayer) {
        this.context = context;
        // Reuses the player kept by saveSharedPlayer() when asked to and there is one. Its
        // callbacks then update this controller.
        if (useSharedPlayer && sharedPlayer != null) {
            player = sharedPlayer;
            playerOwner = sharedPlayerOwner;
            // The borrowed player's callbacks were updating another controller until now, so its
            // last known state is copied before the callbacks are redirected here.
            playerState = playerOwner.callbackTarget.playerState;
            // The listeners registered in createPlayer read their creator's callbackTarget on
            // every event, so this single assignment redirects all of them without re-registering.
            playerOwner.callbackTarget = this;
            // Looping is off while the player is borrowed; releaseSharedPlayer turns it back on.
            player.setLoop(false);
            currentPosition = savedPosition;
        } else {
            initPlayer();
        }
    }

    public AliPlayerController(Context context) {
        this.context = context;
        initPlayer();
    }

    /**
     * Builds and configures a player whose listeners are closures over this controller. Each one
     * reads callbackTarget at event time, so they follow whichever controller currently borrows
     * the player.
     */
    private AliListPlayer createPlayer() {
        AliListPlayer player = AliPlayerFactory.createAliListPlayer(context.getApplicationContext());
        player.setPreloadCount(5);
        player.setAutoPlay(true);
        player.setLoop(true);
        player.enableLog(false);
        player.enableHardwareDecoder(true);

        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = true;
        cacheConfig.mMaxDurationS = 10 * 60 * 1000;
        cacheConfig.mDir = FileUtils.getVideoCacheDir();
        cacheConfig.mMaxSizeMB = 200;

        player.setCacheConfig(cacheConfig);

        PlayerConfig mConfig = player.getConfig();
        mConfig.mNetworkTimeout = 5000;
        mConfig.mNetworkRetryCount = 2;
        mConfig.mMaxDelayTime = 5000;
        mConfig.mMaxBufferDuration = 50 * 1000;
        mConfig.mHighBufferDuration = 3000;
        mConfig.mStartBufferDuration = 500;
        mConfig.mEnableSEI = true;

        mConfig.mMaxDelayTime = 5000;

        player.setConfig(mConfig);

        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);

        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {


            @Override
            public void onCompletion() {
                if (callbackTarget.completionListener != null) {
                    callbackTarget.completionListener.onComplete();
                }
            }
        });

        // For ERROR_DEMUXER_OPENSTREAM only the message is shown. Any other code also pauses and
        // stops the local player first, so playback does not resume until a later start or moveTo.
        player.setOnErrorListener(errorInfo -> {
            if (errorInfo.getCode() == ErrorCode.ERROR_DEMUXER_OPENSTREAM) {
                ToastUtils.showLong(context.getApplicationContext(), errorInfo.getMsg());
            } else {
                player.pause();
                player.stop();
                ToastUtils.showLong(context.getApplicationContext(), errorInfo.getMsg());
            }
        });

        player.setOnPreparedListener(() -> {
        });

        // The start of rendering also ends the loading indicator, so a listener sees onLoadingEnd
        // even if the loading callbacks never sent it.
        player.setOnRenderingStartListener(() -> {
            if (callbackTarget.loadingStatusListener != null) {
                callbackTarget.loadingStatusListener.onLoadingEnd();
            }
            if (callbackTarget.renderingStartListener != null) {
                callbackTarget.renderingStartListener.onRenderingStart2();
            }
        });

        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                if (callbackTarget.loadingStatusListener != null) {
                    callbackTarget.loadingStatusListener.onLoadingBegin();
                }
            }

            @Override
            public void onLoadingProgress(int percent, float netSpeed) {
                if (callbackTarget.loadingStatusListener != null) {
                    callbackTarget.loadingStatusListener.onLoadingProgress(percent, netSpeed);
                }
            }

            @Override
            public void onLoadingEnd() {
                if (callbackTarget.loadingStatusListener != null) {
                    callbackTarget.loadingStatusListener.onLoadingEnd();
                }
            }
        });

        player.setOnStateChangedListener(state -> callbackTarget.playerState = state);
        player.setOnInfoListener(infoBean -> {
            switch (infoBean.getCode()) {
                case AutoPlayStart:
                    callbackTarget.currentPosition = 0;
                    if (callbackTarget.loadingStatusListener != null) {
                        callbackTarget.loadingStatusListener.onLoadingEnd();
                    }
                    break;
                case LoopingStart:
                    // This uses the creating controller's player field, which is the same player a
                    // borrower holds, together with the borrower's speed mode.
                    if (this.player != null) {
                        this.player.setSpeed(PlayOptionManager.getInstance().getSpeedValue(callbackTarget.getSpeedMode()));
                    }
                    break;
                case Unknown:
                    callbackTarget.currentPosition = 0;
                    break;
                case CurrentPosition:
                    callbackTarget.currentPosition = infoBean.getExtraValue();
                    if (callbackTarget.positionListener != null) {
                        callbackTarget.positionListener.onPositionChanged(infoBean.getExtraValue());
                    }
                    break;
            }
        });

        return player;
    }

    private int getQueueSize() {
        return videoQueue.size();
    }

    private boolean isInQueue(VideoInfo.Video video) {
        return videoQueue.contains(video);
    }


    /**
     * Thresholds are strict. For example, 1920x1080 gives 1.777…, which is not above 1.78 but is
     * above 1.33, so it returns RATIO_4_3. 1080x1920 gives 0.5625, at or below 0.57, so it returns
     * RATIO_NARROW.
     */
    public int getAspectCategory(VideoInfo.Video video) {
        float ratio = getVideoRatio(video);
        if (ratio > 2.35f) {
            return RATIO_21_9;
        }
        if (ratio > 1.78f) {
            return RATIO_16_9;
        }
        if (ratio > 1.33f) {
            return RATIO_4_3;
        }
        if (ratio > 1f) {
            return RATIO_1_1;
        }
        if (ratio > 0.57f) {
            return RATIO_9_16;
        }
        return RATIO_NARROW;
    }

    public boolean isPlaying() {
        return playerState == 3;
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * A video already queued is only moved to the head, and no source is added. Otherwise, when
     * the queue already holds five, the tail and its player source are dropped first. For example,
     * [A,B,C,D,E] plus F gives [F,A,B,C,D] with E's source removed. The URL is skipped when the
     * video is the one currently playing. This needs a non-null player.
     */
    public void addToQueue(VideoInfo.Video video) {
        if (videoQueue.contains(video)) {
            videoQueue.remove(video);
            videoQueue.addFirst(video);
        } else {
            if (getQueueSize() < 5) {
                videoQueue.addFirst(video);
                if (!Objects.equals(player.getCurrentUid(), video.getVideoId())) {
                    player.addUrl(video.getVideoUrl(), video.getVideoId());
                }
            } else {
                VideoInfo.Video item = videoQueue.removeLast();
                player.removeSource(item.getVideoId());
                videoQueue.addFirst(video);
                if (!Objects.equals(player.getCurrentUid(), video.getVideoId())) {
                    player.addUrl(video.getVideoUrl(), video.getVideoId());
                }
            }
        }
    }

    public void redraw() {
        if (player != null) {
            player.redraw();
        }
    }

    /**
     * The player is released before the surface; the player field keeps its reference afterwards.
     */
    public void releasePlayer() {
        if (player != null) {
            player.release();
        }
        releaseSurface();
    }

    /**
     * The Surface is detached from the player before being released. Both fields are then nulled
     * so that resume and playVideo skip reattaching it.
     */
    public void releaseSurface() {
        Log.i("bug", "releaseSurface");
        if (player != null) {
            player.setSurface(null);
        }

        if (surface != null) {
            surface.release();
        }

        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        surfaceTexture = null;
        surface = null;
    }

    /**
     * The kept surface is reattached before start so that frames have somewhere to draw after
     * releaseSurface or a surface change.
     */
    public void resume() {
        if (surface != null) {
            player.setSurface(surface);
        }
        if (player != null) {
            player.start();
        }
    }

    public void seekTo(long postion) {
        player.seekTo(postion, IPlayer.SeekMode.Accurate);
    }


    public void enableAutoPlay() {
        if (player != null) {
            player.setAutoPlay(true);
        }
    }

    public void setSpeedListEnabled(boolean enabled) {
        speedListEnabled = enabled;
    }

    public void setLoop(boolean loop) {
        if (player != null) {
            player.setLoop(loop);
        }
    }

    public void setScaleFit() {
        if (player != null) {
            player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        }
    }

    public void setLoadingStatusListener(IPlayer.OnLoadingStatusListener listener) {
        this.loadingStatusListener = listener;

    }

    public void setScaleFill() {
        if (player != null) {
            player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        }
    }

    public void setPositionListener(PositionListener listener) {
        this.positionListener = listener;
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setRenderingStartListener(RenderingStartListener listener) {
        renderingStartListener = listener;
    }

    /**
     * Unlike the other listeners, this one is registered on the player here and calls this
     * controller's own seekCompleteListener, not callbackTarget's. Setting it again replaces the
     * player's seek callback.
     */
    public void setSeekCompleteListener(SeekCompleteListener listener) {
        seekCompleteListener = listener;
        player.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    /**
     * Ratios above 1.33 fill and the rest fit. 4:3 gives 1.333…, just above the limit, so it
     * fills, while 1:1 fits.
     */
    public void applyScaleMode(VideoInfo.Video video) {
        float ratio = getVideoRatio(video);
        if (ratio > 1.33f) {
            setScaleFill();
        } else {
            setScaleFit();
        }
    }

    public void setSpeed2(float speed) {
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    /**
     * With isSwitchTab the previous Surface and texture are released first. Otherwise the fields
     * are simply overwritten with the new ones.
     */
    public void setSurfaceTexture(SurfaceTexture surfaceTexture, boolean isSwitchTab) {
        if (isSwitchTab) {
            releaseSurface();
        }
        this.surfaceTexture = surfaceTexture;
        surface = new Surface(surfaceTexture);
        if (player != null) {
            this.player.setSurface(surface);
        }
    }

    public void setVideoSwitchListener(VideoSwitchListener listener) {
        this.videoSwitchListener = listener;
    }

    /**
     * Float division, so a zero height gives Infinity, or NaN when the width is zero too. Infinity
     * lands in RATIO_21_9 and fill mode. A null video falls back to the screen's ratio.
     */
    public float getVideoRatio(VideoInfo.Video video) {
        float videoRatio;
        if (video != null) {
            videoRatio = (float) video.getWidth() / video.getHeight();
        } else {
            videoRatio = (float) ScreenUtils.getScreenWidth() / ScreenUtils.getScreenHeight();
        }
        return videoRatio;
    }


    /**
     * Reports the decoded size from the player. It returns (0,0) when there is no player.
     */
    public Point getVideoSize() {
        Point point = new Point();
        if (player != null) {
            point.x = player.getVideoWidth();
            point.y = player.getVideoHeight();
        }
        return point;
    }

    /**
     * Course videos take the full screen height. Above 1.78 the integer part is evaluated first: a
     * width of 1080 and a ratio of 2.0 give 1080*4/3 = 1440, then 1440/2.0 = 720. Every other
     * ratio gives three quarters of the width, which is 810 for 1080.
     */
    public int getPreferredHeight(VideoInfo.Video video) {
        if (video.isCourseVideo()) {
            return ScreenUtils.getScreenHeight();
        }
        float ratio = getVideoRatio(video);
        if (ratio > 1.78f) {
            return (int) (ScreenUtils.getScreenWidth() * 4 / 3 / ratio);
        }
        if (ratio > 1.33f) {
            return ScreenUtils.getScreenWidth() * 3 / 4;
        }
        return ScreenUtils.getScreenWidth() * 3 / 4;
    }

    /**
     * Only reorders: a video not already queued is ignored, and player sources are never touched,
     * unlike addToQueue.
     */
    public void bumpVideo(VideoInfo.Video video) {

        if (videoQueue.size() > 0) {
            if (videoQueue.contains(video)) {
                videoQueue.remove(video);
                videoQueue.addFirst(video);
            }
        }
    }

    /**
     * Both positions are zeroed first so the new video starts from zero and no borrower resumes
     * the old position. A queued video is moved to the head, while a new one may first evict the
     * tail at five entries. In both cases moveTo switches playback to it.
     */
    public void playVideo(VideoInfo.Video video) {

        currentPosition = 0;
        savedPosition = 0;
        if (isInQueue(video)) {
            videoQueue.remove(video);
            videoQueue.addFirst(video);
            player.moveTo(video.getVideoId());
        } else {
            if (getQueueSize() == 5) {
                VideoInfo.Video item = videoQueue.removeLast();
                player.removeSource(item.getVideoId());
            }
            videoQueue.addFirst(video);
            player.addUrl(video.getVideoUrl(), video.getVideoId());
            player.moveTo(video.getVideoId());
        }

        if (surface != null) {
            player.setSurface(surface);
        }

        SpeedListModel speedList;
        // Speed comes from entry 1 of AppConfig.selectedSpeed, parsed from its string form, only
        // when the speed list is enabled; otherwise the speed is normal. A non-numeric string
        // throws NumberFormatException.
        if (speedListEnabled && (speedList = AppConfig.selectedSpeed) != null) {
            float x = Float.parseFloat(speedList.getSelectBaseModelByIndex(1).getSpeed());
            player.setSpeed(x);
        } else {
            player.setSpeed(1f);
        }
        speedMode = 1;
    }

    /**
     * The surface is released before the player stops.
     */
    public void stopPlay() {
        Log.i("bug", "stopPlay");
        if (player != null) {
            releaseSurface();
            player.stop();
        }
    }


    public void resetSpeedMode() {
        this.speedMode = 1;
    }

    public void setPlaybackSpeed(float speed) {
        this.speedMode = 1;
        if (player != null) {
            player.setSpeed(speed);

        }
    }

    public void resetSpeed() {
        setSpeedByIndex(1);
    }

    /**
     * Reads the float form getFspeed, whereas playVideo parses the string from getSpeed.
     */
    public void setSpeedByIndex(int index) {
        if (player != null) {
            float speed = AppConfig.selectedSpeed.getSelectBaseModelByIndex(index).getFspeed();
            player.setSpeed(speed);
        }
    }

    /**
     * Empties the queue and the player's sources together so that they stay matched.
     */
    public void clearQueue() {
        if (videoQueue != null) {
            videoQueue.clear();
        }
        if (player != null) {
            player.clear();
        }
    }

    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0L;
    }


    public long getCurrentPosition() {
        return currentPosition;
    }

    public int getSpeedMode() {
        return this.speedMode;
    }

    public int getPlayerState() {
        return playerState;
    }

    /**
     * Stores playerOwner rather than this, so a controller that borrowed the player passes on the
     * creator, whose closures carry the callbacks.
     */
    public void saveSharedPlayer() {
        sharedPlayer = this.player;
        sharedPlayerOwner = playerOwner;
        savedPosition = currentPosition;
    }

    /**
     * Restores looping on whichever player is held, hands this player's callbacks back to the
     * controller that created it, then empties the static slot so the next controller creates
     * its own player.
     */
    public void releaseSharedPlayer() {
        if (sharedPlayer != null) {
            sharedPlayer.setLoop(true);
        } else if (player != null) {
            player.setLoop(true);
        }
        // When this controller created the player itself, this resets its own callbackTarget to
        // itself.
        playerOwner.callbackTarget = playerOwner;
        savedPosition = 0;
        sharedPlayer = null;
        sharedPlayerOwner = null;
    }

    public void initPlayer() {
        player = createPlayer();
    }

    public interface RenderingStartListener {
        void onRenderingStart2();
    }

    public interface CompletionListener {
        void onComplete();
    }

    public interface PositionListener {
        void onPositionChanged(long currentPosition);
    }

    public interface SeekCompleteListener {
        void onSeekComplete();
    }
}

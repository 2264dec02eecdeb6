/*
 * Drives video playback for one screen through a current VideoPlayer and, when the pool size is
 * above one, a pool of pre-prepared players that a BiMap indexes by video URL. preload warms the
 * file cache on a background thread and binds an idle or new player to an upcoming URL. startPlay
 * first moves the current player into the pool, then reuses the player bound to the URL or takes
 * or creates one. Callbacks wired in createPlayer send error, progress, completion, state and seek
 * events back to the listeners set here. A static slot lets one player outlive this manager so a
 * later instance can reuse it.
 */
package com.selvirel.sla.video;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvirel.sla.manager.PlayOptionManager;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.utils.ThreadUtil;
import com.selvirel.sla.video.common.MediaPlayerApi;
import com.selvirel.sla.video.common.PlayerBase;
import com.selvirel.sla.video.common.PlayerType;
import com.selvirel.sla.video.common.VideoPlayer;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.DisplayUtil;
import unnamed.ScreenUtils;
import unnamed.VideoCacheHelper;

public class CommonPlayerManager {

    public static final String TAG = "CommonPlayerManager";
    public static final int MAX_POOL_SIZE = 10;
    public static final int MIN_POOL_SIZE = 1;
    /**
     * Index passed to PlayOptionManager.getSpeedValue: startPlay sets it to 0, resetSpeedIndex and
     * setSpeed set it to 1, and increaseSpeed adds one.
     */
    private int speedIndex;

    /**
     * Static, so a player stored by cachePlayer outlives this instance and can be adopted by the
     * two-argument constructor or re-looped by restoreCachedPlayer.
     */
    private static VideoPlayer sCachedPlayer;
    @NonNull
    private final Context context;

    public boolean speedEnabled = false;

    private CompletionListener completionListener;

    private StateListener stateListener;

    /**
     * Target number of pooled players, clamped to 1..10 by setPoolSize. The value 1 puts preload,
     * startPlay and recyclePlayer into single-player mode, where the pool is not used.
     */
    private int poolSize = MIN_POOL_SIZE;

    @Nullable
    private VideoPlayer currentPlayer;


    /**
     * Maps a video URL to the player bound to it. Because the BiMap is one-to-one, rebinding a
     * player to a new URL drops its old URL entry.
     */
    private final BiMap<String, VideoPlayer> urlPlayerMap = new BiMap<>();
    /**
     * Idle players with the most recently used at the front. preload evicts from the tail when the
     * pool is full, and startPlay reuses from the tail.
     */
    private final LinkedList<VideoPlayer> playerPool = new LinkedList<>();

    public ReplayListener replayListener;
    private SeekListener seekListener;

    /**
     * Leaves currentPlayer null; initPlayer or startPlay creates one.
     */
    public CommonPlayerManager(@NonNull Context context) {
        this.context = context;
    }

    private String extractUrl(@NonNull VideoInfo.Video video) {
        return video.getVideoUrl();
    }

    private boolean isCached(@NonNull VideoInfo.Video video) {
        String url = extractUrl(video);
        return urlPlayerMap.containsKey(url);
    }

    /**
     * Error callback. When the code is 0 and playback had already advanced, the player is marked
     * unprepared, its proxy URL is cleared, loading is cancelled and its stored state is set to 1.
     * resumePlayback then reconfigures the player instead of just starting it. Only the current
     * player is resumed, 300 ms later on the main thread.
     */
    private void onPlayerEvent(VideoPlayer player, MediaPlayerApi mp, int what, String msg) {
        if(what == 0 && player.getCurrentPosition() > 0){
            player.setPrepared(false);
            player.getVideoInfo().setLocalProxyUrl("");
            player.cancel();
            player.setBufferPercent(1);
        }
        if (player == currentPlayer) {
            ThreadUtil.postDelayedOnMain(this::resumePlayback, 300L);
        }
    }

    /**
     * Wall-clock time of the last near-end or replay tick. The value 0 means no replay has been
     * reported since startPlay or since a seek to the exact end.
     */
    private long lastTimestamp = 0;
    /**
     * Detects loop restarts from first-frame callbacks. The first call after a reset fires
     * onReplay if the position is under 300 ms or exactly at the end, and backdates the stamp by a
     * second. After that, a position within 200 ms of the end records the time, and a position
     * under 100 ms fires onReplay only if that time is less than 300 ms old. Example: stamp set at
     * t=5000, a callback at t=5150 with position 40 gives 150 < 300, so onReplay fires.
     */
    private void onProgressUpdate(MediaPlayerApi mp) {
        if (replayListener != null) {
            if (lastTimestamp == 0 && (mp.getCurrentPosition() < 300 || mp.getDuration() - mp.getCurrentPosition() == 0)) {
                lastTimestamp = System.currentTimeMillis()-1000;
                replayListener.onReplay();
            } else if (mp.getDuration() - mp.getCurrentPosition() < 200) {
                lastTimestamp = System.currentTimeMillis();
            } else if (mp.getCurrentPosition() < 100) {
                if (System.currentTimeMillis() - lastTimestamp < 300) {
                    lastTimestamp = System.currentTimeMillis();
                    replayListener.onReplay();
                }
            }
        }
    }

    /**
     * Only the current player's completion reaches the listener; pooled players that finish in the
     * background are ignored.
     */
    private void onPlayerComplete(VideoPlayer player, MediaPlayerApi mp) {
        if (null != completionListener && player == currentPlayer) {
            completionListener.onComplete();
        }
    }

    /**
     * The state is stored on the player through setBufferPercent, and resumePlayback, startPlay
     * and getPlayerStatus read it back. States 2, 3 and 4 also reach the listener; any other state
     * only updates the stored value.
     */
    private void onPlayerStateChanged(VideoPlayer player, MediaPlayerApi mp, boolean ready, int playbackState) {
        player.setBufferPercent(playbackState);
        if (stateListener != null) {
            switch (playbackState) {
                case 2:
                    stateListener.onPaused();
                    break;
                case 3:
                    stateListener.onStopped();
                    break;
                case 4:
                    stateListener.onStopped();
                    break;
            }
        }
    }

    private void prefetchVideo(@NonNull VideoInfo.Video video) {
        VideoCacheHelper.preCache(video.getVideoUrl(), context);
    }


    /**
     * Resets the player, attaches the video, sets its URL as the data source and prepares it. A
     * failure is only logged and leaves the player reset and unprepared, and callers such as
     * startPlay still call start afterwards.
     */
    private void configurePlayer(VideoPlayer player, VideoInfo.Video video) {
        // 重置播放器
        player.resetPlayer();
        try {
            player.setVideoInfo(video);
            player.setDataSource(context, Uri.parse(video.getVideoUrl()), video.isM3u8());
            player.prepare();
        } catch (Exception e) {
            Log.i("wddddd", "configurePlayer failed", e);
        }

    }

    /**
     * The URL is registered before configuring, so isCached reports this player even if preparing
     * fails.
     */
    private void bindPlayer(VideoPlayer player, VideoInfo.Video video) {
        urlPlayerMap.put(extractUrl(video), player);
        configurePlayer(player, video);
    }

    /**
     * Builds a looping ExoPlayer-backed player and wires its callbacks to this manager. Each
     * lambda captures its own player, so events from different pooled players can be told apart.
     */
    private VideoPlayer createPlayer() {
        VideoPlayer player = new VideoPlayer(context, PlayerType.EXO_PLAYER, true);
        player.setLooping(true);
        player.setOnErrorListener(
                (mp, what, msg) -> onPlayerEvent(player, mp, what, msg)
        );
        player.setOnSeekCompleteListener(e -> ignoreProgress(e));
        player.setEventListener(new MediaPlayerApi.EventListener() {
            @Override
            public void onMessage(MediaPlayerApi mediaPlayer, String msg) {
                player.setPrepared(false);
            }

            @Override
            public void onPrepared(MediaPlayerApi mediaPlayer) {
                Log.i("wdeeee", "onCacheFinished ");
            }

            // msg1 is used as a local proxy URI: it is stored on the video, set as the new data
            // source and prepared. The player starts only if it is the current one, so preloaded
            // players stay idle.
            @Override
            public void onEvent(MediaPlayerApi mediaPlayer, String msg1, String msg2) {
                player.setPrepared(true);
                if(player.getVideoInfo() != null) {
                    player.getVideoInfo().setLocalProxyUrl(msg1);
                }
                Uri uri = Uri.parse(msg1);
                try {
                    player.setDataSource(getContext(CommonPlayerManager.this), uri, player.getVideoInfo() != null && player.getVideoInfo().isM3u8());
                    player.prepare();
                    if (player == getCurrentPlayer(CommonPlayerManager.this)) {
                        player.start();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBuffering(MediaPlayerApi mediaPlayer, int bufferingProgress, long bufferingPosition) {
            }

            @Override
            public void onSpeedChanged(MediaPlayerApi mediaPlayer, float speed) {

            }
        });
        // First-frame callbacks drive replay detection in onProgressUpdate.
        player.setFirstFrameListener(e -> onProgressUpdate(e));
        player.setCompletionListener(e -> onPlayerComplete(player, e));
        player.setStateListener(
                (mp, ready, state) -> onPlayerStateChanged(player, mp, ready, state)
        );
        player.setOnVideoSizeChangedListener(new MediaPlayerApi.VideoSizeListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayerApi player, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio, float aspectRatio) {
            }
        });
        // The listener is read through the static accessor when the event arrives, so a listener
        // set later still receives seek completions.
        player.setSeekListener(new PlayerBase.SeekListener() {
            @Override
            public void onSeekProcessed(MediaPlayerApi player) {
                if (getSeekListener(CommonPlayerManager.this) != null) {
                    getSeekListener(CommonPlayerManager.this).onSeekComplete();
                }
            }
        });
        return player;
    }

    private void releaseCurrentPlayer() {
        if (currentPlayer != null) {
            currentPlayer.stop();
            currentPlayer.release();
            currentPlayer = null;
        }
    }

    private int getPoolSize() {
        return playerPool.size();
    }

    private VideoPlayer findCachedPlayer(@NonNull VideoInfo.Video video) {
        String uniqueKey = extractUrl(video);
        return urlPlayerMap.getValue(uniqueKey);
    }

    public int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }
    /**
     * Returns the video's width over its height when the height is positive, otherwise the
     * screen's width over its height. Example: 1920x1080 gives about 1.78, while a null video or a
     * height of 0 falls back to the screen ratio.
     */
    public float getAspectRatio(VideoInfo.Video videoInfo) {
        if (videoInfo != null) {
            int lastWidth = videoInfo.getWidth();
            int lastHeight = videoInfo.getHeight();
            if (videoInfo.getHeight() > 0) {
                return (float) lastWidth / lastHeight;
            }
        }
        return  (float) ScreenUtils.getScreenWidth() / ScreenUtils.getScreenHeight();
    }

    public Point getVideoSize() {
        Point lastVideoSize = new Point();
        if (currentPlayer != null) {
            lastVideoSize.x = currentPlayer.getVideoWidth();
            lastVideoSize.y = currentPlayer.getVideoHeight();
        }
        return lastVideoSize;
    }

    public int getPlayerHeight(VideoInfo.Video video) {
        return computePlayerHeight(video, true);
    }

    /**
     * Portrait course videos fill the screen height in vertical mode, and also in landscape when
     * narrower than the display or of unknown width; otherwise their height is scaled to the
     * display width. Other videos wider than 1.78 get screenWidth*4/3/r, and the rest get 3/4 of
     * the screen width. Example: on a 1080-wide screen, r=2.0 gives 1440/2 = 720, and r=1.5 gives
     * 810. video must not be null.
     */
    public int computePlayerHeight(VideoInfo.Video video, boolean isVertical) {
        int height;
        float r = getAspectRatio(video);
        float screenRatio = ((float) DisplayUtil.getDisplayWidth(context)) / DisplayUtil.getDisplayHeight(context);
        if (video.isCourseVideo() && r < 1) {
            if (isVertical) {
                height = ScreenUtils.getScreenHeight();
            } else if (r < screenRatio || video.getWidth() == 0) {
                height = ScreenUtils.getScreenHeight();
            } else {
                height = video.getHeight() * DisplayUtil.getDisplayWidth(context) / video.getWidth();
            }
        } else if (r > 1.78f) {
            height = (int) (ScreenUtils.getScreenWidth() * 4 / 3 / r);
        } else {
            height = (ScreenUtils.getScreenWidth() * 3) / 4;
        }
        return height;
    }

    /**
     * @return 视频宽度
     */
    public int getPlayerWidth(VideoInfo.Video video) {
        return computePlayerWidth(video, true);
    }

    /**
     * Follows the same cases as computePlayerHeight. Portrait videos that are not course videos
     * get 3/4 of the screen width scaled by their ratio: with a 1080-wide screen, a 720x1280 video
     * gives 810*720/1280 = 455 with integer division. Everything else falls back to the screen
     * width.
     */
    public int computePlayerWidth(VideoInfo.Video video, boolean isVertical) {
        int width;
        float r = getAspectRatio(video);
        float screenRatio = ((float) DisplayUtil.getDisplayWidth(context)) / DisplayUtil.getDisplayHeight(context);
        if (video.isCourseVideo() && r < 1) {
            if (isVertical) {
                width = ScreenUtils.getScreenWidth();
            } else if (r < screenRatio && video.getHeight() > 0) {
                width = video.getWidth() * DisplayUtil.getDisplayHeight(context) / video.getHeight();
            } else {
                width = ScreenUtils.getScreenWidth();
            }
        } else if (r < 1 && video.getHeight() > 0) {
            width = ScreenUtils.getScreenWidth() * 3 / 4 * video.getWidth() / video.getHeight();
        } else {
            width = ScreenUtils.getScreenWidth();
        }
        return width;
    }

    // 初始化播放器
    public void initPlayer() {
        currentPlayer = createPlayer();
    }

    // 缓存播放器
    public void cachePlayer() {
        // Puts the current player in the static slot and keeps it as current here, so a later
        // manager built with reuse=true can adopt it.
        sCachedPlayer = currentPlayer;
    }

    public boolean isPlaying() {
        if (currentPlayer != null) {
            return currentPlayer.isPlaying();
        }
        return false;
    }


    /**
     * The index advances even when speed control is disabled; only the update to the player is
     * skipped.
     */
    public void increaseSpeed() {
        speedIndex++;
        if (!speedEnabled) {
            return;
        }
        if (currentPlayer != null) {
            currentPlayer.setSpeed(PlayOptionManager.getInstance().getSpeedValue(speedIndex));
        }
    }

    /**
     * True for ratios above 1.33 or for portrait course videos. Example: 1920x1080 (1.78) counts,
     * and 1000x1000 (1.0) does not.
     */
    public boolean isTallVideo(VideoInfo.Video video) {
        float r = getAspectRatio(video);
        return (r > 1.33f || (video.isCourseVideo() && r < 1));
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (currentPlayer != null) {
            currentPlayer.pause();
        }
    }

    // 预加载
    public void preload(@NonNull VideoInfo.Video video) {
        // 预加载时就缓存视频到本地
        ThreadUtil.submitToPool(() -> prefetchVideo(video));
        // 同时预加载播放器

        if (poolSize == MIN_POOL_SIZE) {
            // In single-player mode only the file cache is warmed, and no pooled player is
            // prepared.
            return;
        }
        // A player already bound to this URL moves to the front of the pool. The current player is
        // left alone because it is not in the pool.
        if (isCached(video)) {
            VideoPlayer player = findCachedPlayer(video);
            if (player == currentPlayer) {
                return; // 如果是当前播放器，不重复添加
            }
            playerPool.remove(player);
            playerPool.addFirst(player);
        } else {
            VideoPlayer player;
            // Below the target size a new player is created. Otherwise the tail player, used least
            // recently, is moved to the front and rebound, and the BiMap drops its previous URL.
            if (getPoolSize() < poolSize) {
                player = createPlayer();
                playerPool.addFirst(player);
            } else {
                player = playerPool.removeLast();
                playerPool.addFirst(player);
            }
            bindPlayer(player, video);
        }
    }


    /**
     * Stops and releases the current player, the surface and every pooled player, then empties the
     * pool.
     */
    public void release() {
        if (currentPlayer != null) {
            currentPlayer.stop();
            currentPlayer.release();
            currentPlayer = null;
        }
        releaseSurface();
        for (VideoPlayer player : playerPool) {
            player.pause();
            player.stop();
            player.release();
        }
        playerPool.clear();
    }

    /**
     * The surface is detached from the player before the Surface and SurfaceTexture are released.
     * Both fields are then nulled so that restoreSurface and startPlay skip reattaching them.
     */
    public void releaseSurface() {
        if (currentPlayer != null) {
            currentPlayer.setSurface(null);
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

    public void resetSpeedIndex() {
        speedIndex = 1;
    }

    public void applyDefaultSpeed() {
        applySpeed(0);
    }

    /**
     * Starts directly when the stored state is 3. Otherwise the player is reconfigured from its
     * own video before starting, which is how the reset in onPlayerEvent leads to a fresh prepare.
     */
    public void resumePlayback() {
        if (currentPlayer != null) {
            int state = currentPlayer.getBufferPercent();
            // 3: 已就绪
            if (state == 3) {
                Log.i("wdeeee", "STATE_READY");
                currentPlayer.start();
            } else {
                Log.i("wdeeee", "resume prepare");
                configurePlayer(currentPlayer, currentPlayer.getVideoInfo());
                currentPlayer.start();
            }
        }
    }

    public void restoreSurface() {
        if(surface != null && currentPlayer != null) {
            currentPlayer.setSurface(surface);
        }
        startPlayback();
    }

    /**
     * Seeking exactly to the duration clears lastTimestamp, so the next first frame counts as a
     * replay. A negative position is ignored only after that check.
     */
    public void seekTo(long lastPlayPos) {
        if (currentPlayer != null) {
            if (currentPlayer.getDuration() - lastPlayPos == 0) {
                lastTimestamp = 0;
            }
            if (lastPlayPos < 0) return;
            currentPlayer.seekTo(lastPlayPos);
        }
    }

    public void setSpeedEnabled(boolean speedEnabled) {
        this.speedEnabled = speedEnabled;
    }

    public void setMuted(boolean muted) {
        if (currentPlayer != null) {
            currentPlayer.setLooping(muted);
        }
    }

    public void setScaleCrop() {
        setScaleMode(2);
    }

    public void setScaleFit() {
        setScaleMode(1);
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Example: 0 becomes 1 and 15 becomes 10.
     */
    public void setPoolSize(int poolSize) {
        if (poolSize < MIN_POOL_SIZE) {
            poolSize = MIN_POOL_SIZE;
        } else if (poolSize > MAX_POOL_SIZE) {
            poolSize = MAX_POOL_SIZE;
        }
        this.poolSize = poolSize;
    }

    public void setSpeed(float speed) {
        speedIndex = 1;
        if (currentPlayer != null) {
            currentPlayer.setSpeed(speed);
        }
    }

    public void setScaleMode(int scaleMode) {
        if (currentPlayer != null) {
            currentPlayer.setVideoScalingMode(scaleMode);
        }
    }

    /**
     * Each pooled player is removed from the map before release, so isCached no longer finds it.
     * The current player is not in the pool and is left untouched.
     */
    public void clearPool() {
        for (VideoPlayer player : playerPool) {
            urlPlayerMap.removeByValue(player);
            player.stop();
            player.release();
        }
        playerPool.clear();
    }

    public void applyCurrentSpeed() {
        applySpeed(getSpeedIndex());
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void applySpeed(int applySpeedIndex) {
        if (currentPlayer != null) {
            currentPlayer.setSpeed(PlayOptionManager.getInstance().getSpeedValue(applySpeedIndex));
        }
    }

    public void setReplayListener(ReplayListener replayListener) {
        this.replayListener = replayListener;
    }

    public void setSeekListener(SeekListener seekListener) {
        this.seekListener = seekListener;
        if (currentPlayer != null) {
            currentPlayer.setSeekListener(new PlayerBase.SeekListener() {
                @Override
                public void onSeekProcessed(MediaPlayerApi player) {
                    if (getSeekListener(CommonPlayerManager.this) != null) {
                        getSeekListener(CommonPlayerManager.this).onSeekComplete();
                    }
                }
            });
        }
    }

    /**
     * Turns looping back on for the cached player if there is one, otherwise for the current
     * player, then empties the static slot.
     */
    public void restoreCachedPlayer() {
        if (sCachedPlayer != null) {
            sCachedPlayer.setLooping(true);
        } else {
            if (currentPlayer != null) {
                currentPlayer.setLooping(true);
            }
        }
        sCachedPlayer = null;
    }

    public void applyVideoScale(VideoInfo.Video currentVideo) {
        float aspectRatio = getAspectRatio(currentVideo);
        setScaleCrop();
    }

    public void startPlayback() {
        if (currentPlayer != null) {
            currentPlayer.start();
        }
    }


    public void setPlaybackSpeed(float speed) {
        if (currentPlayer != null) {
            currentPlayer.setSpeed(speed);
        }
    }

    private SurfaceTexture surfaceTexture;
    private Surface surface;

    /**
     * With isForceInit the old surface is released first. A new Surface is always wrapped around
     * the texture and attached to the current player if there is one; startPlay also attaches it
     * to a player taken from the pool.
     */
    public void setSurfaceTexture(SurfaceTexture surfaceTexture, boolean isForceInit) {
        if (isForceInit) {
            releaseSurface();
        }
        this.surfaceTexture = surfaceTexture;
        surface = new Surface(surfaceTexture);

        if (currentPlayer != null) {
            currentPlayer.setSurface(surface);
        }
    }

    /**
     * Recycles the current player first, so in pool mode currentPlayer is null until it is
     * reassigned below. A cached player is reconfigured if neither the video nor the player is
     * prepared, started directly in state 3, and re-prepared otherwise. An uncached video gets a
     * new player while the pool holds fewer than three idle players, and the tail player
     * otherwise. Speed is set to index 1 when enabled or to 1.0 otherwise, then speedIndex becomes
     * 0.
     */
    public void startPlay(@NonNull VideoInfo.Video video) {

        recyclePlayer();

        lastTimestamp = 0;
        Log.i("wddddd", "startPlay"+video.getLocalProxyUrl());
        if (this.poolSize == MIN_POOL_SIZE) {
            if (currentPlayer == null) {
                currentPlayer = createPlayer();
            }
            configurePlayer(currentPlayer, video);
            currentPlayer.start();
        } else {
            if (isCached(video)) {
                currentPlayer = findCachedPlayer(video);
                playerPool.remove(currentPlayer);
                if (!video.hasCached() && !currentPlayer.isPrepared()) {
                    configurePlayer(currentPlayer, video);
                    currentPlayer.start();
                } else if (currentPlayer.getBufferPercent() == 3) {
                    currentPlayer.start();
                } else {
                    currentPlayer.prepare();
                    currentPlayer.start();
                }
            } else {
                if (playerPool.isEmpty() || playerPool.size() < 3) {
                    currentPlayer = createPlayer();
                } else {
                    currentPlayer = playerPool.removeLast();
                }
                bindPlayer(currentPlayer, video);
                currentPlayer.start();
            }
            if (surface != null) {
                currentPlayer.setSurface(surface);
            }
        }
        if (speedEnabled) {
            currentPlayer.setSpeed(PlayOptionManager.getInstance().getSpeedValue(1));
        } else {
            currentPlayer.setSpeed(1);
        }
        speedIndex = 0;

    }

    public long getDuration() {
        return currentPlayer != null ? currentPlayer.getDuration() : 0;
    }

    public void playUrl(String urlPath) {
        if(urlPath == null || currentPlayer == null) return;
        try {
            Uri uri = Uri.parse(urlPath);
            currentPlayer.setDataSource(context, uri, false);
            currentPlayer.prepare();
            currentPlayer.start();
        } catch (Exception e) {
            Log.e(TAG, "playUrl failed", e);
        }
    }

    public long getCurrentPosition() {
        return currentPlayer != null ? currentPlayer.getCurrentPosition() : 0;
    }

    /**
     * In single-player mode the stopped player stays current for reuse. In pool mode it moves to
     * the front of the pool and currentPlayer is cleared, while its URL mapping stays so startPlay
     * can find it again.
     */
    public void recyclePlayer() {
        if (currentPlayer != null) {
            currentPlayer.pause();
            if (this.poolSize == MIN_POOL_SIZE) {
                currentPlayer.stop();
            } else {
                currentPlayer.stop();
                playerPool.addFirst(currentPlayer);
                currentPlayer = null;
            }
        }
    }

    /**
     * Returns the player's playback state, or -1 when there is no player; getPlayerStatus returns
     * the stored state value instead.
     */
    public int getBufferedPercent() {
        int bufferedPercent = -1;
        if (currentPlayer != null) {
            bufferedPercent = currentPlayer.getPlaybackState();
        }
        return bufferedPercent;
    }


    public int getSpeedIndex() {
        return speedIndex;
    }

    public int getPlayerStatus() {
        if (null == currentPlayer) return -1;
        int bufferingState = currentPlayer.getBufferPercent();
        return bufferingState;
    }


    /**
     * Uses the same first and last cases as computePlayerHeight, without the branch for wide
     * videos.
     */
    public int getDefaultHeight(VideoInfo.Video currentVideo) {
        int height;
        float r = getAspectRatio(currentVideo);
        if (currentVideo.isCourseVideo() && r < 1) {
            height = ScreenUtils.getScreenHeight();
        } else {
            height = (ScreenUtils.getScreenWidth() * 3) / 4;
        }
        return height;
    }


    public interface StateListener {
        void onStopped();

        void onPaused();
    }

    public interface CompletionListener {
        void onComplete();
    }

    public interface ReplayListener {
        void onReplay();
    }

    private static void ignoreProgress(MediaPlayerApi e) {
    }

    public interface SeekListener {
        void onSeekComplete();
    }

    // 控制是否复用播放器的构造函数
    public CommonPlayerManager(@NonNull Context context, boolean reuse) {
        this.context = context;
        // With reuse set and a cached player present, that player becomes current with looping
        // turned off; otherwise a new player is created. The static slot is not cleared here.
        if (sCachedPlayer != null && reuse) {
            currentPlayer = sCachedPlayer;
            currentPlayer.setLooping(false);
        } else {
            initPlayer();
        }
    }

    /**
     * Static accessors that the anonymous listeners in createPlayer and setSeekListener use to
     * reach this instance's state.
     */
    public static Context getContext(CommonPlayerManager commonPlayerManager) {
        return commonPlayerManager.context;
    }

    public static VideoPlayer getCurrentPlayer(CommonPlayerManager commonPlayerManager) {
        return commonPlayerManager.currentPlayer;
    }

    public static SeekListener getSeekListener(CommonPlayerManager commonPlayerManager) {
        return commonPlayerManager.seekListener;
    }

}

/*
 * Keeps several players, each bound to one video URL and already prepared, so that playing that
 * URL again can start at once. play parks the current player at the front of playerPool. It then
 * takes the player that playersByUrl maps to the URL, or else binds the oldest pooled player (or a
 * new one) to the URL. preloadVideo does the same binding ahead of time, keeping the pool ordered
 * from most to least recently used. Each player's SDK callbacks go through its PlayerState to a
 * callback target manager, whose listener fields and loop counter they read and update.
 */
package com.selvirel.sla.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.selvirel.sla.manager.PlayOptionManager;
import com.selvirel.sla.model.VideoInfo.Video;
import com.selvirel.sla.utils.FileUtils;
import com.selvirel.sla.utils.ToastUtils;

import java.util.LinkedList;

import unnamed.PlayerState;
import unnamed.ScreenUtils;

/**
 * 播放器管理：以视频 URL 为键缓存播放器，多个播放器组成对象池以便预加载与复用。
 * 调用play(video)时，先将当前播放器暂停并放回对象池（playerPool），再根据URL查找已缓存的播放器：
 * 如果有，则从池中取出并直接start()；
 * 如果没有，则从池中取出（currentPlayer=playerPool.removeLast()）或新建播放器，通过cacheAndPrepare()绑定URL并prepare。
 */

//播放器池的默认数量 = 5，上限为 10

public class AliPlayerManager {
    public static final String TAG = "AliPlayerManager";
    /**
     * Static, so it outlives any one manager: shareCurrentPlayer stores the current player here
     * and the two-argument constructor adopts it.
     */
    private static PlayerState sharedPlayer;

    // ===== 状态常量 =====
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_COMPLETED = 6;

    private Context      context;
    /**
     * The player being shown. In pooled mode it is not in playerPool; parkCurrentPlayer moves it
     * back there and clears this field.
     */
    private PlayerState  currentPlayer;

    // ===== 播放器池 =====
    private int poolSize = 5;
    public static final int MAX_POOL_SIZE = 10;
    public static final int MIN_POOL_SIZE = 5;


    /** URL → PlayerState 缓存 */
    private BiMap<String, PlayerState> playersByUrl = new BiMap<>();

    private LinkedList<Video> pendingVideos  = new LinkedList<>();
    /** 当前空闲可用的播放器列表 */
    private LinkedList<PlayerState> playerPool = new LinkedList<>();

    // ===== 倍速相关 =====
    public boolean globalSpeedEnabled = false;
    /**
     * Pass number of the current video. play and resetLoopCount set it to 1, and each LoopingStart
     * event raises it by one. When global speed is on, it selects the speed from
     * PlayOptionManager.
     */
    private int loopCount;

    // ===== 状态和回调 =====
    private IPlayer.OnLoadingStatusListener loadingStatusListener;
    private PositionListener                positionListener;
    private CompletionListener              completionListener;
    private SeekCompleteListener            seekCompleteListener;

    /**
     * Called only from the cached branch of play, when an already prepared player for the URL is
     * reused.
     */
    private VideoSwitchListener videoStartListener;
    public RenderingStartListener renderingStartListener;
    // ===== Surface =====
    private Surface surface;
    private SurfaceTexture surfaceTexture;

    // ===== Interface 定义 =====
    public interface PositionListener        { void onPositionChanged(long positionMs); }
    public interface CompletionListener      { void onComplete(); }
    public interface SeekCompleteListener    { void onSeekComplete(); }
    /**
     * Fired both when a player first renders a frame and at each loop restart.
     */
    public interface RenderingStartListener  { void onRenderingStart3(); }

    public interface VideoSwitchListener {
        void onVideoSwitched(Video video);
    }

    // ========= 核心方法 =========

    /**
     * 判断Video对象是否为m3u8格式的URL。
     *
     * @param video 包含视频 URL 的 Video 对象，可以为 null。
     * @return 如果 Video 不为空且 URL 不为空且以 "m3u8" 结尾，则返回 true；否则返回 false。
     */
    private boolean isM3u8Url(Video video) {
        return video != null && !TextUtils.isEmpty(video.getVideoUrl())
                && video.getVideoUrl().endsWith("m3u8");
    }

    /**
     * 将视频资源应用到指定的播放器状态对象 (PlayerState) 中。
     *
     * <p>此方法会完成以下操作：</p>
     * <ol>
     *     <li>停止当前播放器并重置其状态。</li>
     *     <li>根据传入的 {@link Video} 对象创建并设置数据源 ({@link UrlSource})。</li>
     *     <li>设置播放器不自动播放（需手动调用 {@code start()}）。</li>
     *     <li>准备播放器，使其进入可播放状态。</li>
     * </ol>
     *
     * @param p 需要应用视频资源的播放器状态对象，不能为空。
     * @param v 包含视频 URL 的 {@link Video} 对象，不能为空。
     */
    private void applySource(PlayerState p, Video v) {
        // Stop and reset clear whatever URL the player held, so the same steps serve new, recycled
        // and stopped players.
        com.aliyun.player.IPlayer ali = p.getPlayer();
        ali.stop();
        ali.reset();
        UrlSource src = new UrlSource();
        src.setUri(v.getVideoUrl());
        ali.setDataSource(src);
        // Auto play is turned off before prepare, so a preloaded player halts once prepared until
        // start is called; play's cached branch supplies that start.
        ali.setAutoPlay(false);
        ali.prepare();
    }

    /**
     * 为指定的播放器并应用视频源。
     * <p>
     * 该方法将播放器与视频 URL 建立绑定关系，并通过 applySource 准备播放资源。
     * </p>
     *
     * @param p 播放器状态对象
     * @param v 要加载的视频对象
     */
    private void cacheAndPrepare(PlayerState p, Video v) {
        // The URL is mapped to the player before the source is applied, so isCached reports it
        // from here on. Two Video objects with the same URL share one entry.
        playersByUrl.put(getUrlKey(v), p);
        applySource(p, v);
    }


    /**
     * 创建新播放器
     */
    private PlayerState createPlayer() {
        // Every callback below reads the listener fields of the player's callback target when the
        // event fires: this manager, or the one that took the player as the shared player.
        // Listeners set later therefore apply to all players, and events from pooled or preloading
        // players reach them too.
        PlayerState state = new PlayerState();
        // New players report to this manager until the shared-player constructor retargets them.
        state.setCallbackTarget(this);
        AliPlayer p = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        // parkCurrentPlayer and applySource switch auto play off, and play, resume and
        // setAutoPlay2 switch it back on.
        p.setAutoPlay(true);
        p.setLoop(false); // 默认关闭循环，不用播放器的循环
        p.enableLog(false);
        p.enableHardwareDecoder(true); // 开启硬解   
        // Disk cache shared by the settings of every player: a duration limit of 10*60 = 600
        // seconds and a size limit of 200 MB, under the video cache directory from FileUtils.
        CacheConfig cc = new CacheConfig();
        cc.mEnable = true;
        cc.mMaxDurationS = 10*60;
        cc.mDir = FileUtils.getVideoCacheDir();
        cc.mMaxSizeMB = 200;
        p.setCacheConfig(cc);

        // Millisecond settings: a 5000 ms network timeout with 2 retries. Playback may begin once
        // 500 ms is buffered, resumes after a stall at 3000 ms, and buffering is capped at 50000
        // ms.
        PlayerConfig pc = p.getConfig();
        pc.mNetworkTimeout   = 5000;
        pc.mNetworkRetryCount = 2;
        pc.mMaxDelayTime     = 5000;
        pc.mMaxBufferDuration= 50000;
        pc.mHighBufferDuration = 3000;
        pc.mStartBufferDuration= 500;
        pc.mEnableSEI        = true;
        pc.mMaxDelayTime     = 5000;
        p.setConfig(pc);
        // Every new player starts in fit mode; setScaleMode2 and adjustScaleMode change only the
        // current player.
        p.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // 监听视频播放完成事件
        p.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                AliPlayerManager target = state.getCallbackTarget();
                if (target.completionListener != null) target.completionListener.onComplete();
            }
        });
        // 播放器错误处理：提示错误信息；打开流失败以外的错误还会暂停并停止播放
        p.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // A failure to open the stream only shows the message. Any other error pauses and
                // stops the player, and play later prepares a cached player again when its stored
                // state is STATE_STOPPED.
                if(errorInfo.getCode() == ErrorCode.ERROR_DEMUXER_OPENSTREAM){
                    ToastUtils.showLong(context.getApplicationContext(), errorInfo.getMsg());
                }else{
                    p.pause();
                    p.stop();
                    ToastUtils.showLong(context.getApplicationContext(), errorInfo.getMsg());
                }
            }
        });
        p.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                AliPlayerManager target = state.getCallbackTarget();
                if (target.seekCompleteListener != null) {
                    target.seekCompleteListener.onSeekComplete();
                }
            }
        });
        p.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override public void onPrepared() {

            }
        });
        p.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The first rendered frame is reported to the loading listener as loading end,
                // then to the rendering start listener.
                AliPlayerManager target = state.getCallbackTarget();
                if (target.loadingStatusListener != null) {
                    target.loadingStatusListener.onLoadingEnd();
                }
                if (target.renderingStartListener != null){
                    target.renderingStartListener.onRenderingStart3();
                }


            }
        });
        p.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override public void onLoadingBegin() {
                AliPlayerManager target = state.getCallbackTarget();
                if (target.loadingStatusListener != null){
                    target.loadingStatusListener.onLoadingBegin();
                }
            }
            @Override public void onLoadingProgress(int percent, float kbps) {
                AliPlayerManager target = state.getCallbackTarget();
                if (target.loadingStatusListener != null) {
                    target.loadingStatusListener.onLoadingProgress(percent, kbps);
                }
            }
            @Override public void onLoadingEnd() {
                AliPlayerManager target = state.getCallbackTarget();
                if (target.loadingStatusListener != null) {
                    target.loadingStatusListener.onLoadingEnd();
                }
            }
        });
        p.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override public void onStateChanged(int newState) {
                // Written to this player's own PlayerState whatever the callback target is, so
                // isPlaying, getPlayerState and play read each player's own state.
                state.setState(newState);
            }
        });
        p.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                AliPlayerManager target = state.getCallbackTarget();
                switch (infoBean.getCode()) {
                    // The position is cached in PlayerState, and getCurrentPosition returns this
                    // cached value rather than asking the player. A pooled player keeps its last
                    // reported position.
                    case CurrentPosition:
                        state.setPosition(infoBean.getExtraValue());
                        if (target.positionListener != null) {
                            target.positionListener.onPositionChanged(infoBean.getExtraValue());
                        }
                        break;
                    // Raised only while looping is on through setLoop. Each restart counts as a
                    // completion and a new render, and it bumps the loop count. With global speed
                    // on it applies the speed for the new count, so the second pass uses
                    // getSpeedValue(2), set on the target's current player.
                    case LoopingStart:
                        if (target.completionListener != null) target.completionListener.onComplete();
                        state.setPosition(0);
                        ++target.loopCount;
                        //每次循环开始时触发
                        if (target.renderingStartListener != null){
                            target.renderingStartListener.onRenderingStart3();
                        }

                        if (!target.globalSpeedEnabled) {
                            return;
                        }
                        if (target.currentPlayer != null) {
                            target.currentPlayer.getPlayer().setSpeed(PlayOptionManager.getInstance().getSpeedValue(target.loopCount));
                        }
                        break;
                    // An auto-play start resets the cached position to 0 and ends loading.
                    case AutoPlayStart:
                        state.setPosition(0);
                        if (target.loadingStatusListener != null) target.loadingStatusListener.onLoadingEnd();
                        break;
                    case Unknown:
                        state.setPosition(0);
                        break;
                }
            }
        });
        state.setPlayer(p);
        return state;
    }

    /**
     * 获取当前池中已预缓存的播放器数量。
     *
     * @return 池中播放器的数量。
     */
    private int getPooledCount() { return playerPool.size(); }

    /**
     * 获取指定视频已缓存的播放器（如果有）。
     */
    private PlayerState getCachedPlayer(Video v) {
        String key = getUrlKey(v);
        return playersByUrl.getValue(key);
    }

    /**
     * 获取视频的唯一标识键。
     * <p>此处以 URL 作为标识，用于缓存和复用播放器实例。</p>
     *
     * @param v 视频对象
     * @return URL 字符串
     */
    private String getUrlKey(Video v) { return v.getVideoUrl(); }

    /**
     * 判断指定视频是否已被缓存。
     *
     * @param v 视频对象
     * @return 如果已缓存返回 true，否则返回 false
     */
    private boolean isCached(Video v) {
        return playersByUrl.containsKey(getUrlKey(v));
    }


    /**
     * 播放当前视频：
     * 若已有该视频的播放器被缓存，则直接使用；
     * 否则从池中取出一个播放器（或创建新的），并开始播放。
     */
    public void play(Video video) {

        // Parking first frees the current player, so in pooled mode the cached lookup below can
        // find that same player again. For example, playing URL A twice parks A's player, finds it
        // cached, removes it from the pool and starts it.
        parkCurrentPlayer();

        // In single-player mode the one player stays current and is bound again on each call,
        // without touching the URL map or the pool.
        if (poolSize == 1) {
            // ✅ 单播放器模式：不使用播放器池化，每次只播放一个视频
            // 播放前确保有播放器实例
            if (currentPlayer == null) {
                currentPlayer = createPlayer();
            }
            // 设置自动播放
            currentPlayer.getPlayer().setAutoPlay(true);
            applySource(currentPlayer, video);
        } else {
            // 多播放器池化模式（视频继续缓存）

            if (isCached(video)) {
                // 已有该 URL 的播放器，直接取用并从池中移除
                currentPlayer = getCachedPlayer(video);
                // If the player is not in the pool, the removal changes nothing.
                playerPool.remove(currentPlayer);

                if (videoStartListener != null) {
                    videoStartListener.onVideoSwitched(video);
                }
                currentPlayer.getPlayer().setAutoPlay(true);
                // A player stopped by the error listener is no longer prepared, so it gets its
                // source again instead of a start.
                if (currentPlayer.getState() == STATE_STOPPED) {
                    applySource(currentPlayer, video);
                } else {
                    currentPlayer.getPlayer().start();
                }
            } else {
                // 不存在则复用池中或新建
                if (playerPool.isEmpty()) {
                    currentPlayer = createPlayer();
                } else {
                    // The last element is the least recently parked or preloaded player, since
                    // parkCurrentPlayer and preloadVideo both add at the front. For example, the
                    // first play after construction parks the initial unbound player, finds the
                    // URL uncached, and takes that same player back as the only pool entry.
                    currentPlayer = playerPool.removeLast();
                }
                currentPlayer.getPlayer().setAutoPlay(true);
                cacheAndPrepare(currentPlayer, video);
            }

            // 确保 Surface 绑定正确（重新绑定已有 SurfaceTexture）
            if (surface != null) {
                // parkCurrentPlayer detached the surface from the outgoing player, so the stored
                // surface is attached to whichever player is now current.
                currentPlayer.getPlayer().setSurface(surface);
            }
        }


        // 倍速逻辑
        if (globalSpeedEnabled) {
            // Each new video starts at the speed for loop 1 when global speed is on, otherwise at
            // speed 1. loopCount is set to 1 to match.
            currentPlayer.getPlayer().setSpeed(PlayOptionManager.getInstance().getSpeedValue(1));
        } else {
            currentPlayer.getPlayer().setSpeed(1);
        }

        loopCount=1;
    }


    /**
     * 每次准备播放下一个视频时调用，将当前正在播放的视频停止并放回对象池供后续复用。
     */
    public void parkCurrentPlayer() {
        if (currentPlayer != null) {

            if (poolSize == 1) {
                // ✅ 单播放器模式：直接暂停
                currentPlayer.getPlayer().pause();
            } else {

                // 多播放器池化模式
                currentPlayer.getPlayer().pause();
                currentPlayer.getPlayer().setAutoPlay(false);
                currentPlayer.getPlayer().setSurface(null);

                // Adding at the front keeps the pool ordered from most to least recently used, so
                // removeLast recycles the oldest player. The player stays mapped to its URL, so
                // playing that URL again reuses it.
                playerPool.addFirst(currentPlayer);

                currentPlayer = null;
            }




        }
    }

    /**
     * 判断当前播放器是否正在播放。
     *
     * @return 若处于播放状态返回true，否则false
     */
    public boolean isPlaying() {
        // Reads the state stored by the state listener, not the SDK directly.
        return (currentPlayer != null && currentPlayer.getState() == STATE_STARTED);
    }


    /**
     * 暂停当前正在播放的视频。
     */
    public void pause2() {
        if (currentPlayer != null) {
            currentPlayer.getPlayer().pause();
        }
    }

    //播放器初始化（setDataSource + prepare）
    public void preloadVideo(Video v) {

        if (poolSize == 1) {
            return;    // 单播放器模式不做任何池化行为
        }

        // A cached player other than the current one moves to the front, so it is the last to be
        // recycled. The current player is not in the pool and is left alone.
        if (isCached(v)) {
            PlayerState p = getCachedPlayer(v);
            if (p != currentPlayer) {
                playerPool.remove(p);
                playerPool.addFirst(p);
            }
        } else {
            PlayerState p;
            // Example with poolSize 5: while fewer than five players are pooled, each new URL gets
            // a new player. After that, the player at the end of the pool, the least recently
            // touched, is bound to the new URL.
            if (getPooledCount() < poolSize) {
                p = createPlayer();
                playerPool.addFirst(p);
            } else {
                p = playerPool.removeLast();
                playerPool.addFirst(p);
            }
            cacheAndPrepare(p, v); // 以新 URL 为键绑定并准备
        }
    }




    /**
     * 刷新当前播放器的画面。
     * 通过重新绘制当前帧，以便在需要时（如界面恢复显示）重新显示画面。
     */
    public void refreshFrame() {
        if (currentPlayer != null) {
            // 刷新当前帧
            currentPlayer.getPlayer().redraw();
        }
    }

    public void releaseAll() {
        // The static shared player is cleared only when this manager holds it, so a later shared
        // constructor does not adopt a player released here.
        if (sharedPlayer != null && (sharedPlayer == currentPlayer || playerPool.contains(sharedPlayer))) {
            sharedPlayer = null;
        }
        // Releasing the surface first also detaches it from the current player before that player
        // is released.
        releaseSurface();          // ✅ 释放 Surface 和 SurfaceTexture
        // 释放当前播放器
        if (currentPlayer != null) {
            currentPlayer.getPlayer().release(); // ✅ 释放当前播放器
            currentPlayer = null;
        }
        // The URL map is replaced, so afterwards every video counts as uncached and play or
        // preloadVideo binds a player to it again.
        playersByUrl = new BiMap<>();

        // 释放池里所有暂停中的播放器
        for (PlayerState p : playerPool) {
            p.getPlayer().release();
        }
        playerPool.clear();        // ✅ 清空池缓存，避免引用残留
    }

    // ========= Surface 管理 =========

    public void releaseSurface() {
        if (currentPlayer != null) {
            currentPlayer.getPlayer().setSurface(null);
        }
        // The Surface and its texture are both released and the fields cleared. play attaches no
        // surface until setSurfaceTexture is called again.
        if (surface != null) {
            surface.release();
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        surfaceTexture = null;
        surface = null;
    }

    // ========= 循环播放相关 =========

    public void resetLoopCount() {
        // The count restarts at 1, the same base that play uses.
        this.loopCount = 1;
    }

    /**
     * 重置循环次数并设置播放速度
     * 用于开始新一轮循环播放前调用
     *
     * @param speed 要设置的播放速度
     */
    public void resetAndSetSpeed(float speed) {
        resetLoopCount();
        setSpeed3(speed);
    }

    public void resume() {
        Log.i("bug","resumePlay");

        if (currentPlayer != null) {
            Log.i("bug",""+currentPlayer.getState());
            // parkCurrentPlayer and applySource switch auto play off, so it is switched back on
            // before starting.
            currentPlayer.getPlayer().setAutoPlay(true);
            // Playback continues from the paused position through start.
            currentPlayer.getPlayer().start();
        }
    }

    /**
     * 跳转到指定时间
     * 调整播放进度到指定时间点
     *
     * @param time 目标时间（毫秒）
     */
    public void seekTo2(long time) {
        // Accurate mode seeks to the exact time rather than a nearby key frame. This method needs
        // a current player.
        currentPlayer.getPlayer().seekTo(time, IPlayer.SeekMode.Accurate);

    }

    public void setAutoPlay2(boolean isAutoPlayActive) {
        if (currentPlayer != null) {
            currentPlayer.getPlayer().setAutoPlay(isAutoPlayActive);
        }
    }


    /**
     * 设置全局倍速模式开启/关闭
     */
    public void setGlobalSpeedEnabled(boolean b) {
        // Read by play and by each LoopingStart event of the players that report to this manager.
        globalSpeedEnabled = b;
    }

    /**
     * 设置视频为填充模式
     * 此方法将视频缩放模式设置为填充
     */
    public void setScaleAspectFill() {
        setScaleMode2(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
    }

    /**
     * 设置视频为适应模式
     * 此方法将视频缩放模式设置为适应
     */
    public void setScaleAspectFit() {
        setScaleMode2(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
    }

    /**
     * 设置加载状态监听器
     * 此方法允许外部设置一个加载状态监听器，以便在加载状态改变时得到通知
     * @param listener 要设置的加载状态监听器
     */
    public void setLoadingStatusListener(IPlayer.OnLoadingStatusListener listener) {
        this.loadingStatusListener = listener;
    }

    /**
     * 设置视频循环播放
     * 此方法允许外部控制视频是否循环播放
     * @param b 是否循环播放
     */
    public void setLoop(boolean b) {
        // Only the current player loops. Its LoopingStart events then drive the loop count and the
        // per-loop speed.
        if (currentPlayer != null) {
            currentPlayer.getPlayer().setLoop(b);
        }
    }


    /**
     * 设置播放器池的大小，并确保池大小在有效范围内
     * 此方法用于调整播放器池的大小，如果给定的大小小于最小池大小，则设置为最小池大小；
     * 如果大于最大池大小，则设置为最大池大小；否则，设置为给定的大小
     *
     * @param size 期望设置的播放器池大小
     */
    public void setPoolSize(int size) {
        // Example: 3 becomes 5, 12 becomes 10 and 7 stays 7. The pool is not shrunk here; a
        // smaller size only stops preloadVideo from creating players while the pool holds at least
        // that many.
        if(size<MIN_POOL_SIZE){
            poolSize=MIN_POOL_SIZE;
        }else if(size>MAX_POOL_SIZE){
            poolSize=MAX_POOL_SIZE;
        }else {
            poolSize=size;
        }
    }

    /**
     * 设置视频的缩放模式
     * 此方法允许调整视频的大小和适应屏幕的方式，通过设置不同的缩放模式来实现
     * @param mode 缩放模式，决定了视频如何适应屏幕
     */
    public void setScaleMode2(IPlayer.ScaleMode mode) {
        if (currentPlayer != null) {
            currentPlayer.getPlayer().setScaleMode(mode);
        }
    }

    /**
     * 设置位置监听器
     * 此方法允许外部设置一个位置监听器，以便在播放位置发生变化时得到通知
     * @param l 要设置的位置监听器
     */
    public void setPositionListener(PositionListener l) {
        this.positionListener = l;
    }

    /**
     * 设置完成监听器
     * 此方法允许外部设置一个完成监听器，以便在视频播放完成时得到通知
     * @param l 要设置的完成监听器
     */
    public void setCompletionListener(CompletionListener l) {
        this.completionListener = l;
    }

    /**
     * 渲染开始监听器设置方法
     * @param listener 渲染开始监听器
     */
    public void setRenderingStartListener(RenderingStartListener listener) {
        this.renderingStartListener = listener;
    }


    /**
     * 注册 Seek 完成监听器，在播放器 Seek 操作完成时回调。
     * @param l Seek 完成监听器
     */

    public void setSeekCompleteListener(SeekCompleteListener l) {
        this.seekCompleteListener = l;
        // Every player reports seeks through this field of its callback target. A current player
        // is required.
        PlayerState state = currentPlayer;
        // The listener captures this PlayerState and reads its callback target on each event.
        // After the player is shared, the adopting manager's listener is the one called.
        currentPlayer.getPlayer().setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                AliPlayerManager target = state.getCallbackTarget();
                if (target.seekCompleteListener != null) {
                    target.seekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    /**
     * 根据视频的宽高比自动调整播放器的缩放模式
     * 本方法用于确保视频以最适合显示的方式进行缩放，要么填满视口，要么适合视口
     *
     * @param video 包含视频信息的Video对象，用于获取视频的宽高比
     */
    public void adjustScaleMode(Video video) {
        float aspectRatio = getAspectRatio(video);  // 获取视频的宽高比
        // Example: 1920x1080 gives 1.78, above 1.33, so fill; 1080x1920 gives 0.56, so fit. Only
        // the current player changes.
        if (aspectRatio > 1.33f) {  // 判断是否大于4:3
            setScaleAspectFill();  // 填满视口
        } else {
            setScaleAspectFit();  // 适合视口
        }
    }

    /**
     * 设置视频播放速度
     * 此方法允许调整视频的播放速度，提供一种灵活的播放控制方式
     *
     * @param v 播放速度的倍数，例如1.0代表正常播放速度，2.0代表两倍速
     */
    public void setSpeed3(float v) {
        if (currentPlayer != null) {
            currentPlayer.getPlayer().setSpeed(v);
        }
    }


    /**
     * 设置视频渲染的SurfaceTexture。
     * 此方法允许外部传入SurfaceTexture以进行视频的渲染。
     *
     * @param st 视频渲染的目标SurfaceTexture。
     * @param releasePrev 是否需要释放之前的Surface。
     */
    public void setSurfaceTexture(SurfaceTexture st, boolean releasePrev) {
        // With releasePrev false, the previous Surface and texture are dropped from the fields
        // without being released here.
        if (releasePrev) {
            // 释放之前的Surface，避免资源泄漏
            releaseSurface();
        }

        // 设置新的SurfaceTexture
        this.surfaceTexture = st;

        // 创建新的Surface对象，用于渲染视频
        this.surface = new Surface(st);

        // 如果当前播放器实例存在，则设置Surface
        if (currentPlayer != null) {
            // Players that become current later receive this surface in play.
            currentPlayer.getPlayer().setSurface(surface);
        }
    }

    /**
     * 注册视频切换监听器。
     * <p>
     * 当 play() 直接复用已缓存该视频的播放器时，回调该监听器。
     *
     * @param l 视频切换监听器
     */
    public void setVideoStartListener(VideoSwitchListener l) {
        this.videoStartListener = l;
    }

    public void resetSpeed() {
        // Index 1 is the speed that play uses for the first loop when global speed is on.
        this.setSpeedIndex(1);
    }

    public void setSpeedIndex(int index) {
        if (currentPlayer != null) {
            // PlayOptionManager maps the index to a speed value. Nothing happens without a current
            // player.
            currentPlayer.getPlayer().setSpeed(PlayOptionManager.getInstance().getSpeedValue(index));
        }
    }

    /**
     * 获取视频总时长。
     *
     * @return 总时长，单位为毫秒，若当前无播放器实例则返回0
     */
    public long getDuration2() {
        if (currentPlayer != null) {

            // The duration comes from the SDK, while getCurrentPosition returns the position
            // cached from CurrentPosition info events.
            return currentPlayer.getPlayer().getDuration();

        }
        return 0;
    }

    /**
     * 获取当前播放时间。
     *
     * @return 当前播放时间，单位为毫秒，若当前无播放器实例则返回0
     */
    public long getCurrentPosition() {
        if (currentPlayer != null) {

            return currentPlayer.getPosition();

        }
        return 0;
    }

    /**
     * 获取当前播放的循环次数
     *
     * @return 当前的循环次数，以1为基准值
     */
    public int getLoopCountValue() {
        // 返回当前的循环次数
        return loopCount;
    }


    /**
     * 获取当前播放器的状态
     * 如果当前播放器已初始化，返回播放器当前的状态；
     * 如果播放器未初始化，则返回-1，表示播放器处于未知或不可用状态
     *
     * @return 播放器的当前状态，-1表示未知或不可用，否则返回具体的状态码
     */
    public int getPlayerState() {
        // 声明一个变量来存储播放器的状态，初始值为-1，表示未知状态
        int state = -1;

        // 检查当前播放器是否已初始化
        if (currentPlayer != null) {
            // 如果播放器已初始化，从当前播放器对象中获取状态
            state = currentPlayer.getState();
        }

        // 返回播放器的状态
        return state;
    }



    // ========= 工具方法 =========

    public float getAspectRatio(Video v) {
        if (v != null) {
            // Casting both to float avoids integer division; for example, 1920 by 1080 gives about
            // 1.78. A height of 0 gives infinity or NaN instead of throwing. A null video falls
            // back to the screen's ratio.
            return (float) v.getWidth() / (float) v.getHeight();
        }
        return (float) ScreenUtils.getScreenWidth() / (float) ScreenUtils.getScreenHeight();
    }

    public String getSlotLabel(int col, int row) {
        // col modulo 8 picks a letter from A to H and the row is appended. For example, col 9 and
        // row 3 give 9 % 8 = 1 and "B3". A negative col leaves a negative remainder that matches
        // no case, so the result is "".
        switch (col % 8) {
            case 0: return "A" + row;
            case 1: return "B" + row;
            case 2: return "C" + row;
            case 3: return "D" + row;
            case 4: return "E" + row;
            case 5: return "F" + row;
            case 6: return "G" + row;
            case 7: return "H" + row;
        }
        return "";
    }

    public int calcVideoHeight(Video v) {
        float ar = getAspectRatio(v);
        // When the ratio is above 1.78, the height is scaled from a 4:3 box of the screen width.
        // With width 1080 and ratio 2.4, the integer steps give 1080*4/3 = 1440, then 1440 / 2.4 =
        // 600. Otherwise the height is three quarters of the width, 810 for 1080.
        if (ar > 1.78f) {
            return (int) (ScreenUtils.getScreenWidth() * 4 / 3 / ar);
        }
        return ScreenUtils.getScreenWidth() * 3 / 4;
    }

    public void initCurrentPlayer() {
        currentPlayer = createPlayer();
    }
    public void shareCurrentPlayer() {
        // Only records the reference. The player stays current here and keeps reporting to this
        // manager until a manager is built with useSharedPlayer.
        sharedPlayer = currentPlayer;
    }

    public AliPlayerManager(Context ctx) {
        this.context = ctx;
        // A player exists from construction, so the first play in pooled mode parks this unbound
        // player and then takes it back.
        initCurrentPlayer();
    }

    /**
     * 构造方法：若已有共享的播放器则复用，否则新建播放器。
     */
    public AliPlayerManager(Context ctx, boolean useSharedPlayer) {
        this.context = ctx;
        // 若已共享过播放器，就用它
        if (useSharedPlayer && sharedPlayer != null) {
            // The shared player's callbacks now update this manager, which carries on from the
            // loop count of the manager that held it.
            currentPlayer = sharedPlayer;
            // The loop count must be read before setCallbackTarget, because afterwards the target
            // is this manager.
            loopCount = currentPlayer.getCallbackTarget().loopCount;
            currentPlayer.setCallbackTarget(this);
            // 关闭循环播放
            currentPlayer.getPlayer().setLoop(false);
        } else {
            // 正常创建
            initCurrentPlayer();
        }
    }

    public int getAspectCategory(Video v) {
        float ar = getAspectRatio(v);
        // Thresholds are checked from the widest down and each bound is exclusive, so the first
        // match wins. For example, 2560x1080 gives about 2.37, above 2.35, so the result is 3.
        if (ar > 2.35f) {
            return 3; // 超宽屏
        } else if (ar > 1.78f) {
            return 1; // 16:9
        } else if (ar > 1.33f) {
            return 2; // 4:3
        } else if (ar > 1f) {
            return 4; // 略宽
        } else if (ar > 0.57f) {
            return 5; // 9:16
        } else {
            return 6; // 超长屏
        }
    }
}

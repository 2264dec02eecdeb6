// Stand-in for the Aliyun player SDK (com.aliyun.player), which no registry serves here: only the
// members this app calls; playback itself is handed to the ExoPlayer stand-in (SimpleExoPlayer).
package com.aliyun.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The player behind AliPlayerFactory: one SimpleExoPlayer playing one url at a time. Autoplay
 * starts it once prepared; a loop restarts it at the end and reports LoopingStart; while it plays
 * the position is reported as CurrentPosition every 500 ms. As a list player it keeps urls by uid.
 */
class ExoBackedPlayer implements AliListPlayer {
    private static final long POSITION_INTERVAL_MS = 500;

    private final SimpleExoPlayer exo;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> urls = new LinkedHashMap<>();
    private String currentUid;
    private String uri;
    private boolean autoPlay;
    private boolean loop;
    private boolean prepared;
    private boolean loading;
    private int state;
    private int videoWidth;
    private int videoHeight;
    private PlayerConfig config = new PlayerConfig();

    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnPreparedListener preparedListener;
    private OnRenderingStartListener renderingStartListener;
    private OnLoadingStatusListener loadingStatusListener;
    private OnStateChangedListener stateChangedListener;
    private OnInfoListener infoListener;
    private OnSeekCompleteListener seekCompleteListener;

    private final Runnable positionTick = new Runnable() {
        @Override
        public void run() {
            if (state == 3) {
                info(InfoCode.CurrentPosition, exo.getCurrentPosition());
                handler.postDelayed(this, POSITION_INTERVAL_MS);
            }
        }
    };

    ExoBackedPlayer(Context context) {
        exo = new SimpleExoPlayer.Builder(context).build();
        exo.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                onExoState(playbackState);
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                prepared = false;
                setState(7);
                if (errorListener != null) {
                    // Only two codes come out here. Source failures become
                    // ERROR_DEMUXER_OPENSTREAM and every other failure becomes ERROR_UNKNOWN, with
                    // ExoPlayer's message attached. The SDK reports finer codes.
                    errorListener.onError(new ErrorInfo(error.type == ExoPlaybackException.TYPE_SOURCE
                            ? ErrorCode.ERROR_DEMUXER_OPENSTREAM : ErrorCode.ERROR_UNKNOWN, error.getMessage()));
                }
            }

            @Override
            public void onSeekProcessed() {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete();
                }
            }
        });
        exo.addVideoListener(new VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                videoWidth = width;
                videoHeight = height;
            }

            @Override
            public void onRenderedFirstFrame() {
                if (renderingStartListener != null) {
                    renderingStartListener.onRenderingStart();
                }
            }
        });
    }

    private void onExoState(int playbackState) {
        if (playbackState == Player.STATE_BUFFERING) {
            if (!loading) {
                loading = true;
                if (loadingStatusListener != null) {
                    loadingStatusListener.onLoadingBegin();
                }
            }
            return;
        }
        if (loading && playbackState != Player.STATE_IDLE) {
            loading = false;
            if (loadingStatusListener != null) {
                loadingStatusListener.onLoadingEnd();
            }
        }
        if (playbackState == Player.STATE_READY && !prepared) {
            prepared = true;
            setState(2);
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
            if (autoPlay) {
                start();
                info(InfoCode.AutoPlayStart, 0);
            }
        } else if (playbackState == Player.STATE_ENDED) {
            if (loop) {
                exo.seekTo(0);
                info(InfoCode.LoopingStart, 0);
            } else {
                setState(6);
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        }
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        handler.removeCallbacks(positionTick);
        if (newState == 3) {
            handler.postDelayed(positionTick, POSITION_INTERVAL_MS);
        }
        if (stateChangedListener != null) {
            stateChangedListener.onStateChanged(newState);
        }
    }

    private void info(InfoCode code, long value) {
        if (infoListener != null) {
            infoListener.onInfo(new InfoBean(code, value));
        }
    }

    @Override
    public void setDataSource(UrlSource source) {
        uri = source.getUri();
        setState(1);
    }

    @Override
    public void prepare() {
        if (uri == null) {
            return;
        }
        prepared = false;
        exo.setPlayWhenReady(false);
        DataSource.Factory factory = () -> new DataSource() {
            @Override
            public long open(DataSpec dataSpec) {
                return -1;
            }

            @Override
            public Uri getUri() {
                return null;
            }

            @Override
            public void close() {
            }
        };
        exo.prepare(new ProgressiveMediaSource.Factory(factory).createMediaSource(Uri.parse(uri)));
    }

    @Override
    public void start() {
        exo.setPlayWhenReady(true);
        if (prepared) {
            setState(3);
        }
    }

    @Override
    public void pause() {
        exo.setPlayWhenReady(false);
        if (state == 3) {
            setState(4);
        }
    }

    @Override
    public void stop() {
        exo.setPlayWhenReady(false);
        exo.stop();
        prepared = false;
        setState(5);
    }

    @Override
    public void reset() {
        exo.setPlayWhenReady(false);
        exo.stop(true);
        prepared = false;
        uri = null;
        setState(0);
    }

    @Override
    public void release() {
        handler.removeCallbacks(positionTick);
        exo.release();
        prepared = false;
        setState(0);
    }

    /**
     * The SeekMode is ignored, so accurate and inaccurate seeks are handled alike.
     */
    @Override
    public void seekTo(long positionMs, SeekMode mode) {
        exo.seekTo(positionMs);
    }

    @Override
    public void setSpeed(float speed) {
        exo.setPlaybackParameters(new PlaybackParameters(speed));
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public void setSurface(Surface surface) {
        exo.setVideoSurface(surface);
    }

    /**
     * Does nothing here. The SDK redraws the last frame on the surface.
     */
    @Override
    public void redraw() {
    }

    @Override
    public void setScaleMode(ScaleMode mode) {
        exo.setVideoScalingMode(mode == ScaleMode.SCALE_ASPECT_FILL
                ? MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING : MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
    }

    @Override
    public long getDuration() {
        return prepared ? Math.max(0, exo.getDuration()) : 0;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * This setter and the next two ignore their argument. No SDK logging, decoder choice or local
     * cache takes effect here.
     */
    @Override
    public void enableLog(boolean enable) {
    }

    @Override
    public void enableHardwareDecoder(boolean enable) {
    }

    @Override
    public void setCacheConfig(CacheConfig cacheConfig) {
    }

    @Override
    public PlayerConfig getConfig() {
        return config;
    }

    /**
     * The config is kept only so that getConfig can return it. None of its settings reach
     * playback, unlike the SDK, which applies them when the player is prepared.
     */
    @Override
    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        renderingStartListener = listener;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        loadingStatusListener = listener;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateChangedListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    /**
     * The preload count is ignored. No other url is buffered ahead, so each moveTo loads its url
     * from the start.
     */
    @Override
    public void setPreloadCount(int count) {
    }

    @Override
    public void addUrl(String url, String uid) {
        urls.put(uid, url);
    }

    @Override
    public void removeSource(String uid) {
        urls.remove(uid);
    }

    @Override
    public void moveTo(String uid) {
        String url = urls.get(uid);
        if (url == null) {
            return;
        }
        currentUid = uid;
        exo.stop(true);
        UrlSource source = new UrlSource();
        source.setUri(url);
        setDataSource(source);
        prepare();
    }

    @Override
    public String getCurrentUid() {
        return currentUid;
    }

    @Override
    public void clear() {
        urls.clear();
        currentUid = null;
        stop();
    }
}

// Stand-in for the Aliyun player SDK (com.aliyun.player), which no registry serves here: only the
// members this app calls; playback itself is handed to the ExoPlayer stand-in (SimpleExoPlayer).
package com.aliyun.player;

import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

/**
 * One player. States reported to OnStateChangedListener: 0 idle, 1 initialized, 2 prepared,
 * 3 started, 4 paused, 5 stopped, 6 completed, 7 error.
 */
public interface IPlayer {
    enum ScaleMode { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FILL }

    enum SeekMode { Accurate, Inaccurate }

    interface OnCompletionListener { void onCompletion(); }

    interface OnErrorListener { void onError(ErrorInfo errorInfo); }

    interface OnPreparedListener { void onPrepared(); }

    interface OnRenderingStartListener { void onRenderingStart(); }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float netSpeed);

        void onLoadingEnd();
    }

    interface OnStateChangedListener { void onStateChanged(int newState); }

    interface OnInfoListener { void onInfo(InfoBean infoBean); }

    interface OnSeekCompleteListener { void onSeekComplete(); }

    void setDataSource(UrlSource source);

    void prepare();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void seekTo(long positionMs, SeekMode mode);

    void setSpeed(float speed);

    void setAutoPlay(boolean autoPlay);

    void setLoop(boolean loop);

    void setSurface(Surface surface);

    void redraw();

    void setScaleMode(ScaleMode mode);

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    void enableLog(boolean enable);

    void enableHardwareDecoder(boolean enable);

    void setCacheConfig(CacheConfig config);

    PlayerConfig getConfig();

    void setConfig(PlayerConfig config);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnRenderingStartListener(OnRenderingStartListener listener);

    void setOnLoadingStatusListener(OnLoadingStatusListener listener);

    void setOnStateChangedListener(OnStateChangedListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);
}

// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which no registry serves here: only
// the members this app calls; playback itself is handed to android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Plays a MediaSource with one android.media.MediaPlayer per prepare. The Uri the source's
 * DataSource reports after open is played: "rawresource:///<id>" as the app's raw resource with
 * that id, a Uri without scheme as a file path, anything else (http, file, content) as given.
 * States follow Player: idle 1, buffering 2, ready 3, ended 4. A LoopingMediaSource restarts at
 * the end and reports onPositionDiscontinuity instead of ending.
 */
public class SimpleExoPlayer implements Player {

    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    private final Context context;
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<VideoListener> videoListeners = new CopyOnWriteArraySet<>();
    /**
     * Analytics listeners are only stored and never called in this stub, whereas ExoPlayer sends
     * them events such as audio attribute changes.
     */
    private final CopyOnWriteArraySet<AnalyticsListener> analyticsListeners = new CopyOnWriteArraySet<>();
    @Nullable
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean looping;
    /** The first frame since prepare was reported: a loop's restart reports its own (onCompletion). */
    private boolean firstFrameRendered;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    /**
     * The position while no prepared MediaPlayer holds it: a seek made before prepare ends, or
     * where playback stood when the MediaPlayer was dropped.
     */
    private long positionMs;
    @Nullable
    private Surface surface;
    private int videoScalingMode = MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private float speed = 1f;
    private float appliedSpeed = 1f;

    private SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void removeVideoListener(VideoListener listener) {
        videoListeners.remove(listener);
    }

    public void addAnalyticsListener(AnalyticsListener listener) {
        analyticsListeners.add(listener);
    }

    public void prepare(MediaSource mediaSource) {
        releaseMediaPlayer();
        positionMs = 0;
        firstFrameRendered = false;
        looping = mediaSource instanceof LoopingMediaSource;
        BaseMediaSource source = (BaseMediaSource) (looping ? ((LoopingMediaSource) mediaSource).getChildSource() : mediaSource);
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setOnPreparedListener(p -> onPrepared(mp));
        mp.setOnCompletionListener(p -> onCompletion(mp));
        mp.setOnErrorListener((p, what, extra) -> onError(mp, what, extra));
        mp.setOnInfoListener((p, what, extra) -> onInfo(mp, what));
        mp.setOnSeekCompleteListener(p -> {
            if (mp == mediaPlayer) {
                for (EventListener listener : listeners) {
                    listener.onSeekProcessed();
                }
            }
        });
        mp.setOnVideoSizeChangedListener((p, width, height) -> {
            if (mp == mediaPlayer) {
                for (VideoListener listener : videoListeners) {
                    // Rotation is always 0 and the pixel ratio always 1 in this stub, unlike
                    // ExoPlayer, which reports them from the video format.
                    listener.onVideoSizeChanged(width, height, 0, 1f);
                }
            }
        });
        setState(STATE_BUFFERING);
        try {
            // The DataSource is opened and closed on the calling thread here, whereas ExoPlayer
            // loads media on its own playback thread.
            setMediaPlayerSource(mp, resolveUri(source));
            if (surface != null) {
                mp.setSurface(surface);
            }
            mp.prepareAsync();
        } catch (IOException e) {
            fail(e);
        } catch (RuntimeException e) {
            fail(new IOException(e));
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (prepared && playbackState != STATE_ENDED) {
            if (playWhenReady) {
                startMediaPlayer();
            } else {
                mediaPlayer.pause();
            }
        }
        notifyState();
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public boolean isPlaying() {
        return playWhenReady && playbackState == STATE_READY;
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : positionMs;
    }

    public long getDuration() {
        // Once prepared, a media whose length MediaPlayer does not know gives MediaPlayer's -1
        // here, not TIME_UNSET as ExoPlayer would return.
        return prepared ? mediaPlayer.getDuration() : TIME_UNSET;
    }

    public void seekTo(long positionMs) {
        if (!prepared) {
            this.positionMs = positionMs;
            return;
        }
        mediaPlayer.seekTo((int) positionMs);
        if (playbackState == STATE_ENDED) {
            setState(STATE_READY);
            if (playWhenReady) {
                startMediaPlayer();
            }
        }
    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        // The new speed waits until playback runs and is dropped below API 23, unlike ExoPlayer,
        // which applies it at once on any API level.
        speed = playbackParameters.speed;
        if (prepared && isPlaying()) {
            applySpeed();
        }
    }

    public void setVideoSurface(@Nullable Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void setVideoScalingMode(int videoScalingMode) {
        this.videoScalingMode = videoScalingMode;
        if (prepared) {
            mediaPlayer.setVideoScalingMode(videoScalingMode);
        }
    }

    public void stop() {
        stop(false);
    }

    /**
     * Drops the loaded media and goes idle; prepare must run again to play. reset also forgets the
     * position.
     */
    public void stop(boolean reset) {
        releaseMediaPlayer();
        if (reset) {
            positionMs = 0;
        }
        setState(STATE_IDLE);
    }

    public void release() {
        releaseMediaPlayer();
        playbackState = STATE_IDLE;
    }

    private Uri resolveUri(BaseMediaSource source) throws IOException {
        DataSource dataSource = source.getDataSourceFactory().createDataSource();
        try {
            dataSource.open(new DataSpec(source.getUri()));
            Uri uri = dataSource.getUri();
            return uri != null ? uri : source.getUri();
        } finally {
            dataSource.close();
        }
    }

    private void setMediaPlayerSource(MediaPlayer mp, Uri uri) throws IOException {
        if ("rawresource".equals(uri.getScheme())) {
            uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + uri.getLastPathSegment());
        }
        if (uri.getScheme() == null) {
            mp.setDataSource(uri.getPath());
        } else {
            mp.setDataSource(context, uri);
        }
    }

    private void onPrepared(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        prepared = true;
        appliedSpeed = 1f;
        mp.setVideoScalingMode(videoScalingMode);
        if (positionMs > 0) {
            mp.seekTo((int) positionMs);
        }
        setState(STATE_READY);
        if (playWhenReady && mp == mediaPlayer) {
            startMediaPlayer();
        }
    }

    private void onCompletion(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        if (looping) {
            // The next loop's first frame is rendered while the position is still at the end,
            // before the period transition is reported.
            reportFirstFrame();
            // start() after completion plays again from the beginning.
            mp.start();
            for (EventListener listener : listeners) {
                listener.onPositionDiscontinuity(DISCONTINUITY_REASON_PERIOD_TRANSITION);
            }
        } else {
            setState(STATE_ENDED);
        }
    }

    private void reportFirstFrame() {
        for (VideoListener listener : videoListeners) {
            listener.onRenderedFirstFrame();
        }
    }

    private boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp == mediaPlayer) {
            fail(new IOException("MediaPlayer error " + what + ", extra " + extra));
        }
        return true;
    }

    private boolean onInfo(MediaPlayer mp, int what) {
        if (mp != mediaPlayer) {
            return false;
        }
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && !firstFrameRendered) {
            firstFrameRendered = true;
            reportFirstFrame();
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            setState(STATE_BUFFERING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            setState(STATE_READY);
        }
        return false;
    }

    private void fail(IOException cause) {
        releaseMediaPlayer();
        setState(STATE_IDLE);
        // Every failure, MediaPlayer errors and runtime exceptions included, comes out as
        // TYPE_SOURCE here, while ExoPlayer also reports renderer and unexpected types.
        ExoPlaybackException error = ExoPlaybackException.createForSource(cause);
        for (EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
    }

    private void startMediaPlayer() {
        mediaPlayer.start();
        applySpeed();
    }

    /**
     * Speed is set only on a playing MediaPlayer, because a non-zero speed also starts a paused
     * one.
     */
    private void applySpeed() {
        if (Build.VERSION.SDK_INT >= 23 && speed != appliedSpeed) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            appliedSpeed = speed;
        }
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            if (prepared) {
                positionMs = mediaPlayer.getCurrentPosition();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    private void setState(int playbackState) {
        if (this.playbackState != playbackState) {
            this.playbackState = playbackState;
            notifyState();
        }
    }

    private void notifyState() {
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}

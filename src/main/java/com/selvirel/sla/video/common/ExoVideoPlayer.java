/*
 * Adapts an ExoPlayer SimpleExoPlayer to the PlayerBase listener model. A setDataSource overload
 * turns a URI into a MediaSource: it picks DASH, SmoothStreaming, HLS or progressive from the URI
 * or an extension hint, and wraps the result for looping. prepare then attaches the two inner
 * listener classes once and hands that source to the player. Player callbacks flow back through
 * those listeners into the inherited notify methods, and stage makes sure the ready report is
 * passed on once per prepare. Transport calls such as start, pause, seekTo and stop drive the
 * ExoPlayer first and then run the superclass version.
 */
package com.selvirel.sla.video.common;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

import unnamed.DataSourceFactories;

/**
 * Backs PlayerBase with a SimpleExoPlayer instance. stage tracks whether the ready report for the current
 * prepare has already been forwarded.
 */
public class ExoVideoPlayer extends PlayerBase {
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_READY = 2;
    /**
     * Set to STATE_PREPARING by prepare and moved to STATE_READY on the first ready callback after
     * it. STATE_IDLE is only its initial value and is never assigned again.
     */
    private int stage = STATE_IDLE;
    private ExoEventListener eventListener;
    private ExoVideoListener videoListener;
    /**
     * Guards attachListeners so that repeated prepare calls register the listeners on the player
     * only once. It is set but never cleared, not even by release.
     */
    private boolean listenersAttached = false;
    private final Context appContext;
    /**
     * Built in the constructor and never rebuilt, including after release.
     */
    private final SimpleExoPlayer player;
    /**
     * Replaced by each setDataSource overload that builds a source and read by prepare. While it
     * is null, prepare does not touch the player.
     */
    private MediaSource mediaSource;

    /**
     * Turns ExoPlayer video callbacks into PlayerBase size and first-frame notifications.
     */
    private class ExoVideoListener implements VideoListener {
        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            // The stored width is scaled by the pixel aspect ratio and truncated to int, while the
            // height stays raw. For example, 720 wide at ratio 1.5 gives 1080, and 1.333 gives
            // 959.
            setVideoWidth((int) (width*pixelWidthHeightRatio));
            setVideoHeight(height);
            // Listeners get the unscaled width, the ratio itself, and a fixed aspect ratio of 1.
            notifyVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio,1f);
        }

        @Override
        public void onRenderedFirstFrame() {
            notifyFirstFrame();
        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {

        }
    }
        /**
         * Translates ExoPlayer state, discontinuity, error and seek callbacks into PlayerBase
         * notifications.
         */
        private class ExoEventListener implements Player.EventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                // ready
                case 3:
                    // Because of the stage check, notifyCompletion runs only for the first ready
                    // state after prepare. Later ready states, such as after rebuffering or a
                    // seek, skip it until prepare runs again.
                    if (stage == STATE_PREPARING) {
                        notifyCompletion();
                        stage = STATE_READY;
                    }
                    break;
                // ended
                case 4:
                    // Reaches the completion listener held by PlayerBase on every transition to
                    // ended, looping sources aside.
                    notifyCompletion2();
                    break;
            }
            // Every state change, idle and buffering included, reaches the state listener after
            // the specific handling above.
            notifyStateChanged(playWhenReady, playbackState);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            // Each discontinuity, such as a seek or a loop wrap, is also reported through the
            // first-frame listener, not just the real first render.
            notifyFirstFrame();
        }

        @Override
        public void onPlayerError(ExoPlaybackException e) {
            // Each branch reads the cause through the getter that matches e.type, since each of
            // those getters applies only to its own type. A type not listed sends no error
            // notification, and the message passed on may be null.
            switch (e.type) {
                case ExoPlaybackException.TYPE_OUT_OF_MEMORY:
                    notifyError(e.type, e.getOutOfMemoryError().getMessage());
                    break;
                case ExoPlaybackException.TYPE_REMOTE:
                    notifyError(e.type, e.getMessage());
                    break;
                case ExoPlaybackException.TYPE_RENDERER:
                    notifyError(e.type, e.getRendererException().getMessage());
                    break;
                case ExoPlaybackException.TYPE_SOURCE:
                    notifyError(e.type, e.getSourceException().getMessage());
                    break;
                case ExoPlaybackException.TYPE_UNEXPECTED:
                    notifyError(e.type, e.getUnexpectedException().getMessage());
                    break;
            }
        }

        @Override
        public void onSeekProcessed() {
            notifySeekProcessed();
        }

    }


    /**
     * The application context is kept for the data source factories. The player itself is built
     * from the context passed in.
     */
    public ExoVideoPlayer(Context context, boolean cacheEnable) {
        super(context, cacheEnable);
        appContext = context.getApplicationContext();
        player = new SimpleExoPlayer.Builder(context).build();
    }

    /**
     * Returns ExoPlayer's raw state (1 idle, 2 buffering, 3 ready, 4 ended), not the VideoPlayer
     * STATE_ constants.
     */
    public int getPlaybackState(){
        return player.getPlaybackState();
    }

    /**
     * Builds a new source with a new data source factory on every call. When overrideExtension is
     * not null, it steers content type inference instead of the URI path.
     */
    private MediaSource createMediaSource(Uri uri,String overrideExtension){
        // 0: DASH, 1: SmoothStreaming, 2: HLS, anything else: progressive
        int type = Util.inferContentType(uri,overrideExtension);
        MediaSource mediaSource2;
        switch (type) {
            case 0:
                mediaSource2 = new com.google.android.exoplayer2.source.dash.DashMediaSource.Factory(DataSourceFactories.create(appContext)).createMediaSource(uri);
                break;
            case 1:
                mediaSource2 = new com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource.Factory(DataSourceFactories.create(appContext)).createMediaSource(uri);
                break;
            case 2:
                mediaSource2 = new HlsMediaSource.Factory(DataSourceFactories.create(appContext)).createMediaSource(uri);
                break;
            default:
                mediaSource2 = new ProgressiveMediaSource.Factory(DataSourceFactories.create(appContext)).createMediaSource(uri);
                break;
        }
        // looping is read at this point. The LoopingMediaSource wrapper is added only if setLooping ran before the
        // data source was set.
        return looping?new LoopingMediaSource(mediaSource2):mediaSource2;
    }

    /**
     * stop(true) also drops the current media and position, so prepare must run again before
     * playback. The mediaSource field is kept, so that prepare can reuse it.
     */
    public void reset2(){
        player.stop(true);
    }

    public void setVideoScalingMode(int videoScalingMode) {
        player.setVideoScalingMode(videoScalingMode);
    }

    @Override
    public void setDataSource(String url) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // super runs before parsing, so the base class sees the raw string. dataSource is then
        // overwritten with the parsed URI's string form.
        super.setDataSource(url);
        Uri uri = Uri.parse(url);
        mediaSource = createMediaSource(uri,null);
        this.dataSource = uri.toString();
    }

    @Override
    public void prepare() throws IllegalStateException {
        // The base prepare always runs first. If no source has been built, nothing reaches
        // ExoPlayer.
        super.prepare();
        if(mediaSource != null){
            if(!listenersAttached) {
                attachListeners();
            }
            // stage must be PREPARING before player.prepare, or the ready callback that follows
            // would not be forwarded through notifyCompletion.
            this.stage = STATE_PREPARING;
            player.prepare(mediaSource);
        }
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {

    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> header) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // The header map goes only to the superclass; the media source is built from the URI
        // alone.
        super.setDataSource(context,uri,header);
        mediaSource = createMediaSource(uri,null);
        this.dataSource = uri.toString();
    }

    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {

    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        // Milliseconds. ExoPlayer reports C.TIME_UNSET while the duration is still unknown.
        return player.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void setDataSource(Context context, Uri url, boolean header) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        super.setDataSource(context,url,header);
        // The flag becomes an extension hint, whatever the URL path ends with. true forces HLS
        // through m3u8, and false forces progressive through mp4.
        mediaSource = createMediaSource(url,header?"m3u8":"mp4");
        this.dataSource = url.toString();
    }

    @Override
    public void pause() throws IllegalStateException {
        // Clearing playWhenReady keeps the player prepared at its current position, so start can
        // resume from there.
        player.setPlayWhenReady(false);
        super.pause();
    }

    @Override
    public void release() {
        // Listeners are detached before the player is released, and the base class release runs
        // last.
        player.removeVideoListener(videoListener);
        player.removeListener(eventListener);
        player.release();
        super.release();
    }

    @Override
    public void seekTo(long time) throws IllegalStateException {
        // time is passed to ExoPlayer as milliseconds. The base seekTo runs after the player has
        // moved.
        player.seekTo(time);
        super.seekTo( time);

    }

    @Override
    public void setSpeed(float speed) {
        // The single-argument PlaybackParameters keeps pitch at 1, so only the speed changes.
        // PlayerBase.setSpeed has an empty body.
        PlaybackParameters speed2 = new PlaybackParameters(speed);
        player.setPlaybackParameters(speed2);
    }

    @Override
    public void setSurface(Surface holder) {
        // Passing null detaches the current surface from the player.
        player.setVideoSurface(holder);
    }

    @Override
    public void start() throws IllegalStateException {
        // If preparation is still running, playback begins as soon as the player turns ready.
        player.setPlayWhenReady(true);
        super.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        // Unlike reset2, stop() without reset keeps the current media but returns the player to
        // idle, so prepare is needed before it plays again. PlayerBase.stop has an empty body.
        player.stop();
        super.stop();
    }

    /**
     * The created listener objects are kept in fields because release later removes those same
     * instances. listenersAttached keeps a second prepare from adding duplicates.
     */
    private void attachListeners() {
        eventListener = new ExoEventListener();
        videoListener = new ExoVideoListener();
        player.addListener(eventListener);
        player.addVideoListener(videoListener);
        player.addAnalyticsListener(new com.google.android.exoplayer2.analytics.AnalyticsListener() {
            @Override
            public void onAudioAttributesChanged(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.audio.AudioAttributes audioAttributes) {

            }
        });
        listenersAttached = true;
    }
}

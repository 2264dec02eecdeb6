/*
 * Exposes MediaPlayerApi by forwarding each call to a delegate, which the constructor always
 * builds as an ExoVideoPlayer whatever PlayerType is given. Calls outside MediaPlayerApi reach the
 * delegate through an instanceof check and fall back to a no-op or a default of 0, -2 or false
 * when the check fails. These include looping, scaling, playback state and the PlayerBase
 * listeners. Alongside the delegate it keeps caller-owned state (the prepared flag, buffer
 * percent, video info and lastError), which it stores but never updates from player events.
 * setLooping has to precede setDataSource to take effect, and prepare must follow the data source.
 */
package com.selvirel.sla.video.common;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.selvirel.sla.model.VideoInfo;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VideoPlayer implements MediaPlayerApi{

    private final BaseVideoPlayer delegate;

    private VideoInfo.Video videoInfo;

    /**
     * Public and never written by this class; -1 is its initial value.
     */
    public int lastError = -1;

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 5;
    public static final int STATE_COMPLETED = 6;
    public static final int STATE_STOPPED = 7;

    /**
     * Changed only through setPrepared and cleared by resetPlayer.
     */
    private boolean prepared;
    private int bufferPercent;

    /**
     * Stored only; the delegate's type does not depend on it.
     */
    private final PlayerType playerType;


    public VideoPlayer(Context context, PlayerType type, boolean cached) {
        this.playerType = type;
        delegate = new ExoVideoPlayer(context,cached);
    }

    /**
     * Chains through the two-argument constructor to caching off.
     */
    public VideoPlayer(Context context) {
        this(context,PlayerType.EXO_PLAYER);
    }

    public VideoPlayer(Context context, PlayerType type) {
        this(context,type,false);

    }


    /**
     * The listener receives ExoPlayer's raw playback state ints, not this class's STATE_
     * constants.
     */
    public void setStateListener( PlayerBase.StateListener listener){
        if(delegate instanceof ExoVideoPlayer){
            ((ExoVideoPlayer) delegate).setStateListener(listener);
        }
    }

    public void setBufferPercent(int percent) {
        this.bufferPercent = percent;
    }

    public void setVideoScalingMode(int mode) {
        if(delegate instanceof ExoVideoPlayer) {
            ((ExoVideoPlayer) delegate).setVideoScalingMode(mode);
        }
    }

    public void setVideoInfo(VideoInfo.Video model) {
        this.videoInfo = model;
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {

        delegate.setDataSource(fd);
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        delegate.setDataSource(path);

    }

    /**
     * Leaves the player untouched until a data source has been set on the delegate.
     */
    @Override
    public void prepare() throws IllegalStateException {
        delegate.prepare();
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> header) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        delegate.setDataSource(context,uri,header);
    }

    @Override
    public void setDataSourceWithHeaders(String dataSourceType, HashMap<String, String> headMaps) {
        delegate.setDataSourceWithHeaders(dataSourceType, headMaps);
    }

    @Override
    public void setSourceTag(String dataSourceType) {
        delegate.setSourceTag(dataSourceType);
    }

    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        delegate.setDataSource(fd,offset,length);
    }

    @Override
    public long getCurrentPosition() {
        return delegate.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return delegate.getDuration();
    }

    @Override
    public void setOnErrorListener(ErrorListener listener) {
        delegate.setOnErrorListener(listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(VideoSizeListener listener) {
        delegate.setOnVideoSizeChangedListener(listener);
    }

    @Override
    public boolean isPlaying() {
        return delegate.isPlaying();
    }

    @Override
    public void setEventListener(EventListener listener) {
        delegate.setEventListener(listener);
    }

    @Override
    public void setOnSeekCompleteListener(SeekCompleteListener passiveMySeekComplete) {
        delegate.setOnSeekCompleteListener(passiveMySeekComplete);
    }

    @Override
    public void setDataSource(Context context, Uri url, boolean header) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        delegate.setDataSource(context, url, header);
    }

    /**
     * Calls the base reset and leaves the prepared flag as it is. resetPlayer, by contrast, stops
     * the Exo player with reset and clears prepared.
     */
    public void cancel(){
        delegate.reset();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public int getBufferPercent() {
        return bufferPercent;
    }

    public int getVideoHeight() {
        if(delegate instanceof ExoVideoPlayer){
            return ((ExoVideoPlayer) delegate).getVideoHeight();
        }
        return 0;
    }

    @Override
    public void pause() throws IllegalStateException {
        delegate.pause();
    }

    /**
     * -2 marks a delegate that is not an ExoVideoPlayer, outside ExoPlayer's state range of 1 to
     * 4.
     */
    public int getPlaybackState() {
        if(delegate instanceof ExoVideoPlayer){
            return ((ExoVideoPlayer) delegate).getPlaybackState();
        }
        return -2;
    }

    /**
     * Unlike getVideoHeight, this width already includes the pixel aspect ratio.
     */
    public int getVideoWidth() {
        if(delegate instanceof ExoVideoPlayer){
            return ((ExoVideoPlayer) delegate).getVideoWidth();
        }
        return 0;
    }

    @Override
    public void release() {
        delegate.release();
    }

    public VideoInfo.Video getVideoInfo() {
        return videoInfo;
    }


    @Override
    public void seekTo(long time) throws IllegalStateException {
        delegate.seekTo(time);
    }

    @Override
    public void setSpeed(float speed) {
        delegate.setSpeed(speed);
    }

    @Override
    public void setSurface(Surface holder) {
        delegate.setSurface(holder);
    }

    @Override
    public void start() throws IllegalStateException {
        delegate.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        delegate.stop();
    }

    public boolean isLooping() {
        if(delegate instanceof ExoVideoPlayer){
            return ((ExoVideoPlayer) delegate).isLooping();
        }
        return false;
    }

    /**
     * Clears prepared first, then stops and resets the Exo player. The built media source stays in
     * the delegate, so prepare can run again without a new data source.
     */
    public void resetPlayer() {
        setPrepared(false);
        if(delegate instanceof ExoVideoPlayer){
            ((ExoVideoPlayer) delegate).reset2();
        }
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    /**
     * Takes effect only on the next setDataSource, because the looping wrapper is chosen when the
     * media source is built.
     */
    public void setLooping(boolean looping) {
        if(delegate instanceof ExoVideoPlayer){
            ((ExoVideoPlayer) delegate).setLooping(looping);
        }
    }

    /**
     * This listener fires on the ended state, not on the ready report that ExoVideoPlayer sends
     * through notifyCompletion.
     */
    public void setCompletionListener(PlayerBase.CompletionListener completionListener2) {
        if(delegate instanceof ExoVideoPlayer){
            ((ExoVideoPlayer) delegate).setCompletionListener(completionListener2);
        }
    }

    /**
     * Also fires on every position discontinuity, so a seek or a loop can trigger it again.
     */
    public void setFirstFrameListener(PlayerBase.FirstFrameListener firstFrameListener) {
        if(delegate instanceof ExoVideoPlayer){
            ((ExoVideoPlayer) delegate).setFirstFrameListener(firstFrameListener);
        }
    }


    /**
     * Reached through ExoVideoPlayer's onSeekProcessed, and kept apart from the listener given to
     * setOnSeekCompleteListener.
     */
    public void setSeekListener( PlayerBase.SeekListener seekListener){
        if(delegate instanceof ExoVideoPlayer){
            ((ExoVideoPlayer) delegate).setSeekListener(seekListener);
        }
    }
}

/*
 * Adds to BaseVideoPlayer the listener slots that ExoVideoPlayer reports into (state, seek,
 * completion and first frame), plus stored video dimensions and the looping flag. Each slot holds
 * one listener, and a new setter call replaces the old one. Each notify method calls its listener
 * only when it is not null, so events with no listener are dropped.
 */
package com.selvirel.sla.video.common;

import android.content.Context;

public class PlayerBase extends BaseVideoPlayer{
    private StateListener stateListener;

    /**
     * Fired by notifyCompletion2, which ExoVideoPlayer calls when playback reaches the ended
     * state.
     */
    private CompletionListener completionListener2;
    private FirstFrameListener firstFrameListener;
    private int videoHeight;
    /**
     * Holds the width with the pixel aspect ratio already applied by ExoVideoPlayer, so it can
     * differ from the decoded width.
     */
    private int videoWidth;
    private SeekListener seekListener;

    public interface SeekListener {
        void onSeekProcessed(MediaPlayerApi mediaPlayerApi);
    }

    public interface StateListener {
        void onStateChanged(MediaPlayerApi player, boolean playWhenReady, int playbackState);
    }

    public interface CompletionListener {
        void onCompletion(MediaPlayerApi player);
    }

    public void setSeekListener(SeekListener seekListener){
        this.seekListener = seekListener;
    }

    public void setStateListener(StateListener listener){
        this.stateListener = listener;
    }

    public PlayerBase(Context context, boolean cacheEnable) {
        super(context, cacheEnable);
    }

    public void setVideoHeight(int height){
        this.videoHeight = height;
    }

    public void setVideoWidth(int width){
        this.videoWidth = width;
    }

    public int getVideoHeight(){
        return videoHeight;
    }

    public int getVideoWidth(){
        return videoWidth;
    }

    /**
     * Has no effect here; ExoVideoPlayer overrides it without calling super.
     */
    @Override
    public void setSpeed(float speed) {

    }

    @Override
    public void stop() throws IllegalStateException {

    }

    /**
     * Read when a media source is built, so a change affects only sources created afterwards.
     * Being public, it can also be written without setLooping.
     */
    public boolean looping = false;


    public boolean isLooping() {
        return looping;
    }

    public void notifyCompletion2() {
        if (completionListener2 != null) {
            completionListener2.onCompletion(this);
        }
    }

    /**
     * ExoVideoPlayer calls this for the first rendered frame and for every position discontinuity.
     */
    public void notifyFirstFrame() {
        if (firstFrameListener != null) {
            firstFrameListener.onFirstFrame(this);
        }
    }

    public interface FirstFrameListener {
        void onFirstFrame(MediaPlayerApi player);
    }
    public void notifySeekProcessed() {
        if (seekListener != null) {
            seekListener.onSeekProcessed(this);
        }
    }

    public void notifyStateChanged(boolean playWhenReady, int playbackState) {
        if (stateListener != null) {
            stateListener.onStateChanged(this, playWhenReady, playbackState);
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setCompletionListener(CompletionListener completionListener2) {
        this.completionListener2 = completionListener2;
    }

    public void setFirstFrameListener(FirstFrameListener firstFrameListener){
        this.firstFrameListener = firstFrameListener;
    }



}

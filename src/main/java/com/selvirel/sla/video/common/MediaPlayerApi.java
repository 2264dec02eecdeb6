/*
 * Declares the media player contract that VideoPlayer implements and passes to its listeners. It
 * covers data source setters, prepare, transport and position queries, speed and surface, and
 * listener registration. Each nested listener interface receives the reporting MediaPlayerApi as
 * its first argument, which lets a shared listener tell players apart.
 */
package com.selvirel.sla.video.common;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public interface MediaPlayerApi {

    void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException;


    void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    public void prepare() throws IllegalStateException;

    public void setDataSource(Context context, Uri url, Map<String, String> header) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setDataSourceWithHeaders(String dataSourceType, HashMap<String, String> headMaps);

    void setSourceTag(String dataSourceType);

    void setDataSource(FileDescriptor fd, long offset, long length) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    long getCurrentPosition();
    long getDuration();

    void setOnErrorListener(ErrorListener errorListener);

    void setOnVideoSizeChangedListener(VideoSizeListener videoSizeChangedListener);

    boolean isPlaying();

    void setEventListener( EventListener listener);

    void setOnSeekCompleteListener(SeekCompleteListener passiveMySeekComplete);

    /**
     * In ExoVideoPlayer the boolean is a format hint rather than a header set: true means HLS and
     * false means progressive.
     */
    void setDataSource(Context context, Uri url, boolean header) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void pause() throws IllegalStateException;

    void release();

    /**
     * In the Exo implementation this position, getCurrentPosition and getDuration are all in
     * milliseconds.
     */
    void seekTo(long time) throws IllegalStateException;

    void setSpeed(float speed);

    void setSurface(Surface holder);

    void start() throws IllegalStateException;

    void stop() throws IllegalStateException;


    interface ErrorListener {
        /**
         * ExoVideoPlayer hands ExoPlaybackException.type to notifyError as the code and a cause
         * message that may be null.
         */
        void onError(MediaPlayerApi player, int what, String message);
    }


    interface VideoSizeListener {
        /**
         * ExoVideoPlayer's size callback supplies the unscaled width, the pixel ratio, and 1 as
         * aspectRatio.
         */
        void onVideoSizeChanged(MediaPlayerApi player, int width, int height, int rotationDegrees, float pixelWidthHeightRatio, float aspectRatio);
    }

    interface EventListener {
        void onMessage(MediaPlayerApi player, String type);

        void onPrepared(MediaPlayerApi player);

        void onBuffering(MediaPlayerApi player, int bufferedPercent, long total);

        void onSpeedChanged(MediaPlayerApi player, float newSpeed);

        void onEvent(MediaPlayerApi player, String code, String msg);
    }


    interface SeekCompleteListener {

        void onSeekComplete(MediaPlayerApi passiveMySeekComplete);
    }



}

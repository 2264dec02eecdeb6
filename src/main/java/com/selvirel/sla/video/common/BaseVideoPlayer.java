package com.selvirel.sla.video.common;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the listeners of MediaPlayerApi and the current source; a subclass does the playback and
 * reports through the notify methods. The base versions of the playback calls only keep the
 * source, so a subclass calls them alongside its own work; on their own they play nothing and
 * report position, duration 0 and not playing.
 */
public abstract class BaseVideoPlayer implements MediaPlayerApi {

    protected final Context context;
    /**
     * Passed in at construction; the file cache itself is VideoCache, read by the data source.
     */
    protected final boolean cacheEnable;
    /**
     * The source last set, as a string.
     */
    protected String dataSource;
    protected String sourceTag;
    protected HashMap<String, String> headers;

    private ErrorListener errorListener;
    private VideoSizeListener videoSizeListener;
    private EventListener eventListener;
    /**
     * Kept for a subclass that reports seeks this way; ExoVideoPlayer reports them through
     * PlayerBase.SeekListener.
     */
    protected SeekCompleteListener seekCompleteListener;

    public BaseVideoPlayer(Context context, boolean cacheEnable) {
        this.context = context;
        this.cacheEnable = cacheEnable;
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        dataSource = path;
    }

    @Override
    public void setDataSource(Context context, Uri url, Map<String, String> header) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        dataSource = url.toString();
    }

    @Override
    public void setDataSource(Context context, Uri url, boolean header) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        dataSource = url.toString();
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {
        dataSource = fd.toString();
    }

    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        dataSource = fd.toString();
    }

    @Override
    public void setDataSourceWithHeaders(String dataSourceType, HashMap<String, String> headMaps) {
        dataSource = dataSourceType;
        headers = headMaps;
    }

    @Override
    public void setSourceTag(String dataSourceType) {
        sourceTag = dataSourceType;
    }

    @Override
    public void prepare() throws IllegalStateException {
    }

    @Override
    public void start() throws IllegalStateException {
    }

    @Override
    public void pause() throws IllegalStateException {
    }

    @Override
    public void seekTo(long time) throws IllegalStateException {
    }

    @Override
    public void stop() throws IllegalStateException {
    }

    @Override
    public void setSpeed(float speed) {
    }

    @Override
    public void setSurface(Surface holder) {
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    /**
     * Forgets the source; listeners stay set.
     */
    public void reset() {
        dataSource = null;
    }

    @Override
    public void release() {
    }

    @Override
    public void setOnErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void setOnVideoSizeChangedListener(VideoSizeListener videoSizeChangedListener) {
        this.videoSizeListener = videoSizeChangedListener;
    }

    @Override
    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(SeekCompleteListener passiveMySeekComplete) {
        this.seekCompleteListener = passiveMySeekComplete;
    }

    /**
     * Reports the media as prepared, through EventListener.onPrepared.
     */
    public void notifyCompletion() {
        if (eventListener != null) {
            eventListener.onPrepared(this);
        }
    }

    public void notifyError(int what, String message) {
        if (errorListener != null) {
            errorListener.onError(this, what, message);
        }
    }

    public void notifyVideoSizeChanged(int width, int height, int rotationDegrees, float pixelWidthHeightRatio, float aspectRatio) {
        if (videoSizeListener != null) {
            videoSizeListener.onVideoSizeChanged(this, width, height, rotationDegrees, pixelWidthHeightRatio, aspectRatio);
        }
    }
}

/*
 * Wraps playback control around a PlayerProxy that exists only when the TransferState given at
 * construction reports active. URL, start, pause, seek and release calls go to that proxy, and do
 * nothing when it is absent. Listeners are registered through the four setters. The public notify
 * methods then pass events to whichever listener is set at the moment of the call, handing over
 * this player as the source.
 */
package com.android.player.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import com.android.baselib.CallbackHandler;
import com.android.player.PlayerApi;
import com.android.player.proxy.PlayerProxy;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import unnamed.TransferState;

public class DefaultPlayer implements PlayerApi {
    private VideoSizeCallback videoSizeCallback;
    private PreparedCallback preparedCallback;
    private ErrorCallback errorCallback;
    private EventCallback eventCallback;
    private Context context;
    /**
     * Assigned only in the constructor and private, so whether calls reach the proxy is fixed for
     * the life of the player.
     */
    private boolean proxyEnabled = false;
    public String sourceUrl;
    public String sourcePath;
    public PlayerProxy proxy;
    /**
     * The callback returns true for every message, which marks each one as handled without acting
     * on it.
     */
    private CallbackHandler handler = new CallbackHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return true;
        }
    });

    /**
     * A null TransferState leaves proxyEnabled false and proxy null, so every proxy-forwarding
     * method becomes a no-op. When active, the proxy is given this player, which lets it reach the
     * public notify methods.
     */
    public DefaultPlayer(Context context, TransferState ts) {
        this.context = context;
        if (ts != null) {
            proxyEnabled = ts.isActive();
        }
        if (proxyEnabled)
            proxy = new PlayerProxy(this);
    }

    @Override
    public void setErrorCallback(ErrorCallback callback) {
        this.errorCallback = callback;
    }

    @Override
    public void setVideoSizeCallback(VideoSizeCallback callback) {
        this.videoSizeCallback = callback;
    }

    @Override
    public void setPreparedCallback(PreparedCallback callback) {
        this.preparedCallback = callback;
    }

    @Override
    public void setEventCallback(EventCallback callback) {
        this.eventCallback = callback;
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {

    }

    @Override
    public void setDataSourcePath(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {

    }

    @Override
    public void setDataSourceUrlWithHeaders(String urlString, HashMap<String, String> headers) {
        // The proxy field is public and can be reassigned after construction, so the null check is
        // still needed even though an enabled player normally has a proxy.
        if (proxyEnabled && proxy != null)
            proxy.setDataSourceUrlWithHeaders(urlString, headers);
    }

    @Override
    public void setSourceUrl(String sourceUrl) {
        // The URL is stored before the proxy check, so sourceUrl holds the last value passed even
        // when no proxy is in use.
        this.sourceUrl = sourceUrl;
        if (proxyEnabled && proxy != null)
            proxy.setSourceUrl(sourceUrl);
    }

    @Override
    public void setDataSourceWithContext(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
    }

    @Override
    public void setSurface(Surface surface) {

    }

    @Override
    public void prepare() throws IllegalStateException {

    }

    @Override
    public void setSpeed(float speed) {

    }

    @Override
    public void setDataSourceRange(FileDescriptor fd, long offset, long length) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {

    }

    @Override
    public void setDataSourceUri(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {

    }

    @Override
    public void start() throws IllegalStateException {
        // With no proxy this returns quietly instead of throwing, so callers get no signal that
        // nothing started.
        if (proxyEnabled && proxy != null)
            proxy.start();
    }

    @Override
    public void stop() throws IllegalStateException {

    }

    @Override
    public void pause() throws IllegalStateException {
        if (proxyEnabled && proxy != null)
            proxy.pause();
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        if (proxyEnabled && proxy != null)
            proxy.seekTo(msec);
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

    @Override
    public void release() {
        if (proxyEnabled && proxy != null)
            proxy.release();
    }

    /**
     * Each notify method reads its callback field at call time. Events raised before a listener is
     * set, or after it is set to null, are dropped rather than queued.
     */
    public void notifyError(int what, String extra) {
        if (errorCallback != null)
            errorCallback.onError(this, what, extra);
    }

    /**
     * All five size values pass through unchanged. For example, (1920, 1080, 90, 1.0f, 1.78f)
     * reaches the listener exactly as given, with any rotation handling left to it.
     */
    public void notifyVideoSizeChanged(int width, int height, int rotation, float pixelWidthHeightRatio, float displayAspectRatio) {
        if (videoSizeCallback != null)
            videoSizeCallback.onVideoSizeChanged(this, width, height, rotation, pixelWidthHeightRatio, displayAspectRatio);
    }

    public void notifyPrepared() {
        if (preparedCallback != null)
            preparedCallback.onPrepared(this);
    }

    /**
     * This and the four notify methods below share the single eventCallback. Replacing that
     * listener redirects all five kinds of event together.
     */
    public void notifyPlaybackEvent() {
        if (eventCallback != null)
            eventCallback.onPlaybackEvent(this);
    }

    public void notifyEventWithText(String text) {
        if (eventCallback != null)
            eventCallback.onEventWithText(this, text);
    }

    public void notifyEventWithFloat(float value) {
        if (eventCallback != null)
            eventCallback.onEventWithFloat(this, value);

    }

    /**
     * The event code and value are forwarded as a pair. For example, notifyEventWithTime(3, 1500)
     * becomes onEventWithTime(this, 3, 1500), and the code's meaning is left to the listener.
     */
    public void notifyEventWithTime(int event, long value) {
        if (eventCallback != null)
            eventCallback.onEventWithTime(this, event, value);
    }

    public void notifyEventWithPayload(String payload) {
        if (eventCallback != null)
            eventCallback.onEventWithPayload(this, payload);
    }

}

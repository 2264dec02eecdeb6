/*
 * Declares a player's calls: a source from descriptor, path, range, URL with headers or Uri, a
 * surface, callbacks, prepare, playback control and release.
 */
package com.android.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.android.player.impl.ErrorCallback;
import com.android.player.impl.EventCallback;
import com.android.player.impl.PreparedCallback;
import com.android.player.impl.VideoSizeCallback;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Stands for the player SDK's player interface (not served): the calls DefaultPlayer implements. */
public interface PlayerApi {
    void setErrorCallback(ErrorCallback callback);

    void setVideoSizeCallback(VideoSizeCallback callback);

    void setPreparedCallback(PreparedCallback callback);

    void setEventCallback(EventCallback callback);

    void setDataSource(FileDescriptor fd) throws IOException;

    void setDataSourcePath(String path) throws IOException;

    void setDataSourceUrlWithHeaders(String urlString, HashMap<String, String> headers);

    void setSourceUrl(String sourceUrl);

    void setDataSourceWithContext(Context context, Uri uri, Map<String, String> headers) throws IOException;

    void setSurface(Surface surface);

    void prepare();

    void setSpeed(float speed);

    void setDataSourceRange(FileDescriptor fd, long offset, long length) throws IOException;

    void setDataSourceUri(Context context, Uri uri) throws IOException;

    void start();

    void stop();

    void pause();

    void seekTo(long msec);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void release();
}

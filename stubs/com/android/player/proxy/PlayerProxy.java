package com.android.player.proxy;

import android.media.MediaPlayer;

import com.android.player.impl.DefaultPlayer;

import java.util.HashMap;

/**
 * Stands for the player SDK's proxy (not served): plays the source on Android's MediaPlayer and
 * reports back through the DefaultPlayer's notify methods.
 */
public class PlayerProxy {
    private final DefaultPlayer player;
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    public PlayerProxy(DefaultPlayer player) {
        this.player = player;
        mediaPlayer.setOnPreparedListener(mp -> player.notifyPrepared());
        mediaPlayer.setOnVideoSizeChangedListener((mp, w, h) -> player.notifyVideoSizeChanged(w, h, 0, 1f, h == 0 ? 0f : (float) w / h));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            player.notifyError(what, String.valueOf(extra));
            return true;
        });
        mediaPlayer.setOnCompletionListener(mp -> player.notifyPlaybackEvent());
    }

    public void setDataSourceUrlWithHeaders(String url, HashMap<String, String> headers) {
        // MediaPlayer takes request headers only with a Context, which the proxy does not hold
        setSourceUrl(url);
    }

    public void setSourceUrl(String url) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            player.notifyError(-1, String.valueOf(e.getMessage()));
        }
    }

    public void start() {
        mediaPlayer.start();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public void seekTo(long msec) {
        mediaPlayer.seekTo((int) msec);
    }

    public void release() {
        mediaPlayer.release();
    }
}

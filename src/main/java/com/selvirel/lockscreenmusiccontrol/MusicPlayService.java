/*
 * Keeps a foreground service and a media session in step with playback run through the app's
 * appHelper. playState holds STATE_IDLE, STATE_PLAYING or STATE_PAUSED and mirrors that player.
 * Intents sent to onStartCommand only move this state and update the session. play, pause and
 * togglePlayPause also call togglePlay to flip the real player. onCreate builds the
 * MediaSessionController that every handler uses and publishes the service through the static
 * instance field. The play, pause, toggle and skip methods catch and log exceptions instead of
 * throwing.
 */
package com.selvirel.lockscreenmusiccontrol;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.selvirel.lockscreenmusiccontrol.mediasession.MediaSessionController;
import com.selvirel.sla.MainApplication;
import com.selvirel.sla.video.AliPlayerController;
import com.tencent.mm.opensdk.utils.Log;
import com.selvirel.sla.R;

import unnamed.LogUtils;

/**
 * 音乐后台播放服务
 *
 */
public class MusicPlayService extends Service {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int MAX_PROGRESS = 100;
    private static final String CHANNEL_ID = "channel";
    private static final CharSequence CHANNEL_NAME = "channelName";
    /**
     * Starts idle, is reset in onCreate, and goes back to idle after skipping a track.
     */
    public int playState = STATE_IDLE;
    private MediaSessionController mediaSession;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this service, so
     * tearing down an old service cannot wipe a newer one.
     */
    public static MusicPlayService instance;
    public static AliPlayerController videoPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, never bound; returning null refuses binding.
        return null;
    }

    /**
     * The handle* methods serve onStartCommand intents and only update the media session. Unlike
     * play() and pause(), they never call togglePlay.
     */
    private void handleStartPlay() {
        LogUtils.d("realStartPlay");
        try {
            // Repeated start intents are ignored, and metadata is refreshed only on the move into
            // playing.
            if (STATE_PLAYING != playState) {
                playState = STATE_PLAYING;
                mediaSession.updatePlaybackState(STATE_PLAYING);
                mediaSession.updateMetadata();
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    private void handleContinuePlay() {
        LogUtils.d("continuePlay");
        try {
            // Continue acts only from paused, so an idle service stays idle.
            if (STATE_PAUSED == playState) {
                handleStartPlay();
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    private void handlePausePlay() {
        LogUtils.d("continuePlay");
        try {
            if (STATE_PLAYING == playState) {
                playState = STATE_PAUSED;
                mediaSession.updatePlaybackState(playState);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    private void resetState() {
        playState = STATE_IDLE;
    }

    private void startForegroundNotification() {

        NotificationManager mManager = (NotificationManager) MainApplication.getInstance().getSystemService(Service.NOTIFICATION_SERVICE);
        // Below Android O no channel is created and startForeground is not called, so the service
        // runs as an ordinary started service.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("视频播放",
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            // Clearing sound and vibration keeps the playback notification silent.
            channel.setSound(null, null);
            channel.enableVibration(false);
            mManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), "视频播放")
                    .build();
            startForeground(2, notification);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotification();
        instance = this;
        mediaSession = new MediaSessionController(this);
        resetState();
    }

    @Override
    public void onDestroy() {
        Log.i("wddd", "service onDestroy");
        if (instance == this) {
            instance = null;
        }
        stopForeground(true);
        super.onDestroy();
        // The media session is released after super.onDestroy, once the foreground notification
        // has been removed.
        mediaSession.releaseMediaSession();
    }

    private void handleIntentAction(Intent intent) {
        // A null intent or action, or any action other than the three below, is skipped.
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            switch (action) {
                case "MUSIC_ACTICON_START_PLAY":
                    handleStartPlay();
                    break;
                case "MUSIC_ACTICON_CONTINUE_PLAY":
                    handleContinuePlay();
                    break;
                case "MUSIC_ACTICON_PAUSE_PLAY":
                    handlePausePlay();
                    break;
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        handleIntentAction(intent);

        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * play() and pause() both call togglePlay, which flips the player. playState must match
     * the real player, or a toggle would do the opposite of what was asked.
     */
    public void play() {
        LogUtils.d("handleStartPlay");
        try {
            if (STATE_PLAYING != playState) {
                // Here the state is set after the toggle, so if togglePlay throws, playState keeps
                // its old value.
                MainApplication.getInstance().appHelper.togglePlay();
                playState = STATE_PLAYING;
                mediaSession.updatePlaybackState(STATE_PLAYING);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public void togglePlayPause() {
        LogUtils.d("playOrPause");
        try {
            // Only paused counts as not playing here. After playNext sets STATE_IDLE, a toggle
            // calls pause, which passes its check and flips the player.
            if (STATE_PAUSED == playState) {
                play();
            } else {
                pause();
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public void playPrevious() {
        LogUtils.d("handlePrePlay");
        try {
            // The skip methods leave the media session alone. A null appHelper skips the call, but
            // the state is still reset to idle. Being idle lets the next play or pause pass its
            // same-state check and toggle.
            if (MainApplication.getInstance().appHelper != null)
                MainApplication.getInstance().appHelper.playPrevious();
            playState = STATE_IDLE;
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public void playNext() {
        LogUtils.d("handleNextPlay");
        try {
            if (MainApplication.getInstance().appHelper != null)
                MainApplication.getInstance().appHelper.playNext();
            playState = STATE_IDLE;
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public void pause() {
        LogUtils.d("handlePausePlay");
        try {
            if (STATE_PAUSED != playState) {
                // State is set before toggling. If togglePlay throws, state is already paused
                // but the media session is not updated.
                playState = STATE_PAUSED;
                MainApplication.getInstance().appHelper.togglePlay();
                mediaSession.updatePlaybackState(playState);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
}

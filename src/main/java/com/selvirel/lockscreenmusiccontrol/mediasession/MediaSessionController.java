/*
 * Ties a media session to MusicPlayService so lock-screen transport controls and headset buttons
 * reach the service. Both go through one callback, which forwards play, pause, next and previous
 * to the service. The service reports its state through updatePlaybackState and asks for new
 * metadata through updateMetadata. The constructor activates the session and registers the headset
 * receiver, so releaseMediaSession has to be called once, when the service is done, to undo both.
 */
package com.selvirel.lockscreenmusiccontrol.mediasession;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.selvirel.lockscreenmusiccontrol.HeadsetButtonReceiver;
import com.selvirel.lockscreenmusiccontrol.MusicPlayService;

import unnamed.AudioFocusHelper;
import unnamed.PlayingInfo;
import unnamed.PlayingInfoStore;

/**
 * The lock-screen / headset media session of MusicPlayService: its transport controls and the
 * headset receiver act on the service, which hands them to the player page shown now.
 */
public class MediaSessionController {
    /**
     * Sent with every published state, so these five actions are the only ones the session offers.
     */
    private static final long ACTIONS = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;

    private final MusicPlayService service;
    private final MediaSessionCompat mediaSession;
    private final HeadsetButtonReceiver headsetReceiver;

    /**
     * Shared by the session and the headset receiver, so both input paths end in the same service
     * calls.
     */
    private final MediaSessionCompat.Callback callback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlay() {
            service.play();
        }

        @Override
        public void onPause() {
            service.pause();
        }

        @Override
        public void onSkipToNext() {
            service.playNext();
        }

        @Override
        public void onSkipToPrevious() {
            service.playPrevious();
        }
    };

    public MediaSessionController(MusicPlayService service) {
        this.service = service;
        // The service serves as the session's context and also registers the receiver below.
        mediaSession = new MediaSessionCompat(service, "MusicPlayService");
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setCallback(callback);
        mediaSession.setActive(true);
        // Gets the same callback, so a headset press acts like the matching lock-screen button.
        headsetReceiver = new HeadsetButtonReceiver(callback);
        service.registerReceiver(headsetReceiver, headsetReceiver.getIntentFilter());
    }

    /**
     * state is one of MusicPlayService.STATE_*.
     */
    public void updatePlaybackState(int state) {
        // Playing and paused map across; any other value, such as a stopped or buffering state,
        // shows as STATE_NONE.
        int sessionState = state == MusicPlayService.STATE_PLAYING ? PlaybackStateCompat.STATE_PLAYING
                : state == MusicPlayService.STATE_PAUSED ? PlaybackStateCompat.STATE_PAUSED : PlaybackStateCompat.STATE_NONE;
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(ACTIONS)
                .setState(sessionState, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
                .build());
    }

    /**
     * Shows the video the player page set in PlayingInfoStore (title, length, cover).
     */
    public void updateMetadata() {
        PlayingInfo info = PlayingInfoStore.getInstance().getPlayingInfo();
        // With nothing stored the session keeps whatever metadata it last had.
        if (info == null) {
            return;
        }
        // A cover from AudioFocusHelper takes precedence over the one in PlayingInfo.
        String cover = AudioFocusHelper.getCoverUrl() != null ? AudioFocusHelper.getCoverUrl() : info.getCoverUrl();
        mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, info.getVideoId())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, info.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ART_URI, cover)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, info.getDuration() * 1000L)
                .build());
    }

    public void releaseMediaSession() {
        // Undoes the registration from the constructor; after release the session cannot be used
        // again.
        service.unregisterReceiver(headsetReceiver);
        mediaSession.setActive(false);
        mediaSession.release();
    }
}

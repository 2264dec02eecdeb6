package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.selvirel.lockscreenmusiccontrol.MusicPlayService;
import com.selvirel.sla.MainApplication;

/**
 * Holds the app's audio focus for its players, and tells the lock-screen service (MusicPlayService)
 * when playback starts or pauses.
 */
public class AudioFocusHelper {
    private static String coverUrl;
    private static final AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> {
    };

    /**
     * Asks the system for the music stream's audio focus, for as long as the app plays.
     */
    public static void requestFocus() {
        AudioManager audioManager = (AudioManager) MainApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Gives the audio focus back to the system.
     */
    public static void releaseFocus() {
        AudioManager audioManager = (AudioManager) MainApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(focusListener);
    }

    /** Cover of the video now playing, shown on the lock screen. */
    public static void setCoverUrl(String url) {
        coverUrl = url;
    }

    public static String getCoverUrl() {
        return coverUrl;
    }

    public static void notifyPlay() {
        sendToService("MUSIC_ACTICON_START_PLAY");
    }

    public static void notifyPause() {
        sendToService("MUSIC_ACTICON_PAUSE_PLAY");
    }

    /**
     * The player page is gone: the lock-screen service stops and the focus goes back.
     */
    public static void release() {
        MainApplication app = MainApplication.getInstance();
        app.stopService(new Intent(app, MusicPlayService.class));
        releaseFocus();
    }

    private static void sendToService(String action) {
        MainApplication app = MainApplication.getInstance();
        app.startService(new Intent(app, MusicPlayService.class).setAction(action));
    }
}

package unnamed;

import android.content.Context;
import android.media.AudioManager;

import com.selvirel.sla.MainApplication;

/**
 * Holds the app's audio focus for its players.
 */
public class AudioFocusHelper {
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
}

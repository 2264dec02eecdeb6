package com.selvirel.sla;

import android.app.Application;

import com.selvirel.sla.manager.PlayOptionManager;

import unnamed.ApiEndpoints;
import unnamed.BasePlayerFragment;

/**
 * The app's Application: keeps the process-wide instance and runs the start-up calls that the rest
 * of the code relies on (ForegroundDetector before any BaseActivity, the chosen server, the saved
 * play options).
 */
public class MainApplication extends Application {
    private static MainApplication instance;

    /**
     * The player page shown now (lock screen and headset controls act on it).
     */
    public BasePlayerFragment appHelper;

    /**
     * Set while another app holds the audio focus; the player pages then move without playing.
     */
    public boolean audioFocusLost;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ForegroundDetector.init(this);
        ApiEndpoints.selectBaseUrl();
        PlayOptionManager.getInstance().restoreSelection();
    }
}

/*
 * Pauses playback through a MediaSessionCompat.Callback when audio output goes away. That means a
 * wired headset unplug, the system's audio-becoming-noisy broadcast, or a Bluetooth headset change
 * that leaves the headset profile disconnected. The constructor fills the filter with those three
 * actions, and callers get it from getIntentFilter to register this receiver. onReceive never
 * resumes anything; its only effect is callback.onPause.
 */
package com.selvirel.lockscreenmusiccontrol;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;

public class HeadsetButtonReceiver extends BroadcastReceiver {

    public final IntentFilter intentFilter = new IntentFilter();
    public final MediaSessionCompat.Callback callback;
    public final BluetoothAdapter bluetoothAdapter;

    public HeadsetButtonReceiver(MediaSessionCompat.Callback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        } else {
            intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        }
        intentFilter.addAction("android.media.AUDIO_BECOMING_NOISY");
        intentFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        // getDefaultAdapter returns null on devices without Bluetooth, and onReceive checks for
        // that before querying the profile state.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        this.callback = callback;
    }

    public IntentFilter getIntentFilter() {
        return this.intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            switch (action) {
                // The system sends this when audio is about to fall back to the speaker, for
                // example when headphones are pulled out.
                case "android.media.AUDIO_BECOMING_NOISY":
                    callback.onPause();
                    break;
                case "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED":
                    if (bluetoothAdapter != null) {
                        // The broadcast's own state extra is not read; the adapter's current
                        // headset profile state decides. A change to connecting or connected does
                        // nothing.
                        if (bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_DISCONNECTED) {
                            callback.onPause();
                        }
                    }
                    break;
                // Only HEADSET_PLUG is left from the filter. Intents without a "state" extra are
                // ignored. Only an unplug (state 0) pauses; a plug-in, and the sticky broadcast
                // delivered at registration, do nothing.
                default:
                    if (intent.hasExtra("state")) {
                        int state = intent.getExtras().getInt("state");
                        if (state == 0 && !isInitialStickyBroadcast()) {
                            callback.onPause();
                        }
                    }
                    break;
            }
        }
    }
}

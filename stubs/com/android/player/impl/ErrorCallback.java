package com.android.player.impl;

import com.android.player.PlayerApi;

/** Stands for the player SDK's ErrorCallback (not served). */
public interface ErrorCallback {
    void onError(PlayerApi player, int what, String extra);
}

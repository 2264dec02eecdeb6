package com.android.player.impl;

import com.android.player.PlayerApi;

/** Stands for the player SDK's PreparedCallback (not served). */
public interface PreparedCallback {
    void onPrepared(PlayerApi player);
}

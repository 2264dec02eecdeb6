package com.android.player.impl;

import com.android.player.PlayerApi;

/** Stands for the player SDK's EventCallback (not served). */
public interface EventCallback {
    void onPlaybackEvent(PlayerApi player);

    void onEventWithText(PlayerApi player, String text);

    void onEventWithFloat(PlayerApi player, float value);

    void onEventWithTime(PlayerApi player, int event, long value);

    void onEventWithPayload(PlayerApi player, String payload);
}

package com.android.player.impl;

import com.android.player.PlayerApi;

/** Stands for the player SDK's VideoSizeCallback (not served). */
public interface VideoSizeCallback {
    void onVideoSizeChanged(PlayerApi player, int width, int height, int rotation, float pixelWidthHeightRatio, float displayAspectRatio);
}

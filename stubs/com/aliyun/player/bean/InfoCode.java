// Stand-in for the Aliyun player SDK (com.aliyun.player), which no registry serves here: only the
// members this app calls; playback itself is handed to the ExoPlayer stand-in (SimpleExoPlayer).
package com.aliyun.player.bean;

/**
 * CurrentPosition carries the position in ms; LoopingStart marks a loop restart; AutoPlayStart a
 * start by autoplay.
 */
public enum InfoCode {
    Unknown,
    CurrentPosition,
    LoopingStart,
    AutoPlayStart
}

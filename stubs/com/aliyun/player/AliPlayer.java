// Stand-in for the Aliyun player SDK (com.aliyun.player), which no registry serves here: only the
// members this app calls; playback itself is handed to the ExoPlayer stand-in (SimpleExoPlayer).
package com.aliyun.player;

/**
 * A player of one url source.
 */
public interface AliPlayer extends IPlayer {
}

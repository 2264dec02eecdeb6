// Stand-in for the Aliyun player SDK (com.aliyun.player), which no registry serves here: only the
// members this app calls; playback itself is handed to the ExoPlayer stand-in (SimpleExoPlayer).
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_DEMUXER_OPENSTREAM,
    ERROR_UNKNOWN
}

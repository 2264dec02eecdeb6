/*
 * Lists player back ends; VideoPlayer records the choice but builds ExoVideoPlayer for each.
 */
package com.selvirel.sla.video.common;

public enum PlayerType {
    MEDIA_PLAYER,EXO_PLAYER,IJK_PLAYER
}

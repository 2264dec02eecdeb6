// Stand-in for the Aliyun player SDK (com.aliyun.player), which no registry serves here: only the
// members this app calls; playback itself is handed to the ExoPlayer stand-in (SimpleExoPlayer).
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new ExoBackedPlayer(context);
    }

    public static AliListPlayer createAliListPlayer(Context context) {
        return new ExoBackedPlayer(context);
    }
}

// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which no registry serves here: only
// the members this app calls; playback itself is handed to android.media.MediaPlayer.
package com.google.android.exoplayer2.util;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * Static helpers.
 */
public final class Util {

    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;

    private Util() {
    }

    /**
     * Guesses the stream type from overrideExtension when given, else from the Uri's path:
     * 0 DASH, 1 SmoothStreaming, 2 HLS, 3 anything else.
     */
    public static int inferContentType(Uri uri, @Nullable String overrideExtension) {
        String name = TextUtils.isEmpty(overrideExtension) ? uri.getPath() : "." + overrideExtension;
        if (name == null) {
            return TYPE_OTHER;
        }
        name = name.toLowerCase();
        if (name.endsWith(".mpd")) {
            return TYPE_DASH;
        } else if (name.endsWith(".m3u8")) {
            return TYPE_HLS;
        } else if (name.matches(".*\\.isml?(/manifest(\\(.+\\))?)?")) {
            return TYPE_SS;
        }
        return TYPE_OTHER;
    }
}

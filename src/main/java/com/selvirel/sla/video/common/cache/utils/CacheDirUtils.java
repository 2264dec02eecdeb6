package com.selvirel.sla.video.common.cache.utils;

import android.content.Context;

import java.io.File;

public class CacheDirUtils {

    /**
     * The video cache directory, "video-cache" under the app's external cache directory (or its
     * internal one when external storage is unavailable). Only the parent is sure to exist.
     */
    public static File getCacheDir(Context context) {
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        return new File(root, "video-cache");
    }
}

package com.selvirel.sla.video.common.cache.utils;

import android.content.Context;

import com.selvirel.sla.utils.FileUtils;

import java.io.File;

public class CacheDirUtils {

    /**
     * The video cache directory: FileUtils' one, which Settings sizes and clears (made when missing).
     */
    public static File getCacheDir(Context context) {
        return new File(FileUtils.getVideoCacheDir());
    }
}

/*
 * Stand-in for zlw's recorder library (not served): its file helper, with the one member the
 * recorder's MP3 duration reader calls.
 */
package com.zlw.main.recorderlib.utils;

import java.io.File;

public class FileUtils {
    public static boolean isFileExists(String path) {
        return path != null && new File(path).isFile();
    }
}

package com.zlw.main.recorderlib.utils;

import android.util.Log;

/**
 * Stand-in for zlw's recorder library (Logger), which no registry serves: formatted log lines
 * through android.util.Log. j = info, g = error with its throwable.
 */
public class Logger {

    public static void j(String tag, String format, Object... args) {
        Log.i(tag, args.length == 0 ? format : String.format(format, args));
    }

    public static void g(Throwable t, String tag, String format, Object... args) {
        Log.e(tag, format == null ? String.valueOf(t) : (args.length == 0 ? format : String.format(format, args)), t);
    }
}

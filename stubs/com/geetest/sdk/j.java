package com.geetest.sdk;

import android.util.Log;

/** Stands for the Geetest SDK's logger (not served): a = debug, d = info. */
public class j {
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String tag, String message) {
        Log.i(tag, message);
    }
}

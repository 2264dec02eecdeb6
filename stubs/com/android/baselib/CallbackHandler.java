package com.android.baselib;

import android.os.Handler;
import android.os.Looper;

/** Stands for the player SDK's base-library handler (not served): a main-thread Handler with a callback. */
public class CallbackHandler extends Handler {
    public CallbackHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}

/*
 * Stand-in for Umeng share SDK's UMShareAPI (the share SDK is not served). Sign-in through a
 * platform is a sign-in service that is not rebuilt: no platform app is installed here, so every
 * authorization ends in onError.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0;

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, ACTION_AUTHORIZE, new IllegalStateException(platform + " is not installed"));
    }
}

/*
 * Stand-in for Umeng's analytics MobclickAgent: the analytics service is not rebuilt; each call is
 * accepted and sends nothing. The served com.umeng.umsdk:common jar holds the real class, but its
 * classes were built for Android's dex without stack map frames, and the JVM under Robolectric
 * rejects them (VerifyError), so this class stands in for it.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onKillProcess(Context context) {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }
}

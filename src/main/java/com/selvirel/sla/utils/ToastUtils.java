/*
 * Shows messages through one shared Toast. It is created on first use; later calls only replace
 * its text, so a new message replaces the visible one instead of queueing. Each show cancels any
 * pending hide, schedules hideToastTask on the static handler after the given milliseconds, then
 * shows the toast, so that delay, not Toast.LENGTH_LONG, ends a message. showRepeating is
 * separate: Timer threads re-show a caller's Toast until its duration ends.
 */
package com.selvirel.sla.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 防止toast重复弹出，复用同一个Toast对象
 */
public class ToastUtils {
    private static final int SHORT_DELAY = 1500;
    private static final int LONG_DELAY = 2000;
    /**
     * Built with the first caller's context and kept for the life of the class.
     */
    private static Toast currentToast;
    /**
     * Handler() binds to the Looper of the thread that initializes this class, so first use must
     * be on a thread with a Looper, such as the main thread.
     */
    private static final Handler handler = new Handler();
    private static final Runnable hideToastTask = new Runnable() {
        @Override
        public void run() {
            if (getToast() != null) {
                getToast().cancel();
            }
        }
    };

    public static Toast getToast() {
        return currentToast;
    }

    public static void showLong(Context context, int resId) {
        showToast(context, context.getString(resId), LONG_DELAY);
    }

    public static void showLong(Context context, String str) {
        showToast(context, str, LONG_DELAY);
    }

    public static void showShort(Context context, int resId) {
        showToast(context, context.getString(resId), SHORT_DELAY);
    }

    public static void showShort(Context context, String str) {
        showToast(context, str, SHORT_DELAY);
    }

    /**
     * duration is in milliseconds. Passing Toast.LENGTH_SHORT (0) would hide the toast almost at
     * once.
     */
    public static void show(Context context, int resId, int duration) {
        showToast(context, context.getString(resId), duration);
    }

    public static void showToast(Context context, String toastText, int duration) {
        if (toastText == null || context == null) {
            return;
        }
        // Dropping the earlier pending hide keeps it from cutting the new message short.
        handler.removeCallbacks(hideToastTask);
        if (currentToast != null) {
            currentToast.setText(toastText);
        } else {
            currentToast = Toast.makeText(context, toastText, Toast.LENGTH_LONG);
        }
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        handler.postDelayed(hideToastTask, duration);// 到时后隐藏toast
        currentToast.show();
    }

    public static void showRepeating(final Toast toast, int duration) {
        final Timer timer = new Timer();
        // Shows at once, then every 7000 ms until duration ends. For 15000 ms it shows at 0, 7000
        // and 14000, then both timers stop.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();
            }
        }, 0, 7000);
        final Timer looper = new Timer();
        looper.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
                looper.cancel();
            }
        }, duration);
    }


    /**
     * Unlike showToast, null checks are skipped and the hide delay is fixed at SHORT_DELAY.
     */
    public static void showCenteredMessage(Context context, String message) {
        handler.removeCallbacks(hideToastTask);
        if (currentToast != null) {
            currentToast.setText(message);
        } else {
            currentToast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        }

        // 设置全局居中
        currentToast.setGravity(Gravity.CENTER, 0, 0);

        // 延时隐藏toast
        handler.postDelayed(hideToastTask, SHORT_DELAY);

        // Looks up the platform's "message" view id. When the toast has no view, or no such view,
        // the text is left uncentered.
        int idMessage = Resources.getSystem().getIdentifier("message", "id", "android");
        TextView tv = currentToast.getView() == null ? null
                : (TextView) currentToast.getView().findViewById(idMessage);
        if (tv != null) {
            // 让文字居中
            tv.setGravity(Gravity.CENTER);
        }
        currentToast.show();
    }

}

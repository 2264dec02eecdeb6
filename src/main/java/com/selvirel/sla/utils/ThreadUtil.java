/*
 * Runs work off the main thread on two process-wide executors, each with a single thread. Work for
 * the main thread is posted through a Handler on the application's main looper, created on first
 * use. The submit methods wrap tasks in SafeRunnable so a RuntimeException is printed. The
 * schedule methods pass the runnable through unwrapped. After shutdownAll, neither executor
 * accepts new work.
 */
package com.selvirel.sla.utils;

import android.os.Handler;

import com.selvirel.sla.MainApplication;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 简单的基于java.util.concurrent 的线程池封装
 */
public class ThreadUtil {

    private static final boolean DEBUG = false;
    /**
     * One core thread, so its tasks run one after another, as on the single-thread executor, but
     * on a separate thread.
     */
    private static ScheduledExecutorService scheduledPool = Executors.newScheduledThreadPool(1);
    private static ScheduledExecutorService singleThreadExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Created by whichever of postOnMain or postDelayedOnMain runs first; MainApplication's
     * instance must exist by then.
     */
    private static Handler mainHandler = null;

    public static void scheduleOnPool(Runnable r, int delay) {
        // The delay is in milliseconds, and the task is not wrapped in SafeRunnable.
        scheduledPool.schedule(r, delay, TimeUnit.MILLISECONDS);
    }

    public static void postDelayedOnMain(Runnable r, long delay) {
        if (null == mainHandler) {
            mainHandler = new Handler(MainApplication.getInstance().getMainLooper());
        }
        mainHandler.postDelayed(r, delay);
    }

    public static void scheduleOnSingleThread(Runnable r, int delay) {
        singleThreadExecutor.schedule(r, delay, TimeUnit.MILLISECONDS);
    }

    public static Future<?> submitToPool(Runnable r) {
        // The returned Future lets a caller cancel the task or wait for it. Because SafeRunnable
        // catches runtime exceptions, get() will not report them.
        return scheduledPool.submit(new SafeRunnable(r));
    }

    public static void postOnMain(Runnable r) {
        if (null == mainHandler) {
            mainHandler = new Handler(MainApplication.getInstance().getMainLooper());
        }
        mainHandler.post(r);
    }

    public static void submitToSingleThread(Runnable r) {
        singleThreadExecutor.submit(new SafeRunnable(r));
    }

    /**
     * Tasks already submitted may still run, but later submissions to either executor are rejected
     * with RejectedExecutionException.
     */
    public static void shutdownAll() {
        scheduledPool.shutdown();
        singleThreadExecutor.shutdown();
    }

    /**
     * Catches and prints any RuntimeException so it does not escape run; Errors still propagate.
     */
    static public class SafeRunnable implements Runnable {

        public Runnable runnable;

        public SafeRunnable(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void run() {
            try {
                runnable.run();
            } catch (RuntimeException re) {
                re.printStackTrace();
            }
        }

    }
}

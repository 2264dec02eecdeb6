/*
 * Tracks whether any activity of the app is in the foreground, and wraps view click listeners in a
 * debounce proxy. Once init registers the singleton for lifecycle callbacks, each resume marks the
 * app foreground at once, while each pause posts a check that marks it background CHECK_DELAY_MS
 * later only if no resume came in between. Listeners hear onForeground or onBackground only when
 * the state really changes. Separately, each created activity gets a global layout listener that
 * walks its view tree and swaps click listeners for ClickDebounceListener proxies through
 * reflection.
 */
package com.selvirel.sla;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundDetector implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = ForegroundDetector.class.getSimpleName();

    public interface ForegroundListener {
        void onBackground();

        void onForeground();
    }

    /**
     * Grace period after a pause: if one activity pauses and another resumes within 500 ms, no
     * background event is reported.
     */
    public static final long CHECK_DELAY_MS = 500;

    private static ForegroundDetector INSTANCE;

    /**
     * Starting with foreground false means the first resume counts as going foreground.
     */
    private boolean foreground = false, paused = true;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the instance, so the
     * delayed check runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Copy-on-write lets a listener add or remove listeners from inside a callback without
     * disturbing the loop that is notifying it.
     */
    private List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * The last posted background check, kept so that a later resume or pause can cancel it.
     */
    private Runnable pendingCheck;

    private void observeLayout(final Activity activity) {
        final View decorView = activity.getWindow().getDecorView();
        ViewTreeObserver observer = decorView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass, so views added later are covered too; the walk starts
                // at depth 5.
                traverseView(activity.getWindow().getDecorView(), 5);
            }
        });
    }

    public static ForegroundDetector getInstance() {
        if (INSTANCE == null) {
            throw new IllegalStateException("Foreground is not initialised - invoke " +
                    "at least once with parameterised init/get");
        }

        return INSTANCE;
    }

    /**
     * Reaches the hidden click listener through reflection (getListenerInfo, then the
     * mOnClickListener field of ListenerInfo) and replaces it with a debounce proxy. Any
     * reflection failure is caught and printed, and the view keeps its original listener.
     */
    public static void hookClickListener(View clickView) {
        try {
            Class<?> clazz = Class.forName("android.view.View");
            Method getListenerInfo = clazz.getDeclaredMethod("getListenerInfo");
            if (!getListenerInfo.isAccessible()) {
                getListenerInfo.setAccessible(true);
            }
            Object listener_info = getListenerInfo.invoke(clickView);
            Class<?> listenerClass = Class.forName("android.view.View$ListenerInfo");
            Field listenerInfo = listenerClass.getDeclaredField("mOnClickListener");
            if (listenerInfo != null) {
                if (!listenerInfo.isAccessible()) {
                    listenerInfo.setAccessible(true);
                }
                View.OnClickListener onClickListener =
                        (View.OnClickListener) listenerInfo.get(listener_info);
                // Skipping existing proxies stops repeated layout passes from nesting one debounce
                // inside another. A null listener still gets wrapped; the proxy then ignores
                // accepted clicks.
                if (!(onClickListener instanceof ClickDebounceListener)) {
                    listenerInfo.set(listener_info, new ClickDebounceListener(onClickListener));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first call creates and registers the instance; later calls return it and ignore the
     * application they pass.
     */
    public static ForegroundDetector init(Application application) {
        if (INSTANCE == null) {
            INSTANCE = new ForegroundDetector();
            application.registerActivityLifecycleCallbacks(INSTANCE);
        }

        return INSTANCE;
    }

    /**
     * 递归遍历 view，为点击事件套上防抖代理
     **/
    private void traverseView(View view, int level) {
        // A view that is not visible is skipped together with its whole subtree; a later layout
        // pass reaches it once it is visible.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof ViewGroup) {
                // Hooks each group and passes level + 1 to its children while level is positive,
                // so depth 5 gives 6, then 7. A list-type group with a non-positive level is not
                // hooked, and its children get level 1.
                boolean isTraverseChild = level > 0;
                ViewGroup viewGroup = (ViewGroup) view;
                if (!(viewGroup instanceof AbsListView || viewGroup instanceof ListView || viewGroup instanceof RecyclerView)
                        || isTraverseChild) {
                    hookClickListener(view);
                    if (isTraverseChild) {
                        level = level + 1;
                    }
                } else {
                    level = 1;
                }
                int childCount = viewGroup.getChildCount();
                for (int f = 0; f < childCount; f++) {
                    traverseView(viewGroup.getChildAt(f), level);
                }
            } else {
                hookClickListener(view);
            }
        }
    }

    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    public boolean isBackground() {
        return !foreground;
    }

    public boolean isForeground() {
        return foreground;
    }

    public void removeListener(ForegroundListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        observeLayout(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        boolean wasBackground = !foreground;
        foreground = true;

        // Cancelling the check posted by the preceding pause is what turns a quick activity switch
        // into "still foreground".
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }

        if (wasBackground) {
            Log.d(TAG, "went foreground");
            notifyForeground();
        } else {
            Log.d(TAG, "still1 foreground");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;

        // Each pause replaces any earlier pending check, so only the last pause within the window
        // decides.
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }

        handler.postDelayed(
                pendingCheck = new Runnable() {
                    @Override
                    public void run() {
                        // paused false means a resume came in; foreground false means background
                        // was already reported.
                        if (foreground && paused) {
                            foreground = false;
                            Log.d(TAG, "went background");
                            notifyBackground();
                        } else {
                            Log.d(TAG, "still2 foreground");
                        }
                    }
                }, CHECK_DELAY_MS
        );
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private void notifyBackground() {
        // Null entries are skipped and exceptions are logged, so one failing listener does not
        // stop the others from being notified.
        for (ForegroundListener l : listeners) {
            try {
                if (l == null)
                    continue;
                l.onBackground();
            } catch (Exception exc) {
                Log.e(TAG, "Listener threw exception!", exc);
            }
        }
    }

    private void notifyForeground() {
        for (ForegroundListener l : listeners) {
            try {
                if (l == null)
                    continue;
                l.onForeground();
            } catch (Exception exc) {
                Log.e(TAG, "Listener threw exception!", exc);
            }
        }
    }

    /**
     * 防抖
     */
    public static class ClickDebounceListener implements View.OnClickListener {

        /**
         * 防抖间隔
         */
        private int throttleInterval = 500;
        /**
         * 被代理的点击事件
         */
        private View.OnClickListener delegate;
        /**
         * 上次点击时间
         */
        private long lastClickTime = 0;

        /**
         * The delegate may be null; accepted clicks then only update the timestamp.
         */
        public ClickDebounceListener(View.OnClickListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onClick(View v) {
            long current = System.currentTimeMillis();
            long elapsedTime = current - lastClickTime;
            // Only accepted clicks move lastClickTime. Example: a click at 1000 passes; one at
            // 1300 (300 ms later) is dropped; one at 1600 (600 ms after 1000) passes.
            if (elapsedTime > throttleInterval) {
                lastClickTime = current;
                Log.i("OnClickListenerProxy", "OnClickListenerProxy" + this);
                if (delegate != null) {
                    delegate.onClick(v);
                }
            }
        }
    }
}

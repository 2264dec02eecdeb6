/*
 * Detects an on-screen navigation bar and keeps a view's height matched to the window's visible
 * area. attach builds a helper that runs on each global layout pass and sets the view's layout
 * height to the bottom of the visible display frame whenever that bottom changes. The static
 * detection methods compare the real display size with content or usable sizes.
 * detectNavigationBar caches its answer in static fields and, in portrait, also stores the
 * measured bar height in ScreenUtils.
 */
package com.selvirel.sla;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.ScreenUtils;

/**
 * 导航栏检测，并按可见区域调整视图高度
 */
public class NavigationBarHelper {

    /**
     * These flags are static and shared by all callers; once they are set, hasNavigationBar
     * returns the cached answer for the rest of the process.
     */
    private static boolean navBarChecked = false;
    private static boolean navBarPresent = false;

    private View view;
    private ViewGroup.LayoutParams layoutParams;
    private int lastHeight;

    private NavigationBarHelper(View view) {
        this.view = view;

        // The layout listener holds the helper, so attach needs no returned reference to keep it
        // working.
        this.view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                refresh(NavigationBarHelper.this);
            }
        });
        // Captured only once, so the view must already have layout params when attached;
        // adjustHeight writes into this same object.
        layoutParams  = this.view.getLayoutParams();
    }

    public static void refresh(NavigationBarHelper navigationBarHelper) {
        navigationBarHelper.adjustHeight();
    }

    public static void attach(View view) {
        new NavigationBarHelper(view);
    }

    /***
     * 是否有导航栏
     */
    public static boolean detectNavigationBar(BaseActivity activity) {
        boolean hasNavigationBar;
        if (Build.VERSION.SDK_INT >= 17) {
            //SDK>=17 如下获取
            WindowManager windowManager = (WindowManager) MainApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point navSize = new Point();    // 整个显示屏的大小
            display.getRealSize(navSize);
            View decorView = activity.getWindow().getDecorView();
            // In landscape the bar is taken to sit at the side, so display width is compared with
            // content width; in portrait, display height is compared with the bottom of the
            // visible frame.
            if (Configuration.ORIENTATION_LANDSCAPE == MainApplication.getInstance().getResources().getConfiguration().orientation) {
                // 当前为横屏, 在底部右边出现的导航栏
                View content = decorView.findViewById(android.R.id.content); // 去掉状态栏、导航栏的内容高度
                hasNavigationBar = navSize.x != content.getWidth();
            } else {
                // 当前为竖屏, 在底部出现的导航栏
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect); // 整个矩形去掉状态栏高度，即 top = statusBarHeight
                // Example: a real height of 2340 and a visible bottom of 2214 store 126 and report
                // a bar; if the two are equal, 0 is stored and no bar is reported.
                ScreenUtils.navigationBarHeight = navSize.y - rect.bottom; // 整个内容高度 - 掉状态栏、导航栏的可见区域底部高度 = 导航栏高度
                hasNavigationBar = rect.bottom != navSize.y;
            }
        } else {
            // SDK <17 获取
            boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            hasNavigationBar = !hasMenuKey && !hasBackKey;
        }

        navBarPresent = hasNavigationBar;
        navBarChecked = true;
        return navBarPresent;
    }

    private int getVisibleBottom() {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

    public static boolean hasNavigationBar(Context activityContext) {
        if (!navBarChecked) {
            // Only the first call detects; it casts, so the context must be a BaseActivity.
            return detectNavigationBar((BaseActivity) activityContext);
        }
        return navBarPresent;
    }

    /**
     * 判断activity是否有虚拟导航栏
     */
    public static boolean isNavigationBarPresent(Context activityContext) {
        // Unlike hasNavigationBar, this recomputes on each call and leaves the cache alone; any
        // gap between usable and real height counts as a bar.
        if (Build.VERSION.SDK_INT >= 17) {
            WindowManager windowManager = (WindowManager) MainApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            if (realSize.y == size.y) {
                return false;
            } else {
                return true;
            }
        } else {
            boolean hasMenuKey = ViewConfiguration.get(activityContext).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !hasMenuKey && !hasBackKey;
        }
    }

    private void adjustHeight() {
        int newHeight = getVisibleBottom();
        // lastHeight starts at 0, so the first layout applies a height. After that, layout is
        // requested only on a change, so the layout pass this triggers does not repeat itself.
        // Example: a bottom of 1920 that shrinks to 1100 sets the height to 1100.
        if (newHeight != lastHeight) {
            layoutParams.height = newHeight;
            view.requestLayout();
            lastHeight = newHeight;
        }
    }
}

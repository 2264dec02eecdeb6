package com.selvirel.sla;

import android.content.Context;
import android.content.Intent;

import com.selvirel.sla.ui.base.BaseActivity;

/**
 * The main screen with its tab bar. There is one instance: openActivity brings the running one
 * back to the top instead of stacking another.
 */
public class MainActivity extends BaseActivity {

    /**
     * Set while the main screen was opened from a web page; the video tabs read and clear it.
     */
    public static boolean sIsH5Jump = false;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void setDataBindingContentView() {
        setContentView(R.layout.activity_main);
    }

    /**
     * Back leaves the app in the background; finishing here would make BaseActivity open the main
     * screen again.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }
}

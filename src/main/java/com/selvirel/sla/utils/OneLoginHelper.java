package com.selvirel.sla.utils;

import com.selvirel.sla.modules.login.LoginActivity;
import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.LifecycleListener;

/**
 * Entry of the login flow. One-tap login through the carrier is a sign-in service that is not
 * available here, so the flow goes straight on to the phone and check-code screen.
 */
public class OneLoginHelper {
    private final BaseActivity activity;
    private final LifecycleListener listener;

    public OneLoginHelper(BaseActivity activity, LifecycleListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void completeLogin() {
        listener.onStop();
        LoginActivity.openActivity(activity);
    }
}

package com.geetest.sdk;

/** Stands for the Geetest SDK's loading-art source (not served): a() is the waiting picture. */
public class f {
    public int a() {
        return com.selvirel.sla.R.drawable.gt3_loading;
    }
}

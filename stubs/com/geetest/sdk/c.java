package com.geetest.sdk;

/** Stands for the Geetest SDK's resource helper (not served): g() is the timeout message. */
public class c {
    public static int g() {
        return com.selvirel.sla.R.string.gt3_timeout_text;
    }
}

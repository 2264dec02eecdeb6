/*
 * Stand-in for Umeng share SDK's Config (the share SDK is not served): which mini-program build a
 * WeChat mini-program share opens.
 */
package com.umeng.socialize;

public class Config {
    /** 0 release, 1 test, 2 preview. */
    public static int miniType;

    public static void setMiniTest() {
        miniType = 1;
    }

    public static void setMiniPreView() {
        miniType = 2;
    }
}

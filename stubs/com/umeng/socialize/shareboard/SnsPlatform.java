/*
 * Stand-in for Umeng share SDK's SnsPlatform (the share SDK is not served): one share board entry.
 */
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public String mShowWord;
    public SHARE_MEDIA mPlatform;

    public SnsPlatform(String showWord, SHARE_MEDIA platform) {
        this.mShowWord = showWord;
        this.mPlatform = platform;
    }
}

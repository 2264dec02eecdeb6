/*
 * Stand-in for Umeng share SDK's SHARE_MEDIA (the share SDK is not served): the platforms the app
 * names, each with the word the share board shows for it.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("朋友圈"), QQ("QQ"), QZONE("QQ空间");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(showWord, this);
    }
}

/*
 * Stand-in for Umeng share SDK's SHARE_MEDIA (the share SDK is not served): the platforms the app
 * names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}

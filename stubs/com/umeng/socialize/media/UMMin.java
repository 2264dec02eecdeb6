/*
 * Stand-in for Umeng share SDK's UMMin, a WeChat mini-program share (the share SDK is not
 * served): holds what the app shares; WechatShareTools hands it to WeChat's own SDK.
 */
package com.umeng.socialize.media;

public class UMMin {
    private final String url;
    private UMImage thumbImage;
    private String title;
    private String description;
    private String path;
    private String userName;

    public UMMin(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public UMImage getThumbImage() {
        return thumbImage;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }

    public void setThumb(UMImage thumbImage) {
        this.thumbImage = thumbImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

/*
 * Describes one share entry in memory: an image or a video id, plus display texts, a platform name
 * and a link. Every constructor, the no-argument one included, passes 6 to the inherited
 * setAdapterType, so all instances carry that adapter type. No field has a Gson annotation, so
 * values arrive only through the constructors and setters. The SHARE_ constants define the
 * distinct int codes 12 to 18, and nothing in this class compares type against them.
 */
package com.selvirel.sla.model;

import com.umeng.socialize.media.UMImage;

public class ShareModel extends BaseModel {

    public ShareModel() {
        setAdapterType(6);
    }

    /**
     * Both argument constructors set type and shareId together, and the no-argument constructor
     * leaves both at 0.
     */
    private int type;
    private int shareId;
    private String videoId;
    /**
     * An image type from the Umeng social library. The UMImage constructor sets img and leaves
     * videoId null, and the videoId constructor leaves img null.
     */
    private UMImage img;
    private String coverUrl;
    private String traceInfo;
    private String title;
    private String content;
    private int text;
    private int drawable;
    private String style;
    private String platform;
    private String linkUrl;
    /**
     * Starts false, and only setTextVisiable changes it.
     */
    private boolean textVisiable;

    public static final int SHARE_URL = 12;
    public static final int SHARE_FEEDBACK = 13;
    public static final int SHARE_IMG = 14;
    public static final int SHARE_DOWNLOAD_NO_SUBTITLE = 15;//不带字幕
    public static final int SHARE_DOWNLOAD_SUBTITLE = 16;//带字幕
    /**
     * Each SHARE_ code is a separate int from 12 to 18, so a new code must not reuse any value in
     * that range.
     */
    public static final int SHARE_LOCAL_URL = 17;
    public static final int SHARE_INVITE = 18;//群组邀请口令

    public ShareModel(int type, int shareId, UMImage img) {
        this.type = type;
        this.shareId = shareId;
        this.img = img;
        setAdapterType(6);
    }

    public ShareModel(int type, int shareId, String videoId) {
        this.type = type;
        this.shareId = shareId;
        this.videoId = videoId;
        setAdapterType(6);
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getDrawable() {
        return drawable;
    }

    public UMImage getImg() {
        return img;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public int getShareId() {
        return shareId;
    }

    public String getStyle() {
        return style;
    }

    public int getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getTraceInfo() {
        return traceInfo;
    }

    public int getType() {
        return type;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isTextVisiable() {
        return textVisiable;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setImg(UMImage img) {
        this.img = img;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setText(int text) {
        this.text = text;
    }

    public void setTextVisiable(boolean textVisiable) {
        this.textVisiable = textVisiable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTraceInfo(String traceInfo) {
        this.traceInfo = traceInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

}

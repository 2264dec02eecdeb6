package com.selvirel.sla.model;

import unnamed.JsonName;

/**
 * <p/>
 * 背诵分享接口
 *
 */

public class ReciteShareModel {
    /**
     * Several field names differ from their JSON keys: count is word_count, number is
     * episode_number, and url is qr_url. Search by key when tracing server data.
     */
    @JsonName("word_count")
    private int count;

    @JsonName("episode_number")
    private int number;

    @JsonName("lexicon_name")
    private String lexiconName;

    @JsonName("share_sub_title")
    private String shareSubTitle;

    @JsonName("share_title")
    private String shareTitle;

    /**
     * Kept as a string rather than a boolean, so its getter returns the raw text sent.
     */
    @JsonName("has_activity")
    private String hasActivity;

    @JsonName("user_id")
    private String userId;

    @JsonName("qr_url")
    private String url;

    @JsonName("share_cover_url")
    private String shareCoverUrl;

    /**
     * Not a BaseModel subclass, so it carries no adapter type.
     */
    public int getCount() {
        return count;
    }

    public String getLexiconName() {
        return lexiconName;
    }

    public int getNumber() {
        return number;
    }

    public String getShareCoverUrl() {
        return shareCoverUrl;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String isHasActivity() {
        return hasActivity;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHasActivity(String hasActivity) {
        this.hasActivity = hasActivity;
    }

    public void setLexiconName(String lexiconName) {
        this.lexiconName = lexiconName;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setShareCoverUrl(String shareCoverUrl) {
        this.shareCoverUrl = shareCoverUrl;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Carries the share data for a recitation, all read from snake_case JSON keys by Gson: counts, the
 * lexicon name, share titles, an activity marker, a user id, a QR url and a cover url. There is no
 * logic beyond getters and setters.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * 背诵分享接口
 *
 */

public class ReciteShareModel {
    /**
     * Java names differ from the keys here: count comes from word_count, number from
     * episode_number, and url further down from qr_url.
     */
    @SerializedName("word_count")
    private int count;

    @SerializedName("episode_number")
    private int number;

    @SerializedName("lexicon_name")
    private String lexiconName;

    @SerializedName("share_sub_title")
    private String shareSubTitle;

    @SerializedName("share_title")
    private String shareTitle;

    /**
     * Kept as the raw string from has_activity, not as a boolean. isHasActivity returns that
     * string unchanged, so callers compare it themselves.
     */
    @SerializedName("has_activity")
    private String hasActivity;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("qr_url")
    private String url;

    @SerializedName("share_cover_url")
    private String shareCoverUrl;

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

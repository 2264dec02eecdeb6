/*
 * Carries the share data for a sentence: name, poster background and cover, an activity marker, a
 * QR url, share titles, score and star data, the out_list elements, the English sentence, a user
 * id, a film id and an int id. Gson fills it, mapping snake_case keys through @SerializedName.
 * name, cover, score and id have no annotation and match keys with the same names. There is no
 * logic beyond getters and setters.
 */
package com.selvirel.sla.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * 句子分享
 *
 */

public class SentenceShare {
    private String name;
    /**
     * bg is read from the post_bg key.
     */
    @SerializedName("post_bg")
    private String bg;
    private String cover;

    /**
     * Kept as the raw has_activity string, as in ReciteShareModel, so callers compare its text
     * themselves.
     */
    @SerializedName("has_activity")
    private String hasActivity;

    @SerializedName("qr_url")
    private String qrUrl;

    @SerializedName("share_title")
    private String shareTitle;

    @SerializedName("share_sub_title")
    private String shareSubTitle;
    @SerializedName("star_count")
    private int starCount;
    private int score;
    @SerializedName("learned_count")
    private int learnedCount;
    /**
     * The field keeps the snake_case name out_list, as do its accessors getOut_list and
     * setOut_list. It starts as an empty list, so the getter is non-null when the key is absent.
     */
    @SerializedName("out_list")
    private List<OutData> out_list = new ArrayList<>();

    @SerializedName("en_sentence")
    private String enSentence;

    @SerializedName("user_id")
    private String userId;

    /**
     * filmId is a string while id is an int; the two fields are independent.
     */
    @SerializedName("film_id")
    private String filmId;
    private int id;

    public String getBg() {
        return bg;
    }

    public String getCover() {
        return cover;
    }

    public String getEnSentence() {
        return enSentence;
    }

    public String getFilmId() {
        return filmId;
    }

    public String getHasActivity() {
        return hasActivity;
    }

    public int getId() {
        return id;
    }

    public int getLearnedCount() {
        return learnedCount;
    }

    public String getName() {
        return name;
    }

    public List<OutData> getOut_list() {
        return out_list;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public int getScore() {
        return score;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public int getStarCount() {
        return starCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setEnSentence(String enSentence) {
        this.enSentence = enSentence;
    }

    public void setFilmId(String filmId) {
        this.filmId = filmId;
    }

    public void setHasActivity(String hasActivity) {
        this.hasActivity = hasActivity;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLearnedCount(int learnedCount) {
        this.learnedCount = learnedCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOut_list(List<OutData> out_list) {
        this.out_list = out_list;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

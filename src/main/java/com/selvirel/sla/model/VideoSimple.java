/*
 * Holds the basic video fields as Gson maps them from JSON, with getters that fall back when a
 * value is missing. The subtitle falls back to the title, the video URL to the MP4 URL, and width
 * and height to fixed defaults when they are zero; other getters return fields as stored.
 */
package com.selvirel.sla.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class VideoSimple extends BaseModel {
    private String description;

    @SerializedName("snapshot_url")
    private String coverURL;

    @SerializedName("video_uri")
    private String videoUrl;

    @SerializedName("mp4_uri")
    private String MP4Url;

    /**
     * title, width, height, duration, description and status have no serialized name, so Gson
     * matches them by field name; title starts as "".
     */
    private String title = "";

    private int width, height;

    @SerializedName("sub_title")
    private String subTitle;

    @SerializedName("cn_subtitle")
    private String cnSubtitle;

    @SerializedName("en_subtitle")
    private String enSubtitle;


    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    private int duration;

    /**
     * Returns title when subTitle is null or empty, for example subTitle null and title "Intro"
     * give "Intro".
     */
    public String getSubTitle() {
        return !TextUtils.isEmpty(subTitle) ? subTitle : title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getEnSubtitle() {
        return enSubtitle;
    }

    public void setEnSubtitle(String enSubtitle) {
        this.enSubtitle = enSubtitle;
    }

    public String getCnSubtitle() {
        return cnSubtitle;
    }

    public void setCnSubtitle(String cnSubtitle) {
        this.cnSubtitle = cnSubtitle;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPlayedCount() {
        return playedCount;
    }

    public void setPlayedCount(int playedCount) {
        this.playedCount = playedCount;
    }

    @SerializedName("played_count")
    private int playedCount;


    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Read from the id key and starting as ""; VideoInfo bases its equality and hashing on it.
     */
    @SerializedName("id")
    private String videoId = "";

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public void setCoverURL(String coverURL) {
        this.coverURL = coverURL;
    }

    public String getVideoUrl() {
        // Prefers video_uri and otherwise returns mp4_uri, which may itself be null.
        return TextUtils.isEmpty(videoUrl)?getMP4Url():videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getMP4Url() {
        return MP4Url;
    }

    public void setMP4Url(String MP4Url) {
        this.MP4Url = MP4Url;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Width falls back to 1080 and height to 720, each independently, so width 0 with height 1920
     * gives 1080 by 1920.
     */
    public int getDefaultWidth() {
        return width == 0 ? 1080 : width;
    }

    public int getDefaultHeight() {
        return height == 0 ? 720 : height;
    }

    /**
     * VideoInfo.Video.isGeneralVideo compares this value with 1.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

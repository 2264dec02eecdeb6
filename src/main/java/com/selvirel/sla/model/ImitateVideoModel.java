/*
 * Carries a video's url, an optional cover url, the video id and the user id; it has no adapter
 * type and no serialization annotations.
 */
package com.selvirel.sla.model;

public class ImitateVideoModel {

    private String url;
    private String userId;
    private String videoId;
    private String coverUrl;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Arguments come as url, videoId, userId, which differs from the field order; coverUrl stays
     * null.
     */
    public ImitateVideoModel(String url, String videoId, String userId) {
        this.url = url;
        this.videoId = videoId;
        this.userId = userId;
    }

    /**
     * The cover url goes second, ahead of videoId and userId.
     */
    public ImitateVideoModel(String url, String coverUrl, String videoId, String userId) {
        this.url = url;
        this.coverUrl = coverUrl;
        this.videoId = videoId;
        this.userId = userId;
    }

    /**
     * Every field stays null until set.
     */
    public ImitateVideoModel() {
    }
}

/*
 * Holds the fields of an uploaded video as exchanged in JSON: Chinese title, style and substyle,
 * tag list, subtitle type, video address, progress and whether it is local. It does not extend
 * BaseModel and has only the default constructor. Every field therefore starts at null, 0 or false
 * until Gson or a setter fills it.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

public class UploadRawModel {

    @SerializedName("cn_title")
    private String cnTitle;

    private String id;

    /**
     * The field is named isLocal and its accessors are isLocal and setLocal. The annotation keeps
     * the wire name is_local fixed.
     */
    @SerializedName("is_local")
    private boolean isLocal;

    /**
     * Has no annotation, so Gson maps it from a key named percent.
     */
    private int percent;

    @SerializedName("subtitle_type")
    private int subtitleType;

    @SerializedName("tag_list")
    private String[] tagList;

    @SerializedName("video_style")
    private String videoStyle;

    @SerializedName("video_substyle")
    private String videoSubstyle;

    @SerializedName("video_url")
    private String videoUrl;

    public String getCnTitle() {
        return cnTitle;
    }

    public String getId() {
        return id;
    }

    public int getPercent() {
        return percent;
    }

    public int getSubtitleType() {
        return subtitleType;
    }

    /**
     * Returns the held array itself, so element changes a caller makes show up in this model.
     */
    public String[] getTagList() {
        return tagList;
    }

    public String getVideoStyle() {
        return videoStyle;
    }

    public String getVideoSubstyle() {
        return videoSubstyle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setCnTitle(String cnTitle) {
        this.cnTitle = cnTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setSubtitleType(int subtitleType) {
        this.subtitleType = subtitleType;
    }

    public void setTagList(String[] tagList) {
        this.tagList = tagList;
    }

    public void setVideoStyle(String videoStyle) {
        this.videoStyle = videoStyle;
    }

    public void setVideoSubstyle(String videoSubstyle) {
        this.videoSubstyle = videoSubstyle;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

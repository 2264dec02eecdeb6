/*
 * Holds one recording with its text and its results, filled either from JSON through Gson or by
 * the constructors; every field has a plain getter and setter.
 */
package com.selvirel.sla.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class WordImitateInfoModel implements Serializable {
    @SerializedName("play_url")
    private String url;//录音url
    /**
     * duration, style, score and star have no serialized name, so Gson matches them by field name.
     */
    private long duration;//录音时长
    @SerializedName("media_size")
    private String size;//录音文件大小
    /**
     * Gson reads content from either the content key or the word key and writes content.
     */
    @SerializedName(alternate = "word", value = "content")
    private String content;//录音文本
    private int style;//录音类型
    @SerializedName("serial_id")
    private long serialId;//录音内容id
    private float score;//录音评分
    private int star;//录音星级

    /**
     * Leaves serialId at 0, and neither constructor sets score or star, so those stay 0 until a
     * setter or JSON supplies them.
     */
    public WordImitateInfoModel(int style, String content, String url, long duration, String size) {
        this.style = style;
        this.content = content;
        this.url = url;
        this.duration = duration;
        this.size = size;
    }

    /**
     * Same as the five-argument form, but also stores serialId.
     */
    public WordImitateInfoModel(int style, String content, String url, long duration, String size, long serialId) {
        this.style = style;
        this.content = content;
        this.url = url;
        this.duration = duration;
        this.size = size;
        this.serialId = serialId;
    }

    /**
     * Leaves every field null or 0.
     */
    public WordImitateInfoModel() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public long getSerialId() {
        return serialId;
    }

    public void setSerialId(long serialId) {
        this.serialId = serialId;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }
}

/*
 * Pairs a key with a height, width and rotation, optionally with the VideoInfo.Video they
 * describe; every field is a plain value that its setter can change.
 */
package com.selvirel.sla.model;

public class VideoSizeModel {
    private int height;

    private int width;

    private int rotation;

    private String key;

    /**
     * Takes height before width; this four-argument form leaves video null.
     */
    public VideoSizeModel(String key,int height, int width, int rotation) {
        this.height = height;
        this.width = width;
        this.rotation = rotation;
        this.key=key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Same parameter order, but also attaches the video; no value is checked or normalized, so
     * rotation is stored as given.
     */
    public VideoSizeModel(String key,int height, int width, int rotation, VideoInfo.Video video) {
        this.height = height;
        this.width = width;
        this.rotation = rotation;
        this.key=key;
        this.video = video;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public VideoInfo.Video getVideo() {
        return video;
    }

    public void setVideo(VideoInfo.Video video) {
        this.video = video;
    }

    private VideoInfo.Video video;
}

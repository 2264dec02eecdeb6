/*
 * Holds a list of VideoInfo shown as one item of adapter type 32, with a shown flag and a current
 * position kept for callers.
 */
package com.selvirel.sla.model;

import java.util.ArrayList;
import java.util.List;

public class GroupVideosModel extends BaseModel {

    private List<VideoInfo> videoList = new ArrayList<>();
    private boolean isShowed;
    private int mcurrectPosition;

    /**
     * Keeps the caller's list itself, so addVideo and addVideoList change that same list; a null
     * list makes those calls throw.
     */
    public GroupVideosModel(List<VideoInfo> videoList) {
        this.videoList = videoList;
        setAdapterType(32);
    }

    public void addVideo(VideoInfo videoInfo){
        videoList.add(videoInfo);
    }

    public void addVideoList(List<VideoInfo> videoInfoList){
        videoList.addAll(videoInfoList);
    }

    public int getMcurrectPosition() {
        return mcurrectPosition;
    }

    public List<VideoInfo> getVideoList() {
        return videoList;
    }

    public boolean isShowed() {
        return isShowed;
    }

    public void setMcurrectPosition(int mcurrectPosition) {
        this.mcurrectPosition = mcurrectPosition;
    }

    public void setShowed(boolean showed) {
        isShowed = showed;
    }

    public void setVideoList(List<VideoInfo> videoList) {
        this.videoList = videoList;
    }

    /**
     * Keeps the field's initial empty ArrayList, so adds work at once.
     */
    public GroupVideosModel() {
        setAdapterType(32);
    }
}

/*
 * A plain holder for a word together with a user id and a video id, with no Gson annotations or
 * checks. Values come from the three-argument constructor or the setters.
 */
package com.selvirel.sla.model;

public class StudyWordModel {

    private String word;
    private String userId;
    private String videoId;

    /**
     * Leaves word, userId and videoId null until the setters run.
     */
    public StudyWordModel() {
    }

    public StudyWordModel(String word, String userId, String videoId) {
        this.word = word;
        this.userId = userId;
        this.videoId = videoId;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getWord() {
        return word;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setWord(String word) {
        this.word = word;
    }

}

/*
 * Couples one SentenceInfo with its VideoInfo.Video, read by Gson from sentence_info and
 * video_info. Neither field has an initializer, so either stays null when its key is missing.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

public class FilmSentenceData {
    @SerializedName("sentence_info")
    private SentenceInfo sentenceInfo;
    @SerializedName("video_info")
    private VideoInfo.Video videoInfo;

    public SentenceInfo getSentenceInfo() {
        return this.sentenceInfo;
    }

    public VideoInfo.Video getVideoInfo() {
        return this.videoInfo;
    }

    public void setSentenceInfo(SentenceInfo sentenceInfo) {
        this.sentenceInfo = sentenceInfo;
    }

    public void setVideoInfo(VideoInfo.Video videoInfo) {
        this.videoInfo = videoInfo;
    }
}

package com.selvirel.sla.model;

import unnamed.JsonField;

/**
 * Pairs one sentence with its video. Both fields stay null until set or parsed.
 */
public class FilmSentenceData {
    @JsonField("sentence_info")
    private SentenceInfo sentenceInfo;
    @JsonField("video_info")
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

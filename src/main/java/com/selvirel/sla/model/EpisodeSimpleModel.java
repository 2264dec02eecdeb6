/*
 * Serializable episode summary read by Gson. episode_meta_id and lexicon_meta_id supply the two
 * string ids, episode_number supplies number, and word_count supplies wordCount. It does not
 * extend BaseModel, so it carries no adapter type, and the subclasses shown add word lists on top
 * of it.
 */
package com.selvirel.sla.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class EpisodeSimpleModel implements Serializable {
    @SerializedName("episode_meta_id")
    private String episodeId;
    @SerializedName("lexicon_meta_id")
    private String lexiconId;
    @SerializedName("episode_number")
    private int number;
    /**
     * Has no annotation, so Gson matches a key named status. Its values are not checked here.
     */
    private int status;
    @SerializedName("word_count")
    private int wordCount;

    public String getEpisodeId() {
        return this.episodeId;
    }

    public String getLexiconId() {
        return this.lexiconId;
    }

    public int getNumber() {
        return this.number;
    }

    public int getStatus() {
        return this.status;
    }

    public int getWordCount() {
        return this.wordCount;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public void setLexiconId(String lexiconId) {
        this.lexiconId = lexiconId;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }
}

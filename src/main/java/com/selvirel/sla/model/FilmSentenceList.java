/*
 * Holds a film's FilmCapsuleMeta together with its sentences: film_info maps to filmInfo and
 * sentence_list maps to sentenceInfos.
 */
package com.selvirel.sla.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FilmSentenceList {
    @SerializedName("film_info")
    private FilmCapsuleMeta filmInfo;
    @SerializedName("sentence_list")
    private List<SentenceInfo> sentenceInfos = new ArrayList();

    public FilmCapsuleMeta getFilmInfo() {
        return this.filmInfo;
    }

    public List<SentenceInfo> getSentenceInfos() {
        return this.sentenceInfos;
    }

    public void setFilmInfo(FilmCapsuleMeta filmInfo) {
        this.filmInfo = filmInfo;
    }

    public void setSentenceInfos(List<SentenceInfo> sentenceInfos) {
        this.sentenceInfos = sentenceInfos;
    }
}

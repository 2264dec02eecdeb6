/*
 * Episode summary plus two string lists, filled from assess_word_list and study_word_list. Both
 * start empty so a missing key leaves them non-null. Serializable is already inherited from
 * EpisodeSimpleModel, and these lists hold Strings in an ArrayList, both of which serialize.
 */
package com.selvirel.sla.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EpisodeInfoModel extends EpisodeSimpleModel implements Serializable {
    @SerializedName("assess_word_list")
    private List<String> assessWordList = new ArrayList();
    @SerializedName("study_word_list")
    private List<String> studyWordList = new ArrayList();

    public List<String> getAssessWordList() {
        return this.assessWordList;
    }

    public List<String> getStudyWordList() {
        return this.studyWordList;
    }

    public void setAssessWordList(List<String> assessWordList) {
        this.assessWordList = assessWordList;
    }

    public void setStudyWordList(List<String> studyWordList) {
        this.studyWordList = studyWordList;
    }
}

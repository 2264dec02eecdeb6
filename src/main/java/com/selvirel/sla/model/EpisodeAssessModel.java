/*
 * Episode summary extended with per-word assessment results from word_assess_list. The list starts
 * empty, so a missing key leaves it non-null.
 */
package com.selvirel.sla.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EpisodeAssessModel extends EpisodeSimpleModel {
    @SerializedName("word_assess_list")
    private List<WordAssessModel> wordAssessList = new ArrayList();

    public List<WordAssessModel> getWordAssessList() {
        return this.wordAssessList;
    }

    public void setWordAssessList(List<WordAssessModel> wordAssessList) {
        this.wordAssessList = wordAssessList;
    }
}

/*
 * Extends WordSimpleModel with the list read from other_explains, which starts empty, so a
 * response without that key still gives a non-null list.
 */
package com.selvirel.sla.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class WordAssessModel extends WordSimpleModel {

    @SerializedName("other_explains")
    private List<WordExplain> wordExplain = new ArrayList<>();

    public List<WordExplain> getWordExplain() {
        return wordExplain;
    }

    public void setWordExplain(List<WordExplain> wordExplain) {
        this.wordExplain = wordExplain;
    }

}

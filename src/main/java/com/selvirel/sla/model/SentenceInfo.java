/*
 * Adds sentence-learning data to FilmCapsuleVideoMiddle, all mapped from snake_case keys by Gson.
 * The data covers a learned flag, scores and star counts for the item and its list, a sentence
 * count and the out_list elements. showTitle builds its heading from a string resource and the
 * inherited word count.
 */
package com.selvirel.sla.model;

import com.selvirel.sla.R;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.ResourceUtils;

/**
 * 句库框、句库内容
 *
 */

public class SentenceInfo extends FilmCapsuleVideoMiddle {

    @SerializedName("has_learned")
    private boolean hasLearned;

    @SerializedName("score")
    private int score;

    @SerializedName("star_count")
    private int starCount;

    @SerializedName("sentence_count")
    private int sentenceCount;

    /**
     * The list-level score and star count are stored apart from score and star_count, and nothing
     * here derives one from the other.
     */
    @SerializedName("list_star_count")
    private int listStarCount;

    @SerializedName("list_score")
    private int listScore;

    /**
     * Starts empty, so getOutList is non-null when out_list is missing from the JSON. Each element
     * is an OutData.
     */
    @SerializedName("out_list")
    private List<OutData> outList = new ArrayList<>();

    public int getListScore() {
        return listScore;
    }

    public int getListStarCount() {
        return listStarCount;
    }

    public List<OutData> getOutList() {
        return outList;
    }

    public int getScore() {
        return score;
    }

    public int getSentenceCount() {
        return sentenceCount;
    }

    public int getStarCount() {
        return starCount;
    }

    public boolean isHasLearned() {
        return hasLearned;
    }

    public void setHasLearned(boolean hasLearned) {
        this.hasLearned = hasLearned;
    }

    public void setListScore(int listScore) {
        this.listScore = listScore;
    }

    public void setListStarCount(int listStarCount) {
        this.listStarCount = listStarCount;
    }

    public void setOutList(List<OutData> outList) {
        this.outList = outList;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSentenceCount(int sentenceCount) {
        this.sentenceCount = sentenceCount;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public String showTitle() {
        // Passes the inherited getWordCount() value as the single format argument to the
        // sentence_count resource.
        return String.format(ResourceUtils.getString(R.string.sentence_count), getWordCount());
    }
}

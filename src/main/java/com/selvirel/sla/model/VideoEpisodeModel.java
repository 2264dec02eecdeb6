/*
 * Represents one episode entry in a list, created with adapter type 67. It holds a count, index,
 * sentence, finished flag, star and status, and builds display text for its index and title.
 */
package com.selvirel.sla.model;

import com.selvirel.sla.R;

import com.google.gson.annotations.SerializedName;
import unnamed.ResourceUtils;

public class VideoEpisodeModel extends BaseModel {

    private int count;
    private int index;
    private String sentence;

    @SerializedName("is_finished")
    private boolean isFinished;

    private int star;

    private int status;

    public VideoEpisodeModel() {
        setAdapterType(67);
    }

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }

    public String getSentence() {
        return sentence;
    }

    public int getStar() {
        return star;
    }

    public int getStatus() {
        return status;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String showIndex() {
        // Appends the index to an empty string, so index 3 shows as "3".
        return index + "";
    }

    public String showTitle() {
        // A finished episode shows its sentence, which may be null. Otherwise the sentence_count
        // resource text is formatted with count, so count 5 fills its placeholder with 5.
        return isFinished ? getSentence() : String.format(ResourceUtils.getString(R.string.sentence_count), getCount());
    }
}

/*
 * Holds one task entry that Gson reads from JSON, and turns its counters into display titles. The
 * constructor tags each instance with adapter type 49 through BaseModel. The two title methods
 * read the slice type and the counters, then fill localized format strings fetched through
 * ResourceUtils.
 */
package com.selvirel.sla.model;

import com.selvirel.sla.R;

import com.google.gson.annotations.SerializedName;
import unnamed.ResourceUtils;

public class TaskModel extends BaseModel {

    public TaskModel() {
        setAdapterType(49);
    }

    private int style;

    @SerializedName("play_count")
    private int playCount;

    @SerializedName("played_count")
    private int playedCount;

    @SerializedName("word_imitate_count")
    private int wordImitateCount;

    @SerializedName("sentences_imitate_count")
    private int sentencesImitateCount;

    /**
     * Both title methods use this slice type: 2 and 1 get their own labels, and any other value,
     * including the default 0, falls to the slice label.
     */
    @SerializedName("video_slice_type")
    private int type;

    private String title;

    private String id;

    private boolean check;

    public String getId() {
        return id;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getPlayedCount() {
        return playedCount;
    }

    public int getSentencesImitateCount() {
        return sentencesImitateCount;
    }

    public int getStyle() {
        return style;
    }

    public String getTaskFragmentTitle() {

        // slice type 2 is any type, 1 is the complete version, anything else a slice
        String type = getType() == 2 ? "任意类型" : getType() == 1 ? "完整版" : "切片";
        // Each count becomes a String through + "", so video_task1 needs %s placeholders, because
        // a %d would throw IllegalFormatConversionException. The arguments go in this order:
        // label, played, sentences, words.
        return String.format(ResourceUtils.getString(R.string.video_task1), type, getPlayedCount() + "", getSentencesImitateCount() + "",
                getWordImitateCount() + "");
    }
    public String getTaskTitle() {

        // Unlike the fragment title, the word count comes before the sentence count here, and the
        // label is prepended instead of formatted in. For type 1, played 3, words 5 and sentences
        // 2, the result is the full-version label followed by video_task filled with 3, 5, 2.
        String text = String.format(ResourceUtils.getString(R.string.video_task), getPlayedCount() + "", getWordImitateCount() + "",
                getSentencesImitateCount() + "");
        return getType() == 2 ? "任意类型" + text : getType() == 1 ? "完整版" + text : "切片" + text;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getWordImitateCount() {
        return wordImitateCount;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setPlayedCount(int playedCount) {
        this.playedCount = playedCount;
    }

    public void setSentencesImitateCount(int sentencesImitateCount) {
        this.sentencesImitateCount = sentencesImitateCount;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWordImitateCount(int wordImitateCount) {
        this.wordImitateCount = wordImitateCount;
    }
}

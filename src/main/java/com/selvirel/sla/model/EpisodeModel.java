/*
 * Episode row tagged with adapter type 62, the value BaseModel names LEVEL_WORD. It holds an
 * episode number, a status and a finished flag, and Gson maps episode_number and is_finished.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

public class EpisodeModel extends BaseModel {
    /**
     * Named status values 0 to 2. setStatus accepts any int without checking it against these.
     */
    public static final int EPISODE_LOCK = 0;
    public static final int EPISODE_STUDY = 1;
    public static final int EPISODE_TEST = 2;
    @SerializedName("episode_number")
    private int episodeNumber;
    @SerializedName("is_finished")
    private boolean isFinished;
    private int status;
    private String title;

    public int getEpisodeNumber() {
        return this.episodeNumber;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Ignores the title field and builds the text from episodeNumber placed between two fixed
     * characters, so setTitle never changes the result. Episode 3 gives the digit 3 between those
     * characters.
     */
    public String getTitle() {
        return "第" + this.episodeNumber + "关";
    }

    public boolean isFinished() {
        return this.isFinished;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setFinished(boolean finished) {
        this.isFinished = finished;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves status at 0, which equals EPISODE_LOCK, and isFinished false.
     */
    public EpisodeModel() {
        super.setAdapterType(62);
    }

    public EpisodeModel(int episodeNumber, int status, boolean isFinished) {
        this.episodeNumber = episodeNumber;
        this.status = status;
        this.isFinished = isFinished;
        super.setAdapterType(62);
    }
}

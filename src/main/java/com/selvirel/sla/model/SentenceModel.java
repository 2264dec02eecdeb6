/*
 * Holds one sentence entry with en_text and cn_text strings and task state. Gson parses it, and it
 * is tagged with adapter type 47 through BaseModel.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

/**
 * 视频播放活句侧刊
 *
 */

public class SentenceModel extends BaseModel {
    @SerializedName("en_text")
    private String enText;
    @SerializedName("cn_text")
    private String cnText;
    @SerializedName("has_task")
    private boolean hasTask;
    @SerializedName("task_finished")
    private boolean taskFinished;
    @SerializedName("task_count")
    private int taskCount;
    private int count;

    /**
     * Gson can use this no-arg constructor, so parsed instances also carry adapter type 47.
     */
    public SentenceModel() {
        this.setAdapterType(47);
    }

    public String getCnText() {
        return cnText;
    }

    public int getCount() {
        return count;
    }

    public String getEnText() {
        return enText;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public boolean isHasTask() {
        return hasTask;
    }

    public boolean isTaskFinished() {
        return taskFinished;
    }

    public void setCnText(String cnText) {
        this.cnText = cnText;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnText(String enText) {
        this.enText = enText;
    }

    public void setHasTask(boolean hasTask) {
        this.hasTask = hasTask;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public void setTaskFinished(boolean taskFinished) {
        this.taskFinished = taskFinished;
    }
}

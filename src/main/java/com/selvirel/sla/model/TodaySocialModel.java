/*
 * Holds three of today's activity figures read from JSON: imitation count, play count and study
 * time, each from a today_ prefixed key. Unlike most models here, it does not extend BaseModel, so
 * it carries no adapter type.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

public class TodaySocialModel {

    @SerializedName("today_imitate_count")
    private int todayImitateCount;

    @SerializedName("today_play_count")
    private int todayPlayCount;

    @SerializedName("today_study_time")
    private int todayStudyTime;

    public int getTodayImitateCount() {
        return todayImitateCount;
    }

    public int getTodayPlayCount() {
        return todayPlayCount;
    }

    public int getTodayStudyTime() {
        return todayStudyTime;
    }

    public void setTodayImitateCount(int todayImitateCount) {
        this.todayImitateCount = todayImitateCount;
    }

    public void setTodayPlayCount(int todayPlayCount) {
        this.todayPlayCount = todayPlayCount;
    }

    public void setTodayStudyTime(int todayStudyTime) {
        this.todayStudyTime = todayStudyTime;
    }
}

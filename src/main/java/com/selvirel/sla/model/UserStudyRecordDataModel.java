/*
 * Holds a user's study statistics parsed by Gson, covering total and today's study time, today's
 * imitate count, and learning level, percentage and phase. It also holds a report flag, notes and
 * a default learning option. Beyond plain accessors it builds display text. getLearningPercentage
 * falls back to "0", and getLevel and getNextLevel wrap the numeric level in fixed label text. The
 * nested LearningDefaultModel is also used by UserOptionInfoModel.UserOption.
 */
package com.selvirel.sla.model;

import android.text.TextUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class UserStudyRecordDataModel {

    private String id;

    @SerializedName("study_time")
    private int studyTime;

    @SerializedName("today_study_time")
    private int todayStudyTime;

    @SerializedName("today_imitate_count")
    private int todayImitateCount;

    @SerializedName("learning_level")
    private int learningLevel;
    @SerializedName("learning_percentage")
    private String learningPercentage;
    @SerializedName("learning_phase")
    private String learningPhase;
    /**
     * Gson fills this from is_learning_report through the annotation, while the accessors are
     * named isLearningReport and setLearningReport.
     */
    @SerializedName("is_learning_report")
    private boolean isLearningReport;

    private String notes;

    @SerializedName("learning_default")
    private LearningDefaultModel learningDefaultModel = new LearningDefaultModel();

    public String getId() {
        return id;
    }

    public LearningDefaultModel getLearningDefaultModel() {
        return learningDefaultModel;
    }

    public int getLearningLevel() {
        return learningLevel;
    }

    public String getLearningPercentage() {
        // TextUtils.isEmpty is true for both null and "", so a missing or empty
        // learning_percentage yields "0"; any other string, such as "45", is returned unchanged
        // with no numeric check.
        if (TextUtils.isEmpty(learningPercentage)) {
            return "0";
        }
        return learningPercentage;
    }

    public String getLearningPhase() {
        return learningPhase;
    }

    public String getLevel() {
        // Concatenates a fixed prefix, the level and the suffix 级; level 3 yields the prefix, then
        // 3, then 级.
        return "当前等级：" + getLearningLevel() + "级";
    }

    public String getNextLevel() {
        // Adds one with no upper bound: level 3 gives "4级", and Integer.MAX_VALUE would wrap to a
        // negative number.
        return (getLearningLevel() + 1) + "级";
    }

    public String getNotes() {
        return notes;
    }

    public int getStudyTime() {
        return studyTime;
    }

    public int getTodayImitateCount() {
        return todayImitateCount;
    }

    public int getTodayStudyTime() {
        return todayStudyTime;
    }

    public boolean isLearningReport() {
        return isLearningReport;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLearningDefaultModel(LearningDefaultModel learningDefaultModel) {
        this.learningDefaultModel = learningDefaultModel;
    }

    public void setLearningLevel(int learningLevel) {
        this.learningLevel = learningLevel;
    }

    public void setLearningPercentage(String learningPercentage) {
        this.learningPercentage = learningPercentage;
    }

    public void setLearningPhase(String learningPhase) {
        this.learningPhase = learningPhase;
    }

    public void setLearningReport(boolean learningReport) {
        isLearningReport = learningReport;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setStudyTime(int studyTime) {
        this.studyTime = studyTime;
    }

    public void setTodayImitateCount(int todayImitateCount) {
        this.todayImitateCount = todayImitateCount;
    }

    public void setTodayStudyTime(int todayStudyTime) {
        this.todayStudyTime = todayStudyTime;
    }

    /**
     * Static and Serializable, so it can be nested in UserOptionInfoModel.UserOption and created
     * without an outer instance; all four string fields stay null when their keys are absent.
     */
    public static class LearningDefaultModel implements Serializable {

        @SerializedName("event_id")
        private String eventId;
        private String id;
        private String name;
        private String ladder;

        public String getEventId() {
            return eventId;
        }

        public String getId() {
            return id;
        }

        public String getLadder() {
            return ladder;
        }

        public String getName() {
            return name;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLadder(String ladder) {
            this.ladder = ladder;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

/*
 * Carries a user's chosen options together with the lists they are chosen from, as parsed by Gson.
 * These are the current vocabulary and age-range picks plus the full vocabulary and age-range
 * lists. The picks and the list entries share the type AgeOrVocabulary, whose checked flag can
 * hold selection state in a list. The outer class and its nested types implement Serializable.
 * Both lists default to empty ArrayLists.
 */
package com.selvirel.sla.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UserOptionInfoModel implements Serializable {

    @SerializedName("user_option_info")
    private UserOption userOption = new UserOption();

    /**
     * Starts as an empty list, so callers can iterate without a null check when the key is
     * missing; setVocabularyList keeps the given list itself rather than a copy.
     */
    @SerializedName("vocabulary_list")
    private List<AgeOrVocabulary> vocabularyList = new ArrayList<>();

    /**
     * Filled from age_range_list; the field name ageList is shorter than the key.
     */
    @SerializedName("age_range_list")
    private List<AgeOrVocabulary> ageList = new ArrayList<>();

    public List<AgeOrVocabulary> getAgeList() {
        return ageList;
    }

    public UserOption getUserOption() {
        return userOption;
    }

    public List<AgeOrVocabulary> getVocabularyList() {
        return vocabularyList;
    }

    public void setAgeList(List<AgeOrVocabulary> ageList) {
        this.ageList = ageList;
    }

    public void setUserOption(UserOption userOption) {
        this.userOption = userOption;
    }

    public void setVocabularyList(List<AgeOrVocabulary> vocabularyList) {
        this.vocabularyList = vocabularyList;
    }

    /**
     * Reuses UserStudyRecordDataModel.LearningDefaultModel for learning_default, so both models
     * parse the same JSON shape and a change to that class affects both.
     */
    public static class UserOption implements Serializable {

        @SerializedName("user_id")
        private String userId;

        @SerializedName("vocabulary_info")
        private AgeOrVocabulary vocabulary = new AgeOrVocabulary();

        @SerializedName("age_range_info")
        private AgeOrVocabulary ageRange = new AgeOrVocabulary();

        /**
         * option_set is stored as an int, so the JSON value must be numeric; 0 when the key is
         * missing.
         */
        @SerializedName("option_set")
        private int isSet;

        @SerializedName("learning_default")
        private UserStudyRecordDataModel.LearningDefaultModel learningDefaultModel = new UserStudyRecordDataModel.LearningDefaultModel();

        public AgeOrVocabulary getAgeRange() {
            return ageRange;
        }

        public int getIsSet() {
            return isSet;
        }

        public UserStudyRecordDataModel.LearningDefaultModel getLearningDefaultModel() {
            return learningDefaultModel;
        }

        public String getUserId() {
            return userId;
        }

        public AgeOrVocabulary getVocabulary() {
            return vocabulary;
        }

        public void setAgeRange(AgeOrVocabulary ageRange) {
            this.ageRange = ageRange;
        }

        public void setIsSet(int isSet) {
            this.isSet = isSet;
        }

        public void setLearningDefaultModel(UserStudyRecordDataModel.LearningDefaultModel learningDefaultModel) {
            this.learningDefaultModel = learningDefaultModel;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVocabulary(AgeOrVocabulary vocabulary) {
            this.vocabulary = vocabulary;
        }
    }

    /**
     * One entry for either a vocabulary level or an age range, both using eventId, id, ladder and
     * name; static nested, so it is created without an outer instance.
     */
    public static class AgeOrVocabulary extends BaseModel implements Serializable {

        @SerializedName("event_id")
        private String eventId;

        private String id;
        private String ladder;
        private String name;
        /**
         * Not annotated; read from a checked key if present, otherwise false until setChecked
         * changes it.
         */
        private boolean checked;

        /**
         * Each instance, including those Gson creates through this constructor, gets adapter type
         * 39.
         */
        public AgeOrVocabulary() {
            setAdapterType(39);
        }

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

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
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

/*
 * Holds one shared learning record that Gson reads from JSON: the share link, a brief video
 * description and a block of the sharing user's study figures. The video and userData fields start
 * as fresh objects, so when their keys are absent the getters still return an empty object instead
 * of null. The setters can replace them, including with null. UserData is an inner, non-static
 * class, so each instance is tied to an enclosing ShareRecordModel, which the field initializer
 * supplies.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

public class ShareRecordModel {

    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("video_simple_info")
    private VideoInfo.Video video = new VideoInfo.Video();
    @SerializedName("user_data")
    private UserData userData = new UserData();

    /**
     * 分享链接
     */
    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * 用户数据
     */
    public UserData getUserData() {
        return userData;
    }

    /**
     * 视频信息
     */
    public VideoInfo.Video getVideo() {
        return video;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public void setVideo(VideoInfo.Video video) {
        this.video = video;
    }

    /**
     * Every counter here is an int that defaults to 0 when its key is missing. The string fields
     * default to null.
     */
    public class UserData{

        private String avatar;
        private String id;
        @SerializedName("imitate_count")
        private int imitateCount;
        @SerializedName("learned_day")
        private int learnedDay;
        @SerializedName("learning_level")
        private int learningLevel;
        /**
         * level_up is read as an int, and this class puts no range on it.
         */
        @SerializedName("level_up")
        private int levelUp;
        private String nickname;
        @SerializedName("study_time")
        private int studyTime;
        /**
         * Each today_ counter arrives as its own key. Nothing here derives it from the running
         * totals such as imitateCount or studyTime.
         */
        @SerializedName("today_imitate_count")
        private int todayImitateCount;
        @SerializedName("today_learned_words")
        private int todayLearnedWords;
        @SerializedName("today_study_time")
        private int todayStudyTime;

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public int getImitateCount() {
            return imitateCount;
        }

        public int getLearnedDay() {
            return learnedDay;
        }

        public int getLearningLevel() {
            return learningLevel;
        }

        public int getLevelUp() {
            return levelUp;
        }

        public String getNickname() {
            return nickname;
        }

        public int getStudyTime() {
            return studyTime;
        }

        public int getTodayImitateCount() {
            return todayImitateCount;
        }

        public int getTodayLearnedWords() {
            return todayLearnedWords;
        }

        public int getTodayStudyTime() {
            return todayStudyTime;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImitateCount(int imitateCount) {
            this.imitateCount = imitateCount;
        }

        public void setLearnedDay(int learnedDay) {
            this.learnedDay = learnedDay;
        }

        public void setLearningLevel(int learningLevel) {
            this.learningLevel = learningLevel;
        }

        public void setLevelUp(int levelUp) {
            this.levelUp = levelUp;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setStudyTime(int studyTime) {
            this.studyTime = studyTime;
        }

        public void setTodayImitateCount(int todayImitateCount) {
            this.todayImitateCount = todayImitateCount;
        }

        public void setTodayLearnedWords(int todayLearnedWords) {
            this.todayLearnedWords = todayLearnedWords;
        }

        public void setTodayStudyTime(int todayStudyTime) {
            this.todayStudyTime = todayStudyTime;
        }
    }
}

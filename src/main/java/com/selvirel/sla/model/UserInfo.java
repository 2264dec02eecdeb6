/*
 * Gathers a user's profile response from JSON with Gson: statistics, the user record, follow
 * state, a list of named links, a concept count, wallet balance, membership and an ad banner. The
 * constructor fills every object field with an empty instance, so a response that omits a key
 * still gives non-null getters. The display helpers read only the user record and fall back to
 * fixed strings. The whole tree implements Serializable, so Java serialization works on it as long
 * as each nested type it holds is serializable as well.
 */
package com.selvirel.sla.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UserInfo implements Serializable {

    /**
     * Statistics block from stat_info. StatInfo is a non-static inner class, so each instance is
     * tied to the UserInfo that created it.
     */
    @SerializedName("stat_info")
    private StatInfo statInfo;

    /**
     * User record from user_info, typed as VideoInfo.User. getShowGender, getShowName and
     * getShowNickName all read from it.
     */
    @SerializedName("user_info")
    private VideoInfo.User user;

    /**
     * is_followed maps here, and the accessors are isFollowed and setFollowed.
     */
    @SerializedName("is_followed")
    private boolean isFollowed;

    /**
     * Entries from stall_list, each holding a name, url and style.
     */
    @SerializedName("stall_list")
    private List<Abbreviation> abbreviations;

    @SerializedName("concept_count")
    private int conceptCount;

    /**
     * Has no annotation, so Gson reads it from a key named balance.
     */
    private WalletModel.BalanceModel balance;


    @SerializedName("mx_member_info")
    private VIPMember vipMember;

    @SerializedName("ad_banner")
    private AdBanner adBanner;

    /**
     * Gson uses this no-arg constructor, so it only replaces what the JSON supplies. A missing key
     * keeps the empty instance, while an explicit JSON null sets the field to null. Serializing a
     * non-null field whose type is not Serializable throws NotSerializableException, so each of
     * these types has to be serializable.
     */
    public UserInfo() {
        statInfo = new StatInfo();
        user = new VideoInfo.User();
        abbreviations = new ArrayList<>();
        balance = new WalletModel.BalanceModel();
        vipMember = new VIPMember();
        adBanner = new AdBanner();
    }

    /**
     * Returns the live list, so changes made through it alter this object's state.
     */
    public List<Abbreviation> getAbbreviations() {
        return abbreviations;
    }

    public AdBanner getAdBanner() {
        return adBanner;
    }

    public WalletModel.BalanceModel getBalance() {
        return balance;
    }

    public int getConceptCount() {
        return conceptCount;
    }

    /**
     * Maps the user's gender code: 0 gives 女 and 1 gives 男. Any other code, or a null user, gives
     * an empty string.
     */
    public String getShowGender() {

        if(getUser() != null) {
            int gender = getUser().getGender();
            if(gender == 0)
                return "女";
            else if(gender == 1)
                return "男";
        }
        return  "";
    }

    /**
     * A nickname containing **** is treated as not set, and so is a null user; both give the
     * placeholder 未设置个人代号. Otherwise the nickname comes back unchanged, so ab****cd gives the
     * placeholder while abcd gives abcd.
     */
    public String getShowName() {

        if(getUser() != null) {
            if(getUser().getNickname().contains("****")) {
               return  "未设置个人代号";
            }
            else
                return getUser().getNickname();
        }
        return "未设置个人代号";
    }

    /**
     * Uses the same **** and null tests as getShowName, but both cases fall back to an empty
     * string instead of the placeholder text.
     */
    public String getShowNickName() {

        if(getUser() != null) {
            if(getUser().getNickname().contains("****")) {
               return  "";
            }
            else
                return getUser().getNickname();
        }
        return "";
    }

    public StatInfo getStatInfo() {
        return statInfo;
    }

    public VideoInfo.User getUser() {
        return user;
    }

    public VIPMember getVipMember() {
        return vipMember;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    /**
     * Replaces the list reference itself. Passing null makes getAbbreviations return null, unlike
     * the empty list the constructor provides.
     */
    public void setAbbreviations(List<Abbreviation> abbreviations) {
        this.abbreviations = abbreviations;
    }

    public void setAdBanner(AdBanner adBanner) {
        this.adBanner = adBanner;
    }

    public void setBalance(WalletModel.BalanceModel balance) {
        this.balance = balance;
    }

    public void setConceptCount(int conceptCount) {
        this.conceptCount = conceptCount;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public void setStatInfo(StatInfo statInfo) {
        this.statInfo = statInfo;
    }

    /**
     * A null here makes all three display helpers take their fallback branches.
     */
    public void setUser(VideoInfo.User user) {
        this.user = user;
    }

    public void setVipMember(VIPMember vipMember) {
        this.vipMember = vipMember;
    }

    /**
     * Counters from stat_info, with all-time totals next to today_ prefixed daily figures. Credit,
     * learned words and the time and sentence fields are long, while the rest are int, and each
     * getter and setter keeps its field's width. Unannotated fields such as id are read from keys
     * with the same name.
     */
    public class StatInfo implements Serializable {

        @SerializedName("all_liked_count")
        private int allLikedCount;

        @SerializedName("comment_like_count")
        private int commentLikeCount;

        /**
         * academic_credit maps onto credit, held as a long.
         */
        @SerializedName("academic_credit")
        private long credit;

        /**
         * fake_like_count, like_count, all_liked_count, comment_like_count, repeat_like_count and
         * my_like_count are separate keys, and none is derived from another here.
         */
        @SerializedName("fake_like_count")
        private int fakeLikeCount;

        @SerializedName("fans_count")
        private int fansCount;

        @SerializedName("following_count")
        private int followingCount;

        @SerializedName("history_count")
        private int historyCount;

        private String id;

        @SerializedName("imitate_count")
        private int imitateCount;

        /**
         * Time values are stored as sent, with no unit conversion anywhere in this class.
         */
        @SerializedName("imitate_time")
        private long imitateTime;

        @SerializedName("learn_word_count")
        private long learnWordCount;

        /**
         * learned_day and learning_level are plain ints stored as sent, and no range is checked.
         */
        @SerializedName("learned_day")
        private int learnedDay;

        @SerializedName("learning_level")
        private int learningLevel;

        @SerializedName("like_count")
        private int likeCount;

        @SerializedName("like_group_count")
        private int likeGroupCount;

        @SerializedName("like_video_count")
        private int likeVideoCount;

        @SerializedName("my_imitate_count")
        private int myImitateCount;

        @SerializedName("my_like_count")
        private int myLikeCount;

        /**
         * Three upload counters come from different keys: my_upload_count, ugc_upload_count and
         * upload_count, the last stored as uploadedCount.
         */
        @SerializedName("my_upload_count")
        private int myUploadCount;

        /**
         * play_count and played_count are two distinct counters, as in TaskModel.
         */
        @SerializedName("play_count")
        private int playCount;

        @SerializedName("played_count")
        private int playedCount;

        @SerializedName("repeat_like_count")
        private int repeatLikeCount;

        /**
         * sentences_imitate_count is a long here, while TaskModel reads the same key into an int.
         */
        @SerializedName("sentences_imitate_count")
        private long sentencesImitateCount;

        @SerializedName("sentences_imitate_time")
        private long sentencesImitateTime;

        @SerializedName("share_count")
        private int shareCount;

        @SerializedName("study_time")
        private long studyTime;

        /**
         * Date of the today_ figures, kept as the raw string from the JSON; nothing here parses
         * it.
         */
        @SerializedName("today_date")
        private String todayDate;

        @SerializedName("today_imitate_count")
        private int todayImitateCount;

        @SerializedName("today_imitate_time")
        private long todayImitateTime;

        @SerializedName("today_play_count")
        private int todayPlayCount;

        /**
         * The daily sentence figures are long, while today_imitate_count, today_play_count and
         * today_word_imitate_count are int.
         */
        @SerializedName("today_sentences_imitate_count")
        private long todaySentencesImitateCount;

        @SerializedName("today_sentences_imitate_time")
        private long todaySentencesImitateTime;

        @SerializedName("today_study_time")
        private long todayStudyTime;

        @SerializedName("today_word_imitate_count")
        private int todayWordImitateCount;

        @SerializedName("today_word_imitate_time")
        private long todayWordImitateTime;

        @SerializedName("ugc_upload_count")
        private int ugcUploadCount;

        @SerializedName("upload_count")
        private int uploadedCount;

        @SerializedName("video_group_count")
        private int videoGroupCount;

        /**
         * word_imitate_count is an int, like TaskModel's field with the same key.
         */
        @SerializedName("word_imitate_count")
        private int wordImitateCount;

        @SerializedName("word_imitate_time")
        private long wordImitateTime;

        public int getAllLikedCount() {
            return allLikedCount;
        }

        public int getCommentLikeCount() {
            return commentLikeCount;
        }

        public long getCredit() {
            return credit;
        }

        public int getFakeLikeCount() {
            return fakeLikeCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public int getFollowingCount() {
            return followingCount;
        }

        public int getHistoryCount() {
            return historyCount;
        }

        public String getId() {
            return id;
        }

        public int getImitateCount() {
            return imitateCount;
        }

        public long getImitateTime() {
            return imitateTime;
        }

        public long getLearnWordCount() {
            return learnWordCount;
        }

        public int getLearnedDay() {
            return learnedDay;
        }

        public int getLearningLevel() {
            return learningLevel;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getLikeGroupCount() {
            return likeGroupCount;
        }

        public int getLikeVideoCount() {
            return likeVideoCount;
        }

        public int getMyImitateCount() {
            return myImitateCount;
        }

        public int getMyLikeCount() {
            return myLikeCount;
        }

        public int getMyUploadCount() {
            return myUploadCount;
        }

        public int getPlayCount() {
            return playCount;
        }

        public int getPlayedCount() {
            return playedCount;
        }

        public int getRepeatLikeCount() {
            return repeatLikeCount;
        }

        public long getSentencesImitateCount() {
            return sentencesImitateCount;
        }

        public long getSentencesImitateTime() {
            return sentencesImitateTime;
        }

        public int getShareCount() {
            return shareCount;
        }

        public long getStudyTime() {
            return studyTime;
        }

        public String getTodayDate() {
            return todayDate;
        }

        public int getTodayImitateCount() {
            return todayImitateCount;
        }

        public long getTodayImitateTime() {
            return todayImitateTime;
        }

        public int getTodayPlayCount() {
            return todayPlayCount;
        }

        public long getTodaySentencesImitateCount() {
            return todaySentencesImitateCount;
        }

        public long getTodaySentencesImitateTime() {
            return todaySentencesImitateTime;
        }

        public long getTodayStudyTime() {
            return todayStudyTime;
        }

        public int getTodayWordImitateCount() {
            return todayWordImitateCount;
        }

        public long getTodayWordImitateTime() {
            return todayWordImitateTime;
        }

        public int getUgcUploadCount() {
            return ugcUploadCount;
        }

        public int getUploadedCount() {
            return uploadedCount;
        }

        public int getVideoGroupCount() {
            return videoGroupCount;
        }

        public int getWordImitateCount() {
            return wordImitateCount;
        }

        public long getWordImitateTime() {
            return wordImitateTime;
        }

        /**
         * Setters store the given value without checks, so negative counts or a null id pass
         * through unchanged.
         */
        public void setAllLikedCount(int allLikedCount) {
            this.allLikedCount = allLikedCount;
        }

        public void setCommentLikeCount(int commentLikeCount) {
            this.commentLikeCount = commentLikeCount;
        }

        public void setCredit(long credit) {
            this.credit = credit;
        }

        public void setFakeLikeCount(int fakeLikeCount) {
            this.fakeLikeCount = fakeLikeCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public void setFollowingCount(int followingCount) {
            this.followingCount = followingCount;
        }

        public void setHistoryCount(int historyCount) {
            this.historyCount = historyCount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImitateCount(int imitateCount) {
            this.imitateCount = imitateCount;
        }

        public void setImitateTime(long imitateTime) {
            this.imitateTime = imitateTime;
        }

        public void setLearnWordCount(long learnWordCount) {
            this.learnWordCount = learnWordCount;
        }

        public void setLearnedDay(int learnedDay) {
            this.learnedDay = learnedDay;
        }

        public void setLearningLevel(int learningLevel) {
            this.learningLevel = learningLevel;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setLikeGroupCount(int likeGroupCount) {
            this.likeGroupCount = likeGroupCount;
        }

        public void setLikeVideoCount(int likeVideoCount) {
            this.likeVideoCount = likeVideoCount;
        }

        public void setMyImitateCount(int myImitateCount) {
            this.myImitateCount = myImitateCount;
        }

        public void setMyLikeCount(int myLikeCount) {
            this.myLikeCount = myLikeCount;
        }

        public void setMyUploadCount(int myUploadCount) {
            this.myUploadCount = myUploadCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public void setPlayedCount(int playedCount) {
            this.playedCount = playedCount;
        }

        public void setRepeatLikeCount(int repeatLikeCount) {
            this.repeatLikeCount = repeatLikeCount;
        }

        public void setSentencesImitateCount(long sentencesImitateCount) {
            this.sentencesImitateCount = sentencesImitateCount;
        }

        public void setSentencesImitateTime(long sentencesImitateTime) {
            this.sentencesImitateTime = sentencesImitateTime;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public void setStudyTime(long studyTime) {
            this.studyTime = studyTime;
        }

        /**
         * Any string is accepted as the date, including null.
         */
        public void setTodayDate(String todayDate) {
            this.todayDate = todayDate;
        }

        public void setTodayImitateCount(int todayImitateCount) {
            this.todayImitateCount = todayImitateCount;
        }

        public void setTodayImitateTime(long todayImitateTime) {
            this.todayImitateTime = todayImitateTime;
        }

        public void setTodayPlayCount(int todayPlayCount) {
            this.todayPlayCount = todayPlayCount;
        }

        public void setTodaySentencesImitateCount(long todaySentencesImitateCount) {
            this.todaySentencesImitateCount = todaySentencesImitateCount;
        }

        public void setTodaySentencesImitateTime(long todaySentencesImitateTime) {
            this.todaySentencesImitateTime = todaySentencesImitateTime;
        }

        /**
         * Takes a long to match this field, while TodaySocialModel holds the same today_study_time
         * key as an int.
         */
        public void setTodayStudyTime(long todayStudyTime) {
            this.todayStudyTime = todayStudyTime;
        }

        public void setTodayWordImitateCount(int todayWordImitateCount) {
            this.todayWordImitateCount = todayWordImitateCount;
        }

        public void setTodayWordImitateTime(long todayWordImitateTime) {
            this.todayWordImitateTime = todayWordImitateTime;
        }

        public void setUgcUploadCount(int ugcUploadCount) {
            this.ugcUploadCount = ugcUploadCount;
        }

        public void setUploadedCount(int uploadedCount) {
            this.uploadedCount = uploadedCount;
        }

        public void setVideoGroupCount(int videoGroupCount) {
            this.videoGroupCount = videoGroupCount;
        }

        public void setWordImitateCount(int wordImitateCount) {
            this.wordImitateCount = wordImitateCount;
        }

        public void setWordImitateTime(long wordImitateTime) {
            this.wordImitateTime = wordImitateTime;
        }
    }

    /**
     * One stall_list entry holding a name, url and style. It is also a non-static inner class, so
     * new needs an enclosing UserInfo instance.
     */
    public class Abbreviation implements Serializable {

        private String name;
        private String url;
        private String style;

        /**
         * Leaves all three fields null until they are set.
         */
        public Abbreviation() {}

        public String getName() {
            return name;
        }

        public String getStyle() {
            return style;
        }

        public String getUrl() {
            return url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Sets name and url only, so style stays null until setStyle is called.
         */
        public Abbreviation(String name, String url) {
            this.name = name;
            this.url = url;
        }

    }
}

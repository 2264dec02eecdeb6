/*
 * Represents one study record entry that Gson reads from JSON and tags with adapter type 42. Each
 * entry pairs a classmate with record kinds for a learned word, an imitation and a repeated video;
 * each kind wraps its own video_simple_info object. It also carries title totals, social data and
 * a cover URL. Most nested objects start as empty instances, so their getters return an object
 * when the JSON lacks the key. getCommentContent relies on this when it reads through
 * imitateRecord down to its content.
 */
package com.selvirel.sla.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class StudyRecordModel extends BaseModel {

    /**
     * Gson can build records through this no-argument constructor, so the field initializers run
     * and parsed records also get adapter type 42.
     */
    public StudyRecordModel() {
        setAdapterType(42);
    }

    /**
     * 记录对应的同学
     */
    @SerializedName("class_mate")
    private VideoInfo.User classMate = new VideoInfo.User();
    /**
     * 类别
     */
    private int style;
    /**
     *  记录对应的id
     */
    private String id;
    /**
     * 学习记录标题信息
     */
    @SerializedName("record_title")
    private RecordTitle recordTitle = new RecordTitle();
    /**
     * 社交组件
     */
    @SerializedName("social_info")
    private VideoInfo.SocialInfo socialInfo;
    /**
     * 该视频关联的视频重温记录
     */
    @SerializedName("video_repeat_info")
    private VideoRepeatInfo videoRelated = new VideoRepeatInfo();
    /**
     * 单词记录
     */
    @SerializedName("learned_word_info")
    private LearnedWordInfo learnWordRecord = new LearnedWordInfo();
    /**
     * 模仿记录
     */
    @SerializedName("imitate_record")
    private ImitateRecord imitateRecord = new ImitateRecord();
    /**
     * 视频封面
     */
    @SerializedName("pic_url")
    private String picUrl;

    /**
     * 视频重新学习数
     */
    @SerializedName("video_repeat_count")
    private int videoRepeatCount;
    /**
     * 获得成就
     */
    @SerializedName("achievement_num")
    private int achievementNum;
    /**
     * 视频是否已播放
     */
    private boolean isPlayed;
    private int width;
    private int height;

    public int getAchievementNum() {
        return achievementNum;
    }

    /**
     * classMate starts as an empty VideoInfo.User, so this returns an object when class_mate is
     * missing, unless setClassMate or an explicit JSON null replaced it.
     */
    public VideoInfo.User getClassMate() {
        return classMate;
    }

    /**
     * Returns an empty string when imitateRecord is null. Style 2 adds the "跟读单词：" prefix and
     * style 3 adds "跟读句子：" only when the content is non-empty. Any other style, or style 2 or 3
     * with empty content, returns the content unchanged, which may be null. For example, style 2
     * with "apple" gives "跟读单词：apple".
     */
    public String getCommentContent() {
        // Each branch reads again through getImitateRecord() and getImitateInfoModel() instead of
        // a local copy, so the text always reflects the objects currently set.
        return getImitateRecord() != null ? getImitateRecord().getImitateInfoModel().getStyle() == 2 && !TextUtils.isEmpty(getImitateRecord().getImitateInfoModel().getContent()) ? ("跟读单词：" + getImitateRecord().getImitateInfoModel().getContent()) :
                (getImitateRecord().getImitateInfoModel().getStyle() == 3 && !TextUtils.isEmpty(getImitateRecord().getImitateInfoModel().getContent())) ? "跟读句子：" + getImitateRecord().getImitateInfoModel().getContent() : getImitateRecord().getImitateInfoModel().getContent() : "";
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the nested object itself, so changes made through it show up in later
     * getCommentContent calls.
     */
    public ImitateRecord getImitateRecord() {
        return imitateRecord;
    }

    public LearnedWordInfo getLearnWordRecord() {
        return learnWordRecord;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public RecordTitle getRecordTitle() {
        return recordTitle;
    }

    /**
     * Of all the nested objects, only socialInfo has no initializer, so this returns null when
     * social_info is missing.
     */
    public VideoInfo.SocialInfo getSocialInfo() {
        return socialInfo;
    }

    public int getStyle() {
        return style;
    }

    public VideoRepeatInfo getVideoRelated() {
        return videoRelated;
    }

    public int getVideoRepeatCount() {
        return videoRepeatCount;
    }

    public int getWidth() {
        return width;
    }

    public boolean isPlayed() {
        return isPlayed;
    }

    public void setAchievementNum(int achievementNum) {
        this.achievementNum = achievementNum;
    }

    public void setClassMate(VideoInfo.User classMate) {
        this.classMate = classMate;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImitateRecord(ImitateRecord imitateRecord) {
        this.imitateRecord = imitateRecord;
    }

    public void setLearnWordRecord(LearnedWordInfo learnWordRecord) {
        this.learnWordRecord = learnWordRecord;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPlayed(boolean played) {
        isPlayed = played;
    }

    public void setRecordTitle(RecordTitle recordTitle) {
        this.recordTitle = recordTitle;
    }

    public void setSocialInfo(VideoInfo.SocialInfo socialInfo) {
        this.socialInfo = socialInfo;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setVideoRelated(VideoRepeatInfo videoRelated) {
        this.videoRelated = videoRelated;
    }

    public void setVideoRepeatCount(int videoRepeatCount) {
        this.videoRepeatCount = videoRepeatCount;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Pairs a video_simple_info Video with a word_info WordModel. Both start as empty objects, so
     * the getters return non-null until a setter or an explicit JSON null replaces them.
     */
    public static class LearnedWordInfo {

        @SerializedName("video_simple_info")
        private VideoInfo.Video video = new VideoInfo.Video();
        @SerializedName("word_info")
        private WordModel wordModel = new WordModel();

        public VideoInfo.Video getVideo() {
            return video;
        }

        public WordModel getWordModel() {
            return wordModel;
        }

        public void setVideo(VideoInfo.Video video) {
            this.video = video;
        }

        public void setWordModel(WordModel wordModel) {
            this.wordModel = wordModel;
        }
    }

    /**
     * 学习记录标题信息
     */
    public static class RecordTitle {
        /**
         * 累计学习单词
         */
        @SerializedName("cur_word_count")
        private int learnWordCount;
        /**
         * 累计模仿句子
         */
        @SerializedName("cur_imitate_count")
        private int imitateTotalCount;
        /**
         * 累计分钟
         */
        @SerializedName("cur_study_time")
        private int studyTime;
        /**
         * 学习阶段
         */
        @SerializedName("learning_phase")
        private String learningPhase;
        /**
         * 学习地点
         */
        private String location;
        /**
         * 上次学习时间
         */
        @SerializedName("created_time")
        private String time;

        /**
         * The three counters are ints that default to 0. learningPhase, location and time stay
         * null when their keys are missing.
         */
        public int getImitateTotalCount() {
            return imitateTotalCount;
        }

        public int getLearnWordCount() {
            return learnWordCount;
        }

        public String getLearningPhase() {
            return learningPhase;
        }

        public String getLocation() {
            return location;
        }

        public int getStudyTime() {
            return studyTime;
        }

        /**
         * created_time is kept as the raw JSON string, and nothing here parses or formats it.
         */
        public String getTime() {
            return time;
        }

        public void setImitateTotalCount(int imitateTotalCount) {
            this.imitateTotalCount = imitateTotalCount;
        }

        public void setLearnWordCount(int learnWordCount) {
            this.learnWordCount = learnWordCount;
        }

        public void setLearningPhase(String learningPhase) {
            this.learningPhase = learningPhase;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setStudyTime(int studyTime) {
            this.studyTime = studyTime;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Supplies the style and content that getCommentContent turns into the comment text.
     * imitateInfoModel starts as an empty WordImitateInfoModel, so that method reaches it without
     * a null check unless a setter or a JSON null clears it.
     */
    public static class ImitateRecord {

        @SerializedName("video_simple_info")
        private VideoInfo.Video video = new VideoInfo.Video();
        @SerializedName("imitate_info")
        private WordImitateInfoModel imitateInfoModel = new WordImitateInfoModel();

        public WordImitateInfoModel getImitateInfoModel() {
            return imitateInfoModel;
        }

        public VideoInfo.Video getVideo() {
            return video;
        }

        public void setImitateInfoModel(WordImitateInfoModel imitateInfoModel) {
            this.imitateInfoModel = imitateInfoModel;
        }

        public void setVideo(VideoInfo.Video video) {
            this.video = video;
        }
    }


    /**
     * Pairs a repeat count with the repeated video; repeatCount is 0 when repeat_count is missing.
     * The outer videoRepeatCount is a separate key, and nothing keeps the two in step.
     */
    public static class VideoRepeatInfo {

        @SerializedName("repeat_count")
        private int repeatCount;
        @SerializedName("video_simple_info")
        private VideoInfo.Video video = new VideoInfo.Video();

        public int getRepeatCount() {
            return repeatCount;
        }

        public VideoInfo.Video getVideo() {
            return video;
        }

        public void setRepeatCount(int repeatCount) {
            this.repeatCount = repeatCount;
        }

        public void setVideo(VideoInfo.Video video) {
            this.video = video;
        }
    }
}

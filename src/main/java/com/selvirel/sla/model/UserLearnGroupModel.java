/*
 * Holds one user's view of a learn group as parsed by Gson: two int flags for membership and
 * ownership, plus nested objects for group info, social counters, a task and a video target. Each
 * nested object field starts as a new empty instance. If Gson builds the model through the
 * no-argument constructor and a key is missing, callers still get a non-null object. An explicit
 * JSON null or a setter call can still replace it with null. ModuleData also implements
 * Serializable and carries a checked flag for use in lists.
 */
package com.selvirel.sla.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class UserLearnGroupModel {

    /**
     * Gson reads in_group into an int, so the JSON value must be numeric; a missing key leaves 0
     * and callers compare the number themselves.
     */
    @SerializedName("in_group")
    private int inGroup;

    /**
     * Numeric in the same way as inGroup; 0 when is_owner is absent.
     */
    @SerializedName("is_owner")
    private int isOwner;

    @SerializedName("learn_group_info")
    private LearnGroupInfoModel learnGroupInfoModel = new LearnGroupInfoModel();

    @SerializedName("group_social_info")
    private GroupSocialInfo groupSocialInfo = new GroupSocialInfo();

    @SerializedName("task_info")
    private TaskModel taskModel = new TaskModel();

    /**
     * Filled from the target_detail key, whose name differs from the ModuleData type, so trace the
     * JSON by the key.
     */
    @SerializedName("target_detail")
    private ModuleData moduleData = new ModuleData();

    public GroupSocialInfo getGroupSocialInfo() {
        return groupSocialInfo;
    }

    public int getInGroup() {
        return inGroup;
    }

    public int getIsOwner() {
        return isOwner;
    }

    public LearnGroupInfoModel getLearnGroupInfoModel() {
        return learnGroupInfoModel;
    }

    public ModuleData getModuleData() {
        return moduleData;
    }

    public TaskModel getTaskModel() {
        return taskModel;
    }

    public void setGroupSocialInfo(GroupSocialInfo groupSocialInfo) {
        this.groupSocialInfo = groupSocialInfo;
    }

    public void setInGroup(int inGroup) {
        this.inGroup = inGroup;
    }

    public void setIsOwner(int isOwner) {
        this.isOwner = isOwner;
    }

    public void setLearnGroupInfoModel(LearnGroupInfoModel learnGroupInfoModel) {
        this.learnGroupInfoModel = learnGroupInfoModel;
    }

    public void setModuleData(ModuleData moduleData) {
        this.moduleData = moduleData;
    }

    public void setTaskModel(TaskModel taskModel) {
        this.taskModel = taskModel;
    }

    /**
     * Counters from group_social_info; every int count stays 0 when its key is absent, while id
     * and createdAt stay null, and createdAt is kept as the raw JSON string without parsing.
     */
    public static class GroupSocialInfo {
        /**
         * No annotation, so Gson matches this field to a JSON key spelled id.
         */
        private String id;

        @SerializedName("like_count")
        private int likeCount;

        @SerializedName("comment_count")
        private int commentCount;

        @SerializedName("imitate_count")
        private int imitateCount;

        @SerializedName("sentences_imitate_count")
        private int sentencesImitateCount;

        @SerializedName("word_imitate_count")
        private int wordImitateCount;

        @SerializedName("member_count")
        private int memberCount;

        @SerializedName("task_count")
        private int taskCount;

        @SerializedName("created_at")
        private String createdAt;

        public int getCommentCount() {
            return commentCount;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getId() {
            return id;
        }

        public int getImitateCount() {
            return imitateCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public int getSentencesImitateCount() {
            return sentencesImitateCount;
        }

        public int getTaskCount() {
            return taskCount;
        }

        public int getWordImitateCount() {
            return wordImitateCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImitateCount(int imitateCount) {
            this.imitateCount = imitateCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public void setSentencesImitateCount(int sentencesImitateCount) {
            this.sentencesImitateCount = sentencesImitateCount;
        }

        public void setTaskCount(int taskCount) {
            this.taskCount = taskCount;
        }

        public void setWordImitateCount(int wordImitateCount) {
            this.wordImitateCount = wordImitateCount;
        }
    }


    /**
     * Static nested, so Gson or other code can create it without an outer UserLearnGroupModel;
     * unlike its outer class it implements Serializable.
     */
    public static class ModuleData extends BaseModel implements Serializable {

        @SerializedName("video_id")
        private String videoId;

        @SerializedName("chapter_id")
        private String chapterId;

        @SerializedName("book_id")
        private String bookId;

        /**
         * The field is spelled videotitle, so its accessors are getVideotitle and setVideotitle,
         * while the JSON key is video_title.
         */
        @SerializedName("video_title")
        private String videotitle;

        @SerializedName("video_meta_id")
        private String videoMetaId;

        /**
         * Not annotated, so Gson reads a checked key only if the JSON has one; otherwise it starts
         * false and is changed through setChecked.
         */
        private boolean checked;

        /**
         * Runs for parsed instances as well as ones made in code, so each starts with adapter type
         * 48 set through BaseModel.
         */
        public ModuleData() {
            setAdapterType(48);
        }

        public String getBookId() {
            return bookId;
        }

        public String getChapterId() {
            return chapterId;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getVideoMetaId() {
            return videoMetaId;
        }

        public String getVideotitle() {
            return videotitle;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setVideoMetaId(String videoMetaId) {
            this.videoMetaId = videoMetaId;
        }

        public void setVideotitle(String videotitle) {
            this.videotitle = videotitle;
        }
    }
}

/*
 * Models one video group as returned in JSON: the group's details, its social counters, the owning
 * user and whether the current user liked it, under adapter type 24. Each nested part is a
 * Serializable static class whose fields start with defaults, so a parsed model with missing keys
 * still returns non-null parts and mostly empty strings. GroupDetail also derives display text:
 * titles that fall back to each other, a combined search title and a trimmed upload date.
 */
package com.selvirel.sla.model;

import android.text.TextUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class GroupModel extends BaseModel {

    /**
     * Created up front so getGroupDetail returns an object even when the JSON lacks group_info;
     * setGroupDetail(null) can still clear it.
     */
    @SerializedName("group_info")
    private GroupDetail groupDetail = new GroupDetail();
    /**
     * Same default as groupDetail, so every counter reads 0 when video_group_social_info is
     * missing.
     */
    @SerializedName("video_group_social_info")
    private GroupSocialInfo socialInfo = new GroupSocialInfo();
    /**
     * A default User keeps its own field defaults when user_info is missing.
     */
    @SerializedName("user_info")
    private User user = new User();
    /**
     * Read from is_user_like; stays false when the key is absent.
     */
    @SerializedName("is_user_like")
    private boolean isLike;

    public GroupDetail getGroupDetail() {
        return groupDetail;
    }

    public GroupSocialInfo getSocialInfo() {
        return socialInfo;
    }

    public User getUser() {
        return user;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setGroupDetail(GroupDetail groupDetail) {
        this.groupDetail = groupDetail;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setSocialInfo(GroupSocialInfo socialInfo) {
        this.socialInfo = socialInfo;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Gson calls this no-arg constructor, so parsed groups also get adapter type 24 and the
     * default parts.
     */
    public GroupModel() {
        setAdapterType(24);
    }

    /**
     * Group details; every String here starts as "", so getters return empty text rather than null
     * when a key is absent.
     */
    public static class GroupDetail implements Serializable{
        private String id = "";
        @SerializedName("group_cover")
        private String url ="";
        @SerializedName("group_id")
        private String groupId ="";
        @SerializedName("group_title")
        private String title ="";
        @SerializedName("group_sub_title")
        private String subTitle ="";
        @SerializedName("group_description")
        private String description ="";
        @SerializedName("video_count")
        private int videoCount;
        @SerializedName("create_user_id")
        private String createUserId = "";

        /**
         * Kept as raw text; getUploadDateString reads only its first ten characters.
         */
        @SerializedName("created_at")
        private String date = "";

        public String getCreateUserId() {
            return createUserId;
        }

        public String getDate() {
            return date;
        }

        public String getDescription() {
            return description;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getId() {
            return id;
        }

        /**
         * Puts " | " between subtitle and title only when both are non-empty: "A" and "B" give "A
         * | B", "A" and "" give "A", "" and "B" give "B".
         */
        public String getSearchTitle(){
            return subTitle+(!TextUtils.isEmpty(subTitle)&&!TextUtils.isEmpty(title)? " | ":"")+title;
        }

        /**
         * Falls back to the title when the subtitle is empty, and getTitle does the reverse, so
         * each shows whichever text the group has.
         */
        public String getSubTitle() {
            return !TextUtils.isEmpty(subTitle)?subTitle:title;
        }

        public String getTitle() {
            return !TextUtils.isEmpty(title)?title:subTitle;
        }

        /**
         * Needs at least ten characters; a value starting "YYYY-MM-DD" becomes "YYYY/MM/DD"
         * followed by three spaces and a fixed upload label, while shorter or empty dates give "".
         */
        public String getUploadDateString(){
            if (!TextUtils.isEmpty(getDate()) && getDate().length()>=10){
                return getDate().substring(0,10).replace("-","/")+"   上传";
            }else
                return "";
        }
        public String getUrl() {
            return url;
        }

        public int getVideoCount() {
            return videoCount;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVideoCount(int videoCount) {
            this.videoCount = videoCount;
        }
    }

    /**
     * Counters read from the like, comment, share and play count keys; each is 0 when its key is
     * missing.
     */
    public static class GroupSocialInfo implements Serializable{

        /**
         * Not annotated, so it is read from the key "id".
         */
        private int id;
        @SerializedName("like_count")
        private int likeCount;
        @SerializedName("comment_count")
        private int commentCount;
        @SerializedName("share_count")
        private int shareCount;
        @SerializedName("play_count")
        private int playCount;

        public int getCommentCount() {
            return commentCount;
        }

        public int getId() {
            return id;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getPlayCount() {
            return playCount;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }
    }

    /**
     * The group's user; all its strings default to "" except desc.
     */
    public static class User implements Serializable{

        private String id = "";
        private String nickname = "";
        private String avatar = "";
        @SerializedName("short_id")
        private String shortId = "";
        /**
         * Starts at -1, so a user parsed without a gender key keeps -1 rather than 0.
         */
        private int gender = -1;
        /**
         * Unlike the other strings it has no default, so getDesc returns null when the key is
         * missing.
         */
        private String desc;
        private int type;

        public String getAvatar() {
            return avatar;
        }

        public String getDesc() {
            return desc;
        }

        public int getGender() {
            return gender;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getShortId() {
            return shortId;
        }

        public int getType() {
            return type;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setShortId(String shortId) {
            this.shortId = shortId;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}

/*
 * Describes one video entry as Gson maps it from JSON: the nested video, its uploader and its
 * social counters, plus trace and debug strings and two flags with no serialized name. Video
 * extends VideoSimple with category and tag lists, download and cache URLs, and predicates that
 * classify the entry by status, videoSourceType or URL suffix. Equality and hashing use only the
 * nested video's id, so hash-based collections treat two entries with the same id as one.
 */
package com.selvirel.sla.model;

import android.text.TextUtils;

import com.selvirel.sla.utils.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VideoInfo extends BaseModel {

    /**
     * String identifiers exposed to callers; nothing in this class reads them.
     */
    public static String VIDEO = "video";

    public static String FILMCAPSULEPK = "filmCapsulePk";

    public static String QQCHAT = "qqChat";
    public static String QZONE = "qZone";
    public static String WECHAT = "wechatChat";
    public static String WECHATCIRCLE = "wechatMoment";

    public static String WORDCAPSULE = "wordCapsule";


    /**
     * Starts as an empty Video, so getVideo() is non-null after construction. A setter or an
     * explicit JSON null can still replace it with null, which is why equals and hashCode check
     * for null.
     */
    @SerializedName("video_info")
    private Video video = new Video();


    /**
     * User and social info also start as empty instances, so a response without user_info or
     * social_info still yields non-null getters.
     */
    @SerializedName("user_info")
    private User user = new User();

    @SerializedName("social_info")
    private SocialInfo socialInfo = new SocialInfo();

    @SerializedName("trace_info")
    private String traceInfo;

    @SerializedName("debug_extra")
    private String debugExtra;

    /**
     * Tags every entry with adapter type 1 through BaseModel's setter.
     */
    public VideoInfo() {
        setAdapterType(1);
    }


    public boolean isDraft() {
        return isDraft;
    }

    /**
     * The draft and share-dialog flags have no serialized name, so Gson can match them only by
     * their field names.
     */
    private boolean isDraft;


    public boolean isShowedShareDialog() {
        return isShowedShareDialog;
    }

    public void setShowedShareDialog(boolean showedShareDialog) {
        isShowedShareDialog = showedShareDialog;
    }

    private boolean isShowedShareDialog;

    public void setDraft(boolean draft) {
        isDraft = draft;
    }

    /**
     * Two entries are equal when their nested videos have equal ids; user, social info and the
     * flags are ignored, so a refreshed copy of the same video with new like counts equals the old
     * one. A null video on either side gives false, and only the same reference returns true
     * before the id check.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (this == obj) {
            return true;
        } else if (!(obj instanceof VideoInfo)) {
            return false;
        }

        VideoInfo videoInfo = (VideoInfo) obj;

        if (videoInfo.getVideo() == null || getVideo() == null) {
            return false;
        }


        // videoId starts as "" in VideoSimple, so two entries built without an id compare equal to
        // each other.
        return this.getVideo().getVideoId().equals(videoInfo.getVideo().getVideoId());
    }

    /**
     * Mirrors equals by hashing only the video id and returning 0 when the video or the id is
     * null, so entries that equals accepts always share a hash.
     */
    @Override
    public int hashCode() {
        if (getVideo() == null) {
            return 0;
        }
        Object videoId = getVideo().getVideoId();
        return videoId == null ? 0 : videoId.hashCode();
    }

    public String getTraceInfo() {
        return traceInfo;
    }

    public String getDebugExtra() {
        return debugExtra;
    }

    public void setDebugExtra(String debugExtra) {
        this.debugExtra = debugExtra;
    }

    public void setTraceInfo(String traceInfo) {
        this.traceInfo = traceInfo;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public User getUser() {
        return user;
    }

    public SocialInfo getSocialInfo() {
        return socialInfo;
    }

    public void setSocialInfo(SocialInfo socialInfo) {
        this.socialInfo = socialInfo;
    }

    public static class Video extends VideoSimple implements Serializable {

        public VideoCategory getCategory() {
            return category;
        }

        public void setCategory(VideoCategory category) {
            this.category = category;
        }

        @SerializedName("category_info")
        private VideoCategory category = new VideoCategory();

        @SerializedName("tag_info")
        private List<VideoCategory> tagInfo = new ArrayList<>();

        /**
         * Boxed, so a response without is_free leaves it null, which stays distinct from an
         * explicit false.
         */
        @SerializedName("is_free")
        private Boolean free;


        /**
         * Cache that getTagAndCategoryInfo fills lazily.
         */
        private List<VideoCategory> tagAndCategorys = new ArrayList<>();

        @SerializedName("video_source_type")
        private int videoSourceType;

        public long getLocalVideoId() {
            return localVideoId;
        }

        public void setLocalVideoId(long localVideoId) {
            this.localVideoId = localVideoId;
        }

        private long localVideoId;

        private String word;

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        /**
         * Builds the merged list only while the cache is empty: the category goes first with its
         * tag flag cleared, then every tag with its flag set. For example, category C and tags [A,
         * B] give [C, A, B] with flags false, true, true. The flags are written onto the shared
         * VideoCategory objects. Once the list is non-empty, later changes to category or tagInfo
         * are not picked up. The cache itself is returned, so a caller's edits persist. With a
         * null category and no tags it stays empty, and the build is retried on the next call.
         */
        public List<VideoCategory> getTagAndCategoryInfo() {
            if (tagAndCategorys.size() == 0) {
                if (category != null) {
                    category.setTag(false);
                    tagAndCategorys.add(category);
                }
                if (tagInfo != null && tagInfo.size() > 0) {
                    for (VideoCategory i : tagInfo) {
                        i.setTag(true);
                    }
                    tagAndCategorys.addAll(tagInfo);
                }
            }
            return tagAndCategorys;
        }

        public Boolean getFree() {
            return free;
        }

        public void setFree(Boolean free) {
            this.free = free;
        }

        public List<VideoCategory> getTagInfo() {
            return tagInfo;
        }

        public void setTagInfo(List<VideoCategory> tagInfo) {
            this.tagInfo = tagInfo;
        }

        /**
         * Joins the two titles with " | " only when both are non-empty. Because getSubTitle falls
         * back to the title, subTitle "Ep 1" with title "Intro" gives "Ep 1 | Intro", an empty
         * subTitle with title "Intro" gives "Intro | Intro", and an empty title with subTitle "Ep
         * 1" gives "Ep 1".
         */
        public String getSearchTitle() {
            String showTitle = getSubTitle() + ((!TextUtils.isEmpty(getSubTitle()) &&
                    !TextUtils.isEmpty(getTitle())) ? " | " : "") + getTitle();
            return showTitle;
        }

        public int getSpeedType() {
            return speedType;
        }

        public void setSpeedType(int speedType) {
            this.speedType = speedType;
        }

        @SerializedName("speed_type")
        private int speedType;


        public int getVideoSourceType() {
            return videoSourceType;
        }

        public void setVideoSourceType(int videoSourceType) {
            this.videoSourceType = videoSourceType;
        }

        public long getPostedAt() {
            return postedAt;
        }

        public void setPostedAt(long postedAt) {
            this.postedAt = postedAt;
        }

        @SerializedName("posted_at")
        private long postedAt;

        public String[] getSubtitleMarkWord() {
            return subtitleMarkWord;
        }

        public void setSubtitleMarkWord(String[] subtitleMarkWord) {
            this.subtitleMarkWord = subtitleMarkWord;
        }

        @SerializedName("subtitle_mark_list")
        private String subtitleMarkWord[];


        public String getPureVideoDownloadUrl() {
            return pureVideoDownloadUrl;
        }

        public void setPureVideoDownloadUrl(String pureVideoDownloadUrl) {
            this.pureVideoDownloadUrl = pureVideoDownloadUrl;
        }


        public String getSubtitleVideoDownloadUrl() {
            return subtitleVideoDownloadUrl;
        }

        public void setSubtitleVideoDownloadUrl(String subtitleVideoDownloadUrl) {
            this.subtitleVideoDownloadUrl = subtitleVideoDownloadUrl;
        }

        @SerializedName("subtitle_video_download_url")
        private String subtitleVideoDownloadUrl;


        @SerializedName("pure_video_download_url")
        private String pureVideoDownloadUrl;


        public String getLocalProxyUrl() {
            return localProxyUrl;
        }

        public void setLocalProxyUrl(String localProxyUrl) {
            this.localProxyUrl = localProxyUrl;
        }

        public float getVideoLevel() {
            return videoLevel;
        }

        public void setVideoLevel(float videoLevel) {
            this.videoLevel = videoLevel;
        }

        //视频难度
        @SerializedName("video_level")
        private float videoLevel;

        /**
         * Path of a locally cached playlist. It has no serialized name and is set by hasCached or
         * through the setter.
         */
        private String localProxyUrl;


        /**
         * Touches the file system on every call: when the HLS playlist file for this videoId
         * exists, its path becomes localProxyUrl. The result only says whether localProxyUrl is
         * non-empty. A value set earlier through setLocalProxyUrl therefore counts as cached even
         * if no file exists, and a missing file never clears it.
         */
        public boolean hasCached() {
            File hlsFile = new File(FileUtils.getHlsPlaylistPath(this.getVideoId()));
            if (hlsFile.exists()) {
                setLocalProxyUrl(FileUtils.getHlsPlaylistPath(this.getVideoId()));
            }
            return !TextUtils.isEmpty(localProxyUrl);
        }


        /**
         * True only for status 1; the default 0 and every other status give false.
         */
        public boolean isGeneralVideo() {
            return getStatus() == 1;
        }

        /**
         * These predicates compare videoSourceType, which stays 0 when video_source_type is
         * missing and so matches none of them.
         */
        public boolean isCourseVideo() {
            return videoSourceType == 21;
        }

        public boolean isTextBookVideo() {
            return videoSourceType == 11 ||
                    videoSourceType == 12;
        }

        public boolean isCapsuleVideo() {
            return videoSourceType == 20;
        }

        /**
         * Type 15 satisfies both this and isRawOrCookVideo, which also accepts 16.
         */
        public boolean isRawVideo() {
            return videoSourceType == 15;
        }


        /**
         * Only the English subtitle decides; a video with just cnSubtitle returns false.
         */
        public boolean isShowSubtitle() {
            return !TextUtils.isEmpty(getEnSubtitle());
        }

        public boolean isRawOrCookVideo() {
            return videoSourceType == 15 ||
                    videoSourceType == 16;
        }

        /**
         * Treats any non-empty URL that does not end in the exact lowercase text "mp4" as a
         * playlist stream. "a.mp4" gives false, while "a.m3u8", "a.MP4" and "a.mp4?t=1" all give
         * true. An empty or null URL gives false. getVideoUrl falls back to the MP4 URL when
         * video_uri is empty.
         */
        public boolean isM3u8() {
            if (!TextUtils.isEmpty(getVideoUrl())) {
                return !getVideoUrl().endsWith("mp4");
            } else {
                return false;
            }

        }

    }

    /**
     * Standalone word holder whose showMicTime comes from the show_time key; nothing else in this
     * file refers to it.
     */
    public static class VideoWord implements Serializable {
        private String word;

        public int getShowMicTime() {
            return showMicTime;
        }

        public void setShowMicTime(int showMicTime) {
            this.showMicTime = showMicTime;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        @SerializedName("show_time")
        private int showMicTime;
    }


    /**
     * Follow and like flags plus counters for one entry, stored as given with no derived values;
     * id starts as "".
     */
    public static class SocialInfo implements Serializable {
        private String id = "";

        public boolean isFollow() {
            return isFollow;
        }

        public void setFollow(boolean follow) {
            isFollow = follow;
        }

        @SerializedName("is_follow")
        private boolean isFollow;

        @SerializedName("is_like")
        private boolean isLike;

        @SerializedName("like_count")
        private long likeCount;

        @SerializedName("play_count")
        private long playCount;

        @SerializedName("share_count")
        private long shareCount;

        @SerializedName("comment_count")
        private long commentCount;

        @SerializedName("ranking_index")
        private int rankingIndex;

        public boolean isLike() {
            return isLike;
        }

        public void setLike(boolean like) {
            isLike = like;
        }

        public long getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(long likeCount) {
            this.likeCount = likeCount;
        }

        public long getPlayCount() {
            return playCount;
        }

        public void setPlayCount(long playCount) {
            this.playCount = playCount;
        }

        public long getShareCount() {
            return shareCount;
        }

        public void setShareCount(long shareCount) {
            this.shareCount = shareCount;
        }

        public long getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(long commentCount) {
            this.commentCount = commentCount;
        }

        public String getId() {
            return id;
        }

        public int getRankingIndex() {
            return rankingIndex;
        }

        public void setRankingIndex(int rankingIndex) {
            this.rankingIndex = rankingIndex;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Uploader data that its constructor tags with adapter type 16. Its string fields start as "",
     * so the display getters print empty text rather than "null" unless a setter or a JSON null
     * supplies null.
     */
    public static class User extends BaseModel implements Serializable {
        /**
         * 可点击的
         */
        public boolean isClickableUser() {
            // type defaults to 0, so a user whose JSON has no type key counts as clickable.
            return getType() == 0 || getType() == 2;
        }

        public int getLearningLevel() {
            return learningLevel;
        }

        public void setLearningLevel(int learningLevel) {
            this.learningLevel = learningLevel;
        }

        /**
         * Gson reads either nick_name or nickname and writes nick_name.
         */
        @SerializedName(alternate = "nickname",value = "nick_name")
        private String nickname = "";

        @SerializedName("is_followed")
        private boolean isFollowed;

        @SerializedName("learning_level")
        private int learningLevel;

        /**
         * Stays -1 when the JSON has no gender key.
         */
        private int gender = -1;

        private String avatar = "";

        private int type;

        /**
         * shortId has no setter here; only deserialization fills it.
         */
        public String getShortId() {
            return shortId;
        }

        @SerializedName("short_id")
        private String shortId = "";

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        private String desc = "";

        public User() {
            setAdapterType(16);
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String id = "";

        @SerializedName("user_option_info")
        private UserOptionInfoModel.UserOption userOption = new UserOptionInfoModel.UserOption();

        public UserOptionInfoModel.UserOption getUserOption() {
            return userOption;
        }

        public void setUserOption(UserOptionInfoModel.UserOption userOption) {
            this.userOption = userOption;
        }


        public boolean isFollowed() {
            return isFollowed;
        }

        public void setFollowed(boolean followed) {
            isFollowed = followed;
        }


        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }


        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getType() {
            return type;
        }


        public void setType(int type) {
            this.type = type;
        }



        /**
         * Prefixes a fixed label to shortId; an absent short_id leaves just the label.
         */
        public String getShowShortId(){
            return "熊猫号："+shortId;
        }
        /**
         * Formats the nickname followed by shortId in parentheses, for example "Sam (1024)"; with
         * both fields empty the result is " ()".
         */
        public String getShowTitle(){
            return nickname+" ("+shortId+")";
        }
    }


}

/*
 * Comment row, tagged with adapter type 3 (COMMET), wrapping an inner Comment together with the
 * commenter's VideoInfo.User, a liked flag, an imitate count and a local play flag. Gson maps the
 * snake_case keys onto fields through SerializedName. The text to display comes from
 * Comment.getCommentContent, which reads the nested commentUnify object rather than the Comment's
 * own content field.
 */
package com.selvirel.sla.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class CommentModel extends BaseModel {
    /**
     * Starts as an empty Comment, so getComment returns non-null until setComment replaces it.
     */
    private Comment comment = new Comment();
    /**
     * Carries no SerializedName, unlike the fields around it. It is read and written only through
     * isPlay and setPlay.
     */
    private boolean isPlay;
    @SerializedName("is_like")
    private boolean praised;
    @SerializedName("user_info")
    private VideoInfo.User user;
    @SerializedName("user_imitate_count")
    private int userImitateCount;

    /**
     * Non-static inner class: each Comment holds a reference to its enclosing CommentModel and can
     * only be constructed through one, as the field initializer above does.
     */
    public class Comment {
        @SerializedName("coin_count")
        private int coinCount;
        @SerializedName("id")
        private String commentId;
        @SerializedName("comment_unify")
        private WordImitateInfoModel commentUnify = new WordImitateInfoModel();
        private String content;
        @SerializedName("like_count")
        private int likeCount;
        @SerializedName("word_imitate_info")
        private WordImitateInfoModel model = new WordImitateInfoModel();
        @SerializedName("reply_comment_id")
        private String replyCommentId;
        @SerializedName("reply_root_comment_id")
        private String replyRootCommentId;
        @SerializedName("reply_user_id")
        private String replyUserId;
        /**
         * The key is the plural sentences_imitate_count while the field name is singular. Gson
         * matches the annotation, not the field name.
         */
        @SerializedName("sentences_imitate_count")
        private int sentenceImitateCount;
        /**
         * This style is separate from commentUnify's style, and getCommentContent checks only the
         * latter.
         */
        private int style;
        @SerializedName("belong_user_id")
        private String userId;
        @SerializedName("reply_video_id")
        private String videoId;
        private String word;
        @SerializedName("word_imitate_count")
        private int wordImitateCount;

        public int getCoinCount() {
            return this.coinCount;
        }

        /**
         * Reads only commentUnify, never this Comment's own content or word fields.
         * TextUtils.isEmpty treats both null and "" as empty. Example: style 3 with content "hi"
         * returns the style-3 prefix followed by "hi".
         */
        public String getCommentContent() {
            if (getCommentUnify() != null) {
                // Styles 2 and 3 get their fixed prefix only when content is non-empty.
                if (getCommentUnify().getStyle() == 2 && !TextUtils.isEmpty(getCommentUnify().getContent())) {
                    return "\u8ddf\u8bfb\u5355\u8bcd\uff1a" + getCommentUnify().getContent();
                } else if (getCommentUnify().getStyle() == 3 && !TextUtils.isEmpty(getCommentUnify().getContent())) {
                    return "\u8ddf\u8bfb\u53e5\u5b50\uff1a" + getCommentUnify().getContent();
                } else {
                    // Reached for any style other than 2 or 3, and for style 2 or 3 with empty
                    // content. Returns whatever commentUnify.getContent gives, without a prefix.
                    return getCommentUnify().getContent();
                }
            }
            // Only reached after setCommentUnify(null), turning a missing object into an empty
            // string rather than a NullPointerException.
            return "";
        }

        public String getCommentId() {
            return this.commentId;
        }

        public WordImitateInfoModel getCommentUnify() {
            return this.commentUnify;
        }

        public String getContent() {
            return this.content;
        }

        public int getLikeCount() {
            return this.likeCount;
        }

        public WordImitateInfoModel getModel() {
            return this.model;
        }

        public String getReplyCommentId() {
            return this.replyCommentId;
        }

        public String getReplyRootCommentId() {
            return this.replyRootCommentId;
        }

        public String getReplyUserId() {
            return this.replyUserId;
        }

        public int getSentenceImitateCount() {
            return this.sentenceImitateCount;
        }

        public int getStyle() {
            return this.style;
        }

        public String getUserId() {
            return this.userId;
        }

        public String getVideoId() {
            return this.videoId;
        }

        public String getWord() {
            return this.word;
        }

        public int getWordImitateCount() {
            return this.wordImitateCount;
        }

        public void setCoinCount(int coinCount) {
            this.coinCount = coinCount;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public void setCommentUnify(WordImitateInfoModel commentUnify) {
            this.commentUnify = commentUnify;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setModel(WordImitateInfoModel model) {
            this.model = model;
        }

        public void setReplyCommentId(String replyCommentId) {
            this.replyCommentId = replyCommentId;
        }

        public void setReplyRootCommentId(String replyRootCommentId) {
            this.replyRootCommentId = replyRootCommentId;
        }

        public void setReplyUserId(String replyUserId) {
            this.replyUserId = replyUserId;
        }

        public void setSentenceImitateCount(int sentenceImitateCount) {
            this.sentenceImitateCount = sentenceImitateCount;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public void setWordImitateCount(int wordImitateCount) {
            this.wordImitateCount = wordImitateCount;
        }
    }

    public Comment getComment() {
        return this.comment;
    }

    public VideoInfo.User getUser() {
        return this.user;
    }

    public int getUserImitateCount() {
        return this.userImitateCount;
    }

    public boolean isPlay() {
        return this.isPlay;
    }

    public boolean isPraised() {
        return this.praised;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public void setPlay(boolean play) {
        this.isPlay = play;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public void setUser(VideoInfo.User user) {
        this.user = user;
    }

    public void setUserImitateCount(int userImitateCount) {
        this.userImitateCount = userImitateCount;
    }

    /**
     * Sets the tag after the field initializers have already created the empty Comment.
     */
    public CommentModel() {
        super.setAdapterType(3);
    }
}

package unnamed;

/**
 * EventBus event: a like on a video (or a comment) changed; the new state and like count.
 */
public class LikeEvent {
    public static final int TYPE_VIDEO = 0, TYPE_COMMENT = 1, TYPE_HOME = 2, TYPE_LIKE = 3;

    private final String videoId;
    private final boolean like;
    private final int likeCount;
    private final int type;

    public LikeEvent(String videoId, boolean like, int likeCount, int type) {
        this.videoId = videoId;
        this.like = like;
        this.likeCount = likeCount;
        this.type = type;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isLike() {
        return like;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getType() {
        return type;
    }
}

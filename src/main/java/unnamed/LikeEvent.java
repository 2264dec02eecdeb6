package unnamed;

/**
 * Posted when a video's like state or comment count changes, so other lists showing the same
 * video update it. TYPE_VIDEO carries the like count, TYPE_COMMENT the comment count.
 */
public class LikeEvent {
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_COMMENT = 2;

    private final String videoId;
    private final boolean like;
    private final int count;
    private final int type;

    public LikeEvent(String videoId, boolean like, int count, int type) {
        this.videoId = videoId;
        this.like = like;
        this.count = count;
        this.type = type;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isLike() {
        return like;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }
}

package unnamed;

/**
 * EventBus event: one of a user's video lists (likes, works, imitations) has more to show.
 */
public class VideoListEvent {
    public static final int TYPE_FAVOR = 0, TYPE_UGC = 1, TYPE_IMITATE = 2;

    private final int type;
    private final String userId;

    public VideoListEvent(int type, String userId) {
        this.type = type;
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }
}

package unnamed;

/**
 * EventBus event: the current user followed (followed = true) or unfollowed the user userId.
 */
public class FollowEvent {
    public final String userId;
    public final boolean followed;

    public FollowEvent(String userId, boolean followed) {
        this.userId = userId;
        this.followed = followed;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFollowed() {
        return followed;
    }
}

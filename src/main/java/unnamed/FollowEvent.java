package unnamed;

/**
 * Posted when the user follows or unfollows another user; lists showing that user's videos
 * update the follow state.
 */
public class FollowEvent {
    public String userId;
    public boolean follow;

    public FollowEvent(String userId, boolean follow) {
        this.userId = userId;
        this.follow = follow;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFollow() {
        return follow;
    }
}

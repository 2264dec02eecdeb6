package unnamed;

/**
 * EventBus event: a video was removed from one of the user's lists (tabIndex: 0 likes, 1 works,
 * 2 imitations).
 */
public class VideoRemovedEvent {
    public final int tabIndex;

    public VideoRemovedEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}

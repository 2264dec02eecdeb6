package unnamed;

/**
 * EventBus message about a video's comments or item state; action names what happened
 * (for example "SHOW_DEBUG" after developer mode is toggled).
 */
public class CommentEvent {
    public String action;

    public CommentEvent(String action) {
        this.action = action;
    }
}

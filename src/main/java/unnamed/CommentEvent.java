package unnamed;

import com.selvirel.sla.model.VideoInfo;

/**
 * EventBus message about a video's comments or item state: action names what happened (for
 * example "ADD_COMMENT", or "SHOW_DEBUG" after developer mode is toggled) and videoInfo is the video
 * whose counts changed, when there is one.
 */
public class CommentEvent {
    public final String action;
    public final VideoInfo videoInfo;

    public CommentEvent(String action) {
        this(action, null);
    }

    public CommentEvent(String action, VideoInfo videoInfo) {
        this.action = action;
        this.videoInfo = videoInfo;
    }
}

package unnamed;

import com.selvirel.sla.model.VideoInfo;

/**
 * EventBus message about a video's comments or item state; action names what happened
 * (for example "SHOW_DEBUG" after developer mode is toggled, "ADD_COMMENT" with the video whose
 * comment count changed).
 */
public class CommentEvent {
    public String action;
    public VideoInfo videoInfo;

    public CommentEvent(String action) {
        this.action = action;
    }

    public CommentEvent(String action, VideoInfo videoInfo) {
        this.action = action;
        this.videoInfo = videoInfo;
    }
}

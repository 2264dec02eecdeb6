package unnamed;

import com.selvirel.sla.model.VideoInfo;

/**
 * EventBus event about comments: type (e.g. "ADD_COMMENT") and the video whose counts changed.
 */
public class CommentEvent {
    public final String type;
    public final VideoInfo videoInfo;

    public CommentEvent(String type) {
        this(type, null);
    }

    public CommentEvent(String type, VideoInfo videoInfo) {
        this.type = type;
        this.videoInfo = videoInfo;
    }
}

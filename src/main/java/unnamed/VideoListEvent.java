package unnamed;

import com.selvirel.sla.model.VideoInfo;

import java.util.List;

/**
 * Posted by the full-screen video list when it loaded more videos, so the list it was opened from
 * (favourites, uploads, imitations, search, home) can append them. key is the user id, or the
 * keyword for a search.
 */
public class VideoListEvent {
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_FAVOR = 1;
    public static final int TYPE_UGC = 2;
    public static final int TYPE_IMITATE = 3;
    /** A user's works, as the works tab reads them (TYPE_UGC). */
    public static final int TYPE_UPLOAD = TYPE_UGC;
    public static final int TYPE_REFRESH = 5;
    public static final int TYPE_ADD_VIDEOS = 6;

    private int type;
    private String key;
    private List<VideoInfo> videos;

    public VideoListEvent(int type, String key) {
        this.type = type;
        this.key = key;
    }

    public VideoListEvent(int type, String key, List<VideoInfo> videos) {
        this(type, key);
        this.videos = videos;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return key;
    }

    public String getKeyword() {
        return key;
    }

    public List<VideoInfo> getVideos() {
        return videos;
    }
}

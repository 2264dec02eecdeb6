/*
 * Mutable record of the title, video id, duration and cover URL currently playing. Until the
 * player page sets them, the strings are null and the duration is 0.
 */
package unnamed;

/**
 * What the player page is playing now, for the lock-screen media session.
 */
public class PlayingInfo {
    private String title;
    private String videoId;
    private int duration;
    private String coverUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}

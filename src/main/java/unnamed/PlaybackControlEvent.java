package unnamed;

/**
 * Asks the page playing the video with this id to pause (resume false) or to resume what it
 * paused for this request (resume true); pausePlay asks the page to pause whatever it plays.
 */
public class PlaybackControlEvent {
    private final String videoId;
    private final boolean resume;
    private boolean pausePlay;

    public PlaybackControlEvent(String videoId, boolean resume) {
        this.videoId = videoId;
        this.resume = resume;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isResume() {
        return resume;
    }

    public boolean isPausePlay() {
        return pausePlay;
    }
}

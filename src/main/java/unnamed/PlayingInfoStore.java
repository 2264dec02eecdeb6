package unnamed;

/**
 * Process-wide holder of the PlayingInfo the player pages set; MediaSessionController reads it.
 */
public class PlayingInfoStore {
    private static final PlayingInfoStore instance = new PlayingInfoStore();

    private PlayingInfo playingInfo;

    public static PlayingInfoStore getInstance() {
        return instance;
    }

    public PlayingInfo getPlayingInfo() {
        return playingInfo;
    }

    public void setPlayingInfo(PlayingInfo playingInfo) {
        this.playingInfo = playingInfo;
    }
}

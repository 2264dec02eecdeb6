package unnamed;

/**
 * Posted when the subtitle switch is turned on or off (switched) or only the subtitle mode
 * changed; the playing page redraws its subtitle views.
 */
public class SubtitleToggleEvent {
    private final boolean switched;

    public SubtitleToggleEvent(boolean switched) {
        this.switched = switched;
    }

    public boolean isSwitched() {
        return switched;
    }
}

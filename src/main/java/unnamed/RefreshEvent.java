package unnamed;

/**
 * Asks the screens showing study records, group tasks or a video list to load again; type and flag
 * say what changed for the posters that give them.
 */
public class RefreshEvent {
    public final int type;
    public final boolean flag;

    public RefreshEvent() {
        this(0, false);
    }

    public RefreshEvent(int type, boolean flag) {
        this.type = type;
        this.flag = flag;
    }
}

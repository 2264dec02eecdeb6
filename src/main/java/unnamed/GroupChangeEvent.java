package unnamed;

/**
 * Posted when the user creates (0), renames (1) or quits (2) a study group.
 */
public class GroupChangeEvent {
    public final int type;

    public GroupChangeEvent(int type) {
        this.type = type;
    }
}

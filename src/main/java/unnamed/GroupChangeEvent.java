package unnamed;

/**
 * Posted when the user creates (0) or renames (1) a study group.
 */
public class GroupChangeEvent {
    public final int type;

    public GroupChangeEvent(int type) {
        this.type = type;
    }
}

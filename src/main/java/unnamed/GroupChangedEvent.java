package unnamed;

/**
 * Posted after the user joins a study group.
 */
public class GroupChangedEvent {
}

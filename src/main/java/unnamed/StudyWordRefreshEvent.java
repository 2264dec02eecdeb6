package unnamed;

/**
 * EventBus event: a word test was finished and shared, so the level list reloads.
 */
public class StudyWordRefreshEvent {
}

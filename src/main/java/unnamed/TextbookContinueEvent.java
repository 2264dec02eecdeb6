package unnamed;

/**
 * EventBus event: a unit was picked in the textbook bottom sheet, so the textbook page shows that
 * unit's videos.
 */
public class TextbookContinueEvent {
}

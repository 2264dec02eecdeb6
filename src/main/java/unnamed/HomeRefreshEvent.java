package unnamed;

/**
 * Asks the home feed to reload its first page.
 */
public class HomeRefreshEvent {
}

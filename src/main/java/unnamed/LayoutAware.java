package unnamed;

/**
 * Declares nothing itself; it only combines BaseLayout and Content.
 */
public interface LayoutAware extends BaseLayout, Content {
}

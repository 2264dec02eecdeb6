package unnamed;

/**
 * The tab strip's selection callback under the name some screens use: the same interface as
 * OnTabSelectListener.
 */
public interface TabSelectListener extends OnTabSelectListener {
}

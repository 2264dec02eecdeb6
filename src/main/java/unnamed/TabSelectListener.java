package unnamed;

/**
 * Hears a tab row: a tab newly selected, or the selected tab tapped again.
 */
public interface TabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}

package unnamed;

/**
 * Callback of SlidingTextTabLayout: a tab chosen (by tap or by the pager), or the current tab
 * tapped again.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}

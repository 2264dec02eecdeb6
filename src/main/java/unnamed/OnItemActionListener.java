package unnamed;

/**
 * Second callback of a list adapter, for the video pages: onItemEvent carries an object (the
 * MotionEvent of a double tap), onItemClick a plain action code and one extra value.
 */
public interface OnItemActionListener {
    void onItemEvent(int position, int action, Object data);

    void onItemClick(int position, int action, int extra);
}

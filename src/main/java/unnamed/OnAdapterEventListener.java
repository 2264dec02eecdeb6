package unnamed;

/**
 * Callback a list adapter passes to its view holders: the row position, an event type and one
 * extra value, whose meaning each holder defines.
 */
public interface OnAdapterEventListener {
    void onItemEvent(int position, int type, int extra);
}

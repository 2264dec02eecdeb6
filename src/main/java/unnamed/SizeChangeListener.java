package unnamed;

/**
 * Receives both dimensions in one call, width first.
 */
public interface SizeChangeListener {
    /**
     * Called with the new width and height.
     */
    void onSizeChanged(int width, int height);
}

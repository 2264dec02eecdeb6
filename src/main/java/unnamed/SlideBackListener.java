/*
 * Callbacks for a swipe-back page: drag progress with a direction, then whether the page ended
 * opened or closed.
 */
package unnamed;

public interface SlideBackListener {
    void onSlideChange(float percent, int direction);

    void onSlideOpened();

    void onSlideClosed();
}

package unnamed;

/**
 * Stands for the swipe-back page library's scroll listener (no registry serves the library): told
 * when a page is selected, while it is dragged away (progress 0..1 and the dragged distance), and
 * when it is put back.
 */
public interface PageTransformerCallback {
    void onPageSelected();

    void onPageScrolled(float progress, int bounds);

    void resetPosition();
}

package unnamed;

/**
 * Stand-in for the hubert NewbieGuide library's guide listener (no registry serves the library):
 * told when a guide is shown and when it is closed.
 */
public interface GuideChangeListener {
    void onGuideShown(com.app.hubert.guide.core.a controller);

    void onGuideClosed(com.app.hubert.guide.core.a controller);
}

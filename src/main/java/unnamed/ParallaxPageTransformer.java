/*
 * Shifts a page view of the host horizontally as a scroll progresses, and is attached to or
 * detached from the host through setActive. onPageScrolled and resetPosition look the page up
 * through ParallaxPageHelper on each call and do nothing when it returns null.
 */
package unnamed;

public class ParallaxPageTransformer implements PageTransformerCallback {

    public ParallaxPage host;
    private int distance = 500;

    public ParallaxPageTransformer(ParallaxPage host) {
        this.host = host;
    }


    @Override
    public void onPageSelected() {

    }

    @Override
    public void onPageScrolled(float progress, int bounds) {

        ParallaxPage parallaxPage = ParallaxPageHelper.findPage(host);

        if (parallaxPage != null) {

            // The offset is -distance × (1 − progress), floored at zero: with distance 500,
            // progress 0.6 gives −200, and progress 1 or more gives 0.
            parallaxPage.getView().setX(-distance * Math.max((1f - progress), 0));

            // At progress 0 the formula would give −distance; this puts the view back at 0
            // instead.
            if (progress == 0) {
                parallaxPage.getView().setX(0);
            }
        }

    }

    @Override
    public void resetPosition() {
        ParallaxPage parallaxPage = ParallaxPageHelper.findPage(host);
        if (parallaxPage != null) {
            parallaxPage.getView().setX(0);
        }
    }

    public void setActive(boolean active) {

        if (active) {
            host.attach(this);
        } else {
            host.detach(this);
        }
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}

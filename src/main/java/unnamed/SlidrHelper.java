/*
 * Keeps one pending Slidr configuration per activity in a static map, keyed by the activity object
 * itself. The setters reached through with() only change that activity's builder and flag. Slidr
 * sees nothing until onPostCreate builds the config and attaches it, so setter calls made after
 * that do not change the attached slider. The entry stays in the map until release removes it.
 */
package unnamed;

import android.app.Activity;

import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrInterface;
import com.r0adkll.slidr.model.SlidrListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Swipe-to-close for each activity, over Slidr: init starts the activity's settings, with() fills
 * them, onPostCreate attaches the slider and release drops them.
 */
public class SlidrHelper {
    /**
     * Shared by every activity; a second init for the same activity replaces its helper and drops
     * any settings made before.
     */
    private static final Map<Activity, SlidrHelper> pages = new HashMap<>();
    private final SlidrConfig.Builder builder = new SlidrConfig.Builder();
    /**
     * Read only in onPostCreate, so changing it afterwards has no effect on the attached slider.
     */
    private boolean enabled = true;

    public static void init(Activity activity) {
        pages.put(activity, new SlidrHelper());
    }

    /**
     * Returns null if init was not called for this activity or release already ran, so a chained
     * setter on the result would throw NullPointerException.
     */
    public static SlidrHelper with(Activity activity) {
        return pages.get(activity);
    }

    /**
     * Does nothing for an activity that has no entry, so only activities passed to init get a
     * slider.
     */
    public static void onPostCreate(Activity activity) {
        SlidrHelper page = pages.get(activity);
        if (page != null) {
            // The config is built once, here, from whatever the setters stored up to this call.
            SlidrInterface slidr = Slidr.attach(activity, page.builder.build());
            // Disabling still attaches the slider and then locks it, rather than skipping the
            // attach.
            if (!page.enabled) {
                slidr.lock();
            }
        }
    }

    public static void release(Activity activity) {
        pages.remove(activity);
    }

    public SlidrHelper setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * Width in pixels of the edge that starts a slide.
     */
    public SlidrHelper setEdgeSize(int edgeSize) {
        builder.touchSize(edgeSize);
        return this;
    }

    public SlidrHelper setVelocityThreshold(float threshold) {
        builder.velocityThreshold(threshold);
        return this;
    }

    public SlidrHelper setDistanceThreshold(float threshold) {
        builder.distanceThreshold(threshold);
        return this;
    }

    public SlidrHelper setScrimColor(int color) {
        builder.scrimColor(color);
        return this;
    }

    public SlidrHelper setScrimStartAlpha(float alpha) {
        builder.scrimStartAlpha(alpha);
        return this;
    }

    public SlidrHelper setEdgeTrackingEnabled(boolean edgeOnly) {
        builder.edge(edgeOnly);
        return this;
    }

    /**
     * Slidr settles the page at its own speed, so the duration is not used.
     */
    public SlidrHelper setDuration(int duration) {
        return this;
    }

    public SlidrHelper setListener(SlideBackListener listener) {
        // Adapts SlideBackListener to Slidr's listener; slide state changes are not forwarded.
        builder.listener(new SlidrListener() {
            @Override
            public void onSlideStateChanged(int state) {
            }

            @Override
            public void onSlideChange(float percent) {
                // Slidr reports only a fraction, so the direction argument is always 0.
                listener.onSlideChange(percent, 0);
            }

            @Override
            public void onSlideOpened() {
                listener.onSlideOpened();
            }

            @Override
            public boolean onSlideClosed() {
                listener.onSlideClosed();
                // The SlideBackListener callback returns nothing, so true is always returned to
                // Slidr.
                return true;
            }
        });
        return this;
    }
}

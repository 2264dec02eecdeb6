package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Small view animations.
 */
public class AnimationFactory {
    /** Fades a view from opaque to transparent over durationMs. */
    public static Animation createFadeOut(long durationMs) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(durationMs);
        return animation;
    }

    /** Fades a view from transparent to opaque over durationMs. */
    public static Animation createFadeIn(long durationMs) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(durationMs);
        return animation;
    }
}

package unnamed;

import androidx.annotation.Nullable;

/**
 * Stands for Lottie's value callback as the keyframe-animation copy in this tree uses it (Lottie's
 * own callback only attaches to Lottie's animation class): remembers the animation it serves and
 * asks it to notify its listeners when the callback's value changes.
 */
public class ValueCallback<T> {
    @Nullable
    private AnimatedValueBase<?, ?> animation;

    public final void setAnimation(@Nullable AnimatedValueBase<?, ?> animation) {
        this.animation = animation;
    }

    /** Tells the animation a new value is to be shown. */
    public final void invalidate() {
        if (animation != null) {
            animation.notifyListeners();
        }
    }
}

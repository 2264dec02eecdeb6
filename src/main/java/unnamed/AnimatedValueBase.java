/*
 * Keeps a clamped progress value and turns it into a value of type A through the subclass's
 * getValue(keyframe, progress). setProgress clamps the input to the span of the keyframe list,
 * stores it and notifies listeners only when it changes. getValue finds the keyframe that covers
 * the stored progress, reusing the last one found while it still fits. It then turns the position
 * inside that keyframe into a 0..1 fraction, runs it through the keyframe's interpolator and
 * passes both to the subclass.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import androidx.annotation.Nullable;

import androidx.annotation.FloatRange;

import java.util.ArrayList;
import java.util.List;

public abstract class AnimatedValueBase<K, A> {
    public final List<AnimationListener> listeners = new ArrayList<>();
    private final List<? extends Keyframe<K>> keyframes;
    @Nullable public ValueCallback<A> valueCallback;
    @Nullable
    private Keyframe<K> cachedKeyframe;
    private boolean isDiscrete = false;

    private float progress = 0f;

    public AnimatedValueBase(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    /**
     * Returns a float from 0 to 1 by default. However, it the animation also contains a start offset,
     * the start progress may be something like .4.
     */
    @FloatRange(from = 0f, to = 1f)
    private float getStartProgress() {
        // An empty list starts at 0. Otherwise the start is the first keyframe's start, which
        // setProgress uses as its lower clamp.
        return keyframes.isEmpty() ? 0f : keyframes.get(0).getStartProgress();
    }

    public void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    @FloatRange(from = 0f, to = 1f)
    public float getEndProgress() {
        return keyframes.isEmpty() ? 1f : keyframes.get(keyframes.size() - 1).getEndProgress();
    }

    public float getLinearProgress() {
        // Discrete mode and static keyframes both report 0, so the keyframe is read at its start.
        if (isDiscrete) {
            return 0;
        }
        Keyframe<K> keyframe = findKeyframe();
        if (keyframe.isStatic()) {
            return 0;
        }
        // Fraction through the current keyframe. For example, progress 0.5 in a keyframe spanning
        // 0.4 to 0.6 gives (0.5 - 0.4) / (0.6 - 0.4) = 0.5.
        return (progress - keyframe.getStartProgress()) /
                (keyframe.getEndProgress() - keyframe.getStartProgress());
    }

    public float getProgress() {
        return progress;
    }

    public A getValue() {
        return getValue(findKeyframe(), getInterpolatedProgress());
    }

    public void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    private Keyframe<K> findKeyframe() {
        // Fast path: the keyframe found last time is returned while it still contains the current
        // progress.
        if (cachedKeyframe != null && cachedKeyframe.containsProgress(progress)) {
            return cachedKeyframe;
        }
        // Starts from the last keyframe and keeps it when progress is at or past its start.
        // Otherwise it scans backwards for a keyframe containing progress, ending on the first
        // keyframe if none does. At least one keyframe is required for this to run.
        Keyframe<K> keyframe = keyframes.get(keyframes.size() - 1);
        if (progress < keyframe.getStartProgress()) {
            for (int i = keyframes.size() - 1; i >= 0; i--) {
                keyframe = keyframes.get(i);
                if (keyframe.containsProgress(progress)) {
                    break;
                }
            }
        }
        cachedKeyframe = keyframe;
        return keyframe;
    }

    private float getInterpolatedProgress() {
        Keyframe<K> keyframe = findKeyframe();
        if (keyframe.isStatic()) {
            return 0f;
        }
        // The keyframe's interpolator maps the linear fraction to an eased one before it reaches
        // getValue.
        return keyframe.interpolator.getInterpolation(getLinearProgress());
    }

    public abstract A getValue(Keyframe<K> keyframe, float keyframeProgress);

    public void setDiscrete() {
        isDiscrete = true;
    }

    public void setProgress(
            @FloatRange(from = 0, to = 1) float p) {
        // Clamp example: with keyframes spanning 0.4 to 1, setProgress(0.1) stores 0.4.
        if (p < getStartProgress()) {
            p = getStartProgress();
        } else if (p > getEndProgress()) {
            p = getEndProgress();
        }
        // An unchanged value returns early, so listeners are not told again about the same
        // progress.
        if (p == progress) {
            return;
        }
        progress = p;
        notifyListeners();
    }

    public void setValueCallback(@Nullable ValueCallback<A> valueCallback) {
        // The old callback is detached first, so the replaced callback no longer refers to this
        // animation.
        if (this.valueCallback != null) {
            this.valueCallback.setAnimation(null);
        }
        this.valueCallback = valueCallback;
        if (valueCallback != null) {
            valueCallback.setAnimation(this);
        }
    }

    public interface AnimationListener {
        void onValueChanged();
    }
}

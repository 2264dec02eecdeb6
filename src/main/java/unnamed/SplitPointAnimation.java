/*
 * Animates a point from two independent float animations, one per axis, instead of from its own
 * keyframes. setProgress drives both children with the same progress, combines their values into
 * one shared PointF, then notifies the listeners. Both getValue methods return that same object.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import android.graphics.PointF;

import java.util.Collections;

public class SplitPointAnimation extends AnimatedValueBase<PointF, PointF> {
    private final AnimatedValueBase<Float, Float> xAnimation;
    private final AnimatedValueBase<Float, Float> yAnimation;

    /**
     * Reused on every update, so a caller keeping a returned point sees it change; copy it to hold
     * a value.
     */
    private final PointF tempPoint = new PointF();

    public SplitPointAnimation(AnimatedValueBase<Float, Float> xAnimation, AnimatedValueBase<Float, Float> yAnimation) {
        super(Collections.<Keyframe<PointF>>emptyList());
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
        // Fills tempPoint from the children's current values at construction, so getValue is valid
        // before any later setProgress.
        setProgress(getProgress());
    }

    @Override public void setProgress(float progress) {
        xAnimation.setProgress(progress);
        yAnimation.setProgress(progress);
        tempPoint.set(xAnimation.getValue(), yAnimation.getValue());
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override public PointF getValue() {
        return getValue(null, 0f);
    }

    @Override public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        return tempPoint;
    }
}

/*
 * Holds one layer transform as seven animatable values and turns them into a running animation.
 * The constructors store each value, the getters hand them out unchanged, and createAnimation
 * passes them into Lottie's own transform model wrapped in a TransformKeyframeAnimation. The
 * no-argument constructor fills in a neutral transform. As a ContentModel it yields no drawing
 * content, so its only path into rendering is through createAnimation.
 */
package unnamed;

import androidx.annotation.Nullable;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.ModifierContent;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;

import java.util.Collections;

/**
 * Holds the animatable parts of a layer transform; createAnimation wraps Lottie's own model of
 * these parts in a TransformKeyframeAnimation.
 */
public class AnimatableTransform implements ModifierContent, ContentModel {

  private final AnimatablePathValue anchorPoint;
  private final AnimatableValue<PointF, PointF> position;
  private final AnimatableScaleValue scale;
  private final AnimatableFloatValue rotation;
  private final AnimatableIntegerValue opacity;

  /**
   * Both skew fields can be null only when the seven-argument constructor receives null; the
   * no-argument constructor sets each to a single keyframe of 0.
   */
  @Nullable
  private final AnimatableFloatValue skew;
  @Nullable
  private final AnimatableFloatValue skewAngle;

  /**
   * Builds a neutral transform: anchor point and position are default path values, and scale is 1
   * by 1. Rotation and both skew values hold a single keyframe of 0, and opacity uses the default
   * integer value.
   */
  public AnimatableTransform() {
    this(
        new AnimatablePathValue(),
        new AnimatablePathValue(),
        new AnimatableScaleValue(new ScaleXY(1, 1)),
        new AnimatableFloatValue(Collections.singletonList(new Keyframe<>(0f))),
        new AnimatableIntegerValue(),
        new AnimatableFloatValue(Collections.singletonList(new Keyframe<>(0f))),
        new AnimatableFloatValue(Collections.singletonList(new Keyframe<>(0f)))
    );
  }

  /**
   * Each call builds a new Lottie transform model and a new animation from the same stored values;
   * the two arguments after opacity are passed as null.
   */
  public TransformKeyframeAnimation createAnimation() {
    return new TransformKeyframeAnimation(new com.airbnb.lottie.model.animatable.AnimatableTransform(
        anchorPoint, position, scale, rotation, opacity, null, null, skew, skewAngle));
  }

  public AnimatablePathValue getAnchorPoint() {
    return anchorPoint;
  }

  @Nullable
  public AnimatableFloatValue getSkewAngle() {
    return skewAngle;
  }

  public AnimatableIntegerValue getOpacity() {
    return opacity;
  }

  public AnimatableValue<PointF, PointF> getPosition() {
    return position;
  }

  public AnimatableFloatValue getRotation() {
    return rotation;
  }

  public AnimatableScaleValue getScale() {
    return scale;
  }

  @Nullable
  public AnimatableFloatValue getSkew() {
    return skew;
  }

  public AnimatableTransform(
      AnimatablePathValue anchorPoint,
      AnimatableValue<PointF, PointF> position,
      AnimatableScaleValue scale,
      AnimatableFloatValue rotation,
      AnimatableIntegerValue opacity,
      @Nullable AnimatableFloatValue skew,
      @Nullable AnimatableFloatValue skewAngle
  ) {
    this.anchorPoint = anchorPoint;
    this.position = position;
    this.scale = scale;
    this.rotation = rotation;
    this.opacity = opacity;
    this.skew = skew;
    this.skewAngle = skewAngle;
  }

  /**
   * Returns null, so this model adds no content of its own to a layer.
   */
  @Nullable
  @Override
  public Content toContent(LottieDrawable drawable, BaseLayer layer) {
    return null;
  }
}

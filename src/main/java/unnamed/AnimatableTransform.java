package unnamed;

import androidx.annotation.Nullable;

import android.graphics.PointF;

/**
 * Holds the animatable parts of a layer transform; createAnimation wraps this same instance in a
 * TransformAnimation.
 */
public class AnimatableTransform implements ContentModifier, ContentFactory {

  private final AnimatedPathValue anchorPoint;
  private final AnimatedValue<PointF, PointF> position;
  private final com.airbnb.lottie.model.animatable.f scale;
  private final com.airbnb.lottie.model.animatable.b rotation;
  private final com.airbnb.lottie.model.animatable.d opacity;

  /**
   * skew and skewAngle may be null when built through the full constructor, so callers of their
   * getters must check.
   */
  @Nullable
  private final com.airbnb.lottie.model.animatable.b skew;
  @Nullable
  private final com.airbnb.lottie.model.animatable.b skewAngle;

  /**
   * Every slot gets a fresh default, skew and skewAngle included, so none of the getters return
   * null for this instance.
   */
  public AnimatableTransform() {
    this(
        new AnimatedPathValue(),
        new AnimatedPathValue(),
        new com.airbnb.lottie.model.animatable.f(),
        new com.airbnb.lottie.model.animatable.b(),
        new com.airbnb.lottie.model.animatable.d(),
        new com.airbnb.lottie.model.animatable.b(),
        new com.airbnb.lottie.model.animatable.b()
    );
  }

  public TransformAnimation createAnimation() {
    return new TransformAnimation(this);
  }

  public AnimatedPathValue getAnchorPoint() {
    return anchorPoint;
  }

  @Nullable
  public com.airbnb.lottie.model.animatable.b getSkewAngle() {
    return skewAngle;
  }

  public com.airbnb.lottie.model.animatable.d getOpacity() {
    return opacity;
  }

  public AnimatedValue<PointF, PointF> getPosition() {
    return position;
  }

  public com.airbnb.lottie.model.animatable.b getRotation() {
    return rotation;
  }

  public com.airbnb.lottie.model.animatable.f getScale() {
    return scale;
  }

  @Nullable
  public com.airbnb.lottie.model.animatable.b getSkew() {
    return skew;
  }

  /**
   * References are stored as given; no argument is checked for null.
   */
  public AnimatableTransform(
      AnimatedPathValue anchorPoint,
      AnimatedValue<PointF, PointF> position,
      com.airbnb.lottie.model.animatable.f scale,
      com.airbnb.lottie.model.animatable.b rotation,
      com.airbnb.lottie.model.animatable.d opacity,
      @Nullable com.airbnb.lottie.model.animatable.b skew,
      @Nullable com.airbnb.lottie.model.animatable.b skewAngle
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
   * Always returns null, so no render content is ever produced from a transform directly.
   */
  @Nullable
  @Override
  public RenderContent createContent(com.airbnb.lottie.c drawable, com.airbnb.lottie.model.layer.a layer) {
    return null;
  }
}

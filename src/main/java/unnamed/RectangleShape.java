package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.RectangleContent;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import unnamed.AnimatablePointValue;
import com.airbnb.lottie.model.layer.BaseLayer;

/**
 * Animatable rectangle data.
 */
public class RectangleShape implements ContentModel {
  private final String name;
  /**
   * Position and size are separate animatables, so each can be keyframed on its own.
   */
  private final AnimatableProperty<PointF, PointF> position;
  private final AnimatablePointValue size;
  private final AnimatableFloatValue roundedness;

  public RectangleShape(
          String name, AnimatableProperty<PointF, PointF> position, AnimatablePointValue size, AnimatableFloatValue roundedness) {
    this.name = name;
    this.position = position;
    this.size = size;
    this.roundedness = roundedness;
  }

  /**
   * Builds a new RectangleContent on every call and passes this model to it.
   */
  @Override
  public Content toContent(
      LottieDrawable drawable, BaseLayer layer) {
    return new RectangleContent(drawable, layer, this);
  }

  public AnimatableFloatValue getRoundedness() {
    return roundedness;
  }

  public String getName() {
    return name;
  }

  public AnimatableProperty<PointF, PointF> getPosition() {
    return position;
  }

  public AnimatablePointValue getSize() {
    return size;
  }

  /**
   * Name and roundedness are left out, so two shapes can print alike and still differ.
   */
  @Override public String toString() {
    return "RectangleShape{"
        + "position=" + position
        + ", size=" + size
        + '}';
  }
}

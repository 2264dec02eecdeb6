/*
 * Describes a Lottie rectangle with a name, an animatable position, a size and a roundedness. When
 * Lottie needs drawable content, toContent copies these values into Lottie's own RectangleShape
 * model and wraps that in a RectangleContent for the given drawable and layer. The class itself
 * only holds the four values, which are immutable references.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.RectangleContent;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

/**
 * Animatable rectangle data.
 */
public class RectangleShape implements ContentModel {
  private final String name;
  private final AnimatableValue<PointF, PointF> position;
  private final AnimatablePointValue size;
  private final AnimatableFloatValue roundedness;

  public RectangleShape(
          String name, AnimatableValue<PointF, PointF> position, AnimatablePointValue size, AnimatableFloatValue roundedness) {
    this.name = name;
    this.position = position;
    this.size = size;
    this.roundedness = roundedness;
  }

  /**
   * Builds a new RectangleContent on every call from Lottie's own model of this rectangle.
   */
  @Override
  public Content toContent(
      LottieDrawable drawable, BaseLayer layer) {
    // The fifth argument to Lottie's model is always false here, whatever the values of this
    // object.
    return new RectangleContent(drawable, layer,
        new com.airbnb.lottie.model.content.RectangleShape(name, position, size, roundedness, false));
  }

  public AnimatableFloatValue getRoundedness() {
    return roundedness;
  }

  public String getName() {
    return name;
  }

  public AnimatableValue<PointF, PointF> getPosition() {
    return position;
  }

  public AnimatablePointValue getSize() {
    return size;
  }

  /**
   * Only position and size are printed; name and roundedness do not appear in the output.
   */
  @Override public String toString() {
    return "RectangleShape{"
        + "position=" + position
        + ", size=" + size
        + '}';
  }
}

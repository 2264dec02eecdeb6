package unnamed;

import androidx.annotation.Nullable;

/**
 * Holds optional x and y values and ranges. Any field may be null, and none is checked or
 * replaced.
 */
public class PathKeyframeValues {

  @Nullable
  public final com.airbnb.lottie.model.animatable.a xValue;
  @Nullable
  public final com.airbnb.lottie.model.animatable.a yValue;
  @Nullable
  public final com.airbnb.lottie.model.animatable.b xRange;
  @Nullable
  public final com.airbnb.lottie.model.animatable.b yRange;

  public PathKeyframeValues(
    @Nullable com.airbnb.lottie.model.animatable.a xValue,
    @Nullable com.airbnb.lottie.model.animatable.a yValue,
    @Nullable com.airbnb.lottie.model.animatable.b xRange,
    @Nullable com.airbnb.lottie.model.animatable.b yRange) {
    this.xValue = xValue;
    this.yValue = yValue;
    this.xRange = xRange;
    this.yRange = yRange;
  }
}

/*
 * Holds four optional Lottie animatable values that can't be reassigned: two colour values and two
 * float values, any of which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public class PathKeyframeValues {

  @Nullable
  public final com.airbnb.lottie.model.animatable.AnimatableColorValue xValue;
  @Nullable
  public final com.airbnb.lottie.model.animatable.AnimatableColorValue yValue;
  @Nullable
  public final com.airbnb.lottie.model.animatable.AnimatableFloatValue xRange;
  @Nullable
  public final com.airbnb.lottie.model.animatable.AnimatableFloatValue yRange;

  /**
   * Stores the arguments exactly as given, nulls included, so readers must null-check each field.
   */
  public PathKeyframeValues(
    @Nullable com.airbnb.lottie.model.animatable.AnimatableColorValue xValue,
    @Nullable com.airbnb.lottie.model.animatable.AnimatableColorValue yValue,
    @Nullable com.airbnb.lottie.model.animatable.AnimatableFloatValue xRange,
    @Nullable com.airbnb.lottie.model.animatable.AnimatableFloatValue yRange) {
    this.xValue = xValue;
    this.yValue = yValue;
    this.xRange = xRange;
    this.yRange = yRange;
  }
}

/*
 * Builds a shape group named "__container" over the items returned by layerModel.l() and wraps it
 * in a contents object. The overridden methods c, m and w pass their work on to contents.
 */
package unnamed;

import androidx.annotation.NonNull;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.model.layer.Layer;

import java.util.Collections;
import java.util.List;

public class ContainerLayer extends com.airbnb.lottie.model.layer.a {
  private final com.airbnb.lottie.animation.content.b contents;

  public ContainerLayer(com.airbnb.lottie.c lottieDrawable, Layer layerModel) {
    super(lottieDrawable, layerModel);
    ShapeGroupModel containerShapeGroup = new ShapeGroupModel("__container", layerModel.l());
    contents = new com.airbnb.lottie.animation.content.b(lottieDrawable, this, containerShapeGroup);
    // Called once, here in the constructor, with two empty lists, before any forwarding call can
    // reach contents.
    contents.b(Collections.emptyList(), Collections.emptyList());
  }

  @Override
  public void c(RectF bounds, Matrix parentMatrix) {
    super.c(bounds, parentMatrix);
    // super runs first; contents then receives the inherited field m rather than the incoming
    // parentMatrix.
    contents.c(bounds, m);
  }

  @Override public void m(@NonNull Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // Drawing is done only by contents; super's m is not called.
    contents.g(canvas, parentMatrix, parentAlpha);
  }

  @Override public void w(LayerKeyPath keyPath, int depth, List<LayerKeyPath> accumulator, LayerKeyPath currentPartialKeyPath) {
    // The key-path arguments are passed through unchanged, so matches accumulate in the caller's
    // list.
    contents.f(keyPath, depth, accumulator, currentPartialKeyPath);
  }
}

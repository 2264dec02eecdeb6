/*
 * Exposes a drawable's alpha as an animatable Property through the shared ALPHA_COMPAT instance.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import java.util.WeakHashMap;

/**
 * Compat {@link Property} for Drawable alpha, which is native for API 19 and above.
 */
public class DrawableAlphaProperty extends Property<Drawable, Integer> {
  public static final Property<Drawable, Integer> ALPHA_COMPAT = new DrawableAlphaProperty();
  /**
   * Below API 19, the alpha written through set is remembered here because it cannot be read back
   * from the drawable; the weak keys let drawables be collected.
   */
  private final WeakHashMap<Drawable, Integer> alphaMap = new WeakHashMap<>();

  private DrawableAlphaProperty() {
    super(Integer.class, "drawableAlphaCompat");
  }

  @Override
  public Integer get(Drawable drawable) {
    if (Build.VERSION.SDK_INT >= 19) {
      return drawable.getAlpha();
    }

    // A drawable never set through this property reads as 255, fully opaque.
    return alphaMap.containsKey(drawable) ? alphaMap.get(drawable) : Integer.valueOf(255);
  }

  @Override
  public void set(Drawable drawable, Integer alpha) {
    if (Build.VERSION.SDK_INT < 19) {
      alphaMap.put(drawable, alpha);
    }
    drawable.setAlpha(alpha);
  }
}

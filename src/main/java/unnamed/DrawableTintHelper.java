package unnamed;

import androidx.annotation.Nullable;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.RestrictTo;

/**
 * Utility class used to help apply a consistent behavior when tinting drawables.
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DrawableTintHelper {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private DrawableTintHelper() {
    }

    /**
     * Create a PorterDuff color filter to tint a view's drawable using a set tint color/mode.
     * @return a tint filter from the drawable's current state and the tint color and mode,
     *         or {@code null} if either of them is missing
     */
    @Nullable
    public static PorterDuffColorFilter createTintFilter(Drawable drawable, @Nullable ColorStateList tintColor, @Nullable PorterDuff.Mode tintMode) {
        // Both a color and a mode are required; if either is null, no filter is made.
        if (tintColor == null || tintMode == null) {
            return null;
        }

        // The color is taken from the drawable's state at the time of the call. A state with no
        // match in the list falls back to transparent.
        final int color = tintColor.getColorForState(drawable.getState(), Color.TRANSPARENT);

        return new PorterDuffColorFilter(color, tintMode);
    }
}

package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.DrawableRes;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;

/**
 * Loads a Drawable for a given resource ID, preferring AppCompat loading and
 * falling back to ResourcesCompat when AppCompat is unavailable or fails.
 */
public final class DrawableLoader {

    /**
     * Once cleared it stays false for the process, so every later call goes straight to the
     * fallback.
     */
    private static volatile boolean sUseCompatLoading = true;

    private DrawableLoader() {
    }

    /**
     * Loads a drawable from a drawable resource ID using the best loading path
     * for the platform.
     *
     * @param context Any context for the application.
     * @param id      The resource ID.
     * @return The loaded drawable.
     */
    public static Drawable loadDrawable(Context context, @DrawableRes int id) {
        // A null theme means the context's own theme is used if the fallback runs.
        return loadDrawableSafe(context, id, null);
    }

    /**
     * Loads a drawable from a drawable resource ID using the best loading path
     * for the platform.
     *
     * @param id      The resource ID.
     * @param theme   The theme to use to load the drawable.
     * @return The loaded drawable.
     */
    public static Drawable loadDrawableSafe(Context context,
                                            @DrawableRes int id, @Nullable Resources.Theme theme) {
        try {
            // The AppCompat path ignores the theme argument.
            if (sUseCompatLoading) {
                return loadAppCompatDrawable(context, id);
            }
        } catch (NoClassDefFoundError e) {
            // AppCompat is not available, stop trying it
            sUseCompatLoading = false;
        } catch (Resources.NotFoundException ignored) {
            // fall back to the loading below
        }
        // Reached when compat loading is off, AppCompat classes are missing, or the resource was
        // not found there; other exceptions propagate.
        if (theme == null) {
            theme = context.getTheme();
        }
        return loadCompatDrawable(context, id, theme);
    }

    private static Drawable loadCompatDrawable(
            Context context,
            @DrawableRes int id,
            @Nullable Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), id, theme);
    }

    private static Drawable loadAppCompatDrawable(
            Context context, @DrawableRes int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}

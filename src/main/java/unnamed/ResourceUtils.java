/*
 * Resolves strings and colors through the application instance, so callers need no Context of
 * their own. getColor goes through ContextCompat to work on every API level.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import com.selvirel.sla.MainApplication;

/**
 * Reads app resources through the application context.
 */
public class ResourceUtils {
    public static String getString(int resId) {
        return MainApplication.getInstance().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(MainApplication.getInstance(), resId);
    }
}

package unnamed;

import android.content.Context;

/**
 * Size of the display area the app's windows get, in pixels (system bars left out, unlike
 * ScreenUtils, which reads the real metrics).
 */
public class DisplayUtil {

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

package unnamed;

import android.app.Activity;

public class ActivityUtils {
    /**
     * Finishes the activity unless it is already finishing.
     */
    public static void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}

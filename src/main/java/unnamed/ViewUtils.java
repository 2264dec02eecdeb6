package unnamed;

import android.view.View;

public class ViewUtils {
    /**
     * Null-safe; leaves the view alone when it already has that visibility.
     */
    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}

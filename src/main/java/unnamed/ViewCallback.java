/*
 * One-method callback that receives a View for the implementer to handle.
 */
package unnamed;

import android.view.View;

public interface ViewCallback {
    void onView(View view);
}

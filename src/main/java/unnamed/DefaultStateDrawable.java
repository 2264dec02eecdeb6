/*
 * A StateListDrawable that also keeps the drawable added for the single-entry state set {0},
 * readable through getDefaultDrawable(); every state is still registered with the parent class.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class DefaultStateDrawable extends StateListDrawable {
    private Drawable defaultDrawable;

    public Drawable getDefaultDrawable() {
        return defaultDrawable;
    }

    @Override
    public void addState(int[] stateSet, Drawable drawable) {
        // remember the drawable registered for the state set {0}
        if (stateSet != null && stateSet.length == 1 && stateSet[0] == 0) {
            // A later addState with the same state set replaces the remembered drawable.
            defaultDrawable = drawable;
        }
        super.addState(stateSet, drawable);
    }
}

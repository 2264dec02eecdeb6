package unnamed;

import android.view.View;

/**
 * A screen's click listener, bound to its views through the layout's binding.
 */
public abstract class SafeClickListener implements View.OnClickListener {
}

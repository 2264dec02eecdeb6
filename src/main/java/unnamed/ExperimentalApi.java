package unnamed;

import androidx.annotation.RequiresOptIn;

/**
 * Marks an API as experimental.
 */
@RequiresOptIn
public @interface ExperimentalApi {}

/*
 * A lifecycle owner that also supplies a non-null saved state registry.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import androidx.annotation.NonNull;

import androidx.savedstate.SavedStateRegistry;

public interface SavedStateOwner extends LifecycleOwner {
    @NonNull
    SavedStateRegistry getSavedStateRegistry();
}

/*
 * Receives list changes as position-and-count ranges for insertions, removals and changes,
 * single-item moves, and an optional payload for changes.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ListUpdateCallback {

    void onInserted(int position, int count);

    void onRemoved(int position, int count);

    void onMoved(int fromPosition, int toPosition);

    void onChanged(int position, int count, @Nullable Object payload);

}

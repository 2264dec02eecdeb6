/*
 * Holds whether a selection is active and the current selection; reset clears both.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class SelectionState {
	public boolean active;
	@Nullable
	public Selection selection;

	public void reset() {
		selection = null;
		active = false;
	}
}

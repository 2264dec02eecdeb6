/*
 * ConstraintLayout helper that re-anchors the vertical edges of every referenced widget to shared
 * targets. apply walks mReferences, fetches each widget's ConstraintReference from mHelperState,
 * and rewrites its top and bottom constraints from the helper's four fields.
 */
package unnamed;

import androidx.constraintlayout.core.state.ConstraintReference;
import androidx.constraintlayout.core.state.HelperReference;
import androidx.constraintlayout.core.state.State;

public class VerticalAlignHelper extends HelperReference {
    private float verticalBias = 0.5f;

    public VerticalAlignHelper(State state) {
        super(state, State.Helper.ALIGN_VERTICALLY);
    }

    /**
     * For each reference, mTopToTop takes precedence over mTopToBottom and mBottomToTop over mBottomToBottom; when both of a pair are null,
     * State.PARENT is used.
     */
    @Override
    public void apply() {
        for (Object objectAt : mReferences) {
            ConstraintReference reference = mHelperState.constraints(objectAt);
            // Drops any earlier vertical constraints, so the ones set below are the only vertical
            // ones left on the widget.
            reference.clearVertical();
            if (mTopToTop != null) {
                reference.topToTop(mTopToTop);
            } else if (mTopToBottom != null) {
                reference.topToBottom(mTopToBottom);
            } else {
                reference.topToTop(State.PARENT);
            }
            if (mBottomToTop != null) {
                reference.bottomToTop(mBottomToTop);
            } else if (mBottomToBottom != null) {
                reference.bottomToBottom(mBottomToBottom);
            } else {
                reference.bottomToBottom(State.PARENT);
            }
            float f = verticalBias;
            // The centred value 0.5 is skipped, leaving the reference's own bias untouched.
            if (f != 0.5f) {
                reference.verticalBias(f);
            }
        }
    }
}

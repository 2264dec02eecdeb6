package unnamed;

import androidx.constraintlayout.core.state.State;

public class VerticalAlignHelper extends androidx.constraintlayout.core.state.b {
    private float verticalBias = 0.5f;

    public VerticalAlignHelper(State state) {
        super(state, State.Helper.ALIGN_VERTICALLY);
    }

    /**
     * For each reference, O takes precedence over P and Q over R; when both of a pair are null,
     * State.j is used.
     */
    @Override
    public void apply() {
        for (Object objectAt : f0) {
            androidx.constraintlayout.core.state.a reference = d0.e(objectAt);
            reference.t();
            if (O != null) {
                reference.w0(O);
            } else if (P != null) {
                reference.v0(P);
            } else {
                reference.w0(State.j);
            }
            if (Q != null) {
                reference.n(Q);
            } else if (R != null) {
                reference.m(R);
            } else {
                reference.m(State.j);
            }
            float f = verticalBias;
            // A bias of 0.5 is left unset as the default; only other values are applied.
            if (f != 0.5f) {
                reference.B0(f);
            }
        }
    }
}

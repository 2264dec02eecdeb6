/*
 * Binds a unit row: the root view itself fills the parent's FrameLayout slot, and setUnit stores
 * the unit and shows its name in the title.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.selvirel.sla.R;
import com.selvirel.sla.model.UnitModel;

/**
 * UnitBinding over R.layout.layout_unit: the unit's name goes into the title.
 */
public class UnitBindingImpl extends UnitBinding {
    public UnitBindingImpl(Object bindingComponent, View root) {
        // The cast requires layout_unit's root to be a FrameLayout; any other root throws
        // ClassCastException here.
        super(bindingComponent, root, 0, (FrameLayout) root, root.findViewById(R.id.image),
                root.findViewById(R.id.divider), root.findViewById(R.id.title));
    }

    @Override
    public void setUnit(UnitModel unit) {
        this.unit = unit;
        // A null unit is stored and clears the title.
        title.setText(unit == null ? null : unit.getName());
    }
}

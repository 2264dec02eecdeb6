/*
 * Binds the unit picker dialog's layout: the unit list and a close button. The list is found once
 * in the constructor and kept. The close button is looked up again each time a click listener is
 * set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.dialog_unit_picker: the unit list and its close button.
 */
public class UnitPickerDialogBinding extends ViewDataBinding {
    public final RecyclerView unitList;

    /**
     * A local field count of 0 tells ViewDataBinding there are no observed fields to track.
     */
    public UnitPickerDialogBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        unitList = root.findViewById(R.id.unit_list);
    }

    /**
     * Inflates dialog_unit_picker through ViewDataBinding with no binding component, letting the
     * data-binding runtime build the binding for that layout. With attachToRoot false the caller
     * adds the root view itself.
     */
    public static UnitPickerDialogBinding inflateWithParent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_unit_picker, root, attachToRoot, null);
    }

    /**
     * The close view is not kept as a field, so it is found from the root on every call. The new
     * listener replaces any earlier one.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        getRoot().findViewById(R.id.iv_close).setOnClickListener(clickListener);
    }
}

/*
 * Concrete data binding for a unit item layout: it maps the root's views into a four-slot array,
 * hands them to UnitBinding, and sets the title TextView from the bound UnitModel's name.
 * mDirtyFlags tracks pending work under the instance lock. setUnit and invalidateAll set bits and
 * request a rebind. executeBindings takes a snapshot of the flags, clears them, and updates the
 * text only when bit 0 or 1 was set.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.UnitModel;

public class UnitItemBinding2 extends UnitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // Only slots 2 and 3 are listed by id. Slots 0 and 1 (container and title) are found by
        // mapBindings without this table, and the constructor clears their tags.
        VIEW_IDS.put(R.id.line, 2);
        VIEW_IDS.put(R.id.iv_enter, 3);
    }

    /**
     * Starts at -1, with every bit set, so a binding is pending before anything is assigned.
     */
    private long mDirtyFlags = -1;

    public UnitItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 only; executeBindings tests the mask 0x3, so this still refreshes the
            // title.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setUnit(@Nullable UnitModel unit) {
        this.unit = unit;
        synchronized (this) {
            // Bit 0 marks the unit as changed. The id passed to notifyPropertyChanged is the same
            // 2 that setVariable accepts.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selvirel.sla.model.UnitModel unit = this.unit;
        java.lang.String unitUnitName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null unit leaves unitUnitName null, so the title text is set to null.
                if (unit != null) {
                    // read unit.name
                    unitUnitName = unit.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, unitUnitName);
        }
    }

    private UnitItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (ImageView) bindings[3]
                , (View) bindings[2]
                , (TextView) bindings[1]
        );
        this.container.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is the only variable handled; any other id returns false so the caller knows it was
        // not applied.
        if (2 == variableId) {
            setUnit((com.selvirel.sla.model.UnitModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}

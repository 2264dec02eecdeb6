/*
 * Data binding for a unit list row that maps five views by id into fixed slots and tracks pending
 * work with a dirty flag. setModel only stores the model, without marking anything dirty, and
 * executeBindings only clears the flag. So this class writes no model value into the views.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.UnitModel;
import com.selvirel.sla.ui.view.CircleImageView;

public class UnitItemBinding extends UnitItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the bindings array, where slot 0 is the root: index 1, avatar 2,
        // name 3, state 4 and view 5.
        sViewsWithIds.put(R.id.tv_index, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_state, 4);
        sViewsWithIds.put(R.id.view, 5);
    }

    private long mDirtyFlags = -1L;

    public UnitItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 6 covers the root plus the five mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6 , sIncludes, sViewsWithIds));
    }
    private UnitItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (CircleImageView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (View) bindings[5]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll sets flag 0x2 and requests a rebind, so a new binding reports pending
        // bindings until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any other flag bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled, routed to setModel; any other id returns false.
        if (2 == variableId) {
            setModel((UnitModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable UnitModel model) {
        // No dirty bit is set and no rebind is requested here.
        this.mModel = model;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

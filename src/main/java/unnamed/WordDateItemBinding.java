/*
 * Data binding for a row that shows a WordDateModel's date in one TextView. setModel sets dirty
 * bit 0x1, notifies property 2 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings takes and clears the flags under the lock. When either bit is set, it writes the
 * date text, or null when there is no model.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.model.WordDateModel;

public class WordDateItemBinding extends WordDateItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no id table, the two binding slots are read as the root FrameLayout and the date
        // TextView.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public WordDateItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2 , sIncludes, sViewsWithIds));
    }
    private WordDateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (TextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        // Tags on the mapped views are cleared before setRootTag runs.
        this.tvDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any bit that setModel set earlier.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is handled here, the same id setModel notifies.
        if (2 == variableId) {
            setModel((WordDateModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable WordDateModel model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setModel during binding sets new
            // bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelDate = null;
        com.selvirel.sla.model.WordDateModel modelValue = mModel;

        // The mask 0x3 covers both bits: 0x2 after invalidateAll, 0x1 after setModel, or 0x3 after
        // both. Any of these rereads the date.
        if ((dirtyFlags & 0x3L) != 0) {



                if (modelValue != null) {
                    modelDate = modelValue.getDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null model reaches here with modelDate still null, so the text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, modelDate);
        }
    }
}

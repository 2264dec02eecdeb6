/*
 * Binds a two-slot view tree, a root FrameLayout and a FrameLayout found by the fragment_content
 * id, with no variables and no observed fields. executeBindings has nothing to update and only
 * clears the dirty bits that invalidateAll sets.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

public class FragmentContainerBinding extends BaseFragmentContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES; static {
        // null because this layout includes no other layouts.
        INCLUDES = null;
    }
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS; static {
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.fragment_content, 1);
    }
    private long dirtyFlags = -1;
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    public FragmentContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }
    /**
     * Reports any variable id as accepted without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object __variableValue) {
            boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: the 0 passed to super means no local field is observed, so every call
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the bits lets hasPendingBindings report false after the first pass.
            this.dirtyFlags = 0;
        }
    }

    private FragmentContainerBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

}

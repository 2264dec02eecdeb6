/*
 * Binds a layout whose root is a FrameLayout with one id-tagged child, fragment_content, which is
 * passed to the superclass. There are no variables or listeners, so a binding pass only clears the
 * dirty flags.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

public class FragmentContentBinding extends BaseFragmentContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.fragment_content, 1);
    }
    @NonNull
    private final FrameLayout fragmentContent;


    public FragmentContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 1 holds fragment_content, as listed in viewsWithIds, and slot 0 holds
        // the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private FragmentContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
        // This field holds the root view from slot 0; the fragment_content view goes to the
        // superclass.
        this.fragmentContent = (FrameLayout) bindings[0];
        this.fragmentContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Only zeroes the flags under the lock, so hasPendingBindings turns false after one pass.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}

/*
 * Data binding for a layout with a FrameLayout root that holds a RecyclerView. The layout has no
 * binding expressions, so executeBindings only clears the dirty flags. The only variable is a
 * click handler with id 3; setClickHandler stores it without marking a flag or requesting a
 * rebind. hasPendingBindings reports true from construction or invalidateAll until the next
 * binding pass.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

public class RecyclerBinding extends ActivityTestVideoListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
            // The RecyclerView takes slot 1, the index the private constructor casts and passes to
            // the base class.
            sViewsWithIds.put(R.id.recycler, 1);
            }
    // views
        @NonNull
        private final android.widget.FrameLayout mRoot;
        // variables
        private long mDirtyFlags = -1L;

        public RecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root and 1 for the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
        }
        private RecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // The root is kept in this class because the base class constructor receives only the
        // RecyclerView.
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
            invalidateAll();
        }
    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean setVariableInternal = false;
        // Any id other than 3 is refused with false.
        if (3 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
            setVariableInternal = true;
        }
            return setVariableInternal;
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 only makes the next pass count as pending; executeBindings has no views
                // to write, so it just resets the flags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

        @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

        @Override
        public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
            this.clickHandler = ClickHandler;
        }

    }

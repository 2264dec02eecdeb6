package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

public class RecyclerViewBinding extends FragmentSelectVideoBinding {

    @Nullable
    private static final ViewDataBinding.i sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the recycler has an id here. Slot 0 is the root FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 1);
    }

    public RecyclerViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the recycler.
        this(bindingComponent, root, ViewDataBinding.a0(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecyclerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (RecyclerView) bindings[1]
                );
        this.rootLayout.setTag(null);
        B0(root);
        X();
    }

    // marks all bindings dirty and requests a rebind
    @Override
    public void X() {
        synchronized(this) {
            // Sets only bit 0x2.
            mDirtyFlags = 0x2L;
        }
        p0();
    }

    // whether any binding is still dirty
    @Override
    public boolean V() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable id 3 is the click listener
    @Override
    public boolean U0(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted. Any other id returns false and is ignored.
        if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Stores the listener without touching mDirtyFlags, so no rebind is requested.
        mClickListener = ClickListener;
    }


    @Override
    public boolean c0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // clears the dirty flags; there is nothing to bind
    @Override
    public void n() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

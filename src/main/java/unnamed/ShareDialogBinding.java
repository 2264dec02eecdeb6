/*
 * Data binding for a share dialog whose share image sends clicks to a settable click handler. The
 * constructor builds one ClickHandler with id 1 that calls back into onClick, executeBindings
 * attaches it to imageShare on a full refresh (bit 0x2), and onClick forwards to whichever handler
 * is current at click time. setClickHandler marks bit 0x1 and requests a rebind, but the attached
 * listener is left as it is because it looks the handler up on each click.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

public class ShareDialogBinding extends DialogShareBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
            // Slots 2 to 4 are views with ids but no expressions: the share list, the divider line
            // and the bottom list.
            sViewsWithIds.put(R.id.rv_share, 2);
                sViewsWithIds.put(R.id.view_line, 3);
                sViewsWithIds.put(R.id.rv_bottom, 4);
            }
    // views
        @NonNull
        private final android.widget.FrameLayout mRoot;
        // variables
        private long mDirtyFlags = -1L;
        // listeners
        @Nullable
        private final android.view.View.OnClickListener mCallback;

        public ShareDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 for the root, 1 for the share image and 2–4 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
        }
        private ShareDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order, not slot order, so slot 4 comes
        // before slots 2 and 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.imageShare.setTag(null);
        // The root is kept here because the base class constructor receives only slots 1 to 4.
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
            // listeners
            mCallback = new ClickHandler(this, 1);
            invalidateAll();
        }
    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts at true and is cleared for any id other than 3, which gives the same result as
        // starting false and setting it on a match.
        boolean __variableSet = true;
        if (3 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            __variableSet = false;
        }
            return __variableSet;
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

        @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock so a change that arrives during the pass
            // marks a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // A handler change alone (0x1) writes nothing here, because the listener reads the handler
        // when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
                this.imageShare.setOnClickListener(mCallback);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onClick(int id, View view) {
        // Trigger callback  execution with arguments
            final android.view.View.OnClickListener callback = clickHandler;
            final boolean dataBindingInvalidate = (callback != null);
        // The id goes unchecked because this binding has only one listener; a null handler makes
        // the click a no-op.
        if (dataBindingInvalidate) {
            callback.onClick(view);
        }
    }

        @Override
        public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
            this.clickHandler = ClickHandler;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        }

    }

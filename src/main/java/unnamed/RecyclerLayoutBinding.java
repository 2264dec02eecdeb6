/*
 * Binds a layout with a FrameLayout root, a button, a RecyclerView and an included title bar. One
 * client click listener is routed to the button and to the title bar's back and close buttons.
 * Setters and invalidateAll set bits in dirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock, applies only the work they select, then runs the title bar's
 * own pending bindings. The button gets a ClickHandler that reads mClickListener at click time, so
 * it needs wiring only once.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

public class RecyclerLayoutBinding extends BaseBinding2 implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside view 0, the root, and its binding is stored at slot 2. The
        // button is slot 1 and the RecyclerView is slot 3, four slots in all.
        INCLUDES.setIncludes(0, new String[]{"layout_base_title_bar"}, new int[]{2}, new int[]{R.layout.layout_base_title_bar});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.recycler, 3);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Bit 0x1 marks a title-bar change, 0x2 a new click listener and 0x4 a full invalidation; the
     * initial -1 keeps every bit set until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public RecyclerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Button) bindings[1]
                , (RecyclerView) bindings[3]
                , (IncludedLayoutBinding) bindings[2]
        );
        this.button.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }


    /**
     * Handles local field 0, the title bar: its field 0 sets 0x1 and reports a change, and other
     * field ids are ignored.
     */
    private boolean onChangeViewModel(IncludedLayoutBinding binding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                    return true;
                }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts too, so this binding is only settled when both are
        // clean.
        return titleBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than ORing them: only 0x4 remains, and executeBindings
            // reads that as "rewire everything".
            dirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((IncludedLayoutBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;

        // 0x6 covers a new listener (0x2) and a full invalidation (0x4). For example, after
        // setClickListener alone the flags are 0x2, so the title bar buttons are rewired but the
        // button is left alone.
        long clickListenerChanged = (dirtyFlags & 0x6L);

        if ((dirtyFlags & 0x4) != 0) {
            this.button.setOnClickListener(this.clickListener);
        }
        if (clickListenerChanged != 0) {
            titleBar.backButton.setOnClickListener(clickListener);
            titleBar.closeButton.setOnClickListener(clickListener);
        }
        // Runs last, so the title bar applies its own pending changes after this binding has set
        // its listeners.
        ViewDataBinding.executeBindingsOn(titleBar);
    }

    /**
     * The button's ClickHandler (code 1) lands here. The code is ignored and the click goes to the
     * current client listener, or nowhere if none is set.
     */
    @Override
    public final void onClick(int code, View view) {
        boolean clientClickListener = false;
        View.OnClickListener clickListener = mClickListener;
        clientClickListener = (clickListener != null);
        if (clientClickListener) {
            clickListener.onClick(view);
        }
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Property 3 is the same id that setVariable maps to this listener.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}

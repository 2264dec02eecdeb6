/*
 * Connects a five-slot view tree (two text views, a RecyclerView, a root LinearLayout and an
 * included title bar) to a click listener that only the title bar's back and close buttons
 * receive. setClickListener and invalidateAll set bits in dirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the lock, reassigns the listener when either of
 * those bits is present, then runs the title bar's own bindings.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selvirel.sla.R;

public class WordListBinding extends BaseWordListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES; static {
        // Five matches the slot count given to mapBindings; the title bar is included under the
        // root at slot 1.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(0
            , new String[] {"layout_base_title_bar"}
            , new int[] {1}
            , new int[] {R.layout.layout_base_title_bar});
    }
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;
    static {
        // tv_word, tv_speech and recycler are found by resource id into slots 2, 3 and 4.
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tv_word, 2);
        VIEWS_WITH_IDS.put(R.id.tv_speech, 3);
        VIEWS_WITH_IDS.put(R.id.recycler, 4);
    }
    /**
     * Bits are 0x1 for a title bar change, 0x2 for a replaced listener and 0x4 for a full rebind;
     * -1 sets all of them before the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    public WordListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private boolean onChangeViewModel(IncludedLayoutBinding ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object __variableValue) {
            boolean variableSet = true;
        // Only variable id 3, the listener, is handled; a non-listener value throws
        // ClassCastException and other ids report false.
        if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) __variableValue);
        }
        else {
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
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((IncludedLayoutBinding) object, fieldId);
        }
        return false;
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 tells the next executeBindings to push the new listener onto the title bar
            // buttons.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: bit 0x4 alone makes executeBindings reassign the listener,
                // and the included binding is invalidated as well.
                dirtyFlags = 0x4L;
        }
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            android.view.View.OnClickListener clickListener = this.clickListener;
        // 0x6 is 0x2 | 0x4. Example: with bit 0x1 only (title bar changed), 0x1 & 0x6 is 0, so the
        // buttons keep their listener and only the title bar's own bindings run.
        if ((dirtyFlags & 0x6L) != 0) {
            this.includedBinding.backButton.setOnClickListener(clickListener);
            this.includedBinding.closeButton.setOnClickListener(clickListener);
        }
        executeBindingsOn(includedBinding);
    }


    private WordListBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Passes the RecyclerView from slot 4, the title bar from slot 1 and the TextViews from
        // slots 3 and 2; 1 is the single observed local field, the title bar.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (IncludedLayoutBinding)bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.includedBinding);
        setRootTag(root);
        // Sets bit 0x4 and requests the first rebind, which attaches the current listener to the
        // title bar buttons.
        invalidateAll();

    }

}

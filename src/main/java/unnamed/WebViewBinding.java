/*
 * Data binding for a web view screen that includes a title bar layout as a nested binding. The
 * outer binding owns the include: it passes on lifecycle-owner changes, full invalidation and
 * pending checks, registers the include as a contained binding, and runs the include's bindings at
 * the end of each executeBindings. The handler given to setClickHandler is attached to the title
 * bar's back and close buttons.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selvirel.sla.R;

public class WebViewBinding extends ActivityWebviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
            // Five slots: the title bar layout is included under the root in slot 0, and its
            // binding goes in slot 1.
            sIncludes = new ViewDataBinding.IncludedLayouts(5);
            sIncludes.setIncludes(0
            , new String[] {"layout_base_title_bar"}
            , new int[] {1}
            , new int[] {com.selvirel.sla.R.layout.layout_base_title_bar});
        sViewsWithIds = new SparseIntArray();
    // Slots 2 to 4 are views mapped by id alone: the progress bar, the web view and the no-data
    // frame.
    sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.webview, 3);
        sViewsWithIds.put(R.id.fl_no_data, 4);
    }
    // views
        @NonNull
        private final android.widget.FrameLayout mRoot;
        // variables
        private long mDirtyFlags = -1L;

        public WebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
        }
        private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields; field 0 is the included toolbar binding, which
        // onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[2]
            , (IncludedLayoutBinding) bindings[1]
            , (com.selvirel.sla.jsbridge.BridgeWebView) bindings[3]
            );
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        // Registering the toolbar as a contained binding lets its changes reach this binding
        // through onFieldChange with local field 0.
        setContainedBinding(this.toolbar);
        setRootTag(root);
            invalidateAll();
        }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner as this one, so both bind against one
        // lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local field 0 is the included toolbar; no other field is observed, so any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedData((IncludedLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedData(IncludedLayoutBinding IncludedData, int fieldId) {
        switch (fieldId) {
            // 0 stands for a change of any property of the included binding
            case 0: {
                synchronized(this) {
                        // Sets flag 0 (toolbar). executeBindings does not test it, but
                        // executeBindingsOn still runs the child's own bindings.
                        mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean setVariableInternal = false;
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
        // A change pending in the toolbar counts too, because this binding runs the toolbar's
        // bindings.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops bits 0x1 and 0x2, which the full-refresh bit
                // 0x4 covers.
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated as well, so its own views are rewritten on the next pass.
        this.toolbar.invalidateAll();
        requestRebind();
    }

        @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
                // The field is read once, so both buttons get the same handler even if it changes
                // during the pass.
                android.view.View.OnClickListener clickHandler = this.clickHandler;

        // 0x6 is clickHandler (0x2) plus invalidate-all (0x4). The handler is pushed to the title
        // bar on either, but not on a toolbar-only change (0x1).
        if ((dirtyFlags & 0x6L) != 0) {

                this.toolbar.backButton.setOnClickListener(clickHandler);
                this.toolbar.closeButton.setOnClickListener(clickHandler);
        }
        // Called on every pass, whichever bits were set.
        executeBindingsOn(toolbar);
    }

        @Override
        public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
            this.clickHandler = ClickHandler;
            synchronized(this) {
                // OR-ing keeps a pending toolbar or full-refresh bit intact.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        }

    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}

/*
 * Binds a row layout that has a LinearLayout root and one TextView with the id tv, and stores an
 * optional click listener. The public constructor maps the views into an array, and the private
 * one passes those views to BaseRowBinding and then marks all bindings as dirty. dirtyFlags, which
 * is guarded by synchronized(this), goes from 0x2 after invalidateAll back to 0 in
 * executeBindings. hasPendingBindings reports whether that flag is still set.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

public class TextRowBinding extends BaseRowBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps R.id.tv to slot 1 of the bindings array; the root always takes slot 0.
        sViewsWithIds.put(R.id.tv, 1);
    }

    /**
     * Starts at -1, which sets every bit, so the binding counts as dirty until invalidateAll and
     * executeBindings have run.
     */
    private long dirtyFlags = -1;

    public TextRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 sizes the bindings array to fit the root and the single tv view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TextRowBinding(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the tag that data binding placed on this view, so the view's tag is free for
        // other use.
        this.dismissButton.setTag(null);
        setRootTag(root);
        // Must run last: it sets the dirty flag and requests a rebind of the views that were just
        // assigned.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit this class sets, and any nonzero value makes hasPendingBindings
            // return true.
            dirtyFlags = 0x2L;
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


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 3 is the click listener
        if (3 == variableId) {

            // Any other variable id falls through, and the method then returns false.
            clicks((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

        @Override
    public void clicks(@Nullable android.view.View.OnClickListener clicks) {
        this.clickListener = clicks;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding tracks no observable fields; its local field count is
        // 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the dirty flags without updating any view, so hasPendingBindings returns
            // false after this call.
            this.dirtyFlags = 0;
        }
    }
}

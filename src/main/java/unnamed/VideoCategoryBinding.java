/*
 * Data binding for a video category item that shows the category's name and forwards clicks on its
 * container. It uses three dirty bits: 0x1 for the category, 0x2 for the click listener and 0x4
 * for a full refresh. executeBindings rewrites the title when 0x1 or 0x4 is set and attaches the
 * container's listener only on 0x4. The attached ClickHandler reads the current listener on each
 * click, so changing the listener needs no reattachment.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class VideoCategoryBinding extends VideoCategoryViewBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are mapped by id alone, so the map is null and both views come from the layout's
     * binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // variables
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public VideoCategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the container at 0 and the title text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private VideoCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
        );
        this.container.setTag(null);
        this.titleView.setTag(null);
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
        boolean variableSet = true;
        // Id 2 is the category and id 3 the click listener; any other id returns false.
        if (2 == variableId) {
            setCategory((com.selvirel.sla.model.VideoCategory) variable);
        }
        else if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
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
            // The full-refresh bit 0x4 replaces whatever was pending, and it falls inside both
            // masks that executeBindings tests.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // flags that affect the title text
        long dirtyFlagsTitle = 0x5L;
        com.selvirel.sla.model.VideoCategory category = category_;
        java.lang.String titleCategoryName = null;

        // Mask 0x5 is the category bit plus the full-refresh bit: after setCategory alone the
        // flags are 0x1, 0x5 & 0x1 is nonzero, so the title is recomputed while the listener is
        // left alone.
        if ((dirtyFlagsTitle & dirtyFlags) != 0) {

            // A null category gives null title text instead of throwing.
            titleCategoryName = category == null ? null : category.getName();
        }

        // invalidateAll in the constructor sets 0x4, so the listener is attached on the first
        // pass.
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(mCallback);
        }
        if ((dirtyFlagsTitle & dirtyFlags) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleCategoryName);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onClick(int id, View view) {
        // Trigger callback  execution with arguments
        final android.view.View.OnClickListener callback = clickListener;
        // Clicks that arrive before a listener is set are dropped.
        final boolean dataBindingInvalidate = (callback != null);
        if (dataBindingInvalidate) {
            callback.onClick(view);
        }
    }

    @Override
    public void setCategory(@Nullable com.selvirel.sla.model.VideoCategory Category) {
        this.category_ = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x2; setting it only makes hasPendingBindings
            // report true until the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

}

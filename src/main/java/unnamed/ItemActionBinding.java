/*
 * Wires five views of an action item layout to a single click listener. The constructor maps six
 * views, clears their tags, builds five click handlers with ids 1–5 and calls invalidateAll.
 * executeBindings attaches the handlers only on a full invalidation, and each click goes through
 * onClick to whatever clickListener is set at that moment. setClickListener only records the
 * listener and marks a dirty bit.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class ItemActionBinding extends ItemActionBaseBinding
        implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Each of these is a ClickHandler built with this binding and an id from 1 to 5, which onClick
     * receives back.
     */
    @Nullable
    private final View.OnClickListener clickCallback5;
    @Nullable
    private final View.OnClickListener clickCallback3;
    @Nullable
    private final View.OnClickListener clickCallback4;
    @Nullable
    private final View.OnClickListener clickCallback1;
    @Nullable
    private final View.OnClickListener clickCallback2;
    /**
     * Bit 0x1 is clickListener and 0x2 a full invalidation; -1 keeps every bit set until the
     * constructor's invalidateAll sets 2.
     */
    private long mDirtyFlags = -1;

    public ItemActionBinding(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemActionBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Superclass arguments take slots in this order: root 0, images 4, 1 and 2, then texts 5
        // and 3. The array from mapBindings must hold these types at these indices or the casts
        // throw.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (ImageView) bindings[4],
                (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[3]
        );
        this.rootLayout.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        // The handlers are built after the views are captured, and invalidateAll runs last to
        // schedule the first bind.
        setRootTag(root);
        clickCallback5 = new ClickHandler(this, 5);
        clickCallback3 = new ClickHandler(this, 3);
        clickCallback4 = new ClickHandler(this, 4);
        clickCallback1 = new ClickHandler(this, 1);
        clickCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    /**
     * Only variable id 3 is accepted and routed to setClickListener; every other id returns false
     * and changes nothing.
     */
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

    /**
     * True while any dirty bit is set, including right after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flags to exactly 2, the only bit that executeBindings acts on.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * All five cases forward the clicked view to the current clickListener, or do nothing if it is
     * null; the id doesn't change the outcome, and other ids are ignored.
     */
    @Override
    public final void onClick(int callbackId, View view) {
        boolean clickListenerVarClickListenerJavaLangObjectNull = false;
        switch (callbackId) {
            case 5: {
                android.view.View.OnClickListener clickListener = this.clickListener;

                clickListenerVarClickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerVarClickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 3: {
                android.view.View.OnClickListener clickListener = this.clickListener;

                clickListenerVarClickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerVarClickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 4: {
                android.view.View.OnClickListener clickListener = this.clickListener;

                clickListenerVarClickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerVarClickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 1: {
                android.view.View.OnClickListener clickListener = this.clickListener;

                clickListenerVarClickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerVarClickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 2: {
                android.view.View.OnClickListener clickListener = this.clickListener;

                clickListenerVarClickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerVarClickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
        }
    }

    /**
     * Bit 0x1 is never tested in executeBindings, so no view is touched: the handlers read the
     * field on each click. The rebind is still requested, so hasPendingBindings stays true until
     * it runs.
     */
    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so a setter that runs
        // during the bind sets bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Handler ids per view: firstImage 4, secondImage 1, thirdImage 2, firstText 5 and
        // secondText 3; the root layout gets none. Example: after only setClickListener the flags
        // are 1, 1 & 2 == 0, and nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstImage.setOnClickListener(clickCallback4);
            this.secondImage.setOnClickListener(clickCallback1);
            this.thirdImage.setOnClickListener(clickCallback2);
            this.firstText.setOnClickListener(clickCallback5);
            this.secondText.setOnClickListener(clickCallback3);
        }
    }

    /**
     * No observable fields are tracked, so this never reports a change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}

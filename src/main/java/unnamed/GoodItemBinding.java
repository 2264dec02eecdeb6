/*
 * Data binding for a goods list item that shows a GoodModel's name in a text view. setGoodModel
 * stores the model, marks dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the object's lock, then reads the name and
 * writes it to nameView when either bit is set.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

public class GoodItemBinding extends GoodItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
            // These slot numbers must match the indexes the private constructor casts: 2 is the
            // gift image and 3 the count text.
            sViewsWithIds.put(R.id.iv_gift, 2);
                sViewsWithIds.put(R.id.tv_num, 3);
            }
        // variables
        private long mDirtyFlags = -1L;

        public GoodItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the array mapBindings fills, one slot for each index 0–3 that the
        // private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
        }
        private GoodItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.container.setTag(null);
        this.nameView.setTag(null);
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
        // Only variable id 2 is accepted; any other id returns false so the caller can tell the
        // value was not applied.
        if (2 == variableId) {
            setGoodModel((com.selvirel.sla.model.GoodModel) variable);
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
                // Bit 0x2 lies inside the 0x3 mask that executeBindings tests, so a full refresh
                // rewrites the name.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

        @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a setter that runs during the
            // pass sets a fresh bit and gets a later pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

                // flags that affect the name text
                        long dirtyFlagsNameViewText = 0x3L;
                com.selvirel.sla.model.GoodModel goodModel = model;
                java.lang.String goodModelName = null;

            if ((dirtyFlagsNameViewText & dirtyFlags) != 0) {

                        // A null model gives null text instead of throwing.
                        goodModelName = goodModel == null ? null : goodModel.getName();
                }

                if ((dirtyFlagsNameViewText & dirtyFlags) != 0) {

                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, goodModelName);
                }
    }

        @Override
        public void setGoodModel(@Nullable com.selvirel.sla.model.GoodModel GoodModel) {
            this.model = GoodModel;
            synchronized(this) {
                // OR-ing keeps any bits already pending while marking the model as changed.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }

    }

/*
 * Data binding for a reward dialog that sends clicks on three views to one shared click handler.
 * The constructor builds three ClickHandler listeners with ids 1 to 3, each calling back into
 * onClick, and executeBindings attaches them to the close image, the reward text and the reward
 * image on a full refresh (bit 0x2). onClick reads the current handler when the click happens, so
 * setClickHandler can swap or clear the handler after the listeners are attached. setClickHandler
 * marks bit 0x1, which executeBindings does not test, since the attached listeners stay the same.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

public class RewardedUsersBinding extends DialogVideoRewardBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
            // Slots 4 and 5 hold the count text and the users list, matching the indexes the
            // constructor casts.
            sViewsWithIds.put(R.id.tv_rewarded_num, 4);
                sViewsWithIds.put(R.id.rv_rewarded_users, 5);
            }
    // views
        @NonNull
        private final android.widget.RelativeLayout mRoot;
        // variables
        private long mDirtyFlags = -1L;
        // listeners
        @Nullable
        private final android.view.View.OnClickListener mCallback1;
                @Nullable
        private final android.view.View.OnClickListener mCallback3;
                @Nullable
        private final android.view.View.OnClickListener mCallback2;

        public RewardedUsersBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 for the root, 1–3 for the views that get click listeners, and 4–5 from the
        // id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
        }
        private RewardedUsersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.imageClose.setTag(null);
        this.imageReward.setTag(null);
        // The RelativeLayout root in slot 0 is kept here because the base class constructor
        // receives only slots 1 to 5.
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.textReward.setTag(null);
        setRootTag(root);
            // listeners
            mCallback1 = new ClickHandler(this, 1);
                // These ids are what onClick switches on: imageClose uses 1, textReward 2 and
                // imageReward 3.
                mCallback3 = new ClickHandler(this, 3);
                // Listeners are created once per binding, so every full refresh reattaches the
                // same objects.
                mCallback2 = new ClickHandler(this, 2);
            invalidateAll();
        }
    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean setVariableInternal = false;
        // Only id 3, the click handler, is accepted.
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
                // Assigning 0x2 replaces a pending 0x1, and 0x2 alone is the bit that triggers
                // listener attachment.
                mDirtyFlags = 0x2L;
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

        // The constructor's invalidateAll sets 0x2, so the listeners are in place after the first
        // pass.
        if ((dirtyFlags & 0x2L) != 0) {
                this.imageClose.setOnClickListener(mCallback1);
                this.imageReward.setOnClickListener(mCallback3);
                this.textReward.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onClick(int id, View view) {
        // Trigger callback  execution with arguments
            final android.view.View.OnClickListener callback = clickHandler;
            // With no handler set, clicks are ignored.
            final boolean dataBindingInvalidate = (callback != null);
            if (!dataBindingInvalidate) {
                return ;
            }
        // All three ids call the same handler; only the view argument tells the three sources
        // apart.
        switch(id) {
                    case 1:{
                          callback.onClick(view);
                        break;
                    }
                    case 2:{
                          callback.onClick(view);
                        break;
                    }
                    case 3:{
                          callback.onClick(view);
                        break;
                    }
            }
    }

        @Override
        public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
            this.clickHandler = ClickHandler;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // 3 is the same variable id that setVariable maps to this setter.
            notifyPropertyChanged(3);
            super.requestRebind();
        }

    }

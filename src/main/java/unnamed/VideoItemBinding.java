/*
 * Binds a video player layout, routing clicks on its title, back, play and fullscreen views to one
 * listener variable. Four ClickHandler callbacks with source IDs 1 to 4 call back into onClick,
 * and each ID forwards to whichever listener mClickHandler holds at click time. The callbacks are
 * attached once, when the invalidate-all bit is set. A later setClickHandler only swaps the field
 * and does not re-attach them.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.View;

import com.selvirel.sla.R;

public class VideoItemBinding extends VideoPlayBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The VideoView takes slot 5. Slots 1 to 4 hold the other bound views and slot 0 holds the
        // root, for 6 slots in all.
        sViewsWithIds.put(R.id.video_view, 5);
    }
    /**
     * Bit 0x1 means the click-handler variable changed, and bit 0x2 means a full rebind is needed.
     * The initial -1 has every bit set.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mRootFrame;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public VideoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.VideoView) bindings[5]
            );
        // Clears the tags on the bound views and the root frame before setRootTag stores this
        // binding on the root.
        this.titleText.setTag(null);
        this.backButton.setTag(null);
        this.playButton.setTag(null);
        this.mRootFrame = (android.widget.FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);
        this.fullscreenButton.setTag(null);
        setRootTag(root);
        // Source ID 1 is fullscreen, 2 is title, 3 is back and 4 is play, matching the assignments
        // in executeBindings.
        mCallback3 = new ClickHandler(this, 3);
        mCallback4 = new ClickHandler(this, 4);
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, which is the one executeBindings checks before
                // attaching listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the click handler; any other id returns false without storing anything.
        if (3 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Marks the variable as changed. Then property id 3 is reported to observers and a
            // rebind is scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a flag set during binding is
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor the flags are 0x2, so the listeners are attached. After a
        // lone setClickHandler they are 0x1, and 0x1 & 0x2 is 0, so nothing is re-attached. The
        // callbacks still read the new mClickHandler when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleText.setOnClickListener(mCallback2);
            this.backButton.setOnClickListener(mCallback3);
            this.playButton.setOnClickListener(mCallback4);
            this.fullscreenButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads mClickHandler into a local before the null check, so the check and the
        // call use the same value. A click made while no listener is set does nothing.
        switch (sourceId) {
            case 1: {
                    android.view.View.OnClickListener clickHandler = this.mClickHandler;
                    if (clickHandler != null) {
                        clickHandler.onClick(callbackArg_0);
                    }
                    break;
                }
            case 2: {
                    android.view.View.OnClickListener clickHandler = this.mClickHandler;
                    if (clickHandler != null) {
                        clickHandler.onClick(callbackArg_0);
                    }
                    break;
                }
            case 3: {
                    android.view.View.OnClickListener clickHandler = this.mClickHandler;
                    if (clickHandler != null) {
                        clickHandler.onClick(callbackArg_0);
                    }
                    break;
                }
            case 4: {
                    android.view.View.OnClickListener clickHandler = this.mClickHandler;
                    if (clickHandler != null) {
                        clickHandler.onClick(callbackArg_0);
                    }
                    break;
                }
        }
    }
}

package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selvirel.sla.R;
import com.selvirel.sla.wavelibrary.view.WaveSurfaceView;

public class WaveViewBinding extends BaseBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final FrameLayout mRoot;
    // listener
    @Nullable
    private final View.OnClickListener mCallback;
    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These are slots 2 and 3 of the bindings array. Slot 0 is the root and slot 1 the
        // animation view.
        sViewsWithIds.put(R.id.wavesfv,2);
        sViewsWithIds.put(R.id.tv_time,3);
    }

    public WaveViewBinding(@Nullable DataBindingComponent bindingComponent,
                       @NonNull View root) {
        // 4 is the number of slots, indices 0 to 3, filled into the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WaveViewBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        super(bindingComponent, root, 0
                , (LottieAnimationView) bindings[1]
                , (Chronometer) bindings[3]
                , (WaveSurfaceView) bindings[2]
        );
        this.animationView.setTag(null);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set, so the first executeBindings() pass installs the click callback. Bit 0x1 is
            // set by setClickListener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means pending changes until the next executeBindings() clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The callback is attached only when 0x2 is set. A later setClickListener needs no rebinding,
        // since onClickCallback reads mListener at click time.
        if ((dirtyFlags & 0x2) != 0) {
        	this.animationView.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onClick(int sourceId , View view) {
        // localize variables for thread safety
        // listener != null
        boolean listenerNotNull = false;
        // listener
        View.OnClickListener listener = mListener;


        listenerNotNull = (listener) != (null);
        if (listenerNotNull) {


            listener.onClick(view);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 3 is the binding id of the listener variable
            if (3 == variableId) {
                setClickListener((View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener listener) {
        this.mListener = listener;
        synchronized(this) {
            // executeBindings() does not act on 0x1, but hasPendingBindings() reports pending changes until the next executeBindings().
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

}

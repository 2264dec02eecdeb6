/*
 * Data-binding class for a layout with a LinearLayout root and eleven id-mapped views, among them
 * a refresh layout around a RecyclerView, an animation view, a seek bar and upload progress views.
 * mapBindings fills a twelve-slot array, slot 0 for the root and slots 1 to 11 as set in
 * sViewsWithIds, and the private constructor passes them to the superclass. Dirty flags live in
 * one long under synchronized blocks: invalidateAll sets them and requests a rebind,
 * hasPendingBindings tests them, and executeBindings only clears them.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selvirel.sla.R;
import com.selvirel.sla.ui.view.CustomSeekBar;

public class VideoUploadBinding extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each put ties a view id to its slot in the bindings array; the slot numbers must match
        // the indices the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_video_upload, 1);
        sViewsWithIds.put(R.id.iv_video_upload, 2);
        sViewsWithIds.put(R.id.video_upload_progress, 3);
        sViewsWithIds.put(R.id.fl_video_root, 4);
        sViewsWithIds.put(R.id.refresh_view, 5);
        sViewsWithIds.put(R.id.recycler, 6);
        sViewsWithIds.put(R.id.loading, 7);
        sViewsWithIds.put(R.id.ll_full_progress, 8);
        sViewsWithIds.put(R.id.tv_play_time, 9);
        sViewsWithIds.put(R.id.seekBar, 10);
        sViewsWithIds.put(R.id.tv_time, 11);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public VideoUploadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: the root in slot 0 plus the eleven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private VideoUploadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so the
        // first view passed is slot 4, fl_video_root, and the progress bar in slot 3 comes last.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[8]
                , (LottieAnimationView) bindings[7]
                , (RecyclerView) bindings[6]
                , (SwipeRefreshLayout) bindings[5]
                , (CustomSeekBar) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (ProgressBar) bindings[3]
                );
        // Unlike the views above, the root is kept in this class's own field.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // marks all bindings dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // whether any binding is still dirty
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // no variables are bound by this layout
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // clears the dirty flags; there is nothing to bind
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a search screen whose views come from the superclass: a search field, a title area, a
 * delete icon, a cancel text and a RecyclerView under a LinearLayout root. Two ClickHandlers, with
 * codes 1 and 2, are attached to the delete icon and the cancel text on a full invalidation. Each
 * handler forwards the click to whatever mClickListener holds at that moment. Because of that late
 * lookup, setClickListener only marks the binding dirty and asks for a rebind. executeBindings
 * leaves the views alone unless bit 0x2 from invalidateAll is set.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

public class SearchRecyclerBinding extends BaseSearchBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slots 1 to 5 come from view ids and slot 0 is the root, so mapBindings is asked for 6.
        VIEWS_WITH_IDS.put(R.id.iv_delete, 1);
        VIEWS_WITH_IDS.put(R.id.tv_cancel, 2);
        VIEWS_WITH_IDS.put(R.id.fl_base_title, 3);
        VIEWS_WITH_IDS.put(R.id.etv_search, 4);
        VIEWS_WITH_IDS.put(R.id.recycler, 5);
    }

    // listeners
    @Nullable
    private final View.OnClickListener backClickListener;
    @Nullable
    private final View.OnClickListener searchClickListener;

    /**
     * Bit 0x1 marks a new click listener and 0x2 a full invalidation; the initial -1 holds every
     * bit until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public SearchRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private SearchRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[4]
                , (RelativeLayout) bindings[3]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[0]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[2]
        );
        this.imageView.setTag(null);
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Code 2 goes to the cancel text and code 1 to the delete icon; onClick receives the code.
        backClickListener = new ClickHandler(this, 2);
        searchClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the click listener; any other id is reported as not set.
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x2, which is the bit executeBindings needs before it attaches listeners.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // A listener change alone skips this block: 0x1 & 0x2 = 0. Clicks still reach the new
        // listener through onClick.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageView.setOnClickListener(this.searchClickListener);
            this.textView.setOnClickListener(this.backClickListener);
        }
    }

    @Override
    public final void onClick(int code, View view) {
        View.OnClickListener clickListener;
        boolean clientClickListener;
        // Both codes take the same path, so the client listener can tell the two views apart only
        // by the View passed in. Codes other than 1 and 2 do nothing.
        switch (code) {
            case 1: clickListener = mClickListener;
                clientClickListener = (clickListener != null);
                if (clientClickListener) {
                    clickListener.onClick(view);
                }
                break;
            case 2: clickListener = mClickListener;
                clientClickListener = (clickListener != null);
                if (clientClickListener) {
                    clickListener.onClick(view);
                }
                break;
        }
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}

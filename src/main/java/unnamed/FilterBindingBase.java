/*
 * Abstract base of the filter-cell binding: the subclass finds the views and passes them to the
 * constructor, which stores them in final public fields.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.ui.view.CircleImageView;

/**
 * Binding base of a filter cell: its picture, name and selection mark. FilterItemBinding is the
 * implementation.
 */
public abstract class FilterBindingBase extends ViewDataBinding {
    public final FrameLayout rootLayout;
    public final CircleImageView ivFilter;
    public final TextView tvTitle;
    public final View viewSel;

    /**
     * The views come in ready-found from the subclass. localFieldCount goes unchanged to
     * ViewDataBinding, which sizes its observed-field tracking by it.
     */
    protected FilterBindingBase(Object bindingComponent, View root, int localFieldCount, FrameLayout rootLayout,
            CircleImageView ivFilter, TextView tvTitle, View viewSel) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.ivFilter = ivFilter;
        this.tvTitle = tvTitle;
        this.viewSel = viewSel;
    }
}

/*
 * Declares the data-binding base for a unit row. It holds the row's views and a bindable model,
 * and a generated subclass supplies setModel. Views are handed in through the constructor and
 * never change after it, so a maintainer only touches this class when the row layout gains or
 * loses a view.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.model.UnitModel;
import com.selvirel.sla.ui.view.CircleImageView;

/**
 * Binding base of a unit row with an index, avatar, name and state. UnitItemBinding is the
 * implementation.
 */
public abstract class UnitItemBindingBase extends ViewDataBinding {
    /**
     * The views arrive from the subclass constructor already found in the inflated layout. Being
     * final, they stay tied to that one row for the binding's life.
     */
    public final RelativeLayout rootLayout;
    public final CircleImageView ivAvatar;
    public final TextView tvIndex;
    public final TextView tvName;
    public final TextView tvState;
    public final View view;

    @Bindable
    protected UnitModel mModel;

    protected UnitItemBindingBase(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout,
            CircleImageView ivAvatar, TextView tvIndex, TextView tvName, TextView tvState, View view) {
        // localFieldCount is passed through to ViewDataBinding, which sizes its table of observed
        // fields with it.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.ivAvatar = ivAvatar;
        this.tvIndex = tvIndex;
        this.tvName = tvName;
        this.tvState = tvState;
        this.view = view;
    }

    /**
     * Null is allowed here, as the annotation says, so an implementation has to cope with a row
     * that has no model.
     */
    public abstract void setModel(@Nullable UnitModel model);
}

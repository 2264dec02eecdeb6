/*
 * Typed holder for the activity_sub_channel layout: a root LinearLayout, a RecyclerView, a nested
 * IncludedLayoutBinding, a title TextView and a bindable click listener. The short inflate and
 * bind overloads fill in DataBindingUtil's default component and delegate to the deprecated ones,
 * which call inflateInternal or ViewDataBinding.bind with this layout. getClickListener reads
 * mClickListener directly, and setClickListener is left abstract for a subclass.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

public abstract class SubChannelBinding extends ViewDataBinding {
    @NonNull
    public final IncludedLayoutBinding includedBinding;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleView;
    /**
     * Public backing field of the listener; it stays null until a listener is stored.
     */
    @Bindable
    public View.OnClickListener mClickListener;
    /**
     * Argument order is root layout, list, included binding, title, which differs from the field
     * order, so positional callers must follow this list.
     */
    public SubChannelBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, RecyclerView recyclerView, IncludedLayoutBinding includedBinding, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.includedBinding = includedBinding;
        this.titleView = titleView;
    }
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    @NonNull
    public static SubChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SubChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SubChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_sub_channel, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static SubChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached, with no parent, so the result has to be attached by the caller.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_sub_channel, null, false, bindingComponent);
    }
    public static SubChannelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SubChannelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects a view whose layout is activity_sub_channel; the result is cast to this type.
        return (SubChannelBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_sub_channel);
    }
}

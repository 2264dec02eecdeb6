/*
 * Binds the activity_country_list layout. It holds references to the layout's recycler view, its
 * included layout binding and its title text, plus a bindable click listener whose setter
 * subclasses implement. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and the forms without a component pass DataBindingUtil's default component, so
 * callers normally use inflate(inflater) or bind(view).
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

public abstract class CountryListBinding extends ViewDataBinding {

    @androidx.databinding.Bindable
    public View.OnClickListener clickListener;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final IncludedLayoutBinding includedBinding;

    @NonNull
    public final TextView titleView;

    /**
     * The three view references are final, so they stay the same for the life of the binding;
     * _localFieldCount is passed to ViewDataBinding unchanged.
     */
    public CountryListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView, IncludedLayoutBinding includedBinding, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.includedBinding = includedBinding;
        this.titleView = titleView;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * Returns whatever the field last held, or null if nothing has stored a listener yet.
     */
    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @NonNull
    public static CountryListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the component overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CountryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CountryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters and becomes the parent of the inflated views only when
        // attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_country_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CountryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_country_list, null, false, component);
    }

    public static CountryListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CountryListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_country_list, whose layout id
        // tells ViewDataBinding which binding to create.
        return (CountryListBinding) ViewDataBinding.bind(component, view, R.layout.activity_country_list);
    }
}

/*
 * Gives typed access to the views of the layout_country layout and to the CountryModel shown in
 * it. A caller either inflates the layout through one of the inflate overloads or wraps an already
 * inflated view with bind. Every overload ends in a ViewDataBinding call keyed by
 * R.layout.layout_country, and the overloads without a component argument pass DataBindingUtil's
 * default component. The view fields are fixed at construction, while the model goes in through
 * the abstract setCountry and comes back out through getCountry.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.CountryModel;

public abstract class CountryLayoutBinding extends ViewDataBinding {
    /**
     * Holds the model that getCountry returns; nothing in this class assigns it, so it stays null
     * unless something else sets it.
     */
    @androidx.databinding.Bindable
    public CountryModel country;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Receives views already found in the inflated layout; localFieldCount is handed unchanged to
     * ViewDataBinding.
     */
    public CountryLayoutBinding(Object obj, View view, int localFieldCount, RelativeLayout relativeLayout, TextView textView, TextView textView2) {
        super(obj, view, localFieldCount);
        this.rootLayout = relativeLayout;
        this.nameText = textView;
        this.codeText = textView2;
    }

    public static CountryLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CountryLayoutBinding bind(@NonNull View view, @Nullable Object obj) {
        return (CountryLayoutBinding) ViewDataBinding.bind(obj, view, R.layout.layout_country);
    }

    @NonNull
    public static CountryLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Resolves to the two-argument overload below, so the result has no parent and is not
        // attached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CountryLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CountryLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (CountryLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_country, viewGroup, attachToParent, obj);
    }

    @Deprecated
    @NonNull
    public static CountryLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with a null parent and attachToParent false, so the caller must add the
        // returned root view to a container itself.
        return (CountryLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_country, null, false, obj);
    }

    @Nullable
    public CountryModel getCountry() {
        return this.country;
    }

    public abstract void setCountry(@Nullable CountryModel countryModel);
}

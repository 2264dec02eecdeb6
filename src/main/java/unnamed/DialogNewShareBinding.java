/*
 * Declares the view fields and the click-listener property for the dialog_new_share layout, and
 * supplies static helpers that inflate or bind that layout into a concrete subclass. The public
 * inflate and bind overloads pass DataBindingUtil's default component to the deprecated overloads,
 * which do the work through inflateInternal or bind with the layout id. A subclass must implement
 * setClickListener, and mClickListener holds the value getClickListener returns.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

public abstract class DialogNewShareBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView shareTitle;
    @Bindable
    public View.OnClickListener mClickListener;
    public DialogNewShareBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView shareTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.shareTitle = shareTitle;
    }
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    @NonNull
    public static DialogNewShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogNewShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogNewShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogNewShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true the inflated view is also added to root, following
        // LayoutInflater's rules.
        return androidx.databinding.ViewDataBinding.<DialogNewShareBinding>inflateInternal(inflater, R.layout.dialog_new_share, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static DialogNewShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the layout's root layout parameters are not resolved against
        // any container.
        return androidx.databinding.ViewDataBinding.<DialogNewShareBinding>inflateInternal(inflater, R.layout.dialog_new_share, null, false, component);
    }
    @Deprecated
    public static DialogNewShareBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view inflated from dialog_new_share; the result is cast to this type.
        return (DialogNewShareBinding)bind(component, view, R.layout.dialog_new_share);
    }
}

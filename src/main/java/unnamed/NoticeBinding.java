/*
 * Binds the activity_notice layout. It keeps references to two divider views, a switch, an
 * included layout binding and two text views, and exposes a bindable user-info model and click
 * listener whose setters subclasses implement. Inflation and binding go through ViewDataBinding
 * with the activity_notice id, and the overloads without a component fall back to
 * DataBindingUtil's default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.UserInfo;

public abstract class NoticeBinding extends ViewDataBinding {

    @androidx.databinding.Bindable
    public UserInfo userInfo;

    @androidx.databinding.Bindable
    public View.OnClickListener clickListener;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final Switch switchView;

    @NonNull
    public final IncludedLayoutBinding includedBinding;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView contentView;

    /**
     * All six view references are final, so they stay the same for the life of the binding;
     * _localFieldCount goes to ViewDataBinding unchanged.
     */
    public NoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View topDivider, View bottomDivider, Switch switchView, IncludedLayoutBinding includedBinding, TextView titleView, TextView contentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.switchView = switchView;
        this.includedBinding = includedBinding;
        this.titleView = titleView;
        this.contentView = contentView;
    }


    public abstract void setUserInfo(@Nullable UserInfo userInfo);

    /**
     * Returns the model the field last held; null until something stores one.
     */
    @Nullable
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * Returns the listener the field last held, or null if none was stored.
     */
    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @NonNull
    public static NoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the component overload below: inflates with no parent and does not attach.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters and becomes the parent of the inflated views only when
        // attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_notice, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static NoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and false, the returned root view has no parent, so no layout
        // parameters from a parent are applied.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_notice, null, false, component);
    }

    public static NoticeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NoticeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_notice.
        return (NoticeBinding) ViewDataBinding.bind(component, view, R.layout.activity_notice);
    }
}

/*
 * Abstract data-binding holder for layout_language_item, exposing its icon ImageView, container
 * LinearLayout and TextView as final fields. Every static factory funnels into ViewDataBinding:
 * bind and bindWithComponent wrap an already inflated view, while the inflate variants inflate the
 * layout, with or without a parent, and cast the result to this type. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

public abstract class LanguageItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final TextView textView;

    /**
     * Passes obj, root and i straight to ViewDataBinding, then keeps the three view references
     * supplied by the concrete subclass.
     */
    public LanguageItemBinding(Object obj, View root, int i, ImageView icon, LinearLayout container, TextView tv) {
        super(obj, root, i);
        this.iconView = icon;
        this.containerLayout = container;
        this.textView = tv;
    }

    /**
     * Binds an already inflated layout_language_item view using the default binding component.
     */
    public static LanguageItemBinding bind(@NonNull View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated layout_language_item view using the given binding component.
     */
    @Deprecated
    public static LanguageItemBinding bindWithComponent(@NonNull View root, @Nullable Object component) {
        // The cast succeeds only if the binding created for layout_language_item is a
        // LanguageItemBinding subclass; otherwise it throws ClassCastException.
        return (LanguageItemBinding)ViewDataBinding.bind(component, root, R.layout.layout_language_item);
    }

    @NonNull
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LanguageItemBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forwarded unchanged; with a null parent there is nothing to attach to.
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates layout_language_item into the given parent using the given binding component.
     */
    @Deprecated
    @NonNull
    public static LanguageItemBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (LanguageItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_language_item, parent, attachToParent, component);
    }

    /**
     * Inflates layout_language_item without a parent using the given binding component.
     */
    @Deprecated
    @NonNull
    public static LanguageItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attach set to false, the returned root is detached and the caller
        // must add it to a hierarchy.
        return (LanguageItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_language_item, null, false, component);
    }

}

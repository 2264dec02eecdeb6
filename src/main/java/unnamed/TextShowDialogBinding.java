/*
 * Typed holder for the dialog_text_show layout, exposing an image, two text views and a bindable
 * click listener. All four inflate overloads end in ViewDataBinding.inflateInternal with this
 * layout, and both bind overloads in ViewDataBinding.bind; those without a component argument pass
 * DataBindingUtil's default component. getClickListener reads the listener from mClickListener,
 * while setClickListener is abstract and must be supplied by a subclass.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

public abstract class TextShowDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    /**
     * Holds the current listener; null until one is stored.
     */
    @Bindable
    public View.OnClickListener mClickListener;
    /**
     * Stores the three views exactly as passed, in the order image, first text, second text.
     */
    public TextShowDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView firstText, TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
    }
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    @NonNull
    public static TextShowDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TextShowDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TextShowDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_text_show, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static TextShowDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_text_show, null, false, bindingComponent);
    }
    public static TextShowDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TextShowDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for a view inflated from dialog_text_show.
        return (TextShowDialogBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_text_show);
    }
}

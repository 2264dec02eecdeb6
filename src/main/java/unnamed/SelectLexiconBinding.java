/*
 * Typed holder for the activity_select_lexicon layout, exposing a RecyclerView, a nested
 * IncludedLayoutBinding and a bindable click listener. Inflate overloads without a component
 * supply DataBindingUtil's default one and forward to inflateInternal with this layout; bind
 * overloads wrap an existing view instead. setClickListener is abstract, so a subclass decides how
 * the listener reaches the views.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

public abstract class SelectLexiconBinding extends ViewDataBinding {
    @NonNull
    public final IncludedLayoutBinding includedBinding;
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    public View.OnClickListener mClickListener;
    /**
     * The constructor takes the RecyclerView before the included binding, the reverse of the field
     * order.
     */
    public SelectLexiconBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, IncludedLayoutBinding includedBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.includedBinding = includedBinding;
    }
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    /**
     * Returns only what mClickListener holds, null before any listener is set.
     */
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    @NonNull
    public static SelectLexiconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectLexiconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SelectLexiconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passing a root with attachToRoot true adds the inflated view to that parent; with false
        // the root only shapes layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_lexicon, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static SelectLexiconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_lexicon, null, false, bindingComponent);
    }
    public static SelectLexiconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SelectLexiconBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the binding for a view inflated from activity_select_lexicon.
        return (SelectLexiconBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_select_lexicon);
    }
}

/*
 * Connects the activity_select_level layout to typed view references: a RecyclerView and the
 * binding of an included panel. The constructor sets both as final fields. Every static inflate
 * and bind overload ends in a ViewDataBinding call that carries this layout's id. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() in its place. The click
 * listener is read through the getter here and written through the abstract setter that a concrete
 * subclass provides.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

public abstract class ActivitySelectLevelBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final IncludedLayoutBinding levelPanel;

    @androidx.databinding.Bindable
    public View.OnClickListener clickListener;

    public ActivitySelectLevelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, IncludedLayoutBinding levelPanel) {
        super(_bindingComponent, _root, _localFieldCount);

        this.recyclerView = recyclerView;
        this.levelPanel = levelPanel;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }

    @NonNull
    public static ActivitySelectLevelBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, which passes a null parent and false, so the new
        // root is attached to no view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectLevelBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySelectLevelBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal chooses the binding class from the layout id
        // passed here, which is this class's layout.
        return (ActivitySelectLevelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_level, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivitySelectLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivitySelectLevelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_level, null, false, bindingComponent);
    }

    public static ActivitySelectLevelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelectLevelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view is expected to be the root of a hierarchy inflated from activity_select_level;
        // the result is cast to this type.
        return (ActivitySelectLevelBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_select_level);
    }
}

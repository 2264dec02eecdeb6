/*
 * Connects the dialog_reward layout to typed references: four TextViews, a FrameLayout and a
 * RecyclerView. The constructor stores them once as final fields. Instances come from static
 * inflate or bind overloads. All of these end in ViewDataBinding using this layout's id, and the
 * default binding component is passed when none is given. One bindable click listener is read here
 * and set through the abstract setClickListener that a concrete subclass supplies, so the subclass
 * decides which of these views receive it.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

public abstract class DialogRewardBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final FrameLayout contentContainer;
    /**
     * Exposed for the caller to configure; this class attaches no adapter or layout manager to it.
     */
    @NonNull
    public final RecyclerView rewardList;
    /**
     * Like cancelText, this is a plain reference; any click handling comes from the bound listener
     * or from the caller.
     */
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView cancelText;

    /**
     * Holds the listener passed to the subclass's setClickListener; getClickListener returns it,
     * or null before the first call.
     */
    @androidx.databinding.Bindable
    public View.OnClickListener clickListener;

    /**
     * The views arrive in the order the implementing subclass passes them, and the assignments
     * follow that same order.
     */
    public DialogRewardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, TextView subtitleText, FrameLayout contentContainer
        , RecyclerView rewardList, TextView confirmText, TextView cancelText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentContainer = contentContainer;
        this.rewardList = rewardList;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }

    @NonNull
    public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the overload that passes a null parent and false, so the dialog root comes
        // back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        // Provided attachToRoot is false, root only supplies layout parameters; provided it is
        // true, the inflated views are also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal picks the binding class from dialog_reward, so the cast matches the
        // object it creates.
        return (DialogRewardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_reward, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogRewardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_reward, null, false, bindingComponent);
    }

    public static DialogRewardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRewardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view passed in should be the root of an inflated dialog_reward hierarchy.
        return (DialogRewardBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_reward);
    }
}

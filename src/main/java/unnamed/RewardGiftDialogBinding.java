/*
 * Gives typed access to the views of the dialog_reward_gift layout: an image, a list, five text
 * views and a bindable click listener. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout, and both bind overloads wrap an already
 * inflated view; the plain overloads just fill in DataBindingUtil's default component. The class
 * is abstract, so setClickListener must come from a subclass, while getClickListener only reads
 * mClickListener.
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
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

public abstract class RewardGiftDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fifthText;
    /**
     * Backing field for the click listener; it is public and Bindable, getClickListener returns it
     * unchanged, and it is null until set.
     */
    @Bindable
    public View.OnClickListener mClickListener;
    /**
     * Text views come in first-to-fifth order here, unlike the field list, so callers must match
     * this parameter order rather than the declarations.
     */
    public RewardGiftDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, RecyclerView recyclerView, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    @NonNull
    public static RewardGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RewardGiftDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RewardGiftDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_reward_gift, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static RewardGiftDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses no parent and no attach, so the caller must add the returned root view to a
        // container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_reward_gift, null, false, bindingComponent);
    }
    public static RewardGiftDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RewardGiftDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view's binding was made from dialog_reward_gift.
        return (RewardGiftDialogBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_reward_gift);
    }
}

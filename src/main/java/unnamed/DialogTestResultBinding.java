/*
 * Binds the dialog_test_result layout, holding a circular progress bar, a linear content layout, a
 * frame container, and title, message and percent text views. The constructor captures the views
 * once as final fields. Every inflate and bind overload resolves to ViewDataBinding with
 * R.layout.dialog_test_result. DataBindingUtil's default component is used when no component is
 * given.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.ui.dialogs.MNHudCircularProgressBar;

public abstract class DialogTestResultBinding extends ViewDataBinding {

    @NonNull
    public final MNHudCircularProgressBar progressBar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout rootContainer;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView percentText;

    /**
     * The six views are assigned by position, and three of them are TextViews. Swapping two
     * TextView arguments would still compile but bind the wrong text slots.
     */
    public DialogTestResultBinding(Object _bindingComponent, View _root, int _localFieldCount, MNHudCircularProgressBar progressBar, LinearLayout contentLayout, FrameLayout rootContainer, TextView messageText, TextView titleText, TextView percentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.rootContainer = rootContainer;
        this.messageText = messageText;
        this.titleText = titleText;
        this.percentText = percentText;
    }

    @NonNull
    public static DialogTestResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTestResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component. With attachToRoot
        // false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTestResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_test_result, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogTestResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached: null root and no attach.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_test_result, null, false, component);
    }

    public static DialogTestResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTestResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from dialog_test_result.
        return (DialogTestResultBinding)ViewDataBinding.bind(component, view, R.layout.dialog_test_result);
    }
}

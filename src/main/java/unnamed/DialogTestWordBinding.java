/*
 * Connects the dialog_test_word layout to three typed views: two TextViews and a LinearLayout. It
 * declares no bindable variables and no setters, so callers fill these views directly through the
 * fields. Every static inflate and bind overload ends in ViewDataBinding with this layout's id,
 * and the default binding component is used when none is supplied.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

public abstract class DialogTestWordBinding extends ViewDataBinding {

    @NonNull
    public final TextView questionText;
    /**
     * The children of this layout are not typed here, so callers work with them through the
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout optionsContainer;
    @NonNull
    public final TextView answerText;

    /**
     * The views must be passed in the same order as the constructor's parameters, since all three
     * TextView and layout arguments are assigned by position.
     */
    public DialogTestWordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView questionText, LinearLayout optionsContainer, TextView answerText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.questionText = questionText;
        this.optionsContainer = optionsContainer;
        this.answerText = answerText;
    }

    @NonNull
    public static DialogTestWordBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the caller must attach the returned root
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTestWordBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTestWordBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast is valid because inflateInternal creates the binding that is registered for
        // dialog_test_word.
        return (DialogTestWordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_test_word, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogTestWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogTestWordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_test_word, null, false, bindingComponent);
    }

    public static DialogTestWordBinding bind(@NonNull View view) {
        // Binds a view that is already inflated; it should be the root of a dialog_test_word
        // hierarchy.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTestWordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogTestWordBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_test_word);
    }
}

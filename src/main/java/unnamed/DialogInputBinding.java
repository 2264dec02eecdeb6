/*
 * Typed handle on a dialog layout with three buttons, a CenterTextView, an EditText, a plain View
 * named line and a title TextView. Unlike the other bindings here, its constructor and bindable
 * listener field are protected and there is no getter. Its single factory goes through
 * DataBindingUtil.inflate, which applies the default component. setClickListener is abstract, so a
 * subclass decides how the listener reaches the buttons.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.ui.view.CenterTextView;

/**
 * Binding for R.layout.dialog_input: the input field, its send and keyboard buttons, and one
 * click listener for the buttons.
 */
public abstract class DialogInputBinding extends ViewDataBinding {
    @NonNull
    public final Button sendButton;
    @NonNull
    public final Button buttonTwo;
    @NonNull
    public final Button buttonThree;
    @NonNull
    public final CenterTextView content;
    @NonNull
    public final EditText inputEditText;
    @NonNull
    public final View line;
    @NonNull
    public final TextView title;

    /**
     * Protected, so only subclasses and code in this package can touch it directly; other callers
     * go through setClickListener.
     */
    @Bindable
    protected View.OnClickListener listener;

    protected DialogInputBinding(Object bindingComponent, View root, int localFieldCount, Button sendButton,
            Button buttonTwo, Button buttonThree, CenterTextView content, EditText inputEditText, View line,
            TextView title) {
        // Base-class setup comes first; each view argument is then stored once in its final field.
        super(bindingComponent, root, localFieldCount);
        this.sendButton = sendButton;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.content = content;
        this.inputEditText = inputEditText;
        this.line = line;
        this.title = title;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener listener);

    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Forwards root and attachToRoot unchanged. DataBindingUtil resolves the binding for
        // R.layout.dialog_input, and the result is returned as this type through generic
        // inference.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_input, root, attachToRoot);
    }
}

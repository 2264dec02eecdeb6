/*
 * Binding for the full-screen dialog panel: the constructor looks up the close button by id, and
 * inflate creates the binding from the layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.dialog_full_screen: a full-window panel with its close button.
 */
public class DialogFullScreenBinding extends ViewDataBinding {
    public final View closeButton;

    public DialogFullScreenBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        closeButton = root.findViewById(R.id.close_button);
    }

    /**
     * The last argument, null, passes no binding component to inflateInternal.
     */
    public static DialogFullScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.dialog_full_screen, parent, attachToParent, null);
    }
}

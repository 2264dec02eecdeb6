/*
 * Binding for the payment-method dialog: the constructor finds the list and the cancel button by
 * id, and inflate creates the binding from the layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.dialog_payment_select: the list of payment choices and the cancel button.
 */
public class DialogPaymentSelectBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final View cancelButton;

    /**
     * Fields are resolved once by id, and an id absent from the layout leaves its field null.
     */
    public DialogPaymentSelectBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
        cancelButton = root.findViewById(R.id.cancel_button);
    }

    /**
     * Goes through DataBindingUtil.inflate, which returns the binding mapped to
     * dialog_payment_select.
     */
    public static DialogPaymentSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_payment_select, parent, attach);
    }
}

/*
 * Binding for the payment result dialog: one icon, one result text and one action button, found
 * once by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.dialog_pay_status: the result icon and text and the one action button.
 */
public class PayStatusBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView resultText;
    public final TextView actionButton;

    public PayStatusBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        imageView = root.findViewById(R.id.image_view);
        resultText = root.findViewById(R.id.result_text);
        actionButton = root.findViewById(R.id.action_button);
    }

    /**
     * Inflates through DataBindingUtil, which gives the binding registered for dialog_pay_status.
     * attach follows the LayoutInflater rule.
     */
    public static PayStatusBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_pay_status, parent, attach);
    }
}

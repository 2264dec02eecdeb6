/*
 * Binding for the general-purpose dialog: the constructor finds the title, message, input, divider
 * and three buttons by id, and setClickListener wires the three buttons to one handler.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.dialog_normal: title, message, input field and the cancel, confirm and
 * middle buttons, which all share one click listener.
 */
public class DialogNormalBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView messageText;
    public final EditText inputEdit;
    public final Button cancelButton;
    public final View buttonDivider;
    public final Button confirmButton;
    public final Button midButton;

    /**
     * Each field is looked up once here, so a view whose id is missing from the layout leaves that
     * field null.
     */
    public DialogNormalBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleText = root.findViewById(R.id.dialog_normal_title);
        messageText = root.findViewById(R.id.dialog_normal_content);
        inputEdit = root.findViewById(R.id.dialog_normal_edit);
        cancelButton = root.findViewById(R.id.btn_cancel);
        buttonDivider = root.findViewById(R.id.dialog_normal_line);
        confirmButton = root.findViewById(R.id.btn_ok);
        midButton = root.findViewById(R.id.dialog_normal_midbtn);
    }

    /**
     * Only the cancel, confirm and middle buttons get the listener, so the handler must tell them
     * apart by view id. The title, message, input field and divider get no listener here.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        midButton.setOnClickListener(clickListener);
    }

    /**
     * DataBindingUtil.inflate returns the binding mapped to dialog_normal, and attachToRoot
     * decides whether the view is also added to root.
     */
    public static DialogNormalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_normal, root, attachToRoot);
    }
}

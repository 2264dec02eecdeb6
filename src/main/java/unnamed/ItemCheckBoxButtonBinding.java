/*
 * Binds a check-box row. The constructor caches the container, check mark and text by id, inflate
 * builds it from R.layout.item_check_box_button, and bindModel copies the model's text. Nothing
 * here sets the check mark's state.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.CheckBoxButtonModel;

/**
 * Binding for R.layout.item_check_box_button: a tappable row with a check mark and the model's text.
 */
public class ItemCheckBoxButtonBinding extends ViewDataBinding {
    public final View container;
    public final ImageView checkBox;
    public final TextView text;

    public ItemCheckBoxButtonBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        container = root.findViewById(R.id.container);
        checkBox = root.findViewById(R.id.check_box);
        text = root.findViewById(R.id.text);
    }

    public static ItemCheckBoxButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_check_box_button, parent, attachToParent, null);
    }

    public void bindModel(CheckBoxButtonModel model) {
        // There is no null check, so the model must be non-null or a NullPointerException is
        // thrown.
        text.setText(model.getText());
    }
}

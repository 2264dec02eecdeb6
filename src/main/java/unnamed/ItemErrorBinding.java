/*
 * Binds one error-reason row. The constructor finds its layout and title view, and inflate goes
 * through DataBindingUtil with R.layout.item_error. There is no setter, so the title is written
 * through the public errorTitle field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.item_error: one error-reason row of ErrorDialog.
 */
public class ItemErrorBinding extends ViewDataBinding {
    public final View errorLayout;
    public final TextView errorTitle;

    public ItemErrorBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        errorLayout = root.findViewById(R.id.error_layout);
        errorTitle = root.findViewById(R.id.error_title);
    }

    public static ItemErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.item_error, parent, attach);
    }
}

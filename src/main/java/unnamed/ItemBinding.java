/*
 * Binds R.layout.layout_item, a row with no views or variables to set. inflate goes through
 * DataBindingUtil, which returns the binding generated for that layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding of R.layout.layout_item, a row with nothing bound (ItemHolder's row).
 */
public class ItemBinding extends ViewDataBinding {

    public ItemBinding(Object bindingComponent, View root) {
        // Zero local fields, so nothing in this binding is observed.
        super(bindingComponent, root, 0);
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_item, parent, attachToParent);
    }
}

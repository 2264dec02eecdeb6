/*
 * Binding for one textbook module row: a container, a check icon and a title, filled from a
 * ModuleData.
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
import com.selvirel.sla.model.UserLearnGroupModel;

/**
 * Binding for R.layout.layout_module_item: one textbook module (its video title) with a check icon.
 */
public class ModuleItemBinding extends ViewDataBinding {
    public final View container;
    public final ImageView icon;
    public final TextView title;

    public ModuleItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        container = root.findViewById(R.id.container);
        icon = root.findViewById(R.id.iv_check);
        title = root.findViewById(R.id.tv_title);
    }

    public static ModuleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Goes through DataBindingUtil, whose return type is generic, so it yields whatever
        // binding is registered for layout_module_item.
        return DataBindingUtil.inflate(inflater, R.layout.layout_module_item, root, attachToRoot);
    }

    /**
     * Sets only the title from the module's video title; the icon and container keep their state,
     * so the caller handles check state and clicks.
     */
    public void bind(UserLearnGroupModel.ModuleData moduleData) {
        title.setText(moduleData.getVideotitle());
    }
}

/*
 * Finds the task list under R.id.list and the save button under btn_save once, and wraps the
 * included title bar. setListener gives save taps and the title bar's iv_back taps to one
 * listener, looking iv_back up inside the title bar's root on each call.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.activity_task_second_step: title bar, the task list and the save button.
 */
public class ActivitySecondStepTaskBinding extends ViewDataBinding {
    public final IncludedLayoutBinding titleBar;
    public final RecyclerView recyclerView;
    public final TextView saveButton;

    public ActivitySecondStepTaskBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleBar = new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.title_bar));
        recyclerView = root.findViewById(R.id.list);
        saveButton = root.findViewById(R.id.btn_save);
    }

    public void setListener(View.OnClickListener listener) {
        saveButton.setOnClickListener(listener);
        titleBar.getRoot().findViewById(R.id.iv_back).setOnClickListener(listener);
    }
}

/*
 * Finds the group name field and the save button once and wraps the included title bar in its own
 * binding. setClickHandler sends save taps and the title bar's iv_back taps to one handler,
 * finding iv_back inside the title bar's root on each call, so the handler must tell them apart by
 * view id.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.activity_create_group: the title bar, the name field and the save button.
 */
public class ActivityCreateGroupBinding extends ViewDataBinding {
    public final IncludedLayoutBinding titleBar;
    public final EditText etGroupName;
    public final TextView btnSave;

    public ActivityCreateGroupBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleBar = new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.title_bar));
        etGroupName = root.findViewById(R.id.et_group_name);
        btnSave = root.findViewById(R.id.btn_save);
    }

    public void setClickHandler(View.OnClickListener handler) {
        btnSave.setOnClickListener(handler);
        titleBar.getRoot().findViewById(R.id.iv_back).setOnClickListener(handler);
    }
}

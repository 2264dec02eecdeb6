package unnamed;

import android.view.View;

import com.selvirel.sla.R;

/**
 * Binding of R.layout.dialog_study_mode (SpeedListDialog): the speed or subtitle-mode list.
 */
public class DialogStudyModeBindingImpl extends DialogStudyModeBinding {
    public DialogStudyModeBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.root_layout), root.findViewById(R.id.recycler_view));
    }
}

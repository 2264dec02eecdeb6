/*
 * Test-result dialog binding, resolving its six views by id for the base class.
 */
package unnamed;

import android.view.View;

import com.selvirel.sla.R;

public class DialogTestResultBindingImpl extends DialogTestResultBinding {
    /**
     * The argument order must match the base constructor's parameters.
     */
    public DialogTestResultBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.progress_bar), root.findViewById(R.id.content_layout),
                root.findViewById(R.id.root_container), root.findViewById(R.id.tv_message), root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tv_percent));
    }
}

/*
 * Passes the container, check image and title views, each found by id in the inflated root, to the
 * parent binding.
 */
package unnamed;

import android.view.View;

import com.selvirel.sla.R;

public class SecondTaskItemBindingImpl extends SecondTaskItemBinding {
    public SecondTaskItemBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.container), root.findViewById(R.id.iv_check),
                root.findViewById(R.id.tv_title));
    }
}

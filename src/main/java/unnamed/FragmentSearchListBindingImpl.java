package unnamed;

import android.view.View;

import com.selvirel.sla.R;

/**
 * Binding of R.layout.fragment_search_list: a result list and the text shown when it is empty.
 */
public class FragmentSearchListBindingImpl extends FragmentSearchListBinding {
    public FragmentSearchListBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.root_layout), root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.tv_empty));
    }
}

package unnamed;

import android.view.View;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.fragment_wallet: the list of coin records.
 */
public class FragmentWalletBindingImpl extends FragmentWalletBinding {
    public FragmentWalletBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, (android.widget.RelativeLayout) root, root.findViewById(R.id.recycler_view));
    }
}

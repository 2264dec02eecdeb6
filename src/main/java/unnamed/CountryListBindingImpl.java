/*
 * Binds the country list screen: the list, its own title bar binding, and a search view, with one
 * listener for back and search taps.
 */
package unnamed;

import android.view.View;

import com.selvirel.sla.R;

public class CountryListBindingImpl extends CountryListBinding {
    public CountryListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The included title bar gets an IncludedLayoutBinding built directly around its view, not
        // through the mapper.
        super(bindingComponent, root, 0, root.findViewById(R.id.recycler_view),
                new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.title_bar)),
                root.findViewById(R.id.tv_search));
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // The back button is looked up under the root on each call. It shares the listener with
        // titleView, so the listener must switch on the view id.
        getRoot().findViewById(R.id.iv_back).setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
    }
}

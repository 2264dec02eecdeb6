/*
 * Finds the tab strip, pager and search button by id once, at construction; inflate calls the
 * inherited inflateInternal with the default component. setClickHandler wires only the search
 * button, and linking the tabs to the pager or filling the pager is done by the code holding the
 * binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.selvirel.sla.R;
import com.selvirel.sla.ui.view.tablayout.SlidingTextTabLayout;

/**
 * Binding for R.layout.fragment_home_channel: the channel/ranking tabs over their pager, and the
 * search button.
 */
public class HomeChannelBinding extends ViewDataBinding {
    public final SlidingTextTabLayout tabLayout;
    public final ViewPager viewPager;
    public final View ivSearch;

    public HomeChannelBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        ivSearch = root.findViewById(R.id.iv_search);
    }

    public static HomeChannelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_home_channel, parent, attachToParent, null);
    }

    /**
     * Calling again replaces the search button's listener, and passing null removes it.
     */
    public void setClickHandler(View.OnClickListener clickHandler) {
        ivSearch.setOnClickListener(clickHandler);
    }
}

/*
 * Binding for the home screen that exposes its tab strip, its pager, which does not scroll, and
 * the search button. Views are found once, when the binding is created.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.ui.view.NoScrollViewPager;
import com.selvirel.sla.ui.view.tablayout.SlidingTextTabLayout;

/**
 * Binding for R.layout.fragment_main: the home tabs (推荐 / 分类) over their pager, and the search
 * button.
 */
public class MainFragmentBinding extends ViewDataBinding {
    public final SlidingTextTabLayout tabLayout;
    public final NoScrollViewPager viewPager;
    public final View ivSearch;

    public MainFragmentBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        ivSearch = root.findViewById(R.id.iv_search);
    }

    /**
     * Passes a null binding component to ViewDataBinding.inflateInternal; attachToParent follows
     * the usual LayoutInflater rule.
     */
    public static MainFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_main, parent, attachToParent, null);
    }

    /**
     * Only the search button gets the listener; the tabs report through their own callbacks.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        ivSearch.setOnClickListener(clickListener);
    }
}

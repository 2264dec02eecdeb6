/*
 * Looks up the tab strip and the pager by id when built, so the two fields stay fixed for the
 * binding's life; inflate goes through the data-binding library. Nothing here ties the tabs to the
 * pager or fills the pager, so the code using the binding does both.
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
 * Binding for R.layout.fragment_study_circle: the study-circle tab strip and its pager.
 */
public class FragmentStudyCircleBinding extends ViewDataBinding {
    public final SlidingTextTabLayout slidingTabLayout;
    public final ViewPager viewPager;

    public FragmentStudyCircleBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        slidingTabLayout = root.findViewById(R.id.sliding_tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
    }

    /**
     * The null binding component makes the library use its default component.
     */
    public static FragmentStudyCircleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_study_circle, root, attachToRoot, null);
    }
}

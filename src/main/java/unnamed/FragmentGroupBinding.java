/*
 * Binding for the group screen: the constructor finds the header texts, the two action views, the
 * tab strip and the pager by id, and setClickListener wires the two action views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.ui.view.NoScrollViewPager;
import com.selvirel.sla.ui.view.tablayout.SlidingTextTabLayout;

/**
 * Binding for R.layout.fragment_group: group name and member count, invite and more buttons, the
 * records/task tabs and their pager.
 */
public class FragmentGroupBinding extends ViewDataBinding {
    public final TextView groupNameText;
    public final TextView memberCountText;
    public final View invite;
    public final View more;
    public final SlidingTextTabLayout tabLayout;
    public final NoScrollViewPager viewPager;

    /**
     * Each view is looked up once, so an id missing from the layout leaves its field null.
     */
    public FragmentGroupBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        groupNameText = root.findViewById(R.id.tv_group_name);
        memberCountText = root.findViewById(R.id.tv_member_count);
        invite = root.findViewById(R.id.invite);
        more = root.findViewById(R.id.more);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
    }

    /**
     * Inflates fragment_group with no binding component.
     */
    public static FragmentGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_group, root, attachToRoot, null);
    }

    /**
     * Only invite and more get this listener, and the handler tells them apart by view id. Tabs
     * and pager are not wired here.
     */
    public void setClickListener(View.OnClickListener listener) {
        invite.setOnClickListener(listener);
        more.setOnClickListener(listener);
    }
}

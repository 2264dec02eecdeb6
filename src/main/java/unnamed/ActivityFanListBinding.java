/*
 * Finds the refresh layout, list and empty-state views once in the constructor and keeps them as
 * final fields for the screen to fill. The only click wiring is the back button, which
 * setClickListener looks up by iv_back from the whole root on each call rather than through
 * titleBar.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;
import com.selvirel.sla.ui.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binding for R.layout.activity_fan_list: title bar, the refreshable user list and its empty state.
 */
public class ActivityFanListBinding extends ViewDataBinding {
    public final IncludedLayoutBinding titleBar;
    public final TwinklingRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View emptyLayout;
    public final TextView tvEmpty;

    public ActivityFanListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleBar = new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.title_bar));
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        emptyLayout = root.findViewById(R.id.empty_layout);
        tvEmpty = root.findViewById(R.id.tv_empty);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        getRoot().findViewById(R.id.iv_back).setOnClickListener(clickListener);
    }
}

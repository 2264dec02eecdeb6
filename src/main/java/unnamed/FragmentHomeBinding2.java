/*
 * Binding for the home feed page: it finds the refresh container, the list and the loading view by
 * id, and inflate builds it from the layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.fragment_home_feed, the home video list (HomeFragment): pull-to-refresh
 * list and a loading indicator.
 */
public class FragmentHomeBinding2 extends ViewDataBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View loadingView;

    /**
     * Lookups run once here, and an id absent from the layout leaves its field null.
     */
    public FragmentHomeBinding2(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        loadingView = root.findViewById(R.id.loading_view);
    }

    /**
     * Inflates fragment_home_feed with no binding component.
     */
    public static FragmentHomeBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_home_feed, parent, attachToParent, null);
    }
}

/*
 * Holds the ranking screen's views, each found once by id in the constructor. inflateWithParent
 * creates the binding from the layout. setClickListener routes taps on the three period tabs to
 * one listener, which must tell them apart by the clicked view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.fragment_ranking: day/week/month tabs over the ranked list, and the view
 * shown when a ranking is empty.
 */
public class RankingBinding extends ViewDataBinding {
    public final TextView todayTab;
    public final TextView weekTab;
    public final TextView monthTab;
    public final RecyclerView recyclerView;
    public final View emptyView;

    /**
     * The 0 passed to the base is the count of observed fields; nothing in this binding is
     * observed.
     */
    public RankingBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        todayTab = root.findViewById(R.id.tv_today_top);
        weekTab = root.findViewById(R.id.tv_week_top);
        monthTab = root.findViewById(R.id.tv_month_top);
        recyclerView = root.findViewById(R.id.recycler_view);
        emptyView = root.findViewById(R.id.empty_view);
    }

    public static RankingBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_ranking, parent, attachToParent, null);
    }

    /**
     * All three tabs share one listener, so it has to check the view's id. The list and the empty
     * view get no listener here.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        todayTab.setOnClickListener(clickListener);
        weekTab.setOnClickListener(clickListener);
        monthTab.setOnClickListener(clickListener);
    }
}

/*
 * Keeps the title bar binding, the search entry, search layout, search field and list as final
 * fields found once. setClickListener attaches one listener to tv_search, iv_back and iv_delete,
 * so the listener must branch on view id.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.activity_select_country: title bar, search entry, search bar and list.
 */
public class ActivitySelectCountryBinding extends ViewDataBinding {
    public final IncludedLayoutBinding titleBar;
    public final View searchEntry;
    public final View searchLayout;
    public final EditText searchEdit;
    public final RecyclerView recyclerView;

    public ActivitySelectCountryBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleBar = new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.title_bar));
        searchEntry = root.findViewById(R.id.search_entry);
        searchLayout = root.findViewById(R.id.search_layout);
        searchEdit = root.findViewById(R.id.search_edit);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // The ids are searched from the root on each call; any id missing from the layout makes
        // findViewById return null and the loop throw NullPointerException.
        for (int id : new int[]{R.id.tv_search, R.id.iv_back, R.id.iv_delete}) {
            getRoot().findViewById(id).setOnClickListener(clickListener);
        }
    }
}

package unnamed;

import android.view.View;

import com.selvirel.sla.R;

/**
 * Binding of R.layout.activity_search_result: search box, result tabs over their pager, and the
 * history/hot-word panel; the click listener goes to the back, clear and cancel buttons.
 */
public class ActivitySearchResultBindingImpl extends ActivitySearchResultBinding {
    public ActivitySearchResultBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.etv_search), root.findViewById(R.id.rl_results),
                root.findViewById(R.id.fl_container), root.findViewById(R.id.iv_back), root.findViewById(R.id.iv_delete),
                root.findViewById(R.id.ll_history), root.findViewById(R.id.ll_hot_words), root.findViewById(R.id.recycler),
                root.findViewById(R.id.tab_layout), root.findViewById(R.id.tv_empty), root.findViewById(R.id.view_pager));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        backButton.setOnClickListener(onClickListener);
        clearButton.setOnClickListener(onClickListener);
        getRoot().findViewById(R.id.tv_cancel).setOnClickListener(onClickListener);
    }
}

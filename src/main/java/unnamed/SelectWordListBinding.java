/*
 * Holds the word-selection screen's views, found once in the constructor, with the title bar
 * wrapped in an IncludedLayoutBinding. setClickHandler gives the back button and the next button
 * one handler, which tells them apart by view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binding for R.layout.activity_select_word: title bar, vocabulary-range grid, word flow layout
 * and the "learn the selected words" button (selectCountText, id btn_next).
 */
public class SelectWordListBinding extends ViewDataBinding {
    public final IncludedLayoutBinding toolbar;
    public final RecyclerView recyclerView;
    public final TagFlowLayout flowLayout;
    public final TextView selectCountText;

    public SelectWordListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        toolbar = new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.toolbar));
        recyclerView = root.findViewById(R.id.recycler_view);
        flowLayout = root.findViewById(R.id.flow_layout);
        // selectCountText is the btn_next view, so one view serves as both the count label and the
        // second click target.
        selectCountText = root.findViewById(R.id.btn_next);
    }

    public void setClickHandler(View.OnClickListener handler) {
        toolbar.backButton.setOnClickListener(handler);
        selectCountText.setOnClickListener(handler);
    }
}

/*
 * Finds the views of the word list screen once, in the constructor, and keeps them as final
 * fields. setClickListener wires one listener to both the title bar's back button and tvStudy, so
 * the handler must tell them apart by view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.activity_book_video_word: title bar, the word/sentence list, the empty
 * text and the study button.
 */
public class ActivityBookVideoWordBinding extends ViewDataBinding {
    public final IncludedLayoutBinding titleBar;
    public final RecyclerView recyclerView;
    public final TextView tvEmpty;
    public final TextView tvStudy;

    public ActivityBookVideoWordBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The title bar is an included layout, so its own binding wraps the view found under
        // R.id.title_bar.
        titleBar = new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.title_bar));
        recyclerView = root.findViewById(R.id.recycler_view);
        tvEmpty = root.findViewById(R.id.tv_empty);
        tvStudy = root.findViewById(R.id.tv_study);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        titleBar.backButton.setOnClickListener(clickListener);
        tvStudy.setOnClickListener(clickListener);
    }
}

/*
 * Finds the fragment_content frame once, at construction, so a fragment can be placed in it. The
 * binding observes no data fields.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.activity_word_list: the frame that hosts VideoWordsFragment.
 */
public class ActivityWordListBinding extends ViewDataBinding {
    public final FrameLayout fragmentContent;

    public ActivityWordListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        fragmentContent = root.findViewById(R.id.fragment_content);
    }
}

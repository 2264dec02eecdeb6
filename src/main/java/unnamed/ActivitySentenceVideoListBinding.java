package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.activity_sentence_video_list: only the container the sentence test
 * fragment goes into.
 */
public class ActivitySentenceVideoListBinding extends ViewDataBinding {
    public final View fragmentContent;

    public ActivitySentenceVideoListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        fragmentContent = root.findViewById(R.id.fragment_content);
    }
}

/*
 * Wraps the word_panel include and passes it, with the container, list and title, to the parent
 * binding.
 */
package unnamed;

import android.view.View;

import com.selvirel.sla.R;

/**
 * ActivityStudyWordsBinding over R.layout.activity_study_words; the click listener goes to the
 * title bar's back button.
 */
public class ActivityStudyWordsBindingImpl extends ActivityStudyWordsBinding {

    public ActivityStudyWordsBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.container), root.findViewById(R.id.word_list),
                new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.word_panel)),
                root.findViewById(R.id.title));
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        // The listener is stored before it is attached, so the parent's field matches what the
        // back button uses.
        this.clickListener = clickListener;
        wordPanel.backButton.setOnClickListener(clickListener);
    }
}

package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.activity_test_word: header (back button and question counter), the word,
 * its phonetic and the list of answer choices.
 */
public class ActivityTestWordBinding extends ViewDataBinding {
    public final Header header;
    public final TextView wordText;
    public final TextView phoneticText;
    public final RecyclerView recyclerView;

    /** The included title bar: its root and the question counter in the title slot. */
    public static class Header {
        public final View headerRoot;
        public final TextView levelText;
        public final View backButton;

        Header(View root) {
            headerRoot = root;
            levelText = root.findViewById(R.id.tv_title);
            backButton = root.findViewById(R.id.iv_back);
        }
    }

    public ActivityTestWordBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        header = new Header(root.findViewById(R.id.title_bar));
        wordText = root.findViewById(R.id.tv_word);
        phoneticText = root.findViewById(R.id.tv_phonetic);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        header.backButton.setOnClickListener(clickListener);
    }
}

/*
 * Binds one answer choice of a word test: an item container, a content area, a title, a result
 * icon and a tip view. setWordExplain stores the model in a public field and copies only its title
 * into the title view. Showing the result icon and tip is left to the code that uses the binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.WordExplain;

/**
 * Binding for R.layout.item_word_explain: one answer choice of a word test.
 */
public class WordExplainItemBinding extends ViewDataBinding {
    /**
     * The outer container and the inner content area, kept apart so the caller can style each one.
     */
    public final View layoutItem;
    public final View layoutContent;
    public final TextView tvTitle;
    public final ImageView ivResult;
    public final View viewTip;
    /**
     * Public and set only by setWordExplain, so other code can read which choice this row shows.
     */
    public WordExplain wordExplain;

    public WordExplainItemBinding(Object bindingComponent, View root) {
        // A local field count of 0 means no fields are observed.
        super(bindingComponent, root, 0);
        layoutItem = root.findViewById(R.id.layout_item);
        layoutContent = root.findViewById(R.id.layout_content);
        tvTitle = root.findViewById(R.id.tv_title);
        ivResult = root.findViewById(R.id.iv_result);
        viewTip = root.findViewById(R.id.view_tip);
    }

    /**
     * Inflates item_word_explain through ViewDataBinding with no binding component.
     */
    public static WordExplainItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_word_explain, root, attachToRoot, null);
    }

    /**
     * A null model is allowed: the field becomes null and the title is cleared.
     */
    public void setWordExplain(WordExplain wordExplain) {
        this.wordExplain = wordExplain;
        tvTitle.setText(wordExplain == null ? null : wordExplain.getTitle());
    }
}

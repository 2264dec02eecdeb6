/*
 * Holds a sentence row's views, each found once by id, together with the SentenceInfo it shows.
 * inflate creates the binding from the layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.SentenceInfo;

/**
 * Binding for R.layout.item_sentence_info: one sentence of a film (index, title, stars or the
 * not-learned mark).
 */
public class SentenceItemBinding extends ViewDataBinding {
    public final View layoutItem;
    public final TextView tvIndex;
    public final TextView tvTitle;
    public final LinearLayout listStars;
    public final View viewNotLearned;
    public SentenceInfo sentence;

    public SentenceItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        layoutItem = root.findViewById(R.id.layout_item);
        tvIndex = root.findViewById(R.id.tv_index);
        tvTitle = root.findViewById(R.id.tv_title);
        listStars = root.findViewById(R.id.list_stars);
        viewNotLearned = root.findViewById(R.id.view_not_learned);
    }

    public static SentenceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_sentence_info, root, attachToRoot, null);
    }

    /**
     * Only stores the model; no view is updated here. The caller fills tvIndex, tvTitle, listStars
     * and viewNotLearned itself, and the sentence field tells later code which sentence the row
     * holds.
     */
    public void setSentence(SentenceInfo sentence) {
        this.sentence = sentence;
    }
}

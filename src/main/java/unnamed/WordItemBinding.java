package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.item_text_book_word: one word or sentence row of a textbook unit (text,
 * translation, practice count and three stars). The dialog_subtitle_onoff binding that stood
 * under this name is DialogSubtitleOnoffBindingImpl.
 */
public class WordItemBinding extends ViewDataBinding {
    public final View container;
    public final TextView contentText;
    public final TextView translationText;
    public final TextView countText;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;

    public WordItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        container = root.findViewById(R.id.container);
        contentText = root.findViewById(R.id.tv_content);
        translationText = root.findViewById(R.id.tv_translation);
        countText = root.findViewById(R.id.tv_count);
        star1 = root.findViewById(R.id.star1);
        star2 = root.findViewById(R.id.star2);
        star3 = root.findViewById(R.id.star3);
    }

    public static WordItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_text_book_word, root, attachToRoot, null);
    }
}

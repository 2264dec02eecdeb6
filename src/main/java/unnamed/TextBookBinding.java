/*
 * Finds the container, cover and name views once by id and exposes them to whoever inflates this
 * item. setTextBook fills only the name and clears it for null; loading the cover is left to the
 * caller.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.TextBookModel;

/**
 * Binding for R.layout.layout_text_book: one book's cover and name.
 */
public class TextBookBinding extends ViewDataBinding {
    public final View container;
    public final ImageView cover;
    public final TextView nameText;

    public TextBookBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        container = root.findViewById(R.id.container);
        cover = root.findViewById(R.id.iv_cover);
        nameText = root.findViewById(R.id.tv_name);
    }

    /**
     * Inflates layout_text_book through ViewDataBinding with no binding component.
     */
    public static TextBookBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_text_book, root, attachToRoot, null);
    }

    /**
     * Neither the model nor the cover is stored or set here.
     */
    public void setTextBook(TextBookModel textBook) {
        nameText.setText(textBook == null ? null : textBook.getName());
    }
}

/*
 * Holds one search-history row. setModel shows the model's text. setClickListener gives the text
 * and the delete button one listener, which tells a tap on the text from a tap on delete by the
 * clicked view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.SearchModel;

/**
 * Binding for R.layout.item_search_history: one saved search text with its delete button.
 */
public class SearchItemBinding extends ViewDataBinding {
    public final TextView nameText;
    public final View deleteButton;

    public SearchItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        nameText = root.findViewById(R.id.tv_name);
        deleteButton = root.findViewById(R.id.iv_delete);
    }

    public static SearchItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_search_history, parent, attachToParent, null);
    }

    /**
     * A null model clears the text instead of throwing; the model itself is not kept.
     */
    public void setModel(SearchModel model) {
        nameText.setText(model == null ? null : model.getText());
    }

    public void setClickListener(View.OnClickListener clickListener) {
        nameText.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
    }
}

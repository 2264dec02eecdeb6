/*
 * Binds one category row: the root is kept as the clickable item, and one text view shows the
 * category name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.VideoCategory;

/**
 * Binding for R.layout.item_category: one category by name.
 */
public class CategoryItemBinding extends ViewDataBinding {
    public final View itemLayout;
    public final TextView nameText;

    public CategoryItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root itself is the item layout, so a click listener set on itemLayout covers the
        // whole row.
        itemLayout = root;
        nameText = root.findViewById(R.id.tv_category_name);
    }

    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A null binding component is passed, so this binding gets none from inflation.
        return inflateInternal(inflater, R.layout.item_category, parent, attachToParent, null);
    }

    public void setCategory(VideoCategory category) {
        // A null category sets null text and clears the row, so reused rows do not keep an old
        // name.
        nameText.setText(category == null ? null : category.getName());
    }
}

/*
 * Binds one hot-search keyword row. inflate builds the binding from R.layout.item_hot_search, the
 * constructor looks up the keyword TextView once, and setItem copies the item's keyword into it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.HotSearchModel;

/**
 * Binding for R.layout.item_hot_search: one hot-search keyword.
 */
public class HotSearchItemBinding extends ViewDataBinding {
    public final View itemLayout;
    public final TextView keywordText;

    public HotSearchItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root view itself is the row, so itemLayout and the root are the same object.
        itemLayout = root;
        keywordText = root.findViewById(R.id.tv_hot_search);
    }

    public static HotSearchItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_hot_search, parent, attachToParent, null);
    }

    public void setItem(HotSearchModel.HotSearchItemModel item) {
        // A null item clears the text, so a recycled row does not keep the previous keyword.
        keywordText.setText(item == null ? null : item.getHotSearch());
    }
}

/*
 * Binds one payment-choice row. The constructor caches the row layout, icon and title, and inflate
 * goes through DataBindingUtil with R.layout.item_selection. With no setters, the icon and title
 * are set through the public fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.item_selection: one payment choice row.
 */
public class ItemSelectionBinding extends ViewDataBinding {
    public final View selectionLayout;
    public final ImageView iconImage;
    public final TextView titleText;

    public ItemSelectionBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        selectionLayout = root.findViewById(R.id.selection_layout);
        iconImage = root.findViewById(R.id.icon_image);
        titleText = root.findViewById(R.id.title_text);
    }

    /**
     * Pass attach as false when the parent is a RecyclerView, which attaches its rows itself.
     */
    public static ItemSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.item_selection, parent, attach);
    }
}

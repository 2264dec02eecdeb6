/*
 * Binds one share target. The constructor caches the icon, name and subtitle, inflate goes through
 * DataBindingUtil with R.layout.item_share, and the views are filled through the public fields.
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
 * Binding for R.layout.item_share: one share target (icon, name, and the download rows' subtitle).
 */
public class ItemShareBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView text;
    public final TextView subtitle;

    public ItemShareBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        icon = root.findViewById(R.id.icon);
        text = root.findViewById(R.id.text);
        subtitle = root.findViewById(R.id.subtitle);
    }

    public static ItemShareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Pass attach as false for RecyclerView rows, which the RecyclerView attaches itself.
        return DataBindingUtil.inflate(inflater, R.layout.item_share, parent, attach);
    }
}

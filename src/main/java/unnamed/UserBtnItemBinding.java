/*
 * Binds one row of the menu layout: an item container, an icon and a title. setModel copies only
 * the model's display title into the text view. The icon and click handling are left to the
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
import com.selvirel.sla.model.JumpModel;

/**
 * Binding for R.layout.user_btn_item, one row of the "mine" menu: icon and the model's title.
 */
public class UserBtnItemBinding extends ViewDataBinding {
    public final View itemLayout;
    public final ImageView iconImage;
    public final TextView nameText;

    public UserBtnItemBinding(Object bindingComponent, View root) {
        // A local field count of 0: nothing is observed, and setModel writes the text directly.
        super(bindingComponent, root, 0);
        itemLayout = root.findViewById(R.id.item_layout);
        iconImage = root.findViewById(R.id.icon_image);
        nameText = root.findViewById(R.id.name_text);
    }

    /**
     * With attachToParent false, the parent only supplies layout params and the caller adds the
     * row itself.
     */
    public static UserBtnItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.user_btn_item, parent, attachToParent, null);
    }

    /**
     * The model must be non-null, since its title is read straight away.
     */
    public void setModel(JumpModel model) {
        nameText.setText(model.getShowTitle());
    }
}

package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.UserOptionInfoModel;

/**
 * Binding for R.layout.item_user_option, one choosable option (age range or vocabulary stage).
 */
public class ItemUserOptionBinding extends ViewDataBinding {
    public final View optionLayout;
    public final TextView optionText;

    public ItemUserOptionBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        optionLayout = root.findViewById(R.id.option_layout);
        optionText = root.findViewById(R.id.option_text);
    }

    public static ItemUserOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_user_option, parent, attachToParent, null);
    }

    public void setModel(UserOptionInfoModel.AgeOrVocabulary model) {
        optionText.setText(model.getName());
    }
}

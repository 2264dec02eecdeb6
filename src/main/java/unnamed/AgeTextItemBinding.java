/*
 * Inflates item_age_text and copies a model's title into its single text view. No data is
 * observed, so the text changes only when setModel is called again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.AgeTextModel;

/**
 * Binding for R.layout.item_age_text, the explanation above an option list.
 */
public class AgeTextItemBinding extends ViewDataBinding {
    public final TextView ageText;

    public AgeTextItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        ageText = root.findViewById(R.id.age_text);
    }

    public static AgeTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // No binding component is passed to inflateInternal here.
        return inflateInternal(inflater, R.layout.item_age_text, parent, attachToParent, null);
    }

    public void setModel(AgeTextModel model) {
        // model must not be null; a null model throws a NullPointerException on this line.
        ageText.setText(model.getTitle());
    }
}

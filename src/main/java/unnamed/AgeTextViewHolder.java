/*
 * A list item holder that inflates the age text layout straight into its parent and, on bind,
 * hands the AgeTextModel to the binding and then applies the model's text size to the text view.
 */
package unnamed;

import android.view.ViewGroup;

import com.selvirel.sla.model.AgeTextModel;
import com.selvirel.sla.model.BaseModel;

public class AgeTextViewHolder extends BaseViewHolder {

    public AgeTextViewHolder(AdapterContext adapterContext, ViewGroup viewGroup) {
        super(adapterContext, viewGroup);
    }

    @Override
    public void createView(ViewGroup viewGroup) {
        // Inflates with attachToParent set to true, so the new layout is added to viewGroup right
        // away.
        viewBinding = AgeTextItemBinding.inflate(inflater, viewGroup, true);
    }

    @Override
    public void bindData(BaseModel data, int pos) {
        // The cast assumes only AgeTextModel items are bound here; any other model throws
        // ClassCastException.
        AgeTextModel age = (AgeTextModel) data;
        AgeTextItemBinding b = (AgeTextItemBinding) viewBinding;
        b.setModel(age);
        b.ageText.setTextSize(age.getTextSize());
    }
}

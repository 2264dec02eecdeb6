package unnamed;

import android.view.ViewGroup;

import com.selvirel.sla.model.BaseModel;

/**
 * Picks the view holder of a row from its model's adapter type (BaseModel constants).
 */
public class DefaultItemStyle {

    public BaseViewHolder createViewHolder(AdapterContext adapterContext, ViewGroup parent, int adapterType) {
        switch (adapterType) {
            case BaseModel.COUNTRY_MODEL:
                return new CountryViewHolder(adapterContext, parent);
            case 16:
                return new com.selvirel.sla.modules.mine.viewholder.FollowViewHolder(adapterContext, parent);
            case BaseModel.AGE_MODEL:
                return new com.selvirel.sla.modules.studyWords.viewHolder.OptionViewHolder(adapterContext, parent);
            case BaseModel.AGE_TEXT_MODEL:
                return new AgeTextViewHolder(adapterContext, parent);
            case BaseModel.FOOTER:
                return new FooterViewHolder(adapterContext, parent);
        }
        throw new IllegalArgumentException("no view holder for adapter type " + adapterType);
    }
}

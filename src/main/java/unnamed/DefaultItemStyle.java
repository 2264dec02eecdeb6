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
            case BaseModel.SELECTION_TEXT:
                return new com.selvirel.sla.modules.studyWords.viewHolder.SelectionViewHolder(adapterContext, parent);
            case BaseModel.COIN_RECORD_MODEL:
            case BaseModel.REWARD_USER_MODEL:
                return new RewardRecordViewHolder(adapterContext, parent);
            case BaseModel.SHARE:
                return new com.selvirel.sla.modules.share.viewholder.ShareItemViewHolder(adapterContext, parent);
        }
        throw new IllegalArgumentException("no view holder for adapter type " + adapterType);
    }
}

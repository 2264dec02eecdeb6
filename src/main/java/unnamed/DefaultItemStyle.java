package unnamed;

import android.view.ViewGroup;

import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.modules.studyGroup.viewHolder.ModuleViewHolder;
import com.selvirel.sla.modules.studyGroup.viewHolder.TaskViewHolder;
import com.selvirel.sla.modules.textbook.viewHolder.GradeViewHolder;
import com.selvirel.sla.modules.textbook.viewHolder.TextBookViewHolder;
import com.selvirel.sla.modules.textbook.viewHolder.UnitViewHolder;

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
            case BaseModel.FOOTER:
                return new FooterViewHolder(adapterContext, parent);
            case BaseModel.UNIT_TASK_MODEL:
                return new ModuleViewHolder(adapterContext, parent);
            case BaseModel.VIDEO_TASK_MODEL:
                return new TaskViewHolder(adapterContext, parent);
            case BaseModel.GRADE_MODEL:
                return new GradeViewHolder(adapterContext, parent);
            case BaseModel.TEXT_BOOK_MODEL:
                return new TextBookViewHolder(adapterContext, parent);
            case BaseModel.UNIT_MODEL:
                return new UnitViewHolder(adapterContext, parent);
            case BaseModel.COIN_RECORD_MODEL:
            case BaseModel.REWARD_USER_MODEL:
                return new RewardRecordViewHolder(adapterContext, parent);
            case BaseModel.SHARE:
                return new com.selvirel.sla.modules.share.viewholder.ShareItemViewHolder(adapterContext, parent);
            case 16:
                return new com.selvirel.sla.modules.mine.viewholder.FollowViewHolder(adapterContext, parent);
            case BaseModel.AGE_MODEL:
                return new com.selvirel.sla.modules.studyWords.viewHolder.OptionViewHolder(adapterContext, parent);
            case BaseModel.AGE_TEXT_MODEL:
                return new AgeTextViewHolder(adapterContext, parent);
        }
        throw new IllegalArgumentException("no view holder for adapter type " + adapterType);
    }
}

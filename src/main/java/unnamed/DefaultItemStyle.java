/*
 * Turns an integer adapter type into a newly built view holder, giving it the adapter context and
 * the parent view. Every switch branch returns directly. Stacked labels let several types share
 * one holder class. Types that match no label reach a check on the adapter context's page type,
 * which accepts only MINE_VIDEO on four page types. Anything else throws, so an unmapped type
 * fails when the holder is created.
 */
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

    /**
     * Each call builds a fresh holder and caches nothing. Java requires case labels to be distinct
     * constants, so no two BaseModel constants listed here share a value, and none of them equals
     * 16.
     */
    public BaseViewHolder createViewHolder(AdapterContext adapterContext, ViewGroup parent, int adapterType) {
        // Every branch returns, so only types that match no label reach the page-type check after
        // the switch.
        switch (adapterType) {
            case BaseModel.COUNTRY_MODEL:
                return new CountryViewHolder(adapterContext, parent);
            case BaseModel.SELECTION_TEXT:
                return new com.selvirel.sla.modules.studyWords.viewHolder.SelectionViewHolder(adapterContext, parent);
            case BaseModel.COMMET:
                return new com.selvirel.sla.modules.comment.ImitateCommentHolder(adapterContext, parent);
            case BaseModel.COMMET_MINE:
                return new com.selvirel.sla.modules.comment.ReadCommentHolder(adapterContext, parent);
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
            case BaseModel.RECITE_INFO:
                return new com.selvirel.sla.modules.testWord.viewHolder.ReciteInfoViewHolder(adapterContext, parent);
            case BaseModel.LEVEL_WORD:
                return new com.selvirel.sla.modules.testWord.viewHolder.EpisodeViewHolder(adapterContext, parent);
            case BaseModel.WORD_EXPLAIN:
                return new com.selvirel.sla.modules.testWord.viewHolder.WordExplainViewHolder(adapterContext, parent);
            case BaseModel.STUDY_VIDEO_ITEM:
                return new com.selvirel.sla.modules.testWord.viewHolder.FilmCapsuleViewHolder(adapterContext, parent);
            // There are two SentenceViewHolder classes, so fully qualified names keep them apart:
            // VIDEO_EPISODE_MODEL gets the testWord one and SENTENCE_MODEL gets the textbook one.
            case BaseModel.VIDEO_EPISODE_MODEL:
                return new com.selvirel.sla.modules.testWord.viewHolder.SentenceViewHolder(adapterContext, parent);
            case BaseModel.SENTENCE_MODEL:
                return new com.selvirel.sla.modules.textbook.viewHolder.SentenceViewHolder(adapterContext, parent);
            case BaseModel.VIDEO_WORD_MODEL:
                return new com.selvirel.sla.modules.textbook.viewHolder.WordViewHolder(adapterContext, parent);
            case BaseModel.WORD_MODEL:
                return new com.selvirel.sla.modules.studyWords.viewHolder.LearnedWordViewHolder(adapterContext, parent);
            case BaseModel.WORD_DATE_MODEL:
                return new com.selvirel.sla.modules.studyWords.viewHolder.WordDateViewHolder(adapterContext, parent);
            // GRADE_WORD shares studyWords' OptionViewHolder with AGE_MODEL below.
            case BaseModel.GRADE_WORD:
                return new com.selvirel.sla.modules.studyWords.viewHolder.OptionViewHolder(adapterContext, parent);
            case BaseModel.WORD_VIDEO_MODEL:
                return new com.selvirel.sla.modules.studyWords.viewHolder.SubtitleLockViewHolder(adapterContext, parent);
            case BaseModel.ERROR_TYPE:
                return new com.selvirel.sla.modules.studyWords.viewHolder.ErrorViewHolder(adapterContext, parent);
            // The two record types stack their labels and share one StudyRecordViewHolder.
            case BaseModel.STUDY_RECORD:
            case BaseModel.STUDY_GROUP_RECORD:
                return new com.selvirel.sla.modules.studyCircle.StudyRecordViewHolder(adapterContext, parent);
            case BaseModel.USER_TASK_MODEL:
                return new com.selvirel.sla.modules.studyGroup.viewHolder.GroupTaskRankViewHolder(adapterContext, parent);
            case BaseModel.CLASSIFY_MODEL:
                return new com.selvirel.sla.modules.homeSearch.viewholder.CategoryTagsViewHolder(adapterContext, parent);
            case BaseModel.SUB_CLASSIFY_MODEL:
                return new com.selvirel.sla.modules.homeSearch.viewholder.CategoryItemViewHolder(adapterContext, parent);
            case BaseModel.HOT_SEARCH_MODEL:
                return new com.selvirel.sla.modules.homeSearch.viewholder.HotSearchListViewHolder(adapterContext, parent);
            case BaseModel.HOT_SEARCH_ITEM_MODEL:
                return new com.selvirel.sla.modules.homeSearch.viewholder.HotSearchViewHolder(adapterContext, parent);
            // BILLBOARD_VIDEO_MODEL and SEARCH_VIDEO_MODEL both get homeSearch's
            // VideoItemViewHolder.
            case BaseModel.BILLBOARD_VIDEO_MODEL:
                return new com.selvirel.sla.modules.homeSearch.viewholder.VideoItemViewHolder(adapterContext, parent);
            case BaseModel.SEARCH_MODEL:
                return new SearchItemHolder(adapterContext, parent);
            case BaseModel.SEARCH_VIDEO_MODEL:
                return new com.selvirel.sla.modules.homeSearch.viewholder.VideoItemViewHolder(adapterContext, parent);
            case BaseModel.SEARCH_USER_MODEL:
                return new com.selvirel.sla.modules.search.viewholder.UserFollowViewHolder(adapterContext, parent);
            case BaseModel.GOOD_MODEL:
                return new GoodViewHolder(adapterContext, parent);
            case BaseModel.REWARD_MODEL:
                return new RewardViewHolder(adapterContext, parent);
            // Coin records and reward users share RewardRecordViewHolder.
            case BaseModel.COIN_RECORD_MODEL:
            case BaseModel.REWARD_USER_MODEL:
                return new RewardRecordViewHolder(adapterContext, parent);
            case BaseModel.PHOTOINFO:
                return new MediaPreviewItem(adapterContext, parent);
            case BaseModel.VIDEO_UPLOAD:
                return new MediaItemAdapter(adapterContext, parent);
            case BaseModel.CHECKBOX_BTN_MODEL:
                return new com.selvirel.sla.modules.share.viewholder.CheckBoxButtonViewHolder(adapterContext, parent);
            case BaseModel.SHARE:
                return new com.selvirel.sla.modules.share.viewholder.ShareItemViewHolder(adapterContext, parent);
            // A literal label; it must differ from every BaseModel constant in this switch, or the
            // code would not compile.
            case 16:
                return new com.selvirel.sla.modules.mine.viewholder.FollowViewHolder(adapterContext, parent);
            case BaseModel.AGE_MODEL:
                return new com.selvirel.sla.modules.studyWords.viewHolder.OptionViewHolder(adapterContext, parent);
            case BaseModel.AGE_TEXT_MODEL:
                return new AgeTextViewHolder(adapterContext, parent);
            // USER_RAW_UPLOAD gets the mine VideoViewHolder on any page, while MINE_VIDEO reaches
            // the same class only through the page-type check below.
            case BaseModel.USER_RAW_UPLOAD:
                return new com.selvirel.sla.modules.mine.viewholder.VideoViewHolder(adapterContext, parent);
            case BaseModel.USER_BTN_ITEM:
                return new com.selvirel.sla.modules.mine.viewholder.JumpViewHolder(adapterContext, parent);
            case BaseModel.HOME_VIDEO:
                return new com.selvirel.sla.modules.home.HomeVideoHolder(adapterContext, parent);
            case BaseModel.GROUP_VIDEOS_MODEL:
                return new com.selvirel.sla.modules.home.VideoPagerHolder(adapterContext, parent);
            // Speed and subtitle modes share the dialog's SpeedModeViewHolder.
            case BaseModel.SPEED_MODE:
            case BaseModel.SUBTITLE_MODE:
                return new com.selvirel.sla.ui.dialogs.SpeedModeViewHolder(adapterContext, parent);
        }
        // A video cell of a user's grid (the mine video tabs: 126, 147, 148, 129).
        int pageType = adapterContext.getPageType();
        // The page type matters only here. Example: MINE_VIDEO on page type 147 gets
        // VideoViewHolder, while MINE_VIDEO on page type 100 falls through to the exception.
        if (adapterType == BaseModel.MINE_VIDEO && (pageType == 126 || pageType == 147 || pageType == 148 || pageType == 129)) {
            return new com.selvirel.sla.modules.mine.viewholder.VideoViewHolder(adapterContext, parent);
        }
        // Both an unmapped type and MINE_VIDEO on any other page end here, with the adapter type
        // in the message.
        throw new IllegalArgumentException("no view holder for adapter type " + adapterType);
    }
}

/*
 * Builds the list row for one study record. The constructor hands the inflated views to the parent
 * binding in order, then copies some of them into second, role-named fields. setRecord stores the
 * record, writes the classmate's nickname and shows or hides the style-specific blocks.
 * setClickListener stores one listener and attaches it to every tappable block.
 */
package unnamed;

import android.view.View;

import com.selvirel.sla.R;
import com.selvirel.sla.model.StudyRecordModel;

/**
 * R.layout.layout_study_record_item: finds the row's views and shows the part of the row that a
 * record's style uses (21 video, 22/23 imitation audio, 31 word card, 41 picture, 11-13
 * achievement).
 */
public class StudyRecordItemBindingImpl extends StudyRecordItemBinding {

    public StudyRecordItemBindingImpl(Object bindingComponent, View root) {
        // Arguments are positional and must follow the parent constructor's parameter order; two
        // slots receive null because no view is passed for them.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.lottie_play), root.findViewById(R.id.fl_word),
                root.findViewById(R.id.iv_avatar), null, root.findViewById(R.id.iv_pic),
                root.findViewById(R.id.iv_praise), root.findViewById(R.id.iv_word_voice),
                root.findViewById(R.id.iv_achievement), root.findViewById(R.id.iv_cover),
                root.findViewById(R.id.ll_footer), root.findViewById(R.id.iv_play),
                root.findViewById(R.id.ll_imitate), root.findViewById(R.id.rl_achievement),
                root.findViewById(R.id.rl_audio_play), root.findViewById(R.id.rl_video_play),
                root.findViewById(R.id.rl_word), root.findViewById(R.id.rl_word_back),
                root.findViewById(R.id.tv_age), root.findViewById(R.id.tv_comment),
                root.findViewById(R.id.tv_duration), root.findViewById(R.id.tv_word_type),
                root.findViewById(R.id.tv_repeat), root.findViewById(R.id.tv_explain),
                root.findViewById(R.id.tv_level), null, root.findViewById(R.id.tv_nickname),
                root.findViewById(R.id.tv_phonetic), root.findViewById(R.id.tv_praise),
                root.findViewById(R.id.tv_sentence), root.findViewById(R.id.tv_note),
                root.findViewById(R.id.tv_achievement), root.findViewById(R.id.tv_video_title),
                root.findViewById(R.id.tv_word));
        // Each alias refers to the same view object as the parent field it is read from, so a
        // listener or text set under either name lands on the same view.
        praiseIcon = imageClock;
        praiseCountText = subtitleText;
        playIcon = imageArrow;
        playedIcon = lottieAnimation;
        ageText = titleText;
        repeatText = dateText;
        imitateLayout = rowMiddle;
    }

    @Override
    public void setRecord(StudyRecordModel record) {
        this.record = record;
        // With a null record the field is cleared, but the views keep whatever the previous record
        // put there.
        if (record == null) return;
        labelText.setText(record.getClassMate().getNickname());
        // Each block checks the style on its own; for example style 22 shows infoLayout and hides
        // the others. A style outside 11-13, 21-23, 31 and 41 hides every block except rowExtra,
        // which is always shown; rowLast is always hidden.
        int style = record.getStyle();
        infoLayout.setVisibility(style == 22 || style == 23 ? View.VISIBLE : View.GONE);
        frameContainer.setVisibility(style == 31 ? View.VISIBLE : View.GONE);
        rowExtra.setVisibility(View.VISIBLE);
        rowLast.setVisibility(View.GONE);
        imageCheck.setVisibility(style == 41 ? View.VISIBLE : View.GONE);
        rowBottom.setVisibility(style == 21 ? View.VISIBLE : View.GONE);
        rowTop.setVisibility(style == 11 || style == 12 || style == 13 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        // One listener goes to eight views, among them imageClock and rowMiddle, which are the
        // same views as praiseIcon and imitateLayout.
        this.clickListener = listener;
        rowExtra.setOnClickListener(listener);
        rowLast.setOnClickListener(listener);
        detailText.setOnClickListener(listener);
        imageCheck.setOnClickListener(listener);
        imageClock.setOnClickListener(listener);
        subtitleText.setOnClickListener(listener);
        rowBottom.setOnClickListener(listener);
        rowMiddle.setOnClickListener(listener);
    }
}

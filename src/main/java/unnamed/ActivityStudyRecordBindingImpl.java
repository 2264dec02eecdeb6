package unnamed;

import android.view.View;

import com.selvirel.sla.R;
import com.selvirel.sla.model.TodaySocialModel;

/**
 * ActivityStudyRecordBinding over R.layout.activity_study_record: today's achievement card. The
 * model's imitation and play counts go to their count texts (the screens set the study time
 * themselves); a tap on the card goes to the click listener.
 */
public class ActivityStudyRecordBindingImpl extends ActivityStudyRecordBinding {
    public ActivityStudyRecordBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.cover_image), root.findViewById(R.id.share_frame),
                root.findViewById(R.id.comment_frame), root.findViewById(R.id.like_frame),
                root.findViewById(R.id.favorite_frame), root.findViewById(R.id.badge_image),
                root.findViewById(R.id.root_layout), root.findViewById(R.id.title_text), root.findViewById(R.id.date_text),
                root.findViewById(R.id.like_count_text), root.findViewById(R.id.comment_count_text),
                root.findViewById(R.id.share_count_text), root.findViewById(R.id.favorite_count_text),
                root.findViewById(R.id.divider));
    }

    @Override
    public void setModel(TodaySocialModel model) {
        this.model = model;
        if (model != null) {
            commentCountText.setText(String.valueOf(model.getTodayImitateCount()));
            shareCountText.setText(String.valueOf(model.getTodayPlayCount()));
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        getRoot().setOnClickListener(onClickListener);
    }
}

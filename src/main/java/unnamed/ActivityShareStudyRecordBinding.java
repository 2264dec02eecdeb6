/*
 * Finds every view of the shareable report card once and keeps them as final fields, with the
 * title bar wrapped in its own binding. setEventHandler sends back-button and check-in-row taps to
 * one handler, which must tell them apart by view. setModel only stores the ShareRecordModel in
 * the public model field; no view text is set here, so the screen fills the card views itself.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;
import com.selvirel.sla.model.ShareRecordModel;

/**
 * Binding for R.layout.activity_share_study_record: the report card (cover, avatar, nickname, days,
 * time, level, today's record, QR code), the "check in to the circle" row and the share targets.
 */
public class ActivityShareStudyRecordBinding extends ViewDataBinding {
    public final IncludedLayoutBinding toolbar;
    /**
     * shareCardView is a ScrollView, so the card can be taller than the screen.
     */
    public final ScrollView shareCardView;
    public final ImageView coverImage;
    public final ImageView avatarImage;
    public final TextView nickNameText;
    public final ImageView qrImage;
    public final TextView learnedDayText;
    public final TextView studyTimeText;
    public final TextView levelText;
    public final TextView recordText;
    public final View shareCircleLayout;
    public final ImageView shareCircleIcon;
    public final TextView shareCircleText;
    /**
     * No adapter is set on shareList in this class; the screen must supply one.
     */
    public final RecyclerView shareList;
    /**
     * model is public and non-final, so it can also be replaced directly without going through
     * setModel.
     */
    public ShareRecordModel model;

    public ActivityShareStudyRecordBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        toolbar = new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.title_bar));
        shareCardView = root.findViewById(R.id.share_card_view);
        coverImage = root.findViewById(R.id.iv_cover);
        avatarImage = root.findViewById(R.id.iv_avatar);
        nickNameText = root.findViewById(R.id.tv_nick_name);
        qrImage = root.findViewById(R.id.iv_qr);
        learnedDayText = root.findViewById(R.id.tv_learned_day);
        studyTimeText = root.findViewById(R.id.tv_study_time);
        levelText = root.findViewById(R.id.tv_level);
        recordText = root.findViewById(R.id.tv_record);
        shareCircleLayout = root.findViewById(R.id.ll_share_circle);
        shareCircleIcon = root.findViewById(R.id.iv_share_circle);
        shareCircleText = root.findViewById(R.id.tv_share_circle);
        shareList = root.findViewById(R.id.share_list);
    }

    public void setEventHandler(View.OnClickListener handler) {
        toolbar.backButton.setOnClickListener(handler);
        shareCircleLayout.setOnClickListener(handler);
    }

    public void setModel(ShareRecordModel model) {
        this.model = model;
    }
}

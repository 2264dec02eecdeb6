/*
 * Binds one full-screen clip page. The constructor looks up each view by id once and stores it
 * under every name its users read. setClickListener wires the subtitle switch and the detail/lock
 * button to one listener. Aliases are final fields pointing at the same object, so text or
 * visibility set through either name changes the one view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.item_word, one full-screen clip page (SubtitleLockViewHolder). The pages'
 * users name some views differently; each pair of names below is the same view: videoLayout /
 * videoAnchor (the video box), ivSubtitleOpen / ivSubtitle, subtitleCover / tvSubtitleClosed,
 * firstSubtitleText / tvEnSubtitle / enText, secondSubtitleText / tvCnSubtitle / cnText,
 * tvDetail / lockButton.
 */
public class ItemWordBinding extends ViewDataBinding {
    /**
     * videoContainer (video_container) is a different view from videoLayout and videoAnchor
     * (video_layout).
     */
    public final FrameLayout videoContainer;
    public final View videoLayout;
    public final View videoAnchor;
    public final View touchLayout;
    public final TextView infoText;
    public final TextView tvIndex;
    public final TextView playCountText;
    public final View subtitleLayout;
    public final TextView firstSubtitleText;
    public final TextView tvEnSubtitle;
    public final TextView enText;
    public final TextView secondSubtitleText;
    public final TextView tvCnSubtitle;
    public final TextView cnText;
    public final TextView subtitleCover;
    public final TextView tvSubtitleClosed;
    public final ImageView ivSubtitleOpen;
    public final ImageView ivSubtitle;
    public final View answerLayout;
    public final View lockCover;
    public final View lockIcon;
    public final View lockTitle;
    public final TextView tvDetail;
    public final TextView lockButton;

    public ItemWordBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        videoContainer = root.findViewById(R.id.video_container);
        // This chained assignment gives both fields the same video_layout view, so videoLayout ==
        // videoAnchor.
        videoLayout = videoAnchor = root.findViewById(R.id.video_layout);
        touchLayout = root.findViewById(R.id.touch_layout);
        infoText = root.findViewById(R.id.info_text);
        tvIndex = root.findViewById(R.id.tv_index);
        playCountText = root.findViewById(R.id.play_count_text);
        subtitleLayout = root.findViewById(R.id.subtitle_layout);
        // All three names refer to tv_en_subtitle. For example, enText.setText("hi") is what
        // firstSubtitleText shows too.
        firstSubtitleText = tvEnSubtitle = enText = root.findViewById(R.id.tv_en_subtitle);
        secondSubtitleText = tvCnSubtitle = cnText = root.findViewById(R.id.tv_cn_subtitle);
        // subtitleCover and tvSubtitleClosed are one TextView, subtitle_cover.
        subtitleCover = tvSubtitleClosed = root.findViewById(R.id.subtitle_cover);
        // ivSubtitleOpen and ivSubtitle are one ImageView, so the listener set below through
        // ivSubtitleOpen also serves ivSubtitle.
        ivSubtitleOpen = ivSubtitle = root.findViewById(R.id.iv_subtitle_open);
        answerLayout = root.findViewById(R.id.answer_layout);
        lockCover = root.findViewById(R.id.lock_cover);
        lockIcon = root.findViewById(R.id.lock_icon);
        lockTitle = root.findViewById(R.id.lock_title);
        // tvDetail and lockButton are one view, so the listener set below through tvDetail also
        // serves lockButton.
        tvDetail = lockButton = root.findViewById(R.id.tv_detail);
    }

    public void setClickListener(View.OnClickListener listener) {
        ivSubtitleOpen.setOnClickListener(listener);
        // Only these two views get the listener, which tells them apart by id (iv_subtitle_open or
        // tv_detail).
        tvDetail.setOnClickListener(listener);
    }

    public static ItemWordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.item_word, parent, attach);
    }
}

/*
 * Fills a ranked video row from one VideoInfo and spreads a single click handler over three areas.
 * The constructor resolves sixteen child views once and passes them positionally to the base.
 * setVideoInfo then writes the title, the formatted like and share counts, and the liked or
 * not-liked icon into the base fields chosen by that order.
 */
package unnamed;

import android.view.View;

import com.selvirel.sla.R;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.utils.StringUtil;

/**
 * Binding of R.layout.layout_billboard_video (a ranked or listed video row): the video's title,
 * like count and like icon come from setVideoInfo; the click handler goes to the video frame and
 * the like and share buttons.
 */
public class BillboardVideoBindingImpl extends BillboardVideoBinding {
    public BillboardVideoBindingImpl(Object bindingComponent, View root) {
        // The base constructor takes these views by position. This order therefore decides which
        // base field holds which view, and setVideoInfo depends on it: the title goes to
        // phoneticText, and the like count to titleText.
        super(bindingComponent, root, 0, root.findViewById(R.id.root_layout), root.findViewById(R.id.fl_group),
                root.findViewById(R.id.iv_like), root.findViewById(R.id.iv_play), root.findViewById(R.id.iv_cover),
                root.findViewById(R.id.ll_like_count), root.findViewById(R.id.ll_share_count),
                root.findViewById(R.id.ll_bottom), root.findViewById(R.id.ll_footer), root.findViewById(R.id.tv_like_count),
                root.findViewById(R.id.tv_rank), root.findViewById(R.id.tv_play_count), root.findViewById(R.id.tv_label),
                root.findViewById(R.id.tv_share_count), root.findViewById(R.id.tv_duration), root.findViewById(R.id.tv_video_title));
    }

    @Override
    public void setVideoInfo(VideoInfo videoInfo) {
        mVideoInfo = videoInfo;
        // A null VideoInfo is stored, but the method returns before touching any view, so the row
        // keeps showing whatever it held before.
        if (videoInfo == null) return;
        if (videoInfo.getVideo() != null) phoneticText.setText(videoInfo.getVideo().getTitle());
        if (videoInfo.getSocialInfo() != null) {
            // Both counts go through StringUtil.formatWan. The views show its output, not the raw
            // number.
            titleText.setText(StringUtil.formatWan(videoInfo.getSocialInfo().getLikeCount()));
            countText.setText(StringUtil.formatWan(videoInfo.getSocialInfo().getShareCount()));
            // The like icon is chosen only from isLike. With no social info, the icon, like count
            // and share count are all left as they were.
            coverImage.setImageResource(videoInfo.getSocialInfo().isLike() ? R.drawable.billboard_liked : R.drawable.billboard_like);
        }
    }

    @Override
    public void setClickHandler(View.OnClickListener clickHandler) {
        // The same listener serves the frame, info and action areas, so the handler must tell them
        // apart by the clicked view's id.
        mClickHandler = clickHandler;
        frameLayout.setOnClickListener(clickHandler);
        infoLayout.setOnClickListener(clickHandler);
        actionLayout.setOnClickListener(clickHandler);
    }
}

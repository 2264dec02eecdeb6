/*
 * Binds one full-screen page of a video feed. The constructor looks up every view of
 * R.layout.item_home_video by id once and keeps it in a public field, and inflateWithParent
 * inflates the layout. setClickListener sends taps on a fixed list of ids to one listener. Many
 * field names do not match their ids, so go by the id each field is read from. The binding sets no
 * text or images itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.ui.view.SelectWordTextView;

/**
 * Binding for R.layout.item_home_video, one full-screen page of a video feed (HomeVideoHolder).
 * The three precision-listening buttons are frameCollect (previous sentence), frameFollow (replay)
 * and frameShareButton (next sentence); imageIcon is the subtitle switch and textCount3 the
 * "subtitles off" tip; textPlay shows the speed and textExtra2 the subtitle mode.
 */
public class LayoutItemHomeVideoBinding extends ViewDataBinding {
    public final View videoArea;
    public final FrameLayout playerContainer;
    public final FrameLayout frameCover;
    public final FrameLayout frameMusic;
    public final ImageView coverImage;
    public final ImageView imageThumb;
    public final ImageView imagePlay;
    public final View layoutTags;
    public final SelectWordTextView textSelectable;
    public final TextView textExtra1;
    public final SelectWordTextView enSubtitleText;
    public final TextView cnSubtitleText;
    public final TextView textCount3;
    public final TextView textDesc;
    public final TextView playCountText;
    public final TextView textExtra4;
    public final View layoutBottom;
    public final ImageView imageIcon;
    public final TextView textExtra2;
    public final TextView textPlay;
    public final TextView textCount1;
    /**
     * Despite the "frame" names, these three are TextViews, read from tv_last_sentence, tv_repeat
     * and tv_next_sentence.
     */
    public final TextView frameCollect;
    public final TextView frameFollow;
    public final TextView frameShareButton;
    public final TextView textCount2;
    public final TextView textCount4;
    public final View layoutActions;
    public final ImageView avatarImage;
    public final TextView textUserName;
    public final TextView textMore;
    public final View layoutFollow;
    public final TextView textExtra5;
    public final ImageView imageComment;
    public final TextView textFollow;
    public final TextView textComment;
    public final TextView textShare;
    public final View layoutComment;
    public final TextView textLikeCount;
    public final TextView textTitle;
    /** Debug info (video and user ids), shown only in debug mode. */
    public final TextView textTime;
    /** The lock over a video that is for members only. */
    public final View viewOverlay;
    public final ImageView imageShare;
    public final TextView textDuration;
    public final TextView textCollect;

    /**
     * Each lookup runs once here; if an id is missing from the layout, its field stays null.
     */
    public LayoutItemHomeVideoBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        videoArea = root.findViewById(R.id.video_area);
        playerContainer = root.findViewById(R.id.player_container);
        frameCover = root.findViewById(R.id.frame_cover);
        frameMusic = root.findViewById(R.id.frame_music);
        coverImage = root.findViewById(R.id.cover_image);
        imageThumb = root.findViewById(R.id.image_thumb);
        imagePlay = root.findViewById(R.id.image_play);
        layoutTags = root.findViewById(R.id.layout_tags);
        textSelectable = root.findViewById(R.id.text_selectable);
        textExtra1 = root.findViewById(R.id.text_extra1);
        enSubtitleText = root.findViewById(R.id.en_subtitle_text);
        cnSubtitleText = root.findViewById(R.id.cn_subtitle_text);
        textCount3 = root.findViewById(R.id.text_count3);
        textDesc = root.findViewById(R.id.text_desc);
        playCountText = root.findViewById(R.id.play_count_text);
        textExtra4 = root.findViewById(R.id.text_extra4);
        layoutBottom = root.findViewById(R.id.layout_bottom);
        // Read from iv_subtitle_open, which is also in setClickListener's id list, so the listener
        // sees taps on the subtitle switch by that id.
        imageIcon = root.findViewById(R.id.iv_subtitle_open);
        // textExtra2 (tv_subtitle_mode) and textPlay (tv_speed_mode) are both in the click list
        // too, so taps on the mode and speed labels reach the listener.
        textExtra2 = root.findViewById(R.id.tv_subtitle_mode);
        textPlay = root.findViewById(R.id.tv_speed_mode);
        textCount1 = root.findViewById(R.id.text_count1);
        // The three sentence buttons' ids all appear in the click list, so the listener identifies
        // them by tv_last_sentence, tv_repeat or tv_next_sentence.
        frameCollect = root.findViewById(R.id.tv_last_sentence);
        frameFollow = root.findViewById(R.id.tv_repeat);
        frameShareButton = root.findViewById(R.id.tv_next_sentence);
        // textCount2 is tv_exit_detail_listen, another id in the click list, despite its
        // count-like name.
        textCount2 = root.findViewById(R.id.tv_exit_detail_listen);
        textCount4 = root.findViewById(R.id.text_count4);
        layoutActions = root.findViewById(R.id.layout_actions);
        // iv_avatar is cached here and is also the first id in the click list.
        avatarImage = root.findViewById(R.id.iv_avatar);
        textUserName = root.findViewById(R.id.text_user_name);
        textMore = root.findViewById(R.id.text_more);
        layoutFollow = root.findViewById(R.id.layout_follow);
        textExtra5 = root.findViewById(R.id.text_extra5);
        imageComment = root.findViewById(R.id.image_comment);
        textFollow = root.findViewById(R.id.text_follow);
        textComment = root.findViewById(R.id.text_comment);
        textShare = root.findViewById(R.id.text_share);
        layoutComment = root.findViewById(R.id.layout_comment);
        textLikeCount = root.findViewById(R.id.text_like_count);
        textTitle = root.findViewById(R.id.text_title);
        textTime = root.findViewById(R.id.text_time);
        viewOverlay = root.findViewById(R.id.view_overlay);
        imageShare = root.findViewById(R.id.image_share);
        textDuration = root.findViewById(R.id.text_duration);
        textCollect = root.findViewById(R.id.text_collect);
    }

    /**
     * A null parent makes the inflater drop the root's layout params from the XML, so pass the
     * container that will hold the page even when attachToParent is false.
     */
    public static LayoutItemHomeVideoBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_home_video, parent, attachToParent, null);
    }

    /**
     * Looks each id up again from the root instead of using the fields. Several ids, such as
     * tv_study_words, rl_like, tv_detail, ll_speak or ll_share, have no field here, so this loop
     * is the only place they are wired. Every id must exist in the layout: findViewById returns
     * null for a missing one, and setOnClickListener then throws NullPointerException.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        for (int id : new int[]{R.id.iv_avatar, R.id.iv_subtitle_open, R.id.tv_study_words, R.id.iv_share_wechat,
                R.id.iv_share_wechat_circle, R.id.rl_like, R.id.tv_detail, R.id.tv_subtitle_mode, R.id.tv_speed_mode,
                R.id.ll_reselect, R.id.iv_sentence_audio, R.id.iv_word_audio, R.id.tv_repeat, R.id.tv_last_sentence,
                R.id.tv_next_sentence, R.id.tv_exit_detail_listen, R.id.tv_word, R.id.ll_speak, R.id.ll_share,
                R.id.ll_last_sentence}) {
            // A View holds a single OnClickListener, so calling this again replaces the listener
            // on every view in the list.
            getRoot().findViewById(id).setOnClickListener(clickListener);
        }
    }
}

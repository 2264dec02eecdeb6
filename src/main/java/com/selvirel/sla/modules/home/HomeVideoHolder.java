/*
 * Binds one full-screen item of the home video feed and handles every tap on it. bindData stores
 * the VideoInfo and adapter position and caches the typed binding. It then calls
 * updateLayoutForVideoType, which picks view visibility for capsule, course, textbook, raw-or-cook
 * and other videos, fills the header and title through bindHeader and bindTagsAndTitle, and
 * rebuilds the cover gesture handling. Taps and gestures either act here (like, share, subtitle
 * toggle, opening other screens) or go to the adapter's item listener as an ACTION_ code with the
 * stored position. The VideoInfo model and the AppSettings subtitle flags are shared and changed
 * in place. Every handler reads videoInfo and viewBinding, so bindData must run before any of
 * them.
 */
package com.selvirel.sla.modules.home;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.NavigationBarHelper;
import com.selvirel.sla.R;
import com.selvirel.sla.manager.PlayOptionManager;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.ShareInfoModel;
import com.selvirel.sla.model.ShareModel;
import com.selvirel.sla.model.VideoCategory;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.modules.homeSearch.SubChannelActivity;
import com.selvirel.sla.modules.mine.MineFragment;
import com.selvirel.sla.modules.mine.ProfileActivity;
import com.selvirel.sla.modules.studyWords.activity.MemberActivity;
import com.selvirel.sla.modules.studyWords.activity.SelectWordListActivity;
import com.selvirel.sla.modules.studyWords.activity.WordVideoListActivity;
import com.selvirel.sla.modules.studyWords.fragment.ShadowingFragment;
import com.selvirel.sla.modules.textbook.TextbookBottomSheetFragment;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.ui.dialogs.SpeedListDialog;
import com.selvirel.sla.ui.view.SelectWordTextView;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.ShareUtils;
import com.selvirel.sla.utils.StringUtil;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterContext;
import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.BaseViewHolder;
import unnamed.FileCallback;
import unnamed.LayoutItemHomeVideoBinding;
import unnamed.LikeEvent;
import unnamed.PageUtils;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils;
import unnamed.ShareDialog;
import unnamed.StatsHelper;
import unnamed.SubtitleToggleEvent;
import unnamed.ViewUtils;

/**
 * Because the holder is its own OnClickListener and bindData hands it to the binding, each
 * clickable view in the layout lands in onClick, which dispatches on the view id.
 */
public class HomeVideoHolder extends BaseViewHolder implements View.OnClickListener {
    /**
     * Codes passed to onItemClick and onItemEvent. Each value from 10 to 27 is distinct.
     */
    static public final int ACTION_PLAY = 10;
    static public final int ACTION_PAUSE = 11;
    static public final int ACTION_SEEK = 12;
    static public final int ACTION_SUBTITLE_TOGGLE = 13;
    /**
     * Sent by the tv_last_sentence button. The ll_last_sentence button sends ACTION_PREV_SENTENCE
     * instead, so a listener can tell the two apart.
     */
    static public final int ACTION_PREV_SENTENCE_TAP = 14;
    static public final int ACTION_SENTENCE_AUDIO = 15;
    static public final int ACTION_WORD_AUDIO = 16;
    static public final int ACTION_SPEAK = 17;
    /**
     * showShareDialog sends this for platform 1 and ACTION_SHARE_WECHAT_CIRCLE for any other
     * platform value.
     */
    static public final int ACTION_SHARE_WECHAT = 18;
    static public final int ACTION_SHARE_WECHAT_CIRCLE = 19;
    static public final int ACTION_NEXT_SENTENCE = 20;
    static public final int ACTION_REPEAT = 21;
    static public final int ACTION_PREV_SENTENCE = 22;
    static public final int ACTION_EXIT_DETAIL_LISTEN = 23;
    static public final int ACTION_DETAIL = 24;
    static public final int ACTION_SINGLE_TAP = 25;
    static public final int ACTION_DOUBLE_TAP = 26;
    static public final int ACTION_LONG_PRESS = 27;

    /**
     * Model bound in bindData. Like callbacks change its like flag and count, and
     * showShareHintTimer sets its shown-share flag, so these changes stay on the model and survive
     * a rebind of the same item.
     */
    private VideoInfo videoInfo;
    /**
     * Adapter position captured in bindData and passed as the first argument of every onItemClick
     * and onItemEvent call. Only bindData updates it.
     */
    private int position;
    /**
     * Typed copy of the base holder's binding, filled in bindData from getBinding(). Methods that
     * use this field instead of getBinding() depend on bindData having run first.
     */
    private LayoutItemHomeVideoBinding viewBinding;
    /**
     * Only cancelPendingTask reads or clears this reference here.
     */
    private ShadowingFragment pendingTask;
    /**
     * Rebuilt on every bind by setupGestureListeners. The cover's touch listener passes each event
     * to it.
     */
    private GestureDetector gestureDetector;

    public HomeVideoHolder(AdapterContext adapterContext, ViewGroup parent) {
        super(adapterContext, parent);
    }

    /**
     * Grows the view from half size to full size about its centre over 500 ms. The like callbacks
     * use it for feedback on the like icon.
     */
    static public void bounceView(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(scaleAnimation);
    }

    /**
     * Resets the header for the current model. The avatar falls back to default_avatar both while
     * loading and on failure. The three sentence and description texts are cleared so a reused
     * item does not show the previous video's text. The title and tags are then built.
     */
    private void bindHeader() {
        RequestHelper.loadImageOnce(viewBinding.avatarImage, videoInfo.getUser().getAvatar(),
                R.drawable.default_avatar, R.drawable.default_avatar);
        // textFollow shows the like count here, not a follow count. Both like callbacks rewrite
        // the same view after changing the count.
        viewBinding.textFollow.setText(StringUtil.formatWan(videoInfo.getSocialInfo().getLikeCount()));
        viewBinding.textSelectable.setText("");
        viewBinding.textExtra1.setText("");
        viewBinding.textDesc.setText("");
        bindTagsAndTitle();
    }

    /**
     * Runs first on every bind. It sets the tag area's size, then sets visibility for each video
     * kind, then the subtitle icon and the like icon. Because it sets each state-dependent view
     * explicitly, a reused holder does not keep the previous item's layout.
     */
    private void updateLayoutForVideoType() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.layoutTags.getLayoutParams();
        // The tag area takes three quarters of the screen width. For example, a 1080 px wide
        // screen gives 1080 * 3 / 4 = 810 px.
        layoutParams.height = ScreenUtils.getScreenWidth() * 3 / 4;
        layoutParams.topMargin = ScreenUtils.dpToPx(adapterContext.getContext(), 14);
        // Screens at most 1920 px tall get smaller sentence text and a 4 dp top margin instead of
        // 14 dp. For example, a 1080x1920 screen takes this branch and a 1080x2340 screen does
        // not.
        if (ScreenUtils.getScreenHeight() <= 1920) {
            viewBinding.textSelectable.setTextSize(17);
            viewBinding.textExtra1.setTextSize(15);
            layoutParams.topMargin = ScreenUtils.dpToPx(adapterContext.getContext(), 4);
        }
        viewBinding.layoutTags.setLayoutParams(layoutParams);
        // Capsule videos hide the action column, social rows and listen-mode frames. Of the views
        // this block sets, only textExtra4, textUserName and textMore stay visible.
        if (videoInfo.getVideo().isCapsuleVideo()) {
            // 胶囊知识
            ViewUtils.setVisibility(viewBinding.layoutActions, View.GONE);
            ViewUtils.setVisibility(viewBinding.layoutComment, View.GONE);
            ViewUtils.setVisibility(viewBinding.textDesc, View.GONE);
            ViewUtils.setVisibility(viewBinding.textLikeCount, View.GONE);
            ViewUtils.setVisibility(viewBinding.textTitle, View.GONE);
            ViewUtils.setVisibility(viewBinding.layoutFollow, View.GONE);
            ViewUtils.setVisibility(viewBinding.frameFollow, View.GONE);
            ViewUtils.setVisibility(viewBinding.frameShareButton, View.GONE);
            ViewUtils.setVisibility(viewBinding.frameCollect, View.GONE);
            ViewUtils.setVisibility(viewBinding.textPlay, View.GONE);
            ViewUtils.setVisibility(viewBinding.textExtra4, View.VISIBLE);
            ViewUtils.setVisibility(viewBinding.textExtra5, View.GONE);
            ViewUtils.setVisibility(viewBinding.textUserName, View.VISIBLE);
            ViewUtils.setVisibility(viewBinding.textMore, View.VISIBLE);

        } else if (videoInfo.getVideo().isCourseVideo()) {
            // 课程，不展示右边的按钮
            ViewUtils.setVisibility(viewBinding.layoutActions, View.GONE);
            // Unlike the capsule branch, this also hides textExtra4, textUserName and textMore, so
            // this block leaves no title, name or more text showing.
            ViewUtils.setVisibility(viewBinding.layoutComment, View.GONE);
            ViewUtils.setVisibility(viewBinding.textDesc, View.GONE);
            ViewUtils.setVisibility(viewBinding.textLikeCount, View.GONE);
            ViewUtils.setVisibility(viewBinding.textTitle, View.GONE);
            ViewUtils.setVisibility(viewBinding.layoutFollow, View.GONE);
            ViewUtils.setVisibility(viewBinding.frameFollow, View.GONE);
            ViewUtils.setVisibility(viewBinding.frameShareButton, View.GONE);
            ViewUtils.setVisibility(viewBinding.frameCollect, View.GONE);
            ViewUtils.setVisibility(viewBinding.textPlay, View.GONE);
            ViewUtils.setVisibility(viewBinding.textExtra4, View.GONE);
            ViewUtils.setVisibility(viewBinding.textExtra5, View.GONE);
            ViewUtils.setVisibility(viewBinding.textUserName, View.GONE);
            ViewUtils.setVisibility(viewBinding.textMore, View.GONE);
        } else {
            // All other kinds show the title and the action column. What follows depends on
            // whether the video is a textbook video and whether it is a raw-or-cook video.
            ViewUtils.setVisibility(viewBinding.textExtra4, View.VISIBLE);
            ViewUtils.setVisibility(viewBinding.layoutActions, View.VISIBLE);
            ViewUtils.setVisibility(viewBinding.textUserName, View.GONE);
            ViewUtils.setVisibility(viewBinding.textMore, View.GONE);
            // The title's right margin is 84 dp for textbook videos and 18 dp otherwise. It is
            // applied once both branches have set it.
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewBinding.textExtra4.getLayoutParams();
            if (videoInfo.getVideo().isTextBookVideo()) {
                // 课本
                layoutParams1.rightMargin = ScreenUtils.dpToPx(adapterContext.getContext(), 84);
                // For textbook videos the comment row appears only on the REQUEST_CODE_SECOND page
                // type. setListenModeVisible applies the same page check when it restores the row.
                if (adapterContext.getPageType() == BaseFragment.REQUEST_CODE_SECOND) {
                    ViewUtils.setVisibility(viewBinding.layoutComment, View.VISIBLE);
                } else {
                    ViewUtils.setVisibility(viewBinding.layoutComment, View.GONE);
                }
                ViewUtils.setVisibility(viewBinding.textLikeCount, View.VISIBLE);
                ViewUtils.setVisibility(viewBinding.textTitle, View.VISIBLE);
                ViewUtils.setVisibility(viewBinding.layoutFollow, View.GONE);
                ViewUtils.setVisibility(viewBinding.textExtra5, View.GONE);
            } else {
                ViewUtils.setVisibility(viewBinding.layoutComment, View.GONE);
                ViewUtils.setVisibility(viewBinding.textLikeCount, View.GONE);
                ViewUtils.setVisibility(viewBinding.textTitle, View.GONE);
                ViewUtils.setVisibility(viewBinding.layoutFollow, View.VISIBLE);
                ViewUtils.setVisibility(viewBinding.textExtra5, View.VISIBLE);
                layoutParams1.rightMargin = ScreenUtils.dpToPx(adapterContext.getContext(), 18);
            }
            viewBinding.textExtra4.setLayoutParams(layoutParams1);
            // The three listen-mode frames always start hidden. Only setListenModeVisible(true)
            // shows them.
            ViewUtils.setVisibility(viewBinding.frameFollow, View.GONE);
            ViewUtils.setVisibility(viewBinding.frameShareButton, View.GONE);
            ViewUtils.setVisibility(viewBinding.frameCollect, View.GONE);
            // Raw-or-cook videos then hide the like count, title, follow row and textExtra5, even
            // if the textbook or non-textbook branch above just showed them. The subtitle block
            // below runs later and decides textExtra2's final visibility, so a raw-or-cook video
            // with an English subtitle ends with textExtra2 shown.
            if (videoInfo.getVideo().isRawOrCookVideo()) {
                ViewUtils.setVisibility(viewBinding.textExtra2, View.GONE);
                viewBinding.textCount4.setText("\u90005s");
                ViewUtils.setVisibility(viewBinding.textLikeCount, View.GONE);
                ViewUtils.setVisibility(viewBinding.textTitle, View.GONE);
                ViewUtils.setVisibility(viewBinding.layoutFollow, View.GONE);
                ViewUtils.setVisibility(viewBinding.textExtra5, View.GONE);
            } else {
                // textExtra2 and textPlay both take their titles from PlayOptionManager with the
                // same first argument and differ only in the boolean flag.
                viewBinding.textExtra2.setText(PlayOptionManager.getInstance().getSpeedTitle(1, false));
                ViewUtils.setVisibility(viewBinding.textExtra2, View.VISIBLE);
            }
            viewBinding.textPlay.setText(PlayOptionManager.getInstance().getSpeedTitle(1, true));
            ViewUtils.setVisibility(viewBinding.textPlay, View.VISIBLE);
        }

        // Applies to every video kind, including capsule and course. TextUtils.isEmpty treats a
        // null subtitle as empty, so such videos hide the subtitle icon, textExtra2 and
        // textCount3.
        if (TextUtils.isEmpty(videoInfo.getVideo().getEnSubtitle())) {
            ViewUtils.setVisibility(viewBinding.imageIcon, View.GONE);
            ViewUtils.setVisibility(viewBinding.textExtra2, View.GONE);
            ViewUtils.setVisibility(viewBinding.textCount3, View.GONE);
        } else {
            // 有字幕的情况
            ViewUtils.setVisibility(viewBinding.imageIcon, View.VISIBLE);
            ViewUtils.setVisibility(viewBinding.textExtra2, View.VISIBLE);
            // textCount3 is visible only while subtitles are switched off. The subtitle button in
            // onClick and the cover's touch handling follow the same rule.
            if (AppSettings.getSubtitleOnOff()) {
                viewBinding.imageIcon.setImageResource(R.drawable.subtitle_open);
                ViewUtils.setVisibility(viewBinding.textCount3, View.GONE);
            } else {
                viewBinding.imageIcon.setImageResource(R.drawable.subtitle_close);
                ViewUtils.setVisibility(viewBinding.textCount3, View.VISIBLE);
            }
        }
        // Chooses the like icon from the model so a reused holder shows the correct state.
        // toggleLike changes this icon again after a successful request.
        if (videoInfo.getSocialInfo().isLike()) {
            viewBinding.imageComment.setImageResource(R.drawable.home_liked);
        } else {
            viewBinding.imageComment.setImageResource(R.drawable.home_like);
        }

        // Called last. Through bindTagsAndTitle it overwrites textExtra4's text, while the
        // visibility chosen above stays.
        bindHeader();
        // The gesture detector and cover listeners are replaced on each bind, so they always
        // report the current position and model.
        setupGestureListeners();
    }

    /**
     * Builds the title line. A non-capsule video with at least one tag gets its title followed by
     * each tag as three spaces, "#" and the name, with one clickable span per tag. Otherwise
     * textExtra4 shows the bare title.
     */
    private void bindTagsAndTitle() {
        // This is the only method here that guards against a null model. The others assume
        // bindData has stored one.
        if (videoInfo != null) {
            if (!videoInfo.getVideo().isCapsuleVideo() && videoInfo.getVideo().getTagAndCategoryInfo() != null && videoInfo.getVideo().getTagAndCategoryInfo().size() > 0) {
                List<ClickableSpan> clickableSpans = new ArrayList<>();
                StringBuilder sb = new StringBuilder();
                sb.append(videoInfo.getVideo().getTitle());
                List<int[]> indexes = new ArrayList<>();
                for (VideoCategory category : videoInfo.getVideo().getTagAndCategoryInfo()) {
                    sb.append("   ");
                    sb.append("#");
                    // span covers the "#" and the tag name
                    int[] tagIndex = new int[2];
                    // Worked example: for title "Hi" and tag "cat", the builder holds "Hi   #"
                    // (length 6), so the start is 5. After "cat" the length is 9, so the span
                    // covers [5, 9), which is "#cat".
                    tagIndex[0] = sb.length() - 1;
                    sb.append(category.getName());
                    tagIndex[1] = sb.length();
                    indexes.add(tagIndex);
                    // Each span captures its own loop category, so tapping a tag opens the
                    // sub-channel for that tag and not for the last one in the list.
                    clickableSpans.add(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(adapterContext.getContext(), "sy_biaoqian");
                            // Re-checks the live tag list when tapped, so nothing opens if the
                            // model's list has been emptied since binding.
                            if (videoInfo.getVideo().getTagAndCategoryInfo().size() > 0) {
                                SubChannelActivity.openActivity(adapterContext.getContext(), category);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Tags are drawn in the tag colour with no underline. Without this
                            // override ClickableSpan would use the default link style.
                            ds.setColor(ContextCompat.getColor(adapterContext.getContext(), R.color.tag));
                            ds.setUnderlineText(false);
                        }
                    });
                }
                SpannableString spannableString = new SpannableString(sb.toString());
                // Spans and index pairs are added together in the loop above, so both lists have
                // the same length and the range check always passes.
                for (int i = 0; i < clickableSpans.size(); i++) {
                    ClickableSpan clickableSpan = clickableSpans.get(i);
                    if (indexes.size() > 0 && i < indexes.size()) {
                        int[] index = indexes.get(i);
                        // Inclusive flags make the span grow with text inserted at its edges. The
                        // span still ends exactly at the tag's last character.
                        spannableString.setSpan(clickableSpan, index[0], index[1], Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
                viewBinding.textExtra4.setText(spannableString);
                // LinkMovementMethod routes touches on the TextView to its ClickableSpans. Without
                // it the tags would not respond to taps.
                viewBinding.textExtra4.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                viewBinding.textExtra4.setText(videoInfo.getVideo().getTitle());
            }
        }
    }

    /**
     * Shows a share hint with a countdown, at most once per model and only for a logged-in user.
     * It is called after a successful like and for the HOME_SHARE payload.
     */
    private void showShareHintTimer() {
        if (!videoInfo.isShowedShareDialog() && AppSettings.isLoggedIn()) {
            ViewUtils.setVisibility(viewBinding.frameMusic, View.VISIBLE);
            // The flag is set before the timer starts, so a second call during the countdown does
            // nothing.
            videoInfo.setShowedShareDialog(true);
            // onTick runs at the start and then about once a second. Integer-dividing the
            // remaining milliseconds by 1000 gives 5200/1000 = 5, then 4, 3, 2 and 1, after which
            // onFinish hides the hint.
            new CountDownTimer(5200, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    viewBinding.textComment.setText(String.format(ResourceUtils.getString(R.string.home_share_title), millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    ViewUtils.setVisibility(viewBinding.frameMusic, View.GONE);
                }
            }.start();
        }
    }

    /**
     * Switches the item into or out of listen mode. True shows the two count texts and the three
     * frames and hides the action column and description. False reverses this. The social rows are
     * restored only where the video kind allows.
     */
    private void setListenModeVisible(boolean isVisible) {
        ViewUtils.setVisibility(viewBinding.textCount1, isVisible ? View.VISIBLE : View.GONE);
        // The title becomes INVISIBLE rather than GONE, so its space stays reserved and views
        // placed relative to it do not move.
        ViewUtils.setVisibility(viewBinding.textExtra4, isVisible ? View.INVISIBLE : View.VISIBLE);
        ViewUtils.setVisibility(viewBinding.textCount2, isVisible ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(viewBinding.layoutActions, isVisible ? View.GONE : View.VISIBLE);
        ViewUtils.setVisibility(viewBinding.textDesc, isVisible ? View.GONE : View.VISIBLE);
        ViewUtils.setVisibility(viewBinding.frameCollect, isVisible ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(viewBinding.frameFollow, isVisible ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(viewBinding.frameShareButton, isVisible ? View.VISIBLE : View.GONE);
        // Worked example: a textbook video on the REQUEST_CODE_SECOND page leaving listen mode has
        // isVisible false and a matching page type, so the comment row becomes VISIBLE. On any
        // other page it stays GONE.
        if (videoInfo.getVideo().isTextBookVideo()) {
            ViewUtils.setVisibility(viewBinding.layoutComment, isVisible || adapterContext.getPageType() != BaseFragment.REQUEST_CODE_SECOND ? View.GONE : View.VISIBLE);
            ViewUtils.setVisibility(viewBinding.textLikeCount, isVisible || videoInfo.getVideo().isRawOrCookVideo() ? View.GONE : View.VISIBLE);
            ViewUtils.setVisibility(viewBinding.textTitle, isVisible || videoInfo.getVideo().isRawOrCookVideo() ? View.GONE : View.VISIBLE);
        } else {
            // Non-textbook videos get back textExtra5 and the follow row when leaving listen mode,
            // unless they are raw-or-cook videos, which keep them hidden as
            // updateLayoutForVideoType does.
            ViewUtils.setVisibility(viewBinding.textExtra5, isVisible || videoInfo.getVideo().isRawOrCookVideo() ? View.GONE : View.VISIBLE);
            ViewUtils.setVisibility(viewBinding.layoutFollow, isVisible || videoInfo.getVideo().isRawOrCookVideo() ? View.GONE : View.VISIBLE);
        }
    }

    private void setupGestureListeners() {
        gestureDetector = new GestureDetector(adapterContext.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (adapterContext.getItemListener() != null) {
                    adapterContext.getItemListener().onItemClick(position, HomeVideoHolder.ACTION_SINGLE_TAP, 0);
                }
                return false;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning false here makes the detector report the down event as unhandled, so
                // the touch listener returns false and frameCover's own touch handling still runs.
                // That handling is what detects the long click below.
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (adapterContext.getItemListener() != null) {
                    // The MotionEvent itself goes through onItemEvent, so the listener can use the
                    // tap location.
                    adapterContext.getItemListener().onItemEvent(position, HomeVideoHolder.ACTION_DOUBLE_TAP, e);
                }
                return false;
            }
        });
        // While subtitles are not set to open, a long press shows the subtitle views for as long
        // as the finger stays down and sets the on/off flag true. Otherwise the press goes to the
        // listener as ACTION_LONG_PRESS.
        viewBinding.frameCover.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // subtitles are shown while the cover is held down
                if (!AppSettings.getSubtitleOpen()) {
                    MobclickAgent.onEvent(adapterContext.getContext(), "zm_changantishi");
                    ViewUtils.setVisibility(viewBinding.textCount3, View.GONE);
                    ViewUtils.setVisibility(viewBinding.layoutBottom, View.VISIBLE);
                    ViewUtils.setVisibility(viewBinding.textExtra1, View.VISIBLE);
                    ViewUtils.setVisibility(viewBinding.textSelectable, View.VISIBLE);
                    AppSettings.setSubtitleOnOff(true);
                    // The event carries false, unlike the subtitle button in onClick, which posts
                    // true.
                    EventBus.getDefault().post(new SubtitleToggleEvent(false));
                } else {
                    if (adapterContext.getItemListener() != null) {
                        adapterContext.getItemListener().onItemClick(position, HomeVideoHolder.ACTION_LONG_PRESS, 0);
                    }
                }
                // Consuming the long click tells the view not to treat the same gesture as a
                // click.
                return true;
            }
        });
        viewBinding.frameCover.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On release or cancel, when subtitles are not set to open, the on/off flag goes
                // back to false and the subtitle views are hidden again. Since only the open flag
                // is checked, this also runs after a plain tap while subtitles are closed and
                // re-applies the same hidden state.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!AppSettings.getSubtitleOpen()) {
                        AppSettings.setSubtitleOnOff(false);
                        EventBus.getDefault().post(new SubtitleToggleEvent(false));
                        ViewUtils.setVisibility(viewBinding.textCount3, View.VISIBLE);
                        ViewUtils.setVisibility(viewBinding.layoutBottom, View.GONE);
                        ViewUtils.setVisibility(viewBinding.textExtra1, View.GONE);
                        ViewUtils.setVisibility(viewBinding.textSelectable, View.GONE);
                    }
                }
                // Every event, including the up handled above, still goes to the detector so taps
                // and double taps are recognised.
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Moves this item's first-run guide to its next page. This holder builds no guide of its own,
     * and nothing sends the item action 0 that opens guide step 1, so there is no page to move to.
     */
    public void showNextGuide() {
    }

    /**
     * A logged-out user is sent to login, and no network shows a toast. With onlyLike false the
     * like state flips. With onlyLike true a like request is sent only if the video is not yet
     * liked. The request sends 0 to remove a like and 1 to add one, based on the state before the
     * call.
     */
    public void toggleLike(boolean onlyLike) {
        if (AppSettings.isLoggedIn()) {
            if (NetworkUtils.isNetworkConnected(adapterContext.getContext())) {
                if (!onlyLike) {
                    ServerApi.likeTarget(adapterContext.getContext(), videoInfo.getVideo().getVideoId(), videoInfo.getSocialInfo().isLike() ? 0 : 1,
                            VideoInfo.VIDEO, new FileCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    // The icon is chosen from the state before it flips: a liked
                                    // video gets home_like and an unliked one gets home_liked. The
                                    // flip comes right after.
                                    if (videoInfo.getSocialInfo().isLike()) {
                                        ((LayoutItemHomeVideoBinding) getBinding()).imageComment.setImageResource(R.drawable.home_like);
                                    } else {
                                        ((LayoutItemHomeVideoBinding) getBinding()).imageComment.setImageResource(R.drawable.home_liked);
                                    }
                                    bounceView(((LayoutItemHomeVideoBinding) getBinding()).imageComment);
                                    videoInfo.getSocialInfo().setLike(!videoInfo.getSocialInfo().isLike());
                                    // The count is adjusted after the flip. For example, an
                                    // unliked video with 99 likes becomes liked, so the count
                                    // becomes 99 + 1 = 100. Removing a like from 100 gives 99.
                                    videoInfo.getSocialInfo().setLikeCount(videoInfo.getSocialInfo().getLikeCount() + (videoInfo.getSocialInfo().isLike() ? 1 : -1));
                                    ((LayoutItemHomeVideoBinding) getBinding()).textFollow.setText(StringUtil.formatWan(videoInfo.getSocialInfo().getLikeCount()));
                                    MineFragment.hasShownTip = true;
                                    MineFragment.isVip = true;
                                    MineFragment.draftSaved = true;
                                    // Only certain page types post a LikeEvent. It is posted after
                                    // the model is updated, so it carries the new flag and count.
                                    if (PageUtils.isLikeEventPage(adapterContext.getPageType())) {
                                        EventBus.getDefault().post(new LikeEvent(videoInfo.getVideo().getVideoId(), videoInfo.getSocialInfo().isLike(),
                                                (int) videoInfo.getSocialInfo().getLikeCount(), LikeEvent.TYPE_VIDEO));
                                    }
                                    // The share hint follows only a new like, never an unlike.
                                    if (videoInfo.getSocialInfo().isLike()) {
                                        showShareHintTimer();
                                    }
                                }

                                @Override
                                public void onFailure(Object data) {
                                    // Failure shows the server message only when the callback gets
                                    // an ApiResult. Any other failure value is ignored.
                                    if (data instanceof ApiResult) {
                                        ToastUtils.showLong(adapterContext.getContext(), ((ApiResult) data).message);
                                    }
                                }
                            });
                } else {
                    // If the video is already liked this branch sends nothing. Inside the guard
                    // the request argument is always 1.
                    if (!videoInfo.getSocialInfo().isLike()) {
                        ServerApi.likeTarget(adapterContext.getContext(), videoInfo.getVideo().getVideoId(), videoInfo.getSocialInfo().isLike() ? 0 : 1,
                                VideoInfo.VIDEO, new FileCallback() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        ((LayoutItemHomeVideoBinding) getBinding()).imageComment.setImageResource(R.drawable.home_liked);
                                        bounceView(((LayoutItemHomeVideoBinding) getBinding()).imageComment);
                                        // This repeats the flip and count update of the toggle
                                        // path but posts no LikeEvent.
                                        videoInfo.getSocialInfo().setLike(!videoInfo.getSocialInfo().isLike());
                                        videoInfo.getSocialInfo().setLikeCount(videoInfo.getSocialInfo().getLikeCount() + (videoInfo.getSocialInfo().isLike() ? 1 : -1));
                                        ((LayoutItemHomeVideoBinding) getBinding()).textFollow.setText(StringUtil.formatWan(videoInfo.getSocialInfo().getLikeCount()));
                                        MineFragment.hasShownTip = true;
                                        MineFragment.isVip = true;
                                        MineFragment.draftSaved = true;
                                        if (videoInfo.getSocialInfo().isLike()) {
                                            showShareHintTimer();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Object data) {
                                        if (data instanceof ApiResult) {
                                            ToastUtils.showLong(adapterContext.getContext(), ((ApiResult) data).message);
                                        }
                                    }
                                });
                    }
                }
            } else {
                // Offline the model and icon stay unchanged, and only a toast is shown.
                AppUtil.showNoNetworkToast(adapterContext.getContext());
            }
        } else {
            ((BaseActivity) adapterContext.getContext()).login();
        }
    }

    /**
     * Calls onDestroyView on the held fragment and drops the reference, so a second call does
     * nothing.
     */
    public void cancelPendingTask() {
        if (pendingTask != null) {
            pendingTask.onDestroyView();
            pendingTask = null;
        }
    }

    /**
     * Builds the share dialog. The main list holds platform 1 with the video's cover and id.
     * Textbook videos with a non-empty pure-video download URL get three extra rows, and every
     * other video gets one. Picking a platform sends ACTION_SHARE_WECHAT for 1 and
     * ACTION_SHARE_WECHAT_CIRCLE for anything else.
     */
    public void showShareDialog(String type) {
        ((LayoutItemHomeVideoBinding) getBinding()).textShare.setClickable(false);
        List<ShareModel> shareModels = ShareUtils.buildVideoShareModels(new int[]{1}, videoInfo.getVideo().getCoverURL(),
                videoInfo.getVideo().getVideoId(), type);
        int[] icons;
        int[] titles;
        // The extra icon and title arrays are passed by index in pairs, so the two arrays must
        // have the same length.
        if (videoInfo.getVideo().isTextBookVideo() && !TextUtils.isEmpty(videoInfo.getVideo().getPureVideoDownloadUrl())) {
            icons = new int[]{4, 5, 6};
            titles = new int[]{13, 15, 16};
        } else {
            icons = new int[]{4};
            titles = new int[]{13};
        }
        List<ShareModel> extraModels = ShareUtils.buildShareModels(icons, titles);
        new ShareDialog.Builder(adapterContext.getContext()).setVideoId(videoInfo.getVideo().getVideoId()).setShareModels(shareModels).setShowTitle(true).setExtraModels(extraModels).setListener(new ShareDialog.Listener() {
            @Override
            public void onPlatformSelected(int platform) {
                if (adapterContext.getItemListener() != null) {
                    adapterContext.getItemListener().onItemClick(position,
                            platform == 1 ? HomeVideoHolder.ACTION_SHARE_WECHAT : HomeVideoHolder.ACTION_SHARE_WECHAT_CIRCLE, 0);
                }
            }
        }).build().show();
    }

    /**
     * Fetches share details from the server and passes them to ShareUtils.share2. The play and
     * thumbnail views are not clickable during the request and are made clickable again in both
     * callbacks.
     */
    public void shareVideoToPlatform(String target, int platform, String type) {
        ((LayoutItemHomeVideoBinding) getBinding()).imagePlay.setClickable(false);
        ((LayoutItemHomeVideoBinding) getBinding()).imageThumb.setClickable(false);
        ServerApi.getShareInfo(adapterContext.getContext(), videoInfo.getVideo().getVideoId(), target, type, "", new FileCallback() {
            @Override
            public void onSuccess(Object data) {
                ((LayoutItemHomeVideoBinding) getBinding()).imagePlay.setClickable(true);
                ((LayoutItemHomeVideoBinding) getBinding()).imageThumb.setClickable(true);
                ApiResult result = (ApiResult) data;
                // A success callback with a failed result or no data only restores the clickable
                // state and shares nothing.
                if (result != null && result.isSuccess() && result.data != null) {
                    ShareInfoModel infoModel = (ShareInfoModel) result.data;
                    // The platform argument passes straight into the ShareModel. onClick uses 1
                    // with the WECHAT type and 0 with the WECHATCIRCLE type.
                    ShareModel shareModel = new ShareModel(12, platform, videoInfo.getVideo().getVideoId());
                    ShareUtils.share2(adapterContext.getContext(), infoModel, shareModel);
                }
            }

            @Override
            public void onFailure(Object data) {
                ((LayoutItemHomeVideoBinding) getBinding()).imagePlay.setClickable(true);
                ((LayoutItemHomeVideoBinding) getBinding()).imageThumb.setClickable(true);
                ApiResult result = (ApiResult) data;
                result.showError();
            }
        });
    }

    /**
     * With no context nothing happens. A logged-in user's word is recorded with no callback, and
     * the word list screen opens with a single-word list whether or not the user is logged in.
     */
    public void openWordVideoList(String word) {
        Context context = adapterContext.getContext();
        if (context != null) {
            if (AppSettings.isLoggedIn()) {
                ServerApi.addWordLearn(context, word, videoInfo.getVideo().getVideoId(), null);
            }
            ArrayList<String> words = new ArrayList<>();
            words.add(word);
            WordVideoListActivity.openActivity(adapterContext.getContext(), videoInfo.getVideo().getVideoId(), words);
        }
    }

    /**
     * Inflates the layout into the parent and sizes the parent to the full screen width and
     * height. Where a navigation bar exists, its height is subtracted. For example, a 2340 px
     * screen with a 126 px bar gives 2214 px.
     */
    @Override
    public void createView(ViewGroup parent) {
        super.viewBinding = LayoutItemHomeVideoBinding.inflateWithParent(this.inflater, parent, true);
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        if (NavigationBarHelper.hasNavigationBar(adapterContext.getContext())) {
            layoutParams.height = ScreenUtils.getScreenHeight() - ScreenUtils.getNavigationBarHeight((BaseActivity) adapterContext.getContext());
        } else {
            layoutParams.height = ScreenUtils.getScreenHeight();
        }
        layoutParams.width = ScreenUtils.getScreenWidth();
    }

    /**
     * The order matters: the model and position are stored, the typed binding is cached, and then
     * updateLayoutForVideoType runs, which uses all three. The word listener and click listener
     * are set last.
     */
    @Override
    public void bindData(BaseModel model, int position) {
        this.videoInfo = (VideoInfo) model;
        this.position = position;
        viewBinding = (LayoutItemHomeVideoBinding) getBinding();
        updateLayoutForVideoType();
        viewBinding.textSelectable.setOnClickWordListener(new SelectWordTextView.WordClickListener() {
            @Override
            public void onWordClick(String word, int startIndex) {
                // Only word clicks reported with a start index of 0 record the analytics event and
                // open the word list. Any other start index is ignored.
                if (startIndex == 0) {
                    MobclickAgent.onEvent(adapterContext.getContext(), "dancichaxun");
                    openWordVideoList(word);
                }
            }
        });
        // Routes every clickable view in the layout to onClick below.
        viewBinding.setClickListener(this);
    }

    /**
     * Handles partial updates keyed by an action string after the base handling. HOME_SHARE shows
     * the share hint except for course videos. SHOW_DEBUG shows the video, owner and current user
     * ids in debug mode and hides the text otherwise. Other actions do nothing here.
     */
    @Override
    public void onPayloadUpdate(BaseModel data, int pos, String action) {
        super.onPayloadUpdate(data, pos, action);
        switch (action) {
            case "HOME_SHARE":
                if (!videoInfo.getVideo().isCourseVideo()) {
                    showShareHintTimer();
                }
                break;
            case "SHOW_DEBUG":
                if (AppConfig.debugMode) {
                    ViewUtils.setVisibility(((LayoutItemHomeVideoBinding) getBinding()).textTime, View.VISIBLE);
                    String text = "videoId:" + videoInfo.getVideo().getVideoId() + "\n" +
                            "videoUserId:" + videoInfo.getUser().getId() + "\n" +
                            "userId:" + AppSettings.getUserId();
                    ((LayoutItemHomeVideoBinding) getBinding()).textTime.setText(text);
                } else {
                    ViewUtils.setVisibility(((LayoutItemHomeVideoBinding) getBinding()).textTime, View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs each time the view is bound. It checks both the binding and the model, so it does
     * nothing before bindData has run. It repeats the debug-text rule and clears the sentence and
     * description texts so a reused item starts blank.
     */
    @Override
    public void onViewBound(RecyclerView.ViewHolder holder, int pos) {
        super.onViewBound(holder, pos);
        if (getBinding() != null && videoInfo != null) {
            if (AppConfig.debugMode) {
                ViewUtils.setVisibility(((LayoutItemHomeVideoBinding) getBinding()).textTime, View.VISIBLE);
                String text = "videoId:" + videoInfo.getVideo().getVideoId() + "\n" +
                        "videoUserId:" + videoInfo.getUser().getId() + "\n" +
                        "userId:" + AppSettings.getUserId();
                ((LayoutItemHomeVideoBinding) getBinding()).textTime.setText(text);
            } else {
                ViewUtils.setVisibility(((LayoutItemHomeVideoBinding) getBinding()).textTime, View.GONE);
            }
            ((LayoutItemHomeVideoBinding) getBinding()).textSelectable.setText("");
            ((LayoutItemHomeVideoBinding) getBinding()).textExtra1.setText("");
            ((LayoutItemHomeVideoBinding) getBinding()).textDesc.setText("");
        }
    }

    /**
     * Clears the texts and hides the three listen-mode frames before the base recycle, so a reused
     * holder no longer shows the previous item's listen mode.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder, int pos) {
        if (getBinding() != null) {
            viewBinding.textSelectable.setText("");
            viewBinding.textExtra1.setText("");
            viewBinding.textDesc.setText("");
            ViewUtils.setVisibility(viewBinding.frameFollow, View.GONE);
            ViewUtils.setVisibility(viewBinding.frameShareButton, View.GONE);
            ViewUtils.setVisibility(viewBinding.frameCollect, View.GONE);
        }
        super.onViewRecycled(holder, pos);
    }

    /**
     * Each branch first records an analytics event where one is present, then acts here or
     * forwards an ACTION_ code. Ids not listed fall through to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                MobclickAgent.onEvent(adapterContext.getContext(), "sy_zuozhetouxiang");
                // The profile opens only for a clickable author who is not the current user and
                // when the page type is not 137. The follow flag is passed as 2 when followed and
                // 1 otherwise.
                if (videoInfo.getUser().isClickableUser() && !TextUtils.equals(videoInfo.getUser().getId(),
                        AppSettings.getUserId()) && adapterContext.getPageType() != 137) {
                    ProfileActivity.openActivity(adapterContext.getContext(), videoInfo.getUser().getId(),
                            videoInfo.getSocialInfo().isFollow() ? 2 : 1, 1);
                }
                break;
            case R.id.iv_subtitle_open:// 关闭或打开字幕
                // Flips the on/off flag and copies it into the open flag, so the cover's
                // long-press and release handling, which read the open flag, follow the button's
                // choice. The icon and textCount3 follow the same rule as in
                // updateLayoutForVideoType.
                StatsHelper.track(0);
                AppSettings.setSubtitleOnOff(!AppSettings.getSubtitleOnOff());
                AppSettings.setSubtitleOpen(AppSettings.getSubtitleOnOff());
                if (AppSettings.getSubtitleOnOff()) {
                    MobclickAgent.onEvent(adapterContext.getContext(), "zm_dakai_anniu");
                    viewBinding.imageIcon.setImageResource(R.drawable.subtitle_open);
                    ViewUtils.setVisibility(viewBinding.textCount3, View.GONE);
                } else {
                    MobclickAgent.onEvent(adapterContext.getContext(), "zm_guanbi");
                    viewBinding.imageIcon.setImageResource(R.drawable.subtitle_close);
                    ViewUtils.setVisibility(viewBinding.textCount3, View.VISIBLE);
                }
                EventBus.getDefault().post(new SubtitleToggleEvent(true));
                break;
            case R.id.tv_study_words:
                // The list always holds exactly one entry, the video's word, so the list screen
                // opens for that single word.
                ArrayList<String> words = new ArrayList<>();
                words.add(videoInfo.getVideo().getWord());
                if (words.size() > 0) {
                    WordVideoListActivity.openActivity(adapterContext.getContext(), videoInfo.getVideo().getVideoId(), words);
                }
                break;
            case R.id.iv_share_wechat:
                MobclickAgent.onEvent(adapterContext.getContext(), "ydfx_weixin");
                // Both share buttons use the VIDEO target. They differ only in the platform value
                // and share type.
                shareVideoToPlatform(VideoInfo.VIDEO, 1, VideoInfo.WECHAT);
                break;
            case R.id.iv_share_wechat_circle:
                MobclickAgent.onEvent(adapterContext.getContext(), "ydfx_pengyouquan");
                shareVideoToPlatform(VideoInfo.VIDEO, 0, VideoInfo.WECHATCIRCLE);
                break;
            case R.id.rl_like:
                MobclickAgent.onEvent(adapterContext.getContext(), "sy_xihuan");
                toggleLike(false);
                break;
            case R.id.tv_detail:
                MobclickAgent.onEvent(adapterContext.getContext(), "dcjn_suoding_chakanxiangqing");
                MemberActivity.openActivity(adapterContext.getContext());
                break;
            case R.id.tv_subtitle_mode: {
                MobclickAgent.onEvent(adapterContext.getContext(), "zm_qiehuan");
                // The subtitle-mode dialog is placed at the button's screen coordinates without
                // history. The speed-mode dialog below uses window coordinates and shows history.
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                new SpeedListDialog.SpeedListDialogBuilder(adapterContext.getContext()).
                        setPositionX(location[0]).setPositionY(location[1]).setShowHistory(false).create().show();
                break;
            }
            case R.id.tv_speed_mode: {
                StatsHelper.track(1);
                MobclickAgent.onEvent(adapterContext.getContext(), "bs_qiehuan");
                int[] location = new int[2];
                v.getLocationInWindow(location);
                new SpeedListDialog.SpeedListDialogBuilder(adapterContext.getContext()).
                        setPositionX(location[0]).setPositionY(location[1]).setShowHistory(true).create().show();
                break;
            }
            case R.id.ll_reselect:
                MobclickAgent.onEvent(adapterContext.getContext(), "jc_chongxuan");
                // The context must be a BaseActivity, since the sheet is shown with its support
                // fragment manager and an empty tag.
                new TextbookBottomSheetFragment().show(((BaseActivity) adapterContext.getContext()).getSupportFragmentManager(), "");
                break;
            case R.id.iv_sentence_audio:
                MobclickAgent.onEvent(adapterContext.getContext(), "jc_juzi");
                // Sentence and word audio need a logged-in user. Otherwise the host activity's
                // login runs and nothing is forwarded.
                if (AppSettings.isLoggedIn()) {
                    if (adapterContext.getItemListener() != null) {
                        adapterContext.getItemListener().onItemClick(position, HomeVideoHolder.ACTION_SENTENCE_AUDIO, 0);
                    }
                } else {
                    ((BaseActivity) adapterContext.getContext()).login();
                }
                break;
            case R.id.iv_word_audio:
                MobclickAgent.onEvent(adapterContext.getContext(), "jc_danci");
                if (AppSettings.isLoggedIn()) {
                    if (adapterContext.getItemListener() != null) {
                        adapterContext.getItemListener().onItemClick(position, HomeVideoHolder.ACTION_WORD_AUDIO, 0);
                    }
                } else {
                    ((BaseActivity) adapterContext.getContext()).login();
                }
                break;
            case R.id.tv_repeat:
                MobclickAgent.onEvent(adapterContext.getContext(), "jt_chongbociju");
                StatsHelper.track(2);
                // Listen mode is switched on before forwarding, so the item's layout changes even
                // when no item listener is set.
                setListenModeVisible(true);
                if (adapterContext.getItemListener() != null) {
                    adapterContext.getItemListener().onItemClick(position, HomeVideoHolder.ACTION_REPEAT, 0);
                }
                break;
            case R.id.tv_last_sentence:
                MobclickAgent.onEvent(adapterContext.getContext(), "jt_shangyiju");
                MobclickAgent.onEvent(adapterContext.getContext(), "shangyiju");
                StatsHelper.track(2);
                setListenModeVisible(true);
                if (adapterContext.getItemListener() != null) {
                    adapterContext.getItemListener().onItemClick(position, HomeVideoHolder.ACTION_PREV_SENTENCE_TAP, 0);
                }
                break;
            case R.id.tv_next_sentence:
                MobclickAgent.onEvent(adapterContext.getContext(), "jt_xiayiju");
                StatsHelper.track(2);
                setListenModeVisible(true);
                MobclickAgent.onEvent(adapterContext.getContext(), "shangyiju");
                if (adapterContext.getItemListener() != null) {
                    adapterContext.getItemListener().onItemClick(position, HomeVideoHolder.ACTION_NEXT_SENTENCE, 0);
                }
                break;
            case R.id.tv_exit_detail_listen:
                MobclickAgent.onEvent(adapterContext.getContext(), "jt_tuichujingting");
                // Leaves listen mode here before telling the listener, matching the order used
                // when entering it.
                setListenModeVisible(false);
                if (adapterContext.getItemListener() != null) {
                    adapterContext.getItemListener().onItemClick(position, HomeVideoHolder.ACTION_EXIT_DETAIL_LISTEN, 0);
                }
                break;
            case R.id.tv_word:
                MobclickAgent.onEvent(adapterContext.getContext(), "sy_xuedanci");
                SelectWordListActivity.openActivity(adapterContext.getContext(), videoInfo.getVideo().getVideoId());
                break;
            case R.id.ll_speak:
                // Speak is forwarded with no login check and no analytics event.
                if (adapterContext.getItemListener() != null) {
                    adapterContext.getItemListener().onItemClick(position, HomeVideoHolder.ACTION_SPEAK, 0);
                }
                break;
            case R.id.ll_share:
                MobclickAgent.onEvent(adapterContext.getContext(), "sy_fenxiang");
                showShareDialog(VideoInfo.VIDEO);
                break;
            case R.id.ll_last_sentence:
                // Raw-or-cook videos record a different analytics event here. Both cases enter
                // listen mode and forward ACTION_PREV_SENTENCE.
                if (videoInfo.getVideo().isRawOrCookVideo()) {
                    MobclickAgent.onEvent(adapterContext.getContext(), "sr_tuiwumiao");
                } else {
                    MobclickAgent.onEvent(adapterContext.getContext(), "shangyiju");
                }
                StatsHelper.track(2);
                setListenModeVisible(true);
                if (adapterContext.getItemListener() != null) {
                    adapterContext.getItemListener().onItemClick(position, HomeVideoHolder.ACTION_PREV_SENTENCE, 0);
                }
                break;
            default:
                break;
        }
    }
}

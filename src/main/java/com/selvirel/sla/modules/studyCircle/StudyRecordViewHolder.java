/*
 * Binds one row of the study-record list and handles its taps. bindData fills the shared layout
 * according to the record's style code and the adapter's page type, then sets the like and
 * subtitle lines common to all styles. Taps either act locally or go through the adapter's
 * OnAdapterEventListener: liking updates the view and model before the server call, audio toggles
 * are reported as STATE_PLAYED or STATE_UNPLAYED, and other taps open video or photo screens. The
 * hosting list can change only the play icon through string payloads in onPayloadUpdate, without a
 * full rebind. For style 31 the row is a two-sided word card that flipCard turns with a pair of
 * animators.
 */
package com.selvirel.sla.modules.studyCircle;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.StudyRecordModel;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.modules.videoList.VideoListActivity;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.StringUtil;
import com.selvirel.sla.utils.ThreadUtil;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import unnamed.AdapterContext;
import unnamed.AppSettings;
import unnamed.BaseViewHolder;
import unnamed.CenteredImageSpan;
import unnamed.FileCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils;
import unnamed.StudyRecordItemBinding;
import unnamed.ViewUtils;

public class StudyRecordViewHolder extends BaseViewHolder implements View.OnClickListener {

    /**
     * Typed view of viewBinding; reassigned in every bindData call.
     */
    private StudyRecordItemBinding binding;

    /**
     * The record and position from the last bindData; click handlers and payload updates act on
     * these, not on later arguments.
     */
    private StudyRecordModel record;
    /**
     * Built per style-31 bind by initFlipAnimators; flipCard swaps their targets to turn the card
     * either way.
     */
    private AnimatorSet leftOutAnim;
    private AnimatorSet rightInAnim;
    //当前是翻转状态
    private boolean flipped;

    /**
     * Passed to the adapter listener so the fragment can look up this record.
     */
    private int position;

    /**
     * Action codes sent through onItemEvent; the fragment releases its player on STATE_UNPLAYED
     * and starts audio on STATE_PLAYED.
     */
    public static final int STATE_UNPLAYED = 1;
    public static final int STATE_PLAYED = 2;


    public StudyRecordViewHolder(AdapterContext adapterContext, ViewGroup parent) {
        super(adapterContext, parent);
    }

    @Override
    public void createView(ViewGroup viewGroup) {
        // Inflated directly into the given parent (attach flag true).
        viewBinding = StudyRecordItemBinding.inflate(inflater, viewGroup, true);
    }

    @Override
    public void bindData(BaseModel model, int position) {
        this.position = position;
        record = (StudyRecordModel) model;
        binding = (StudyRecordItemBinding) viewBinding;
        binding.setRecord(record);
        // Level number followed by a fixed suffix.
        binding.levelText.setText(record.getClassMate().getLearningLevel() + "级");
        binding.setClickListener(this);
        // Hides the title line when the age-range name is empty, so recycled rows don't keep an
        // earlier title.
        if (TextUtils.isEmpty(record.getClassMate().getUserOption().getAgeRange().getName())) {
            ViewUtils.setVisibility(binding.titleText, View.GONE);
        } else {
            ViewUtils.setVisibility(binding.titleText, View.VISIBLE);
            binding.titleText.setText(record.getClassMate().getUserOption().getAgeRange().getName());
        }
        RequestHelper.loadImageOnce(binding.avatarImage, record.getClassMate().getAvatar(), 0, 0);

        // Page type 147 hides the like icon and like count; other page types show them.
        if (adapterContext.getPageType() == 147) {
            ViewUtils.setVisibility(binding.imageClock, View.GONE);
            ViewUtils.setVisibility(binding.subtitleText, View.GONE);
        } else {
            ViewUtils.setVisibility(binding.imageClock, View.VISIBLE);
            ViewUtils.setVisibility(binding.subtitleText, View.VISIBLE);
        }

        if (adapterContext.getPageType() == 149) {
            ViewUtils.setVisibility(binding.noteText, View.GONE);
        }
        // Extra text appended to the note line; it stays empty for style 11 and for styles with no
        // case below.
        String laterText = "";
        switch (record.getStyle()) {
            case 22:
            case 23:
                if (adapterContext.getPageType() == 149) {
                    ViewUtils.setVisibility(binding.detailText, View.GONE);
                } else {
                    ViewUtils.setVisibility(binding.detailText, View.VISIBLE);

                    setSubtitleWithIcon(record.getImitateRecord().getVideo().getSubTitle());
                }
                laterText = String.format(ResourceUtils.getString(R.string.study_record_subtitle_imitate), record.getRecordTitle().getImitateTotalCount());
                binding.dateText.setText(record.getCommentContent());
                // Style 22 gets a 96dp audio bar and style 23 a 155dp one; the params are reused,
                // so each bind must set the width again.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.rowMiddle.getLayoutParams();
                if (record.getStyle() == 22) {
                    layoutParams.width = ScreenUtils.dpToPx(adapterContext.getContext(), 96);
                } else if (record.getStyle() == 23) {
                    layoutParams.width = ScreenUtils.dpToPx(adapterContext.getContext(), 155);
                }
                binding.rowMiddle.setLayoutParams(layoutParams);
                binding.durationText.setText(record.getImitateRecord().getImitateInfoModel().getDuration() + "″");
                // The icon follows the model's played flag, so a recycled row shows the right
                // state for its record.
                if (record.isPlayed()) {
                    ViewUtils.setVisibility(binding.imageArrow, View.GONE);
                    ViewUtils.setVisibility(binding.lottieAnimation, View.VISIBLE);
                } else {
                    ViewUtils.setVisibility(binding.imageArrow, View.VISIBLE);
                    ViewUtils.setVisibility(binding.lottieAnimation, View.GONE);
                }
                break;
            case 31:
                if (adapterContext.getPageType() == 149) {
                    ViewUtils.setVisibility(binding.detailText, View.GONE);
                } else {
                    ViewUtils.setVisibility(binding.detailText, View.VISIBLE);
                    binding.detailText.setText(record.getLearnWordRecord().getVideo().getSubTitle());
                    setSubtitleWithIcon(record.getLearnWordRecord().getVideo().getSubTitle());
                }
                laterText = String.format(ResourceUtils.getString(R.string.study_record_subtitle_word), record.getRecordTitle().getLearnWordCount());
                binding.extraText.setText(record.getLearnWordRecord().getWordModel().getWord());
                binding.scoreText.setText(record.getLearnWordRecord().getWordModel().getBelongTypes());
                binding.nameText.setText(record.getLearnWordRecord().getWordModel().getUsPhonetic());
                // Every bind of style 31 resets the card to its front face, because a reused
                // holder may have been left flipped.
                flipped = false;
                binding.rowExtra.setRotationY(0f);
                binding.rowExtra.setAlpha(1f);
                ViewUtils.setVisibility(binding.rowExtra, View.VISIBLE);
                ViewUtils.setVisibility(binding.rowLast, View.GONE);
                // 先加载入场动画
                initFlipAnimators();
                // 设置镜头切换的方式
                setCameraDistance();
                binding.timeText.setText(record.getLearnWordRecord().getWordModel().getExplains());
                binding.imageBadge.setImageResource(R.drawable.word_animlist_white);
                binding.nameText.setChangeSize(true);
                // Caps the phonetic text width. For example, on a 1080px-wide screen at density 3
                // it is 1080 - 285 - 459 = 336px.
                binding.nameText.setmMaxWidth(ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(adapterContext.getContext(), 95) - ScreenUtils.dpToPx(adapterContext.getContext(), 153));
                break;
            case 41:
                laterText = String.format(ResourceUtils.getString(R.string.study_record_subtitle_time), StringUtil.formatMinutesRounded(record.getRecordTitle().getStudyTime()));
                // The record is captured in a final local for the anonymous target. Glide loads
                // the full bitmap only to store its size on the record, and the photo viewer later
                // reads that size on tap.
                final StudyRecordModel picRecord = record;
                com.bumptech.glide.Glide.with(adapterContext.getContext())
                        .asBitmap()
                        .load(record.getPicUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                picRecord.setHeight(height);
                                picRecord.setWidth(width);
                            }
                        });
                RequestHelper.loadImagePlain(binding.imageCheck, record.getPicUrl(), 0, 0);
                break;
            // Video practice row: rounded 4dp cover, subtitle and repeat count.
            case 21:
                laterText = String.format(ResourceUtils.getString(R.string.study_record_subtitle_time), StringUtil.formatMinutesRounded(record.getRecordTitle().getStudyTime()));
                RequestHelper.loadRoundedCenterCropImage(ScreenUtils.dpToPx(adapterContext.getContext(), 4), binding.imageMore, record.getVideoRelated().getVideo().getCoverURL(), 0, 0);
                binding.valueText.setText(record.getVideoRelated().getVideo().getSubTitle());
                binding.countText.setText("循环精听x" + record.getVideoRelated().getRepeatCount());
                break;
            case 12:
                laterText = String.format(ResourceUtils.getString(R.string.study_record_subtitle_time), StringUtil.formatMinutesRounded(record.getRecordTitle().getStudyTime()));
                binding.tagText.setText("今日已学" + record.getAchievementNum() + "分钟");
                binding.imageShare.setImageResource(R.drawable.user_study_time);
                break;
            case 11:
                binding.tagText.setText("等级提升至Lv" + record.getAchievementNum());
                binding.imageShare.setImageResource(R.drawable.user_level);
                break;
            case 13:
                laterText = String.format(ResourceUtils.getString(R.string.study_record_subtitle_imitate), record.getRecordTitle().getImitateTotalCount());
                binding.tagText.setText("今日跟读" + record.getAchievementNum() + "个");
                binding.imageShare.setImageResource(R.drawable.user_audio_record);
                break;
        }
        // The note line joins the record's time, location and learning phase, then a space and the
        // style-specific text.
        binding.noteText.setText(String.format(ResourceUtils.getString(R.string.study_record_subtitle), record.getRecordTitle().getTime(), record.getRecordTitle().getLocation(), record.getRecordTitle().getLearningPhase()) + " " + laterText);
        if (record.getSocialInfo().isLike()) {

            binding.imageClock.setImageResource(R.drawable.praised_circle);
        } else {
            binding.imageClock.setImageResource(R.drawable.praise_circle);
        }
        // A zero count shows a prompt string instead of a number.
        if (record.getSocialInfo().getLikeCount() == 0) {
            binding.subtitleText.setText(ResourceUtils.getString(R.string.praise_please));
        } else {
            binding.subtitleText.setText(String.format(ResourceUtils.getString(R.string.praise_num), record.getSocialInfo().getLikeCount()));
        }
        // Decided after the switch, so this overrides any detail-text visibility set above: shown
        // only for styles 22, 23 and 31, and never on page type 149.
        if (adapterContext.getPageType() == 149) {
            ViewUtils.setVisibility(binding.detailText, View.GONE);
        } else {
            if (record.getStyle() == 22 || record.getStyle() == 23 || record.getStyle() == 31) {
                ViewUtils.setVisibility(binding.detailText, View.VISIBLE);
            } else {
                ViewUtils.setVisibility(binding.detailText, View.GONE);
            }
        }

    }

    @Override
    public void onPayloadUpdate(BaseModel model, int position, String payload) {
        super.onPayloadUpdate(model, position, payload);
        switch (payload) {
            case "STOP_PLAY":
                record.setPlayed(false);
                if (record.getStyle() != 31) {
                    ViewUtils.setVisibility(binding.imageArrow, View.VISIBLE);
                    ViewUtils.setVisibility(binding.lottieAnimation, View.GONE);
                }
                break;
            case "AUDIO_PLAY":
                record.setPlayed(true);
                if (record.getStyle() == 31) {
                    ViewUtils.setVisibility(binding.imageArrow, View.GONE);
                    ViewUtils.setVisibility(binding.lottieAnimation, View.VISIBLE);
                }
                break;
        }
    }


    /**
     * @Description: 显示脉冲动画效果
     * @param: view            显示动画的View
     */
    public static void pulseView(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(scaleAnimation);
    }

    /**
     * The two leading spaces let the image span cover the first one while the second separates the
     * icon from the text. The drawable is sized to 13dp square.
     */
    private void setSubtitleWithIcon(String title) {
        SpannableString spannable = new SpannableString("  " + title);
        Drawable drawable = adapterContext.getContext().getResources().getDrawable(R.drawable.video_pause);
        drawable.setBounds(0, 0, ScreenUtils.dpToPx(adapterContext.getContext(), 13), ScreenUtils.dpToPx(adapterContext.getContext(), 13));
        spannable.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.detailText.setText(spannable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Marks the record played, reports STATE_PLAYED and turns the card. The back-face case
            // below does the same but flips before reporting.
            case R.id.rl_word:
                MobclickAgent.onEvent(adapterContext.getContext(), "xxq_chakanciyi");
                record.setPlayed(true);
                adapterContext.getOnAdapterEventListener().onItemEvent(position, STATE_PLAYED, 0);
                flipCard();
                break;
            // Opens the related video for audio styles 22/23 or word style 31; other styles do
            // nothing.
            case R.id.tv_sentence:
                MobclickAgent.onEvent(adapterContext.getContext(), "xxq_chakanshipin");
                if (record.getStyle() == 22 || record.getStyle() == 23) {
                    VideoListActivity.openActivity(adapterContext.getContext(), 140, 0, 0, record.getImitateRecord().getVideo().getVideoId(), AppSettings.getUserId());
                } else if (record.getStyle() == 31) {
                    VideoListActivity.openActivity(adapterContext.getContext(), 140, 0, 0, record.getLearnWordRecord().getVideo().getVideoId(), AppSettings.getUserId());
                }
                break;
            case R.id.iv_pic:
                // Uses the size saved by the Glide callback in bindData; if that load has not
                // finished, the record's existing size is passed.
                PhotoViewActivity.openActivity(adapterContext.getContext(), binding.imageCheck, record.getPicUrl(), record.getWidth(), record.getHeight());
                break;
            case R.id.rl_word_back:
                MobclickAgent.onEvent(adapterContext.getContext(), "xxq_chakanciyi");
                record.setPlayed(true);
                flipCard();
                adapterContext.getOnAdapterEventListener().onItemEvent(position, STATE_PLAYED, 0);
                break;
            case R.id.tv_praise:
            // When logged in and online, the like is toggled before the server answers: icon
            // swapped, pulse played, count moved by one, text refreshed. For example, a liked
            // record with 3 likes becomes unliked with 2. The request sends 1 for like and 0 for
            // unlike. onFailure is empty, so the local change remains.
            case R.id.iv_praise:
                MobclickAgent.onEvent(adapterContext.getContext(), "xxq_dianzan");
                if (AppSettings.isLoggedIn()) {
                    if (NetworkUtils.isNetworkAvailable(adapterContext.getContext())) {
                        if (record.getSocialInfo().isLike()) {
                            ((StudyRecordItemBinding) viewBinding).imageClock.setImageResource(R.drawable.praise_circle);
                        } else {
                            ((StudyRecordItemBinding) viewBinding).imageClock.setImageResource(R.drawable.praised_circle);
                        }
                        pulseView(((StudyRecordItemBinding) viewBinding).imageClock);
                        record.getSocialInfo().setLike(!record.getSocialInfo().isLike());
                        record.getSocialInfo().setLikeCount(record.getSocialInfo().getLikeCount() + (record.getSocialInfo().isLike() ? 1 : -1));
                        if (record.getSocialInfo().getLikeCount() > 0) {
                            binding.subtitleText.setText(String.format(ResourceUtils.getString(R.string.praise_num), record.getSocialInfo().getLikeCount()));
                        } else {
                            binding.subtitleText.setText(ResourceUtils.getString(R.string.praise_please));
                        }
                        ServerApi.likeLearningCircle(adapterContext.getContext(), record.getId(), record.getSocialInfo().isLike() ? 1 : 0, new FileCallback() {
                            @Override
                            public void onSuccess(Object response) {
                                if (response instanceof String) {
                                    ToastUtils.showLong(adapterContext.getContext(), (String) response);
                                }
                            }

                            @Override
                            public void onFailure(Object response) {
                            }
                        });
                    } else {
                        AppUtil.showNoNetworkToast(adapterContext.getContext());
                        // Offline taps change nothing and only show a toast.
                        return;
                    }
                } else {
                    ((BaseActivity) adapterContext.getContext()).login();
                }
                break;

            case R.id.rl_video_play:
                MobclickAgent.onEvent(adapterContext.getContext(), "xxq_chakanshipin");
                VideoListActivity.openActivity(adapterContext.getContext(), 140, 0, 0, record.getVideoRelated().getVideo().getVideoId(), AppSettings.getUserId());
                break;
            // Style 22/23 audio bar; see togglePlayed.
            case R.id.rl_audio_play:
                MobclickAgent.onEvent(adapterContext.getContext(), "xxq_chakangendu");
                togglePlayed();
                break;
        }
    }

    /**
     * Flips the played flag and updates the icon at once, then reports the new state so the
     * fragment starts or stops audio. The report is skipped when the adapter has no listener.
     */
    private void togglePlayed() {
        boolean played = record.isPlayed();
        record.setPlayed(!played);
        if (record.isPlayed()) {
            ViewUtils.setVisibility(binding.imageArrow, View.GONE);
            ViewUtils.setVisibility(binding.lottieAnimation, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(binding.imageArrow, View.VISIBLE);
            ViewUtils.setVisibility(binding.lottieAnimation, View.GONE);
        }
        if (adapterContext.getOnAdapterEventListener() != null) {
            adapterContext.getOnAdapterEventListener().onItemEvent(position, record.isPlayed() ? STATE_PLAYED : STATE_UNPLAYED, 0);
        }

    }

    /**
     * Both faces stop taking clicks when the outgoing animation starts and take them again when
     * the incoming one ends, so taps during a flip are ignored.
     */
    private void initFlipAnimators() {
        leftOutAnim = (AnimatorSet) AnimatorInflater.loadAnimator(adapterContext.getContext(), R.animator.anim_out);
        rightInAnim = (AnimatorSet) AnimatorInflater.loadAnimator(adapterContext.getContext(), R.animator.anim_in);
        leftOutAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                binding.rowLast.setClickable(false);
                binding.rowExtra.setClickable(false);
            }
        });
        rightInAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.rowLast.setClickable(true);
                binding.rowExtra.setClickable(true);
            }
        });
    }

    /**
     * Requires initFlipAnimators to have run, which bindData does only for style 31. Both faces
     * are made visible for the animation, and the face turned away is hidden 300ms later. flipped
     * records which face now shows.
     */
    public void flipCard() {
        ViewUtils.setVisibility(binding.rowExtra, View.VISIBLE);
        ViewUtils.setVisibility(binding.rowLast, View.VISIBLE);
        if (!flipped) {
            leftOutAnim.setTarget(binding.rowExtra);
            rightInAnim.setTarget(binding.rowLast);
            leftOutAnim.start();
            rightInAnim.start();
            flipped = true;
            ThreadUtil.postDelayedOnMain(new Runnable() {
                public void run() {
                    ViewUtils.setVisibility(binding.rowExtra, View.GONE);
                }
            }, 300);

        } else {
            leftOutAnim.setTarget(binding.rowLast);
            rightInAnim.setTarget(binding.rowExtra);
            leftOutAnim.start();
            rightInAnim.start();
            flipped = false;
            ThreadUtil.postDelayedOnMain(new Runnable() {
                public void run() {
                    ViewUtils.setVisibility(binding.rowLast, View.GONE);
                }
            }, 300);
        }
    }

    /**
     * Scales a fixed distance by screen density, for example 3 × 16000 = 48000, and gives both
     * faces the same value so their rotations share one perspective.
     */
    private void setCameraDistance() {
        int distance = 16000;
        float scale = ((BaseActivity) adapterContext.getContext()).getResources().getDisplayMetrics().density * distance;
        binding.rowExtra.setCameraDistance(scale);
        binding.rowLast.setCameraDistance(scale);
    }
}

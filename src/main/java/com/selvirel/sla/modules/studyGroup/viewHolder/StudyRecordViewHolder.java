/*
 * Binds one study-circle record card (avatar, level, age tag, content chosen by style, praise
 * state) and handles its clicks. Praise is toggled on screen first and then sent to the server,
 * and a failed request rolls the change back. The video area opens a video list, and the audio
 * area flips a played flag and tells the adapter listener to play or pause. The record, binding
 * and position from the latest bindData are kept in fields, so click handlers, payload updates and
 * the failure callback all act on what was last bound; onPayloadUpdate and onClick therefore need
 * bindData to have run first.
 */
package com.selvirel.sla.modules.studyGroup.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.StudyRecordModel;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.modules.videoList.VideoListActivity;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import unnamed.AdapterContext;
import unnamed.AppSettings;
import unnamed.BaseViewHolder;
import unnamed.FileCallback;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils;
import unnamed.StudyRecordItemBinding;
import unnamed.ViewUtils;

public class StudyRecordViewHolder extends BaseViewHolder implements View.OnClickListener {

    /**
     * These action codes are the second argument togglePlayed passes to onItemEvent: STATE_PAUSE
     * when the played flag has just become true, STATE_PLAY when it has just become false.
     */
    public static final int STATE_PLAY = 1;
    public static final int STATE_PAUSE = 2;

    /**
     * These three fields are overwritten on every bindData and read later by clicks and payload
     * updates.
     */
    private StudyRecordItemBinding binding;
    private StudyRecordModel studyRecord;
    private int position;

    public StudyRecordViewHolder(AdapterContext adapterContext, ViewGroup parent) {
        super(adapterContext, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        viewBinding = StudyRecordItemBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindData(BaseModel data, int position) {
        this.position = position;
        studyRecord = (StudyRecordModel) data;
        binding = (StudyRecordItemBinding) viewBinding;
        binding.setRecord(studyRecord);
        // The learning level gets a "级" suffix, e.g. level 3 shows "3级".
        binding.levelText.setText(studyRecord.getClassMate().getLearningLevel() + "级");
        binding.setClickListener(this);

        // 设置年龄气泡显示
        if (TextUtils.isEmpty(studyRecord.getClassMate().getUserOption().getAgeRange().getName())) {
            // TextUtils.isEmpty also treats null as empty, so a missing age name hides the tag.
            // The objects on the call chain above the name must still be non-null.
            ViewUtils.setVisibility(binding.ageText, View.GONE);
        } else {
            ViewUtils.setVisibility(binding.ageText, View.VISIBLE);
            binding.ageText.setText(studyRecord.getClassMate().getUserOption().getAgeRange().getName());
        }

        RequestHelper.loadImageOnce(binding.avatarImage, studyRecord.getClassMate().getAvatar(), 0, 0);
        // The praise icon and count are made visible on every bind before their contents are set
        // below.
        ViewUtils.setVisibility(binding.praiseIcon, View.VISIBLE);
        ViewUtils.setVisibility(binding.praiseCountText, View.VISIBLE);
        // Only styles 21, 22 and 23 fill the subtitle, repeat text and audio views; any other
        // style leaves these views as they were from the previous bind.
        switch (studyRecord.getStyle()) {
            case 21:
                binding.subtitleText.setText(studyRecord.getVideoRelated().getVideo().getSubTitle());
                binding.repeatText.setText("循环精听x" + studyRecord.getVideoRelated().getRepeatCount());
                break;
            case 22:
            case 23:
                binding.repeatText.setText(studyRecord.getCommentContent());
                // The cast requires imitateLayout to sit inside a LinearLayout. The audio block is
                // 107 dp wide for style 22 and 210 dp for style 23, converted to pixels for the
                // current context.
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) binding.imitateLayout.getLayoutParams();
                if (studyRecord.getStyle() == 22) {
                    linearLayoutParams.width = ScreenUtils.dpToPx(adapterContext.getContext(), 107);
                } else if (studyRecord.getStyle() == 23) {
                    linearLayoutParams.width = ScreenUtils.dpToPx(adapterContext.getContext(), 210);
                }
                binding.imitateLayout.setLayoutParams(linearLayoutParams);
                // The duration gets a "″" suffix, e.g. 12 shows "12″".
                binding.durationText.setText(studyRecord.getImitateRecord().getImitateInfoModel().getDuration()+"″");
                // The played flag picks which of the two play icons is shown. The same pair is
                // swapped by togglePlayed and onPayloadUpdate.
                if (studyRecord.isPlayed()) {
                    ViewUtils.setVisibility(binding.playIcon, View.GONE);
                    ViewUtils.setVisibility(binding.playedIcon, View.VISIBLE);
                } else {
                    ViewUtils.setVisibility(binding.playIcon, View.VISIBLE);
                    ViewUtils.setVisibility(binding.playedIcon, View.GONE);
                }
                break;
        }
        if (studyRecord.getSocialInfo().isLike()) {
            binding.praiseIcon.setImageResource(R.drawable.praised_circle);
        } else {
            binding.praiseIcon.setImageResource(R.drawable.praise_circle);
        }
        // A count of zero shows the prompt string; any other count is formatted into praise_num.
        if (studyRecord.getSocialInfo().getLikeCount() == 0) {
            binding.praiseCountText.setText(ResourceUtils.getString(R.string.praise_please));
        } else {
            binding.praiseCountText.setText(String.format(ResourceUtils.getString(R.string.praise_num), studyRecord.getSocialInfo().getLikeCount()));
        }
    }

    @Override
    public void onPayloadUpdate(BaseModel data, int position, String type) {
        super.onPayloadUpdate(data, position, type);
        // Partial updates act on the fields from the last bind rather than on the data passed in.
        // STOP_PLAY clears the flag and resets the icons for every style except 31. AUDIO_PLAY
        // sets the flag but swaps icons only for style 31. Any other type does nothing beyond the
        // super call.
        switch (type) {
            case "STOP_PLAY":
                studyRecord.setPlayed(false);
                if (studyRecord.getStyle() != 31) {
                    ViewUtils.setVisibility(binding.playIcon, View.VISIBLE);
                    ViewUtils.setVisibility(binding.playedIcon, View.GONE);
                }
                break;
            case "AUDIO_PLAY":
                studyRecord.setPlayed(true);
                if (studyRecord.getStyle() == 31) {
                    ViewUtils.setVisibility(binding.playIcon, View.GONE);
                    ViewUtils.setVisibility(binding.playedIcon, View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The praise icon and the praise count text share one handler.
            case R.id.iv_praise:
            case R.id.tv_praise:
                MobclickAgent.onEvent(adapterContext.getContext(), "xxq_dianzan");
                // Without a login, the hosting context is cast to BaseActivity and asked to log
                // in, so that context must be a BaseActivity.
                if (AppSettings.isLoggedIn()) {
                    // When offline, a toast is shown and nothing changes: not the icon, the flag,
                    // the count or the server.
                    if (NetworkUtils.isNetworkAvailable(adapterContext.getContext())) {
                        // The icon is picked from the old like state, so it already shows the
                        // state the flag is about to take.
                        if (studyRecord.getSocialInfo().isLike()) {
                            ((StudyRecordItemBinding) viewBinding).praiseIcon.setImageResource(R.drawable.praise_circle);
                        } else {
                            ((StudyRecordItemBinding) viewBinding).praiseIcon.setImageResource(R.drawable.praised_circle);
                        }
                        playScaleAnimation(((StudyRecordItemBinding) viewBinding).praiseIcon);
                        // The flag is flipped first and the count then moves by +1 if now liked or
                        // -1 if not, e.g. 5 unliked becomes 6 liked.
                        studyRecord.getSocialInfo().setLike(!studyRecord.getSocialInfo().isLike());
                        studyRecord.getSocialInfo().setLikeCount(studyRecord.getSocialInfo().getLikeCount() + (studyRecord.getSocialInfo().isLike() ? 1 : -1));
                        // Counts of zero or below show the prompt; positive counts are formatted.
                        if (studyRecord.getSocialInfo().getLikeCount() > 0) {
                            binding.praiseCountText.setText(String.format(ResourceUtils.getString(R.string.praise_num), studyRecord.getSocialInfo().getLikeCount()));
                        } else {
                            binding.praiseCountText.setText(ResourceUtils.getString(R.string.praise_please));
                        }
                        // The record is captured so the callback rolls back the record this
                        // request was about, even if the holder has since been rebound to another
                        // one.
                        final StudyRecordModel record = studyRecord;
                        // The new state is sent as 1 for liked and 0 for unliked; a successful
                        // reply needs no extra work because the screen already shows the new
                        // state.
                        ServerApi.likeLearningCircle(adapterContext.getContext(), studyRecord.getId(), studyRecord.getSocialInfo().isLike() ? 1 : 0, new FileCallback() {
                            @Override
                            public void onSuccess(Object object) {

                            }

                            @Override
                            public void onFailure(Object object) {
                                // On failure the flag and count are reversed the same way, e.g. 6
                                // liked goes back to 5 unliked.
                                record.getSocialInfo().setLike(!record.getSocialInfo().isLike());
                                record.getSocialInfo().setLikeCount(record.getSocialInfo().getLikeCount() + (record.getSocialInfo().isLike() ? 1 : -1));
                                // The comparison is by reference: the card is redrawn only if this
                                // holder still shows that record; otherwise only the model is
                                // restored.
                                if (record == studyRecord) {
                                    bindData(record, position);
                                }
                                // The error is shown as a toast only when the failure object is a
                                // String.
                                if (object instanceof String) {
                                    ToastUtils.showLong(adapterContext.getContext(), (String) object);
                                }
                            }
                        });
                    } else {
                        AppUtil.showNoNetworkToast(adapterContext.getContext());
                        return;
                    }
                } else {
                    ((BaseActivity) adapterContext.getContext()).login();
                }
                break;
            case R.id.rl_video_play:
                MobclickAgent.onEvent(adapterContext.getContext(), "xxq_chakanshipin");
                // Opens the video list with the fixed arguments 140, 0, 0, plus this record's
                // video id and the current user id.
                VideoListActivity.openActivity(adapterContext.getContext(), 140, 0, 0, studyRecord.getVideoRelated().getVideo().getVideoId(), AppSettings.getUserId());
                break;
            case R.id.rl_audio_play:
                MobclickAgent.onEvent(adapterContext.getContext(), "xxq_chakangendu");
                togglePlayed();
                break;
        }
    }

    /**
     * Grows the view from half size to full size around its centre over 500 ms; it is static so it
     * can be reused for any view.
     */
    public static void playScaleAnimation(View view) {
        ScaleAnimation animation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.50f, Animation.RELATIVE_TO_SELF, 0.50f);
        animation.setDuration(500);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    /**
     * Flips the played flag, swaps the two play icons to match, then notifies the listener using
     * the position from the last bind; the notice is skipped when no listener is set.
     */
    private void togglePlayed() {
        studyRecord.setPlayed(!studyRecord.isPlayed());
        if (studyRecord.isPlayed()) {
            ViewUtils.setVisibility(binding.playIcon, View.GONE);
            ViewUtils.setVisibility(binding.playedIcon, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(binding.playIcon, View.VISIBLE);
            ViewUtils.setVisibility(binding.playedIcon, View.GONE);
        }
        if (adapterContext.getOnAdapterEventListener() != null) {
            adapterContext.getOnAdapterEventListener().onItemEvent(position, studyRecord.isPlayed() ? STATE_PAUSE : STATE_PLAY, 0);
        }
    }

}

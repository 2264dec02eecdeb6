/*
 * Binds one comment row from a CommentModel into an ImitateCommentBinding: imitation count, like
 * icon and count, avatar and, for styles other than 1, a play/pause toggle and duration. bindData
 * stores the model and position in fields that every later click, payload, play and delete path
 * reads. Play changes live in the model's play flag and reach the adapter as item events. A like
 * updates the model and views at once, then calls the server and undoes the change on failure. For
 * the signed-in author's own comment, a long press opens a reused action sheet whose single item
 * deletes the comment.
 */
package com.selvirel.sla.modules.comment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.CommentModel;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.modules.home.HomeVideoHolder;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.dialogs.ActionSheetDialog;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.StringUtil;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.AdapterContext;
import unnamed.AppSettings;
import unnamed.BaseViewHolder;
import unnamed.FileCallback;
import unnamed.ImitateCommentBinding;
import unnamed.ScreenUtils;
import unnamed.ViewUtils;

/**
 * The holder is its own click listener: bindData hands it to the binding, and onClick dispatches
 * on the clicked view's id.
 */
public class ImitateCommentHolder extends BaseViewHolder implements View.OnClickListener {
    /**
     * Replaced on every bindData call; the like-failure callback compares its captured model with
     * this field to tell whether the row was rebound meanwhile.
     */
    private CommentModel commentModel;
    /**
     * Captured at bind time and passed to every onItemEvent call; it keeps the old value until the
     * next bindData.
     */
    private int position;
    /**
     * Stays null until the first long press builds it, then is reused for every later long press
     * on this holder.
     */
    private ActionSheetDialog deleteDialog;

    public ImitateCommentHolder(AdapterContext adapterContext, ViewGroup parent) {
        super(adapterContext, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        viewBinding = ImitateCommentBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindData(BaseModel model, int position) {
        this.position = position;
        commentModel = (CommentModel) model;
        ImitateCommentBinding commentBinding = (ImitateCommentBinding) viewBinding;
        commentBinding.setModel(commentModel);
        // The count label shows only for a positive count; zero or less hides it with GONE so it
        // takes no layout space.
        if(commentModel.getUserImitateCount() > 0) {
            commentBinding.readCountText.setText("跟读" + StringUtil.formatThousand(commentModel.getUserImitateCount()));
            ViewUtils.setVisibility(commentBinding.readCountText, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(commentBinding.readCountText, View.GONE);
        }

        // The praise icon sits right of the title for style 1 and right of the content bubble
        // otherwise; rules are added to the icon's existing params object.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commentBinding.praiseIcon.getLayoutParams();
        if(commentModel.getComment().getCommentUnify().getStyle() == 1) {
            params.addRule(RelativeLayout.ALIGN_TOP, commentBinding.titleView.getId());
            params.addRule(RelativeLayout.RIGHT_OF, commentBinding.titleView.getId());
        } else {
            params.addRule(RelativeLayout.ALIGN_TOP, commentBinding.contentText.getId());
            params.addRule(RelativeLayout.RIGHT_OF, commentBinding.contentText.getId());
        }
        commentBinding.praiseIcon.setLayoutParams(params);

        // For styles other than 1, the bubble gets a 6dp top margin when the content has text and
        // -6dp when it is null or empty; width is fixed at 96dp for style 2, 155dp for style 3,
        // and left unchanged for any other style.
        if(commentModel.getComment().getCommentUnify().getStyle() != 1) {
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) commentBinding.contentText.getLayoutParams();
            if(TextUtils.isEmpty(commentModel.getComment().getCommentUnify().getContent())) {
                contentParams.topMargin = ScreenUtils.dpToPx(adapterContext.getContext(), -6f);
            } else {
                contentParams.topMargin = ScreenUtils.dpToPx(adapterContext.getContext(), 6f);
            }
            if(commentModel.getComment().getCommentUnify().getStyle() == 2) {
                contentParams.width = ScreenUtils.dpToPx(adapterContext.getContext(), 96f);
            } else if(commentModel.getComment().getCommentUnify().getStyle() == 3) {
                contentParams.width = ScreenUtils.dpToPx(adapterContext.getContext(), 155f);
            }
            commentBinding.contentText.setLayoutParams(contentParams);
            // Icons follow the model's play flag, so a recycled row shows the play state of its
            // new comment rather than the previous one's.
            if (commentModel.isPlay()) {
                ViewUtils.setVisibility(commentBinding.playIcon, View.GONE);
                ViewUtils.setVisibility(commentBinding.pauseIcon, View.VISIBLE);
            } else {
                ViewUtils.setVisibility(commentBinding.playIcon, View.VISIBLE);
                ViewUtils.setVisibility(commentBinding.pauseIcon, View.GONE);
            }
        }
        if(commentModel.getComment().getCommentUnify().getStyle() != 1) {
            // The raw duration is shown followed by a double-prime mark, so a duration of 12 reads
            // 12″.
            commentBinding.durationText.setText(commentModel.getComment().getCommentUnify().getDuration() + "″");
        }

        if (commentModel.isPraised()) {
            commentBinding.praiseIcon.setImageResource(R.drawable.praised);
        } else {
            commentBinding.praiseIcon.setImageResource(R.drawable.praise);
        }
        RequestHelper.loadImageOnce(commentBinding.avatarImage, commentModel.getUser().getAvatar(),
                R.drawable.default_avatar, R.drawable.default_avatar);
        // Registers this holder with the binding; clicks reach onClick.
        commentBinding.setClickListener(this);

        // Long-press delete is wired only when the signed-in user id equals the comment author's
        // id; TextUtils.equals also counts two nulls as equal. The bubble gets its own long-press
        // only for styles other than 1.
        if(TextUtils.equals(AppSettings.getUserId(), commentModel.getComment().getUserId())) {
            commentBinding.getRoot().setOnLongClickListener(v -> onCommentLongClick(v));
            if(commentModel.getComment().getCommentUnify().getStyle() != 1) {
                commentBinding.contentText.setOnLongClickListener(v->onContentLongClick(v));
            }
        } else {
            commentBinding.getRoot().setOnLongClickListener(null);
            commentBinding.contentText.setOnLongClickListener(null);
            // A listener, even null, makes a view long-clickable; a recycled row is reset.
            commentBinding.getRoot().setLongClickable(false);
            commentBinding.contentText.setLongClickable(false);
        }
    }

    @Override
    public void onPayloadUpdate(BaseModel model, int position, String payload) {
        // Any payload other than the two cases below gets only the superclass handling.
        super.onPayloadUpdate(model, position, payload);
        switch (payload) {
            case "AUDIO_PLAY": {
                ImitateCommentBinding commentBinding = (ImitateCommentBinding) viewBinding;
                // Flips the flag and swaps icons like togglePlay, but sends no item event to the
                // listener.
                commentModel.setPlay(!commentModel.isPlay());
                if (commentModel.isPlay()) {
                    ViewUtils.setVisibility(commentBinding.playIcon, View.GONE);
                    ViewUtils.setVisibility(commentBinding.pauseIcon, View.VISIBLE);
                } else {
                    ViewUtils.setVisibility(commentBinding.playIcon, View.VISIBLE);
                    ViewUtils.setVisibility(commentBinding.pauseIcon, View.GONE);
                }
                break;
            }
            case "STOP_PLAY": {
                // Forces the stopped state whatever the flag was before.
                commentModel.setPlay(false);
                ImitateCommentBinding commentBinding = (ImitateCommentBinding) viewBinding;
                ViewUtils.setVisibility(commentBinding.playIcon, View.VISIBLE);
                ViewUtils.setVisibility(commentBinding.pauseIcon, View.GONE);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_audio:
                // Records an analytics event, then flips playback for this row.
                MobclickAgent.onEvent(adapterContext.getContext(), "pl_bofanggendu");
                togglePlay();
                break;
            case R.id.iv_praise:
                // A signed-out user is sent to login instead; this casts the adapter context to
                // BaseActivity, so that context must be one.
                if (AppSettings.isLoggedIn()) {
                    // Network is checked before any local change, so an offline tap leaves the
                    // icon, flag and count untouched.
                    if (!NetworkUtils.isNetworkAvailable(adapterContext.getContext())) {
                        AppUtil.showNoNetworkToast(adapterContext.getContext());
                        return;
                    }
                    // The icon is chosen from the state before the flip, so it already shows the
                    // new state.
                    if (commentModel.isPraised()) {
                        ((ImitateCommentBinding) viewBinding).praiseIcon.setImageResource(R.drawable.praise);
                    } else {
                        ((ImitateCommentBinding) viewBinding).praiseIcon.setImageResource(R.drawable.praised);
                    }
                    HomeVideoHolder.bounceView(((ImitateCommentBinding) viewBinding).praiseIcon);
                    commentModel.setPraised(!commentModel.isPraised());
                    // The count moves one step toward the new state: 10 likes while unpraised
                    // becomes praised with 11, and a second tap gives unpraised with 10.
                    commentModel.getComment().setLikeCount(commentModel.getComment().getLikeCount() + (commentModel.isPraised() ? 1 : -1));
                    ((ImitateCommentBinding) viewBinding).likeCountText.setText(StringUtil.formatWan(commentModel.getComment().getLikeCount()));
                    // Captures the model being liked, so the async callback rolls back that
                    // comment even if this holder has been rebound to another one before the
                    // reply.
                    final CommentModel likedModel = commentModel;
                    // Sends 1 to like and 0 to unlike, read from the already flipped flag.
                    ServerApi.likeComment(adapterContext.getContext(), commentModel.getComment().getCommentId(),
                            commentModel.isPraised() ? 1 : 0, new FileCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                }

                                // Errors toast a String message and roll back the local toggle.
                                @Override
                                public void onFailure(Object result) {
                                    if (result instanceof String) {
                                        ToastUtils.showLong(adapterContext.getContext(), (String) result);
                                    }
                                    // The rollback repeats the toggle in reverse: praised with 11
                                    // becomes unpraised with 10.
                                    likedModel.setPraised(!likedModel.isPraised());
                                    likedModel.getComment().setLikeCount(likedModel.getComment().getLikeCount() + (likedModel.isPraised() ? 1 : -1));
                                    // Views are redrawn only if the holder still shows the same
                                    // model; otherwise the corrected model is shown the next time
                                    // it is bound.
                                    if (likedModel == commentModel) {
                                        ImitateCommentBinding binding = (ImitateCommentBinding) viewBinding;
                                        binding.praiseIcon.setImageResource(likedModel.isPraised() ? R.drawable.praised : R.drawable.praise);
                                        binding.likeCountText.setText(StringUtil.formatWan(likedModel.getComment().getLikeCount()));
                                    }
                                }
                            });
                } else {
                    ((BaseActivity)adapterContext.getContext()).login();
                }
                break;
        }
    }

    private void showDeleteDialog() {
        // Before the sheet opens, a playing comment is stopped through togglePlay, which reports
        // event 0; otherwise event code 3 is reported for this position, so the listener always
        // hears of the long press once.
        if (commentModel.isPlay()) {
            togglePlay();
        } else {
            if(adapterContext.getOnAdapterEventListener() != null) {
                adapterContext.getOnAdapterEventListener().onItemEvent(position, 3, 0);
            }
        }

        // The item listener calls onDeleteConfirm, which reads commentModel when tapped, so
        // deletion targets whichever comment is bound at that moment.
        if(deleteDialog == null) {
            ArrayList<String> actions = new ArrayList<>();
            actions.add("删除");
            deleteDialog = new ActionSheetDialog.ActionSheetBuilder(adapterContext.getContext())
                    .setTitleVisible(false)
                    .setItemHeight(50)
                    .setWidthRatio(0.9f)
                    .setItemColor(R.color.colorPrimaryDark)
                    .setItemTextSize(16)
                    .setCancelText("取消")
                    .setItemClickListener((dialog, button, which) -> {
                        onDeleteConfirm(dialog, button, which);
                    })
                    .setCancelableOnOutside(true)
                    .build();
            deleteDialog.setItems(actions);
        }
        deleteDialog.show();
    }

    private void onDeleteConfirm(DialogInterface dialog, View button, int which) {
        // Only index 0, the sole action, deletes; with no network a toast shows and the sheet
        // stays open.
        if(which == 0) {
            if(!NetworkUtils.isNetworkAvailable(adapterContext.getContext())) {
                AppUtil.showNoNetworkToast(adapterContext.getContext());
                return;
            }
            ServerApi.deleteComment(adapterContext.getContext(), commentModel.getComment().getCommentId(), new FileCallback() {
                @Override
                public void onSuccess(Object result) {
                    // The sheet closes only once the server replies, on success or on failure.
                    dialog.dismiss();
                    ToastUtils.showLong(adapterContext.getContext(), "删除成功");
                    // Report the deleted position to the list
                    if(adapterContext.getOnAdapterEventListener() != null) {
                        adapterContext.getOnAdapterEventListener().onItemEvent(position, 2, 0);
                    }
                }

                @Override
                public void onFailure(Object result) {
                    dialog.dismiss();
                    // Only a String result is shown as a toast; the row stays in the list because
                    // no delete event is sent.
                    if(result instanceof  String) {
                        ToastUtils.showLong(adapterContext.getContext(), (String) result);
                    }
                }
            });
        }
    }

    /**
     * Returns true to consume the long press, so no click follows it.
     */
    private boolean onCommentLongClick(View v) {
        MobclickAgent.onEvent(adapterContext.getContext(), "pl_shanchugendu_queren");
        showDeleteDialog();
        return true;
    }

    /**
     * Same handling as onCommentLongClick, attached to the content bubble instead of the row.
     */
    private boolean onContentLongClick(View v) {
        MobclickAgent.onEvent(adapterContext.getContext(), "pl_shanchugendu_queren");
        showDeleteDialog();
        return true;
    }

    /**
     * Flips the play flag and swaps the icons to match the new state before reporting it.
     */
    private void togglePlay() {
        ImitateCommentBinding commentBinding = (ImitateCommentBinding) viewBinding;
        commentModel.setPlay(!commentModel.isPlay());
        if (commentModel.isPlay()) {
            ViewUtils.setVisibility(commentBinding.playIcon, View.GONE);
            ViewUtils.setVisibility(commentBinding.pauseIcon, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(commentBinding.playIcon, View.VISIBLE);
            ViewUtils.setVisibility(commentBinding.pauseIcon, View.GONE);
        }
        // Tell the list whether this comment's audio now plays (1) or not (0)
        if(adapterContext.getOnAdapterEventListener() != null) {
            adapterContext.getOnAdapterEventListener().onItemEvent(position,
                    commentModel.isPlay() ? 1 : 0, 0);
        }
    }
}

/*
 * Binds one read-along comment row from a CommentModel into a ReadCommentBinding: read count, like
 * icon and count, avatar and, for styles other than 1, a play/pause toggle and duration. bindData
 * saves the model and position in fields that the click, payload, play and delete handlers use
 * later. Playback lives in the model's play flag and reaches the adapter as item events. A like
 * updates the row at once and is undone if the server call fails. Only the author's own comment
 * gets a long press that opens a reused sheet for deleting it on the server.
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
import com.selvirel.sla.modules.mine.MineFragment;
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
import unnamed.ReadCommentBinding;
import unnamed.ScreenUtils;
import unnamed.ViewUtils;

/**
 * Serves as its own click listener; bindData hands it to the binding and onClick switches on the
 * view id.
 */
public class ReadCommentHolder extends BaseViewHolder implements View.OnClickListener {
    /**
     * Overwritten on every bind; the like-failure callback checks it against its captured model to
     * detect rebinding.
     */
    private CommentModel commentModel;
    /**
     * Stored at bind time and used as the item position in every listener event until the next
     * bind.
     */
    private int position;
    /**
     * Created lazily on the first long press and reused for every later long press on this holder.
     */
    private ActionSheetDialog deleteDialog;

    public ReadCommentHolder(AdapterContext adapterContext, ViewGroup parent) {
        super(adapterContext, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        viewBinding = ReadCommentBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindData(BaseModel model, int position) {
        this.position = position;
        commentModel = (CommentModel) model;
        ReadCommentBinding commentBinding = (ReadCommentBinding) viewBinding;
        commentBinding.setModel(commentModel);
        // The count label is visible only for a positive count; otherwise GONE removes it from the
        // layout.
        if(commentModel.getUserImitateCount() > 0) {
            commentBinding.readCountText.setText("已读" + StringUtil.formatThousand(commentModel.getUserImitateCount()));
            ViewUtils.setVisibility(commentBinding.readCountText, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(commentBinding.readCountText, View.GONE);
        }

        // Here the praise icon sits left of the title for style 1 and left of the content bubble
        // otherwise; rules are added onto the icon's existing params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commentBinding.praiseIcon.getLayoutParams();
        if(commentModel.getComment().getCommentUnify().getStyle() == 1) {
            params.addRule(RelativeLayout.ALIGN_TOP, commentBinding.titleView.getId());
            params.addRule(RelativeLayout.LEFT_OF, commentBinding.titleView.getId());
        } else {
            params.addRule(RelativeLayout.ALIGN_TOP, commentBinding.contentText.getId());
            params.addRule(RelativeLayout.LEFT_OF, commentBinding.contentText.getId());
        }
        commentBinding.praiseIcon.setLayoutParams(params);

        // For styles other than 1, the bubble's top margin is 6dp with text and -6dp when the
        // content is null or empty; its width becomes 96dp for style 2, 155dp for style 3, and
        // stays as it was for other styles.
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
            // Play and pause icons follow the model's flag so a recycled row never keeps the
            // previous comment's state.
            if (commentModel.isPlay()) {
                ViewUtils.setVisibility(commentBinding.playIcon, View.GONE);
                ViewUtils.setVisibility(commentBinding.pauseIcon, View.VISIBLE);
            } else {
                ViewUtils.setVisibility(commentBinding.playIcon, View.VISIBLE);
                ViewUtils.setVisibility(commentBinding.pauseIcon, View.GONE);
            }
        }
        if(commentModel.getComment().getCommentUnify().getStyle() != 1) {
            // Shows the raw duration followed by a double-prime mark, e.g. 8 becomes 8″.
            commentBinding.durationText.setText(commentModel.getComment().getCommentUnify().getDuration() + "″");
        }

        if (commentModel.isPraised()) {
            commentBinding.praiseIcon.setImageResource(R.drawable.praised);
        } else {
            commentBinding.praiseIcon.setImageResource(R.drawable.praise);
        }
        RequestHelper.loadImageOnce(commentBinding.avatarImage, commentModel.getUser().getAvatar(),
                R.drawable.default_avatar, R.drawable.default_avatar);
        // Makes this holder receive the binding's clicks through onClick.
        commentBinding.setClickListener(this);
        // Every bind first clears both long-press listeners, and only the author's rows get them
        // back below.
        commentBinding.getRoot().setOnLongClickListener(null);
        commentBinding.contentText.setOnLongClickListener(null);
        // A listener, even null, makes a view long-clickable; a recycled row is reset.
        commentBinding.getRoot().setLongClickable(false);
        commentBinding.contentText.setLongClickable(false);
        // TextUtils.equals matches the signed-in id with the author id, treating two nulls as
        // equal; the content bubble also gets a long press only for styles other than 1.
        if(TextUtils.equals(AppSettings.getUserId(), commentModel.getComment().getUserId())) {
            commentBinding.getRoot().setOnLongClickListener(v -> onCommentLongClick(v));
            if(commentModel.getComment().getCommentUnify().getStyle() != 1) {
                commentBinding.contentText.setOnLongClickListener(v-> onContentLongClick(v));
            }
        }
    }

    @Override
    public void onPayloadUpdate(BaseModel model, int position, String payload) {
        // Payloads other than the two below are handled only by the superclass.
        super.onPayloadUpdate(model, position, payload);
        switch (payload) {
            case "AUDIO_PLAY": {
                ReadCommentBinding commentBinding = (ReadCommentBinding) viewBinding;
                // Toggles the flag and icons like togglePlay but reports nothing to the event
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
                // Sets the stopped state unconditionally, whatever the flag held.
                commentModel.setPlay(false);
                ReadCommentBinding commentBinding = (ReadCommentBinding) viewBinding;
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
                // Logs an analytics event and then toggles playback for this row.
                MobclickAgent.onEvent(adapterContext.getContext(), "pl_bofanggendu");
                togglePlay();
                break;
            case R.id.iv_praise:
                // Without a login the adapter context is cast to BaseActivity to start login, so
                // it must be one.
                if (AppSettings.isLoggedIn()) {
                    // The network check comes before any local change, so an offline tap alters
                    // nothing.
                    if (!NetworkUtils.isNetworkAvailable(adapterContext.getContext())) {
                        AppUtil.showNoNetworkToast(adapterContext.getContext());
                        return;
                    }
                    // The icon is picked from the pre-flip state, so it already reflects the state
                    // after the tap.
                    if (commentModel.isPraised()) {
                        ((ReadCommentBinding) viewBinding).praiseIcon.setImageResource(R.drawable.praise);
                    } else {
                        ((ReadCommentBinding) viewBinding).praiseIcon.setImageResource(R.drawable.praised);
                    }
                    HomeVideoHolder.bounceView(((ReadCommentBinding) viewBinding).praiseIcon);
                    commentModel.setPraised(!commentModel.isPraised());
                    // Adds one when now praised and subtracts one otherwise: 4 likes unpraised
                    // becomes praised with 5.
                    commentModel.getComment().setLikeCount(commentModel.getComment().getLikeCount() + (commentModel.isPraised() ? 1 : -1));
                    ((ReadCommentBinding) viewBinding).likeCountText.setText(StringUtil.formatWan(commentModel.getComment().getLikeCount()));
                    // Holds the liked model for the callback, since this holder may be bound to
                    // another comment before the reply arrives.
                    final CommentModel likedModel = commentModel;
                    // Sends 1 for like and 0 for unlike, from the flag just flipped.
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
                                    // The rollback flips back and moves the count the other way:
                                    // praised with 5 returns to unpraised with 4.
                                    likedModel.setPraised(!likedModel.isPraised());
                                    likedModel.getComment().setLikeCount(likedModel.getComment().getLikeCount() + (likedModel.isPraised() ? 1 : -1));
                                    // Only when the holder still shows this model are its views
                                    // refreshed; otherwise the next bind shows the corrected
                                    // model.
                                    if (likedModel == commentModel) {
                                        ReadCommentBinding binding = (ReadCommentBinding) viewBinding;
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
        // A playing comment is stopped through togglePlay, which reports event 0; otherwise event
        // code 3 is reported, so the listener gets exactly one event before the sheet shows.
        if (commentModel.isPlay()) {
            togglePlay();
        } else {
            if(adapterContext.getOnAdapterEventListener() != null) {
                adapterContext.getOnAdapterEventListener().onItemEvent(position, 3, 0);
            }
        }

        // The sheet is built once per holder; its item callback defers to onDeleteConfirm, which
        // uses the comment bound at the moment of the tap.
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
        // Only index 0, the single action, deletes; without a network a toast shows and the sheet
        // remains open.
        if(which == 0) {
            if(!NetworkUtils.isNetworkAvailable(adapterContext.getContext())) {
                AppUtil.showNoNetworkToast(adapterContext.getContext());
                return;
            }
            ServerApi.deleteComment(adapterContext.getContext(), commentModel.getComment().getCommentId(), new FileCallback() {
                @Override
                public void onSuccess(Object result) {
                    // The sheet is closed only after the server answers, whether it succeeds or
                    // fails.
                    dialog.dismiss();
                    ToastUtils.showLong(adapterContext.getContext(), "删除成功");
                    // Sets the static MineFragment.hasShownTip flag to true before the position is
                    // reported.
                    MineFragment.hasShownTip = true;
                    // Report the deleted position to the list
                    if(adapterContext.getOnAdapterEventListener() != null) {
                        adapterContext.getOnAdapterEventListener().onItemEvent(position, 2, 0);
                    }
                }

                @Override
                public void onFailure(Object result) {
                    dialog.dismiss();
                    // A String result is shown as a toast; no delete event is sent, so the row
                    // remains.
                    if(result instanceof  String) {
                        ToastUtils.showLong(adapterContext.getContext(), (String) result);
                    }
                }
            });
        }
    }

    /**
     * Returning true consumes the long press so no ordinary click follows.
     */
    private boolean onCommentLongClick(View v) {
        MobclickAgent.onEvent(adapterContext.getContext(), "pl_shanchugendu_queren");
        showDeleteDialog();
        return true;
    }

    /**
     * Same handling as onCommentLongClick, attached to the content bubble.
     */
    private boolean onContentLongClick(View v) {
        MobclickAgent.onEvent(adapterContext.getContext(), "pl_shanchugendu_queren");
        showDeleteDialog();
        return true;
    }

    /**
     * Flips the play flag and swaps the icons to the new state before reporting it.
     */
    private void togglePlay() {
        ReadCommentBinding commentBinding = (ReadCommentBinding) viewBinding;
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

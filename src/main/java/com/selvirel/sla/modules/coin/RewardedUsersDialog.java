/*
 * Shows a dialog listing who rewarded one video and can lead into the reward sheet for that video.
 * show opens the dialog at once, then fills the list and the count when the history request
 * answers. onClick closes the dialog on any tap, and for the reward image or text it opens
 * RewardDialog with the count and video id.
 */
package com.selvirel.sla.modules.coin;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.modules.inviteFriend.InviteFriendActivity;

import java.util.List;

import unnamed.AdapterContext;
import unnamed.ApiResult;
import unnamed.DefaultItemStyle;
import unnamed.DialogVideoRewardBinding;
import unnamed.FileCallback;

/**
 * Who rewarded a video (layout dialog_video_reward): the rewarders from /coin/reward/video/history,
 * newest first, as REWARD_USER_MODEL rows, and how many they are. Close dismisses; the reward image
 * and text open the goods sheet (RewardDialog) for the same video, whose invite and recharge open
 * the invite poster as the wallet's invite row does.
 */
public class RewardedUsersDialog implements View.OnClickListener {
    private final FragmentActivity activity;
    private final String videoId;
    private final Dialog dialog;
    private final DialogVideoRewardBinding binding;
    private final AdapterContext adapter;
    /**
     * Holds zero until the history reply comes in; a tap on reward before then sends zero to
     * RewardDialog.
     */
    private int count;

    public RewardedUsersDialog(FragmentActivity activity, String videoId) {
        this.activity = activity;
        this.videoId = videoId;
        dialog = new Dialog(activity, R.style.NormalDialogStyle);
        binding = DialogVideoRewardBinding.inflate(LayoutInflater.from(activity));
        dialog.setContentView(binding.getRoot());
        // The layout routes its clicks to onClick through this handler.
        binding.setClickHandler(this);
        // The rows are shown through DefaultItemStyle, which picks each one's layout by its row
        // type.
        adapter = new AdapterContext(activity, new DefaultItemStyle());
        binding.recyclerRewards.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerRewards.setAdapter(adapter);
    }

    public void show() {
        dialog.show();
        // Only one request is made, with 0 and 20 as arguments; the list and the count cover just
        // what that reply returns.
        ServerApi.getVideoRewardHistory(activity, 0, 20, videoId, new FileCallback() {
            @Override
            public void onSuccess(Object o) {
                // The reply data must be a list of rows; an empty list shows a count of zero and
                // no rows.
                List<BaseModel> list = (List<BaseModel>) ((ApiResult) o).data;
                count = list.size();
                // The count is passed as a string into the reward_users template.
                binding.textTimer.setText(String.format(activity.getString(R.string.reward_users), count + ""));
                adapter.setData(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Object o) {
                ((ApiResult) o).showError();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dismissing first makes every click close the dialog; Close needs no branch of its own.
        dialog.dismiss();
        if (v == binding.imageReward || v == binding.textReward) {
            RewardDialog reward = new RewardDialog();
            Bundle args = new Bundle();
            // RewardDialog reads its arguments under the keys count and videoId.
            args.putInt("count", count);
            args.putString("videoId", videoId);
            reward.setArguments(args);
            reward.setListener(new RewardDialog.RewardListener() {
                @Override
                public void onRecharge() {
                    // Recharge and invite both open the invite poster; the other listener methods
                    // do nothing here.
                    InviteFriendActivity.openActivity(activity);
                }

                @Override
                public void onReward() {
                }

                @Override
                public void onLookOver() {
                }

                @Override
                public void onInviteFriend() {
                    InviteFriendActivity.openActivity(activity);
                }

                @Override
                public void onRewardSuccess() {
                }

                @Override
                public void onCancel() {
                }
            });
            // Shown through the activity's fragment manager under the tag reward, so it does not
            // depend on this dialog, which is already closed.
            reward.show(activity.getSupportFragmentManager(), "reward");
        }
    }
}

/*
 * Binds one row of a group task ranking: a rank label, the member's nickname, completion status
 * and avatar, and passes taps on the row to the adapter's event listener. The rank label depends
 * on shared global state: the stored user id decides whether row 0 is shown as "我" with a marker,
 * and ownership of AppConfig.currentGroup decides how the other rows are numbered. Each tap also
 * logs one of three analytics events chosen by row position.
 */
package com.selvirel.sla.modules.studyGroup.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.LearnGroupTaskDataModel;
import com.selvirel.sla.model.UserLearnGroupModel;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import unnamed.AdapterContext;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.BaseViewHolder;
import unnamed.GroupTaskRankItemBinding;
import unnamed.ViewUtils;

public class GroupTaskRankViewHolder extends BaseViewHolder {

    public GroupTaskRankViewHolder(AdapterContext adapterContext, ViewGroup parent) {
        super(adapterContext, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        viewBinding = GroupTaskRankItemBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindData(BaseModel data, final int position) {
        LearnGroupTaskDataModel.UserGroupTaskData rankData = (LearnGroupTaskDataModel.UserGroupTaskData) data;
        GroupTaskRankItemBinding binding = (GroupTaskRankItemBinding) viewBinding;
        // Only row 0 can be labelled as the current user, and only when its user id matches the
        // stored one; a matching user at any other position falls through to plain numbering.
        if (position == 0 && TextUtils.equals(AppSettings.getUserId(), rankData.getUser().getId())) {
            binding.rankText.setText("我");
            ViewUtils.setVisibility(binding.myMarker, View.VISIBLE);
        } else {
            UserLearnGroupModel currentLearnGroup = AppConfig.currentGroup;
            // Owners see position + 1 and everyone else sees the raw position, e.g. row 2 shows
            // "3" for an owner and "2" otherwise; a null current group counts as not owner.
            if (currentLearnGroup != null && currentLearnGroup.getIsOwner() == 1) {
                binding.rankText.setText(position + 1 + "");
            } else {
                binding.rankText.setText(position + "");
            }
            // The marker is hidden explicitly because the other branch makes it visible, and a
            // reused view would otherwise keep it.
            ViewUtils.setVisibility(binding.myMarker, View.GONE);
        }
        binding.nicknameText.setText(rankData.getUser().getNickname());
        // finishedAt is multiplied by 1000, so it is taken as seconds and turned into milliseconds
        // before formatting; an unfinished task shows "未完成" instead.
        binding.statusText.setText(rankData.getIsFinished() == 1 ? "完成时间 " + StringUtil.formatMonthDayTime(rankData.getFinishedAt() * 1000L) : "未完成");
        RequestHelper.loadImageOnce(binding.avatarImage,
                rankData.getUser().getAvatar(),
                R.drawable.default_avatar,
                R.drawable.default_avatar);
        // The listener captures the position from this bind. Positions 0, 1 and everything from 2
        // upward log three different event names. The item event is sent as (position, 0, 0) and
        // is skipped when no listener is set.
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    MobclickAgent.onEvent(adapterContext.getContext(), "xxqz_renwu_1");
                } else if (position == 1) {
                    MobclickAgent.onEvent(adapterContext.getContext(), "xxqz_renwu_2");
                } else {
                    MobclickAgent.onEvent(adapterContext.getContext(), "xxqz_renwu_3");
                }
                if (adapterContext.getOnAdapterEventListener() != null) {
                    adapterContext
                            .getOnAdapterEventListener()
                            .onItemEvent(position, 0, 0);
                }
            }
        });
    }
}

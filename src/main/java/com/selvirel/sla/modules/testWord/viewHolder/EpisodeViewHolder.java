/*
 * Renders one episode cell of a level grid and handles taps on it. bindData picks one of three
 * icons from the episode's finished flag and status, and shows the episode number only for
 * finished episodes. The click handler logs an analytics event. It then either forwards the
 * episode to the adapter's item listener, cast to EpisodeSelectListener, or shows a short toast
 * when the status is 0.
 */
package com.selvirel.sla.modules.testWord.viewHolder;

import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.EpisodeModel;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.EpisodeItemBinding;
import unnamed.EpisodeSelectListener;
import unnamed.ViewUtils;

public class EpisodeViewHolder extends BaseViewHolder {

    public EpisodeViewHolder(AdapterContext adapterContext, ViewGroup parent) {
        super(adapterContext, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        this.viewBinding = EpisodeItemBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindData(BaseModel baseModel, int position) {
        EpisodeModel episode = (EpisodeModel) baseModel;
        EpisodeItemBinding itemBinding = (EpisodeItemBinding) viewBinding;
        itemBinding.setEpisode(episode);
        // The finished flag wins over status: a finished episode gets the finish icon and its
        // number whatever its status. Otherwise status 0 means locked and any other value means
        // open for study, and both of those hide the number.
        if (episode.isFinished()) {
            itemBinding.ivLevel.setImageResource(R.drawable.finish_level);
            // Appending "" turns the int into text; passing the bare int to setText would pick the
            // overload that treats it as a string resource id.
            itemBinding.tvNumber.setText(episode.getEpisodeNumber() + "");
            ViewUtils.setVisibility(itemBinding.tvNumber, View.VISIBLE);
        } else {
            if (episode.getStatus() == 0) {
                itemBinding.ivLevel.setImageResource(R.drawable.lock_level);
                ViewUtils.setVisibility(itemBinding.tvNumber, View.GONE);
            } else {
                itemBinding.ivLevel.setImageResource(R.drawable.study_level);
                ViewUtils.setVisibility(itemBinding.tvNumber, View.GONE);
            }
        }

        // The lambda captures this bind's episode and position, and the listener is replaced on
        // every bind, so a recycled holder reports the item it currently shows.
        itemBinding.layoutItem.setOnClickListener(v -> {
            MobclickAgent.onEvent(adapterContext.getContext(), "bdc_xuanzeguanqia");
            // Clicks are gated on status alone, not on the finished flag.
            if (episode.getStatus() != 0) {
                if (adapterContext.getItemListener() != null) {
                    ((EpisodeSelectListener)adapterContext.getItemListener()).onEpisodeSelected(position, 0, episode);
                }
            } else {
                ToastUtils.showShort(adapterContext.getContext(), "完成前面关卡后解锁");
            }
        });
    }
}

/*
 * Binds one recite-book entry with a 4 dp rounded snapshot. On tap it opens the member screen when
 * the entry needs purchase; otherwise it makes the entry the current selection. Selecting stores
 * the entry in the shared AppConfig.reciteInfo, which EpisodeViewModel reads to build its episode
 * lists. It then sends the entry's id and episode number to the server. On success it triggers the
 * host activity's back navigation; on failure it shows the server's message in a toast.
 */
package com.selvirel.sla.modules.testWord.viewHolder;

import android.view.ViewGroup;

import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.ReciteInfoModel;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.modules.studyWords.activity.MemberActivity;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import unnamed.AdapterContext;
import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.BaseViewHolder;
import unnamed.FileCallback;
import unnamed.ReciteInfoItemBinding;
import unnamed.ScreenUtils;

public class ReciteInfoViewHolder extends BaseViewHolder {

    public ReciteInfoViewHolder(AdapterContext adapterContext, ViewGroup parent) {
        super(adapterContext, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        this.viewBinding = ReciteInfoItemBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindData(BaseModel baseModel, int position) {
        ReciteInfoModel reciteInfo = (ReciteInfoModel)baseModel;
        ReciteInfoItemBinding itemBinding = (ReciteInfoItemBinding) viewBinding;
        //bind data
        itemBinding.setReciteInfo(reciteInfo);
        RequestHelper.loadRoundedCenterCropImage(ScreenUtils.dpToPx(adapterContext.getContext(), 4), itemBinding.ivSnapshot, reciteInfo.getSnapshotUrl(), 0, 0);

        itemBinding.layoutItem.setOnClickListener(v -> {
            MobclickAgent.onEvent(adapterContext.getContext(), reciteInfo.getEventId());
            if (reciteInfo.isNeedPurchase()) {
                MemberActivity.openActivity(adapterContext.getContext());
            } else {
                // The shared value is set before the request, so it stays changed even if the
                // server call fails.
                AppConfig.reciteInfo = reciteInfo;
                // An episode number of 0 is sent as an empty string and any other value as its
                // decimal text; for example, 12 becomes "12".
                ServerApi.setReciteInfo(adapterContext.getContext(), reciteInfo.getId(), reciteInfo.getEpisodeNumber() != 0 ? (reciteInfo.getEpisodeNumber() + "") : "", new FileCallback() {
                            // The host is cast to BaseActivity, so this requires the adapter's
                            // context to be one.
                            @Override
                            public void onSuccess(Object model) {
                                ((BaseActivity)adapterContext.getContext()).onBackPressed();
                            }

                            @Override
                            public void onFailure(Object model) {
                                // The failure payload is assumed to be an ApiResult, and its
                                // message field is shown as is.
                                ToastUtils.showShort(adapterContext.getContext(), ((ApiResult)model).message);
                            }
                        });
            }
        });
    }
}

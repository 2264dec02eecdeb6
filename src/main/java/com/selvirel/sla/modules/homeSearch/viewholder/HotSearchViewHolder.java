/*
 * Binds one hot-search entry into a row and, when the row is tapped, logs a fixed analytics event
 * and opens SubChannelActivity with the entry's hot-search value.
 */
package com.selvirel.sla.modules.homeSearch.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.HotSearchModel;
import com.selvirel.sla.modules.homeSearch.SubChannelActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.HotSearchItemBinding;

public class HotSearchViewHolder extends BaseViewHolder {
    public HotSearchViewHolder(AdapterContext adapterContext, ViewGroup parent) {
        super(adapterContext, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        viewBinding = HotSearchItemBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindData(BaseModel data, int position) {
        // Assumes the adapter only hands this holder HotSearchItemModel items; any other model
        // fails the cast.
        HotSearchModel.HotSearchItemModel item = (HotSearchModel.HotSearchItemModel) data;

        ((HotSearchItemBinding) viewBinding).setItem(item);
        ((HotSearchItemBinding) viewBinding).itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(adapterContext.getContext(), "fx_fl_resouci");
                // Opens the page from the entry's hot-search value, not from the item model
                // itself.
                SubChannelActivity.openActivity(adapterContext.getContext(), item.getHotSearch());
            }
        });
    }
}

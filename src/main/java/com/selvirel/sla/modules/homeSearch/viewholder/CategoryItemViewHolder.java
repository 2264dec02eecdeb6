/*
 * Binds one VideoCategory into a single category row and, on a tap, opens SubChannelActivity for
 * that same category.
 */
package com.selvirel.sla.modules.homeSearch.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.VideoCategory;
import com.selvirel.sla.modules.homeSearch.SubChannelActivity;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.CategoryItemBinding;

public class CategoryItemViewHolder extends BaseViewHolder {
    public CategoryItemViewHolder(AdapterContext adapterContext, ViewGroup parent) {
        super(adapterContext, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        // Passing true attaches the inflated row directly to the parent view.
        viewBinding = CategoryItemBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindData(BaseModel data, int position) {
        // Assumes the adapter only hands this holder VideoCategory items; any other model fails
        // the cast.
        VideoCategory category = (VideoCategory) data;
        ((CategoryItemBinding) viewBinding).setCategory(category);
        ((CategoryItemBinding)viewBinding).itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so a tap always opens the category bound
                // last.
                SubChannelActivity.openActivity(adapterContext.getContext(), category);
            }
        });
    }
}

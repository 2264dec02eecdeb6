package com.selvirel.sla.modules.homeSearch.viewholder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.HotSearchModel;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.DefaultItemStyle;

/**
 * The hot-search row of the channel list (HotSearchModel): its keywords side by side, each a
 * HotSearchViewHolder.
 */
public class HotSearchListViewHolder extends BaseViewHolder {
    private AdapterContext itemAdapter;

    public HotSearchListViewHolder(AdapterContext adapterContext, ViewGroup parent) {
        super(adapterContext, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        RecyclerView recyclerView = new RecyclerView(parent.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        itemAdapter = new AdapterContext(parent.getContext(), new DefaultItemStyle());
        recyclerView.setAdapter(itemAdapter);
        parent.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bindData(BaseModel data, int position) {
        itemAdapter.setData(((HotSearchModel) data).getHotSearchItemModels());
        itemAdapter.notifyDataSetChanged();
    }
}

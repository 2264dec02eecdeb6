/*
 * Row showing a title and an icon resource from a SelectionModel. A tap logs an analytics event
 * when the model carries one, then reports event type 0 at the row's position to the adapter's
 * listener.
 */
package com.selvirel.sla.modules.studyWords.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.SelectionModel;
import com.umeng.analytics.MobclickAgent;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.ItemSelectionBinding;

public class SelectionViewHolder extends BaseViewHolder {

  public SelectionViewHolder(AdapterContext adapter, ViewGroup parent) {
    super(adapter, parent);
  }

  @Override
  public void createView(ViewGroup parent) {
    // Inflation attaches the row's views straight to the parent.
    final ItemSelectionBinding binding = ItemSelectionBinding.inflate(inflater, parent, true);
    viewBinding = binding;
  }

  @Override
  public void bindData(BaseModel data, int position) {
    SelectionModel selection = (SelectionModel) data;
    ItemSelectionBinding binding = (ItemSelectionBinding) viewBinding;

    binding.titleText.setText(selection.getTitle());
    binding.iconImage.setImageResource(selection.getImageSource());

    binding.selectionLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Empty or null event text skips analytics, but the listener is still notified.
        if(!TextUtils.isEmpty(selection.getMobText()))
          MobclickAgent.onEvent(adapterContext.getContext() , selection.getMobText());
        if (adapterContext.getOnAdapterEventListener() != null)
          adapterContext.getOnAdapterEventListener().onItemEvent(position, 0, 0);
      }
    });
  }
}

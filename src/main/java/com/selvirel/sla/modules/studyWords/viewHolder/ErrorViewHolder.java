/*
 * Row that shows an error title. A tap marks the title selected and reports event type 0 at the
 * row's position to the adapter's listener.
 */
package com.selvirel.sla.modules.studyWords.viewHolder;

import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.ErrorModel;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.ItemErrorBinding;

public class ErrorViewHolder extends BaseViewHolder {

  public ErrorViewHolder(AdapterContext adapter, ViewGroup parent) {
    super(adapter, parent);
  }

  @Override
  public void createView(ViewGroup parent) {
    viewBinding = ItemErrorBinding.inflate(inflater, parent, true);
  }

  @Override
  public void bindData(BaseModel data, int position) {

    ErrorModel error = (ErrorModel) data;
    ItemErrorBinding binding = (ItemErrorBinding) viewBinding;
    binding.errorTitle.setText(error.getErrorTitle());
    binding.errorLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // With no listener set, a tap does nothing, not even the selected state.
        if (adapterContext.getOnAdapterEventListener() != null) {
          binding.errorTitle.setSelected(true);
          adapterContext.getOnAdapterEventListener().onItemEvent(position, 0, 0);
        }
      }
    });
  }
}

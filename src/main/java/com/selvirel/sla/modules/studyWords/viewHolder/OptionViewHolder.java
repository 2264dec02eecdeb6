/*
 * Row for a selectable option that toggles its checked state on tap. The checked flag lives on the
 * option model, so it survives rebinding. Binding and clicking both turn it into the layout's
 * selected state and a white or white70 text color. Each tap also logs the option's analytics
 * event and reports event type 0 to the adapter listener.
 */
package com.selvirel.sla.modules.studyWords.viewHolder;

import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.UserOptionInfoModel;
import com.umeng.analytics.MobclickAgent;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.ItemUserOptionBinding;
import unnamed.ResourceUtils;

public class OptionViewHolder extends BaseViewHolder {

  public OptionViewHolder(AdapterContext adapter, ViewGroup parent) {
    super(adapter, parent);
  }

  @Override
  public void createView(ViewGroup parent) {
    final ItemUserOptionBinding binding = ItemUserOptionBinding.inflate(inflater, parent, true);
    viewBinding = binding;
  }

  @Override
  public void bindData(BaseModel data, int position) {
    UserOptionInfoModel.AgeOrVocabulary option = (UserOptionInfoModel.AgeOrVocabulary) data;
    ItemUserOptionBinding binding = (ItemUserOptionBinding) viewBinding;

    binding.setModel(option);
    binding.optionLayout.setSelected(option.isChecked());
    binding.optionText.setTextColor(ResourceUtils.getColor(option.isChecked() ? R.color.white : R.color.white70));

    // The listener keeps the position from this bind, so the adapter listener gets the position
    // the row had when last bound. The toggle happens before the notification, so the listener
    // sees the new checked value.
    binding.optionLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MobclickAgent.onEvent(adapterContext.getContext(), option.getEventId());
        option.setChecked(!option.isChecked());
        binding.optionLayout.setSelected(option.isChecked());
        binding.optionText.setTextColor(ResourceUtils.getColor(option.isChecked() ? R.color.white : R.color.white70));
        if(adapterContext.getOnAdapterEventListener() != null)
          adapterContext.getOnAdapterEventListener().onItemEvent(position, 0, 0);
      }
    });
  }
}

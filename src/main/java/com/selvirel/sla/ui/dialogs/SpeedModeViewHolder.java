package com.selvirel.sla.ui.dialogs;

import android.view.ViewGroup;

import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.SpeedListBaseModel;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.ItemCheckBoxButtonBinding;

/**
 * A row of SpeedListDialog (a speed or subtitle mode, adapter types 64 and 65): its title, checked
 * when it is the mode in use; a tap reports the row to the dialog.
 */
public class SpeedModeViewHolder extends BaseViewHolder {
    public SpeedModeViewHolder(AdapterContext adapterContext, ViewGroup parent) {
        super(adapterContext, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        viewBinding = ItemCheckBoxButtonBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindData(BaseModel data, int position) {
        SpeedListBaseModel mode = (SpeedListBaseModel) data;
        ItemCheckBoxButtonBinding binding = (ItemCheckBoxButtonBinding) viewBinding;
        binding.text.setText(mode.getTitle());
        binding.checkBox.setActivated(mode.isCheck());
        binding.container.setOnClickListener(v -> adapterContext.getOnAdapterEventListener().onItemEvent(position, 0, 0));
    }
}

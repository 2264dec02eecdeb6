/*
 * Binds a CheckBoxButtonModel into an inflated item layout and turns a tap on its container into a
 * one-way check. The tap activates the box, marks the model checked and reports event code 0 to
 * the adapter listener. Nothing here clears the check, so the unchecked look only returns when a
 * later bind reads an unchecked model.
 */
package com.selvirel.sla.modules.share.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.CheckBoxButtonModel;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.ItemCheckBoxButtonBinding;

public class CheckBoxButtonViewHolder extends BaseViewHolder {
    public CheckBoxButtonViewHolder(AdapterContext host, ViewGroup parent) {
        super(host, parent);
    }

    @Override
    public void createView(ViewGroup parent)
    {
        viewBinding = ItemCheckBoxButtonBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindData(final BaseModel _model, final int position) {
        final CheckBoxButtonModel checkBoxModel = ((CheckBoxButtonModel) _model);
        final ItemCheckBoxButtonBinding binding = ((ItemCheckBoxButtonBinding)this.viewBinding);
        binding.bindModel(checkBoxModel);
        // The activated state mirrors the model on every bind, so a reused holder does not keep
        // the look of a previous item.
        binding.checkBox.setActivated(checkBoxModel.isChecked());
        binding.container.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                binding.checkBox.setActivated(true);
                checkBoxModel.setChecked(true);
                adapterContext.getOnAdapterEventListener().onItemEvent(position, 0, 0);
            }
        });
    }
}

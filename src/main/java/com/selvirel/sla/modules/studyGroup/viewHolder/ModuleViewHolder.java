/*
 * Binds a selectable module item. The model goes to the generated binding, then the title colour
 * and check icon are set by hand from the checked flag. A tap only reports the position to the
 * adapter's listener; this holder never changes the checked flag itself.
 */
package com.selvirel.sla.modules.studyGroup.viewHolder;

import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.UserLearnGroupModel;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.ModuleItemBinding;
import unnamed.ResourceUtils;

public class ModuleViewHolder extends BaseViewHolder {

    public ModuleViewHolder(AdapterContext adapterContext, ViewGroup parent) {
        super(adapterContext, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        viewBinding = ModuleItemBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindData(BaseModel data, final int position) {
        UserLearnGroupModel.ModuleData moduleData = (UserLearnGroupModel.ModuleData) data;
        ModuleItemBinding binding = (ModuleItemBinding) viewBinding;
        // The model is handed to the layout's binding first, so the colour and icon set below are
        // the final word for these two views.
        binding.bind(moduleData);
        // Each branch sets both the colour and the icon, so a reused view never keeps the look of
        // the other state.
        if (moduleData.isChecked()) {
            binding.title.setTextColor(ResourceUtils.getColor(R.color.unit_blue));
            binding.icon.setImageResource(R.drawable.checked_circle);
        } else {
            binding.title.setTextColor(ResourceUtils.getColor(R.color.white));
            binding.icon.setImageResource(R.drawable.check_circle);
        }
        // The click sends onItemEvent(position, 0, 0) with the position captured at bind time, and
        // does nothing when no listener is set.
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterContext.getOnAdapterEventListener() != null)
                    adapterContext.getOnAdapterEventListener().onItemEvent(position, 0, 0);
            }
        });
    }
}

/*
 * Binds a selectable task row: the title, the check icon and the container's selected state all
 * come from the model's check flag. A tap only reports the row position to the adapter's listener,
 * which decides any change of selection.
 */
package com.selvirel.sla.modules.studyGroup.viewHolder;

import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.TaskModel;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.SecondTaskItemBinding;

public class TaskViewHolder extends BaseViewHolder {

    public TaskViewHolder(AdapterContext adapterContext, ViewGroup parent) {
        super(adapterContext, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        viewBinding = SecondTaskItemBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindData(BaseModel data, final int position) {
        TaskModel taskData = (TaskModel) data;
        SecondTaskItemBinding binding = (SecondTaskItemBinding) viewBinding;
        binding.title.setText(taskData.getTaskTitle());
        // Both the icon and the selected state are set in each branch, so a reused row never keeps
        // the state left by an earlier bind.
        if (taskData.isCheck()) {
            binding.icon.setImageResource(R.drawable.checked_circle);
            binding.container.setSelected(true);
        } else {
            binding.icon.setImageResource(R.drawable.check_circle);
            binding.container.setSelected(false);
        }
        // The click sends onItemEvent(position, 0, 0) with the position captured at bind time, and
        // is skipped when no listener is set.
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterContext.getOnAdapterEventListener() != null)
                    adapterContext.getOnAdapterEventListener().onItemEvent(position, 0, 0);
            }
        });
    }
}

/*
 * Binds one grade item. The model drives the data-bound layout, the container's selected state
 * follows isChecked, and a badge is chosen per grade. A tap logs an analytics event and forwards
 * the item position to the adapter's listener.
 */
package com.selvirel.sla.modules.textbook.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.GradeModel;
import com.umeng.analytics.MobclickAgent;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.GradeBinding;
import unnamed.ViewUtils;

public class GradeViewHolder extends BaseViewHolder {


    public GradeViewHolder(AdapterContext presenter, ViewGroup parent) {
        super(presenter, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        viewBinding = GradeBinding.inflate(inflater, parent, true);

    }

    @Override
    public void bindData(final BaseModel t, final int position) {
        final GradeModel gradeModel = (GradeModel) t;
        GradeBinding binding = (GradeBinding) viewBinding;
        binding.setGrade(gradeModel);
        binding.container.setSelected(gradeModel.isChecked());
        int resId = R.drawable.iv_new;
        int visibility = View.VISIBLE;
        // The grade "新概念" always gets the is_vip badge and stays visible even when it is not new.
        // Any other grade shows iv_new only when isNew is true, so a non-new ordinary grade hides
        // the badge.
        if (TextUtils.equals("新概念", gradeModel.getGrade())) {
            resId = R.drawable.is_vip;
        } else if(!gradeModel.isNew()){
            visibility = View.GONE;
        }
        ViewUtils.setVisibility(binding.badge, visibility);
        binding.badge.setImageResource(resId);
        binding.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The event id comes from the model, so each grade reports its own analytics event
                // before the listener runs.
                MobclickAgent.onEvent(adapterContext.getContext(), gradeModel.getEventId());
                if (adapterContext.getOnAdapterEventListener() != null) {
                    adapterContext.getOnAdapterEventListener().onItemEvent(position, 0, 0);
                }
            }
        });
    }
}

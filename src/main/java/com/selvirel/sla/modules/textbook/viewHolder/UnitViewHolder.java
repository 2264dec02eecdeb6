/*
 * Binds one unit row. The model drives the data-bound layout, the trailing divider is hidden on
 * the last row, and units that are not free are dimmed and given a different icon. A tap turns the
 * title blue and forwards the bound position to the adapter's listener.
 */
package com.selvirel.sla.modules.textbook.viewHolder;

import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.UnitModel;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.ResourceUtils;
import unnamed.UnitBinding;
import unnamed.ViewUtils;

public class UnitViewHolder extends BaseViewHolder {

    private ColorStateList titleColors;

    public UnitViewHolder(AdapterContext presenter, ViewGroup parent) {
        super(presenter, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        viewBinding = UnitBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindData(final BaseModel t, final int position) {
        final UnitModel unit = (UnitModel) t;
        UnitBinding binding = (UnitBinding) viewBinding;
        binding.setUnit(unit);
        // Only the last row loses its divider: with 10 items, position 9 hides it and positions 0
        // to 8 show it.
        if (adapterContext.getItemCount() - 1 == position) {
            ViewUtils.setVisibility(binding.divider, View.GONE);
        } else {
            ViewUtils.setVisibility(binding.divider, View.VISIBLE);
        }
        int img = R.drawable.enter_unit;
        float alpha = 1f;
        // Free units show enter_unit at full opacity; any other unit shows load at alpha 0.4.
        if (!unit.isFree()) {
            alpha = 0.4f;
            img = R.drawable.load;
        }
        Log.i("wddddd", unit.isFree()+"  isfree");
        // The layout's colors are captured once, on the first bind, before any tap has recolored
        // the title. Reapplying them here undoes the blue from an earlier tap on a recycled
        // holder.
        if (titleColors == null) {
            titleColors = binding.title.getTextColors();
        }
        binding.title.setTextColor(titleColors);
        binding.title.setAlpha(alpha);
        binding.image.setImageResource(img);
        binding.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The title is recolored on tap before the listener is notified. onBind resets
                // this color.
                binding.title.setTextColor(ResourceUtils.getColor(R.color.blue_unit));
                if (adapterContext.getOnAdapterEventListener() != null) {
                    adapterContext.getOnAdapterEventListener().onItemEvent(position, 0, 0);
                }
            }
        });
    }
}

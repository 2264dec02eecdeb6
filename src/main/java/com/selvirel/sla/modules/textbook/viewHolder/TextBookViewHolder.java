/*
 * Binds one textbook card. The cover image is loaded through RequestHelper and the rest comes from
 * data binding. A tap logs a fixed analytics event and then forwards the bound position to the
 * adapter's listener.
 */
package com.selvirel.sla.modules.textbook.viewHolder;

import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.TextBookModel;
import com.selvirel.sla.network.RequestHelper;
import com.umeng.analytics.MobclickAgent;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.TextBookBinding;

public class TextBookViewHolder extends BaseViewHolder {


    public TextBookViewHolder(AdapterContext presenter, ViewGroup parent) {
        super(presenter, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        viewBinding = TextBookBinding.inflate(inflater, parent, true);

    }

    @Override
    public void bindData(final BaseModel t, final int position) {
        final TextBookModel textbook = (TextBookModel) t;
        TextBookBinding binding = (TextBookBinding) viewBinding;
        // The cover is loaded before the model is bound, passing white12 for both drawable
        // arguments.
        RequestHelper.loadImagePlain(binding.cover, textbook.getCover(), R.drawable.white12, R.drawable.white12);
        binding.setTextBook(textbook);
        binding.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(adapterContext.getContext(), "jiaocai");
                // The listener is optional; without one the tap only records the analytics event.
                if (adapterContext.getOnAdapterEventListener() != null) {
                    adapterContext.getOnAdapterEventListener().onItemEvent(position, 0, 0);
                }
            }
        });
    }
}

/*
 * Renders one answer option of a word test and reports taps to the adapter. The option's state
 * decides the background, the result icon and whether a tip view shows. State 1 gives the correct
 * background and correct icon, and state 2 the error background and wrong icon. State 3 shows the
 * tip and hides the icon. Any other value keeps the unchecked background and hides both the icon
 * and the tip.
 */
package com.selvirel.sla.modules.testWord.viewHolder;

import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.WordExplain;
import com.umeng.analytics.MobclickAgent;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.ViewUtils;
import unnamed.WordExplainItemBinding;

public class WordExplainViewHolder extends BaseViewHolder {

    public WordExplainViewHolder(AdapterContext adapterContext, ViewGroup parent) {
        super(adapterContext, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        this.viewBinding = WordExplainItemBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindData(BaseModel baseModel, int position) {
        WordExplain wordExplain = (WordExplain)baseModel;
        WordExplainItemBinding binding = (WordExplainItemBinding) viewBinding;
        binding.setWordExplain(wordExplain);
        // The defaults match state 1 except for the background, and each case overrides only what
        // differs.
        int visibility = View.GONE;
        int resultVisibility = View.VISIBLE;
        int bgRes = R.drawable.bg_test_uncheck;
        int resourceId = R.drawable.test_correct;
        switch (wordExplain.getState()) {
            case 1:
                bgRes = R.drawable.bg_test_correct;
                break;
            case 2:
                bgRes = R.drawable.bg_test_error;
                resourceId = R.drawable.test_wrong;
                break;
            case 3:
                visibility = View.VISIBLE;
                resultVisibility = View.GONE;
                break;
            default:
                resultVisibility = View.GONE;
                break;
        }
        ViewUtils.setVisibility(binding.viewTip, visibility);
        binding.layoutContent.setBackgroundResource(bgRes);
        ViewUtils.setVisibility(binding.ivResult, resultVisibility);
        // The image is set even when the icon is hidden; for state 3 and unknown states it stays
        // the correct icon but is not visible.
        binding.ivResult.setImageResource(resourceId);

        // The tap is not gated on state, so options that were already marked still report taps.
        binding.layoutItem.setOnClickListener(v -> {
            MobclickAgent.onEvent(adapterContext.getContext(), "dbc_kaohexuanxiang");
            if (adapterContext.getOnAdapterEventListener() != null) {
                adapterContext.getOnAdapterEventListener().onItemEvent(position, 0, 0);
            }
        });
    }
}

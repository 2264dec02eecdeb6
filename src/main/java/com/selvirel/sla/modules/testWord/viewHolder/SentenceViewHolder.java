/*
 * Shows one film sentence row with its index, title, learned state and star rating. bindData keeps
 * the model in a field so that refreshTitle can later redraw only the learned-dependent parts,
 * without a full rebind, when the adapter sends the SENTENCE_STAR_UPDATE payload. Learned
 * sentences get white text and a star row filled to their star count. Unlearned ones get dimmer
 * text, hide the stars and show a not-learned marker. Taps log an event and report the position to
 * the adapter event listener.
 */
package com.selvirel.sla.modules.testWord.viewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.SentenceInfo;
import com.umeng.analytics.MobclickAgent;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.ResourceUtils;
import unnamed.SentenceItemBinding;

public class SentenceViewHolder extends BaseViewHolder {

    /**
     * Holds the model from the latest bind; refreshTitle reads it, so bindData must have run
     * before any payload update arrives.
     */
    private SentenceInfo sentenceInfo;

    public SentenceViewHolder(AdapterContext adapterContext, ViewGroup parent) {
        super(adapterContext, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        this.viewBinding = SentenceItemBinding.inflate(inflater, parent, true);
    }

    @Override
    public void bindData(BaseModel baseModel, int position) {
        sentenceInfo = (SentenceInfo)baseModel;
        SentenceItemBinding itemBinding = (SentenceItemBinding) viewBinding;
        // Appending "" converts the int index to text and avoids setText's resource-id overload.
        itemBinding.tvIndex.setText(sentenceInfo.getIndex() + "");
        itemBinding.setSentence(sentenceInfo);

        refreshTitle();
        itemBinding.layoutItem.setOnClickListener(v -> {
            MobclickAgent.onEvent(adapterContext.getContext(), "tl_xuanzejuzi");
            if (adapterContext.getOnAdapterEventListener() != null) {
                adapterContext.getOnAdapterEventListener().onItemEvent(position, 0, 0);
            }
        });
    }

    /**
     * Gives the first starCount child images the selected star and the rest the unselected one.
     * For example, 5 children and starCount 2 give two selected and three unselected. A count at
     * or above the child count selects all, and zero or less selects none. Every child must be an
     * ImageView, or the cast throws.
     */
    private void updateStars(int starCount) {
        ViewGroup listStars = ((SentenceItemBinding) viewBinding).listStars;
        for (int i = 0; i < listStars.getChildCount(); i++) {
            ((ImageView) listStars.getChildAt(i)).setImageResource(i < starCount ? R.drawable.star_select : R.drawable.star_unselect);
        }
    }

    private void refreshTitle() {
        SentenceItemBinding itemBinding = (SentenceItemBinding) viewBinding;
        // The defaults describe the learned case, and the else branch flips both visibilities, so
        // the stars and the not-learned marker are never shown together.
        int visibility = View.GONE, starVisibility = View.VISIBLE, titleColor;
        if (sentenceInfo.isHasLearned()) {
            titleColor = ResourceUtils.getColor(R.color.white);
        } else {
            titleColor = ResourceUtils.getColor(R.color.white65);
            visibility = View.VISIBLE;
            starVisibility = View.GONE;
        }
        itemBinding.tvIndex.setTextColor(titleColor);
        itemBinding.tvTitle.setTextColor(titleColor);
        itemBinding.tvTitle.setText(sentenceInfo.showTitle());

        itemBinding.listStars.setVisibility(starVisibility);
        itemBinding.viewNotLearned.setVisibility(visibility);
        // Stars are only recomputed while visible, so unlearned rows skip the loop.
        if (starVisibility == View.VISIBLE) {
            updateStars(sentenceInfo.getListStarCount());
        }
    }

    @Override
    public void onPayloadUpdate(BaseModel item, int position, String tag) {
        super.onPayloadUpdate(item, position, tag);
        // Tags other than SENTENCE_STAR_UPDATE change nothing here beyond the super call.
        switch (tag) {
            case "SENTENCE_STAR_UPDATE":
                refreshTitle();
                break;
        }
    }
}

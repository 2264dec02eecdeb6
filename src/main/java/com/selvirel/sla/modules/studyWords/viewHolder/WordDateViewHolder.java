package com.selvirel.sla.modules.studyWords.viewHolder;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.WordDateModel;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.ScreenUtils;

/**
 * Date header (WordDateModel, "yyyy-MM-dd") above the words learned that day.
 */
public class WordDateViewHolder extends BaseViewHolder {
  private TextView dateText;

  public WordDateViewHolder(AdapterContext adapter, ViewGroup parent) {
    super(adapter, parent);
  }

  @Override
  public void createView(ViewGroup parent) {
    dateText = new TextView(parent.getContext());
    int padding = ScreenUtils.dpToPx(parent.getContext(), 16F);
    dateText.setPadding(padding, padding / 2, padding, padding / 4);
    parent.addView(dateText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  @Override
  public void bindData(BaseModel data, int position) {
    dateText.setText(((WordDateModel) data).getDate());
  }
}

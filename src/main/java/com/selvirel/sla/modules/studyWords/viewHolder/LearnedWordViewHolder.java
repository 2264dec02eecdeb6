package com.selvirel.sla.modules.studyWords.viewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.WordModel;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.ScreenUtils;

/**
 * A learned word (WordModel): the word, its US phonetic and its meaning. A tap marks the row as
 * playing and reports type 0 to the adapter listener; the "AUDIO_PLAY" payload clears the mark.
 */
public class LearnedWordViewHolder extends BaseViewHolder {
  private TextView wordText;
  private TextView phoneticText;
  private TextView explainText;
  private TextView playText;

  public LearnedWordViewHolder(AdapterContext adapter, ViewGroup parent) {
    super(adapter, parent);
  }

  @Override
  public void createView(ViewGroup parent) {
    LinearLayout layout = new LinearLayout(parent.getContext());
    layout.setOrientation(LinearLayout.VERTICAL);
    int padding = ScreenUtils.dpToPx(parent.getContext(), 16F);
    layout.setPadding(padding, padding / 2, padding, padding / 2);
    LinearLayout line = new LinearLayout(parent.getContext());
    wordText = new TextView(parent.getContext());
    wordText.setTextSize(18);
    phoneticText = new TextView(parent.getContext());
    phoneticText.setPadding(padding / 2, 0, padding / 2, 0);
    playText = new TextView(parent.getContext());
    playText.setText("播放中");
    playText.setVisibility(View.GONE);
    line.addView(wordText);
    line.addView(phoneticText);
    line.addView(playText);
    explainText = new TextView(parent.getContext());
    layout.addView(line);
    layout.addView(explainText);
    parent.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  @Override
  public void bindData(BaseModel data, int position) {
    WordModel word = (WordModel) data;
    wordText.setText(word.getWord());
    phoneticText.setText(word.getUsPhonetic());
    explainText.setText(word.getExplains());
    playText.setVisibility(View.GONE);
    itemView.setOnClickListener(v -> {
      playText.setVisibility(View.VISIBLE);
      if (adapterContext.getOnAdapterEventListener() != null) {
        adapterContext.getOnAdapterEventListener().onItemEvent(position, 0, 0);
      }
    });
  }

  @Override
  public void onPayloadUpdate(BaseModel data, int position, String payload) {
    if ("AUDIO_PLAY".equals(payload)) {
      playText.setVisibility(View.GONE);
    }
  }
}

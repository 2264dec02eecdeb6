package com.selvirel.sla.modules.textbook.viewHolder;

import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.SentenceModel;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.ResourceUtils;
import unnamed.WordItemBinding;

/**
 * Row for one sentence, reusing the word item layout: English text, Chinese translation, practice
 * count and three stars.
 */
public class SentenceViewHolder extends BaseViewHolder {

    /**
     * Set in onBind and read by updateCount, so a payload rebind relies on onBind having already
     * run for this holder.
     */
    private SentenceModel sentence;

    public SentenceViewHolder(AdapterContext presenter, ViewGroup parent) {
        super(presenter, parent);
    }

    @Override
    public void onCreateBinding(ViewGroup parent) {
        viewBinding = WordItemBinding.inflate(inflater, parent, true);
    }

    @Override
    public void onBind(final BaseModel t, final int position) {
        sentence = (SentenceModel) t;
        WordItemBinding binding = (WordItemBinding) viewBinding;
        binding.contentText.setText(sentence.getEnText());
        binding.translationText.setText(sentence.getCnText());
        // A fixed 16sp size is set here, because the same layout is shared with WordViewHolder,
        // which leaves the size alone.
        binding.contentText.setTextSize(16);
        updateCount();
        binding.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (adapter.getItemClickListener() != null) {
                    adapter.getItemClickListener().onItemClick(position, 0, 0);
                }
            }
        });
    }

    @Override
    public void onPayloadUpdate(BaseModel t, int position, String p) {
        super.onPayloadUpdate(t, position, p);
        // Only "CHANGE_COUNT" refreshes the count. Any other payload gets only the base class
        // handling.
        switch (p) {
            case "CHANGE_COUNT":
                updateCount();
        }
    }

    private void updateCount() {
        WordItemBinding binding = (WordItemBinding) viewBinding;
        // With a task, the text shows the count and task count, in a finished or unfinished
        // format. Without a task, it shows only the count.
        if (sentence.isHasTask()) {
            if (sentence.isTaskFinished()) {
                binding.countText.setText(String.format(ResourceUtils.getString(R.string.text_book_audio_num_finish), sentence.getCount(), sentence.getTaskCount()));
            } else {
                binding.countText.setText(String.format(ResourceUtils.getString(R.string.text_book_audio_num_unfinish), sentence.getCount(), sentence.getTaskCount()));
            }
        } else {
            binding.countText.setText(String.format(ResourceUtils.getString(R.string.text_book_audio_num), sentence.getCount()));
        }
        // Stars from the count: 0 or less lights none, 1–2 lights one, 3–4 lights two, and 5 or
        // more lights three. For example, a count of 4 lights two.
        if (sentence.getCount() >= 5) {
            binding.star1.setImageResource(R.drawable.star_select);
            binding.star2.setImageResource(R.drawable.star_select);
            binding.star3.setImageResource(R.drawable.star_select);
        } else if (sentence.getCount() >= 3) {
            binding.star1.setImageResource(R.drawable.star_select);
            binding.star2.setImageResource(R.drawable.star_select);
            binding.star3.setImageResource(R.drawable.star_unselect);
        } else if (sentence.getCount() >= 1) {
            binding.star1.setImageResource(R.drawable.star_select);
            binding.star2.setImageResource(R.drawable.star_unselect);
            binding.star3.setImageResource(R.drawable.star_unselect);
        } else {
            binding.star1.setImageResource(R.drawable.star_unselect);
            binding.star2.setImageResource(R.drawable.star_unselect);
            binding.star3.setImageResource(R.drawable.star_unselect);
        }
    }
}

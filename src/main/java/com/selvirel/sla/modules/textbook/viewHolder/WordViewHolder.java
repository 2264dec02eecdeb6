package com.selvirel.sla.modules.textbook.viewHolder;

import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.WordModel;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.ResourceUtils;
import unnamed.WordItemBinding;

/**
 * Row for one vocabulary word: the word, its explanation, practice count and three stars.
 */
public class WordViewHolder extends BaseViewHolder {

    /**
     * Payload key that refreshes only the count line. SentenceViewHolder matches the same literal
     * string.
     */
    public static final String CHANGE_COUNT = "CHANGE_COUNT";
    /**
     * Set in onBind. updateCount reads this field rather than the model passed with a payload.
     */
    private WordModel word;

    public WordViewHolder(AdapterContext presenter, ViewGroup parent) {
        super(presenter, parent);
    }

    @Override
    public void onCreateBinding(ViewGroup parent) {
        viewBinding = WordItemBinding.inflate(inflater, parent, true);
    }

    @Override
    public void onBind(final BaseModel t, final int position) {
        word = (WordModel) t;
        WordItemBinding binding = (WordItemBinding) viewBinding;
        binding.contentText.setText(word.getWord());
        binding.translationText.setText(word.getExplains());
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
        // Any payload other than CHANGE_COUNT gets only the base class handling.
        switch (p) {
            case CHANGE_COUNT:
                updateCount();
        }
    }

    private void updateCount() {
        WordItemBinding binding = (WordItemBinding) viewBinding;
        // With a task, the text shows the count and task count, in a finished or unfinished
        // format. Without a task, it shows only the count.
        if (word.isHasTask()) {
            if (word.isTaskFinished()) {
                binding.countText.setText(String.format(ResourceUtils.getString(R.string.text_book_audio_num_finish), word.getCount(), word.getTaskCount()));
            } else {
                binding.countText.setText(String.format(ResourceUtils.getString(R.string.text_book_audio_num_unfinish), word.getCount(), word.getTaskCount()));
            }
        } else {
            binding.countText.setText(String.format(ResourceUtils.getString(R.string.text_book_audio_num), word.getCount()));
        }
        // Stars from the count: 0 or less lights none, 1–2 lights one, 3–4 lights two, and 5 or
        // more lights three. For example, a count of 3 lights two.
        if (word.getCount() >= 5) {
            binding.star1.setImageResource(R.drawable.star_select);
            binding.star2.setImageResource(R.drawable.star_select);
            binding.star3.setImageResource(R.drawable.star_select);
        } else if (word.getCount() >= 3) {
            binding.star1.setImageResource(R.drawable.star_select);
            binding.star2.setImageResource(R.drawable.star_select);
            binding.star3.setImageResource(R.drawable.star_unselect);
        } else if (word.getCount() >= 1) {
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

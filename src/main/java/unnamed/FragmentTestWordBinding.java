/*
 * Caches the pager, loading cover, sentence counter, recording panel, wave, hint, score and the
 * two action views by id at construction. inflate goes through DataBindingUtil, so the app's
 * binding mapper picks the binding class made for the layout. setClickListener wires one listener
 * to back, answer and share, each looked up from the root on every call. With zero local fields
 * nothing is observed, and the holder updates the views through the public fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;
import com.selvirel.sla.ui.view.AudioView;

/**
 * Binding for R.layout.fragment_test_word (TestWordFragment): the sentence video pager, the
 * loading cover, the top bar, and the answer / hold-to-record controls with their wave.
 */
public class FragmentTestWordBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final View playOverlay;
    public final TextView sentenceCountText;
    public final View recordPanel;
    public final AudioView waveView;
    public final TextView recordHintText;
    public final TextView scoreText;
    public final TextView answerButton;
    public final TextView recordButton;

    public FragmentTestWordBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
        playOverlay = root.findViewById(R.id.play_overlay);
        sentenceCountText = root.findViewById(R.id.tv_sentence_count);
        recordPanel = root.findViewById(R.id.record_panel);
        waveView = root.findViewById(R.id.wave_view);
        recordHintText = root.findViewById(R.id.tv_record_hint);
        scoreText = root.findViewById(R.id.tv_score);
        answerButton = root.findViewById(R.id.tv_answer);
        recordButton = root.findViewById(R.id.tv_record);
    }

    public static FragmentTestWordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_test_word, parent, attachToParent);
    }

    /**
     * The answer view is reached both by id here and through answerButton, and the record button
     * is not in the list. Each id must exist in the layout, or findViewById returns null and the
     * call throws.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        // The one listener serves all three ids, so it must branch on the clicked view's getId().
        for (int id : new int[]{R.id.iv_back, R.id.tv_answer, R.id.tv_share}) {
            getRoot().findViewById(id).setOnClickListener(clickListener);
        }
    }
}

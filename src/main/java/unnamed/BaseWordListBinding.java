package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base of a word list screen: the included title bar, the word and its part of speech
 * (tv_word, tv_speech) and the list (recycler). WordListBinding is the implementation.
 */
public abstract class BaseWordListBinding extends ViewDataBinding {
    public final RecyclerView recycler;
    public final IncludedLayoutBinding includedBinding;
    public final TextView tvSpeech;
    public final TextView tvWord;

    @Bindable
    protected View.OnClickListener clickListener;

    protected BaseWordListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recycler,
            IncludedLayoutBinding includedBinding, TextView tvSpeech, TextView tvWord) {
        super(bindingComponent, root, localFieldCount);
        this.recycler = recycler;
        this.includedBinding = includedBinding;
        this.tvSpeech = tvSpeech;
        this.tvWord = tvWord;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}

/*
 * Passes the lexicon picker's list and its title bar, wrapped in an IncludedLayoutBinding, to the
 * parent binding. setClickListener keeps the listener and attaches it only to the back button.
 */
package unnamed;

import android.view.View;

import com.selvirel.sla.R;

public class SelectLexiconBindingImpl extends SelectLexiconBinding {
    public SelectLexiconBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.recycler_view),
                new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.title_bar)));
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        includedBinding.backButton.setOnClickListener(clickListener);
    }
}

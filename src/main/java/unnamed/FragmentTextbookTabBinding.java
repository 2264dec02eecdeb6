/*
 * Holds no views of its own, only the root kept by the superclass; inflate builds the layout
 * through the data-binding library. Code that swaps pages into the container has to find it from
 * getRoot().
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.fragment_textbook_tab: the container the textbook tab swaps its pages in.
 */
public class FragmentTextbookTabBinding extends ViewDataBinding {

    public FragmentTextbookTabBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public static FragmentTextbookTabBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_textbook_tab, root, attachToRoot, null);
    }
}

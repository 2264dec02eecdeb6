package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base of a plain fragment container layout: the frame (fragment_content) a fragment is
 * placed in. FragmentContainerBinding and FragmentContentBinding implement it.
 */
public abstract class BaseFragmentContainerBinding extends ViewDataBinding {
    public final FrameLayout fragmentContent;

    protected BaseFragmentContainerBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout fragmentContent) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContent = fragmentContent;
    }
}

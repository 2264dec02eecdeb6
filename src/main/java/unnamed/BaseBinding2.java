package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base of a list screen: the included title bar, the list (id recycler) and one button.
 * RecyclerLayoutBinding is the implementation.
 */
public abstract class BaseBinding2 extends ViewDataBinding {
    public final Button button;
    public final RecyclerView recycler;
    public final IncludedLayoutBinding titleBar;

    @Bindable
    protected View.OnClickListener mClickListener;

    protected BaseBinding2(Object bindingComponent, View root, int localFieldCount, Button button,
            RecyclerView recycler, IncludedLayoutBinding titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.recycler = recycler;
        this.titleBar = titleBar;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}

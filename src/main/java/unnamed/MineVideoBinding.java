/*
 * Binding that holds one tab's video grid, the only view it exposes, found once by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.fragment_mine_video: one tab's video grid.
 */
public class MineVideoBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public MineVideoBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    /**
     * The caller fills the RecyclerView with its adapter and layout manager after inflating it;
     * this binding sets neither.
     */
    public static MineVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_mine_video, parent, attachToParent, null);
    }
}

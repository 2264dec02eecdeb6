/*
 * Binds a feed row whose only view is a RecyclerView, found once in the constructor. The inflate
 * helper builds the binding from the item_video_pager layout. Adapter and layout manager setup are
 * left to the holder that uses it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.item_video_pager, a feed row holding a group of videos paged sideways
 * (VideoPagerHolder).
 */
public class VideoPagerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public VideoPagerBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A local field count of 0, so nothing is observed; the list's contents come from whoever
        // sets its adapter.
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    /**
     * With attachToParent false, the RecyclerView adapter adds the row itself.
     */
    public static VideoPagerBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_video_pager, parent, attachToParent, null);
    }
}

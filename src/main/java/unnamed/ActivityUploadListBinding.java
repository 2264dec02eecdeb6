/*
 * Finds the list once and wraps the included title bar; setClickListener looks iv_back up from the
 * whole root on each call rather than through titleBar, and throws NullPointerException if the
 * layout has no iv_back.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.activity_upload_list: title bar and the video list.
 */
public class ActivityUploadListBinding extends ViewDataBinding {
    public final IncludedLayoutBinding titleBar;
    public final RecyclerView recyclerView;

    public ActivityUploadListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleBar = new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.title_bar));
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        getRoot().findViewById(R.id.iv_back).setOnClickListener(clickListener);
    }
}

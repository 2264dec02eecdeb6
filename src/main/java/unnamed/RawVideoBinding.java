/*
 * Holds the uploaded-video screen's views, each found once by id in the constructor. inflate
 * creates the binding from the layout, and setOnClickListener wires only the upload button.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.fragment_raw_video, the list of uploaded videos: pull-to-refresh list, a
 * loading indicator and the upload button.
 */
public class RawVideoBinding extends ViewDataBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View loadingView;
    public final View uploadButton;

    /**
     * The 0 passed to the base is the count of observed fields; nothing in this binding is
     * observed.
     */
    public RawVideoBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        loadingView = root.findViewById(R.id.loading_view);
        uploadButton = root.findViewById(R.id.tv_upload);
    }

    public static RawVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_raw_video, parent, attachToParent, null);
    }

    /**
     * Only uploadButton gets this listener. Pull-to-refresh gestures on refreshLayout need a
     * refresh listener of their own.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        uploadButton.setOnClickListener(listener);
    }
}

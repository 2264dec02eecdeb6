/*
 * Finds the refresh layout, list, spinner, tag text and the progress row with its seek bar and two
 * times by id once, at construction; inflate goes through the data-binding library with the
 * default component. setClickListener attaches the listener only to the back button, which has no
 * field and is looked up from the root each time. Paging, refresh and playback progress run in the
 * code holding the binding, which drives these views through the public fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.fragment_video_list (VideoListFragment): the paging list of videos in a
 * refresh layout, the loading spinner, the back button, the raw/cooked tag and the progress bar
 * with its two times.
 */
public class FragmentVideoListBinding extends ViewDataBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final ProgressBar loadingView;
    public final TextView tvVideoTag;
    public final View layoutProgress;
    public final TextView tvCurrentTime;
    public final SeekBar seekBar;
    public final TextView tvTotalTime;

    public FragmentVideoListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        loadingView = root.findViewById(R.id.loading_view);
        tvVideoTag = root.findViewById(R.id.tv_video_tag);
        layoutProgress = root.findViewById(R.id.layout_progress);
        tvCurrentTime = root.findViewById(R.id.tv_current_time);
        seekBar = root.findViewById(R.id.seek_bar);
        tvTotalTime = root.findViewById(R.id.tv_total_time);
    }

    public static FragmentVideoListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video_list, root, attachToRoot, null);
    }

    /**
     * Looks up iv_back on every call; if that id is absent the lookup returns null and the call
     * throws. A null listener clears the back button's listener.
     */
    public void setClickListener(View.OnClickListener listener) {
        getRoot().findViewById(R.id.iv_back).setOnClickListener(listener);
    }
}

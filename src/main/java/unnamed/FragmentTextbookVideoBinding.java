/*
 * Finds the pager, the progress row with its seek bar and two time labels, and the loading, empty
 * and lock panels by id once, at construction. inflate uses DataBindingUtil, so the binding mapper
 * chooses the class for the layout. setClickListener puts one listener on the invite and reselect
 * views, which have no fields and are looked up from the root on each call. Showing one panel or
 * another, and moving the seek bar, are left to the caller through the public fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.fragment_textbook_video (TextbookVideoFragment): the video pager, the
 * progress row, the loading and empty views and the locked-video panel.
 */
public class FragmentTextbookVideoBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final View layoutProgress;
    public final TextView textCurrentTime;
    public final SeekBar seekBar;
    public final TextView textTotalTime;
    public final View layoutLoading;
    public final View layoutEmpty;
    public final View layoutVipLock;

    public FragmentTextbookVideoBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
        layoutProgress = root.findViewById(R.id.layout_progress);
        textCurrentTime = root.findViewById(R.id.tv_current_time);
        seekBar = root.findViewById(R.id.seek_bar);
        textTotalTime = root.findViewById(R.id.tv_total_time);
        layoutLoading = root.findViewById(R.id.layout_loading);
        layoutEmpty = root.findViewById(R.id.layout_empty);
        layoutVipLock = root.findViewById(R.id.layout_vip_lock);
    }

    public static FragmentTextbookVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_textbook_video, parent, attachToParent);
    }

    /**
     * Both views share the listener, so it must tell them apart by id; calling again replaces it
     * on both, and each id must be in the layout or the lookup returns null and the call throws.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        getRoot().findViewById(R.id.tv_invite).setOnClickListener(clickListener);
        getRoot().findViewById(R.id.tv_reselect).setOnClickListener(clickListener);
    }
}

/*
 * Shows the channel tab list. onCreateView inflates the layout and finds the list; onInitView then
 * builds the view model and the adapter, observes the result and starts the load. Success replaces
 * all adapter data; failure shows the message as a toast.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;
import com.selvirel.sla.modules.homeSearch.SubChannelViewModel;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;

import java.util.List;

/**
 * The "频道" tab of HomeChannelFragment: hot searches, then each category with its child tags,
 * as loaded by SubChannelViewModel.loadHomeChannels.
 */
public class ChannelFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private AdapterContext adapter;
    private SubChannelViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_channel, container, false);
        recyclerView = root.findViewById(R.id.recycler_view);
        return root;
    }

    /**
     * This relies on onCreateView having run first, since recyclerView is only assigned there.
     */
    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // The host activity is cast to BaseActivity for both the view model and the toast, so any
        // other host fails with a ClassCastException.
        viewModel = new SubChannelViewModel((BaseActivity) activity);
        adapter = new AdapterContext(activity, new DefaultItemStyle());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // The observer is tied to the view lifecycle, so results stop arriving once the fragment's
        // view is destroyed, even if the fragment stays.
        viewModel.getLiveData().observe(getViewLifecycleOwner(), result -> {
            if (result == null) return;
            if (result.isSuccess()) {
                // This is a raw List cast, so the element types are not checked until the adapter
                // reads them. A full notifyDataSetChanged redraws every row.
                adapter.setData((List) result.data);
                adapter.notifyDataSetChanged();
            } else {
                ((BaseActivity) activity).showToast(result.message);
            }
        });
        // The load starts only after the observer is registered, so a result posted at once still
        // reaches it.
        viewModel.loadHomeChannels();
    }
}

/*
 * Finds the refresh layout and the list by id once in the constructor and keeps them in final
 * fields; inflate builds the layout through the data-binding library. No adapter, refresh listener
 * or data is set here, so the code holding this binding drives both views through the fields.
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
 * Binding for R.layout.fragment_study_record: the public study-circle list with pull to refresh.
 */
public class FragmentStudyRecordBinding extends ViewDataBinding {
    public final SwipeRefreshLayout swipe;
    public final RecyclerView userRecyclerView;

    public FragmentStudyRecordBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        swipe = root.findViewById(R.id.swipe);
        userRecyclerView = root.findViewById(R.id.user_recycler_view);
    }

    public static FragmentStudyRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_study_record, root, attachToRoot, null);
    }
}

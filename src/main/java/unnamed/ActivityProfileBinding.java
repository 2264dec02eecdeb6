package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.activity_profile: the container of the profile fragment and a back button.
 */
public class ActivityProfileBinding extends ViewDataBinding {
    public final View fragmentContent;

    public ActivityProfileBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        fragmentContent = root.findViewById(R.id.fragment_content);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        getRoot().findViewById(R.id.iv_back).setOnClickListener(clickListener);
    }
}

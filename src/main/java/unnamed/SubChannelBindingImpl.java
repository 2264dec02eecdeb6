package unnamed;

import android.view.View;

import com.selvirel.sla.R;

/**
 * Binding of R.layout.activity_sub_channel: title bar, video list and the empty-list text; the
 * click listener goes to the back button.
 */
public class SubChannelBindingImpl extends SubChannelBinding {
    public SubChannelBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.root_layout), root.findViewById(R.id.recycler_view),
                new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.title_bar)),
                root.findViewById(R.id.tv_empty));
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
        includedBinding.backButton.setOnClickListener(clickListener);
    }
}

/*
 * Passes the list and the wrapped title bar to the parent binding, and routes the click listener
 * to that title bar's back button.
 */
package unnamed;

import android.view.View;

import com.selvirel.sla.R;

public class ActivitySelectLevelBindingImpl extends ActivitySelectLevelBinding {
    public ActivitySelectLevelBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.recycler_view),
                new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.title_bar)));
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        levelPanel.backButton.setOnClickListener(clickListener);
    }
}

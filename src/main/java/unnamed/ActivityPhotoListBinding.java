package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.activity_photo_list, the photo / video picker grid: title bar, the hint at
 * its end (shown when picking a video) and the grid.
 */
public class ActivityPhotoListBinding extends ViewDataBinding {
    public final IncludedLayoutBinding titleBar;
    public final View titleRightView;
    public final RecyclerView recyclerView;

    public ActivityPhotoListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleBar = new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.title_bar));
        titleRightView = root.findViewById(R.id.title_right_view);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        titleBar.backButton.setOnClickListener(clickListener);
    }
}

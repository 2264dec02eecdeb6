package unnamed;

import android.view.View;

import com.selvirel.sla.R;
import com.selvirel.sla.model.VideoCategory;

/**
 * Binding of R.layout.layout_classify: the category's name as title over the flow of its child
 * tags (filled by CategoryTagsViewHolder).
 */
public class LayoutClassifyBindingImpl extends LayoutClassifyBinding {
    public LayoutClassifyBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.frame_layout), root.findViewById(R.id.tag_flow_layout),
                root.findViewById(R.id.tv_classify_title));
    }

    @Override
    public void setCategory(VideoCategory category) {
        mCategory = category;
        titleView.setText(category == null ? null : category.getName());
    }

    @Override
    public void setIndex(int index) {
        mIndex = index;
    }
}

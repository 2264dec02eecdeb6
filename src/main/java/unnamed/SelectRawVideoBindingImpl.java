package unnamed;

import android.view.View;

import com.selvirel.sla.R;

/**
 * Binding of R.layout.activity_select_raw_video: the video grid, the title bar (whose close image
 * leaves) and the confirm text (tv_upload) that hands the picked video back.
 */
public class SelectRawVideoBindingImpl extends SelectRawVideoBinding {
    public SelectRawVideoBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.list),
                new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.content_layout)),
                root.findViewById(R.id.tv_upload));
    }

    @Override
    public void setClickHandler(View.OnClickListener clickHandler) {
        mClickHandler = clickHandler;
        hintText.setOnClickListener(clickHandler);
        contentLayout.closeButton.setOnClickListener(clickHandler);
    }
}

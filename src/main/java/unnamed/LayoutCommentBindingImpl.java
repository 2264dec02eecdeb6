package unnamed;

import android.view.View;

import com.selvirel.sla.R;

/**
 * R.layout.layout_comment (the comment sheet): thumbnail is the close button, content the title
 * with the comment count, userName the input bar that opens the input dialog.
 */
public class LayoutCommentBindingImpl extends LayoutCommentBinding {

    public LayoutCommentBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.iv_cancel), root.findViewById(R.id.loading_bar),
                root.findViewById(R.id.recycler_view), root.findViewById(R.id.tv_comment),
                root.findViewById(R.id.tv_title), root.findViewById(R.id.tv_time));
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
        thumbnail.setOnClickListener(clickListener);
        userName.setOnClickListener(clickListener);
    }
}

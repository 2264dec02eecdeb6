package unnamed;

import android.view.View;

import com.selvirel.sla.R;

/**
 * Binding of R.layout.dialog_course_gif: finds its views; the click listener goes to the whole
 * layout.
 */
public class DialogCourseGifBindingImpl extends DialogCourseGifBinding {

    public DialogCourseGifBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.layout_root), root.findViewById(R.id.gif_view),
                root.findViewById(R.id.title_text));
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        layoutRoot.setOnClickListener(clickListener);
    }
}

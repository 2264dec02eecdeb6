package unnamed;

import android.view.View;

import com.selvirel.sla.R;

/**
 * Binding of R.layout.activity_authorize: the close image and the camera and microphone rows the
 * activity's click listener tells apart by id.
 */
public class ActivityAuthorizeBindingImpl extends ActivityAuthorizeBinding {
    public ActivityAuthorizeBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.iv_cancel), root.findViewById(R.id.tv_camera),
                root.findViewById(R.id.tv_microphone), root.findViewById(R.id.third_text_view),
                root.findViewById(R.id.fourth_text_view));
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        imageView.setOnClickListener(clickListener);
        firstTextView.setOnClickListener(clickListener);
        secondTextView.setOnClickListener(clickListener);
    }
}

/*
 * Finds the one image view; setClickHandler sets the same handler on the root and on the image.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.activity_photo_view: one full-screen picture; a tap anywhere closes it.
 */
public class ActivityPhotoViewBinding extends ViewDataBinding {
    public final ImageView photoView;

    public ActivityPhotoViewBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        photoView = root.findViewById(R.id.photo_view);
    }

    public void setClickHandler(View.OnClickListener handler) {
        // The image consumes its own taps once it has a listener, so both it and the root need the
        // handler.
        getRoot().setOnClickListener(handler);
        photoView.setOnClickListener(handler);
    }
}

package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.model.VideoCategory;

/**
 * Binding base of a video category cell: its container and the category name, with the category
 * and a click listener. VideoCategoryBinding is the implementation.
 */
public abstract class VideoCategoryViewBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final TextView titleView;

    @Bindable
    protected VideoCategory category_;
    @Bindable
    protected View.OnClickListener clickListener;

    protected VideoCategoryViewBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout container, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleView = titleView;
    }

    public abstract void setCategory(@Nullable VideoCategory category);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}

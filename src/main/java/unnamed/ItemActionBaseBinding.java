/*
 * Abstract base for an action-row binding. A subclass looks up the root layout, three images and
 * two texts, passes them to this constructor, and implements setClickListener.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base of an action row: three images and two texts, all clickable through one
 * listener. ItemActionBinding is the implementation.
 */
public abstract class ItemActionBaseBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final TextView firstText;
    public final TextView secondText;

    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * localFieldCount is the number of observed fields the subclass tracks, passed on to
     * ViewDataBinding. The views are stored here exactly as the subclass found them.
     */
    protected ItemActionBaseBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout,
            ImageView firstImage, ImageView secondImage, ImageView thirdImage, TextView firstText,
            TextView secondText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}

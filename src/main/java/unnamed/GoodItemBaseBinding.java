/*
 * Holds the four views of a gift row, handed in by a subclass constructor that has already found
 * them, and a bindable model field that the subclass's setter fills. How the model reaches the
 * views is decided in each subclass's setGoodModel; this class only stores references.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.model.GoodModel;

/**
 * Binding base of a gift row: its icon, name and count. GoodItemBinding is the implementation.
 */
public abstract class GoodItemBaseBinding extends ViewDataBinding {
    public final ImageView ivGift;
    public final RelativeLayout container;
    public final TextView nameView;
    public final TextView tvNum;

    @Bindable
    protected GoodModel model;

    /**
     * localFieldCount passes straight to ViewDataBinding as the number of observable fields the
     * subclass tracks.
     */
    protected GoodItemBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivGift,
            RelativeLayout container, TextView nameView, TextView tvNum) {
        super(bindingComponent, root, localFieldCount);
        this.ivGift = ivGift;
        this.container = container;
        this.nameView = nameView;
        this.tvNum = tvNum;
    }

    public abstract void setGoodModel(@Nullable GoodModel goodModel);
}

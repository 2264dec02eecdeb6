/*
 * Gives typed access to the views of the layout_search_group layout and to the GroupModel it
 * displays. The layout is a FrameLayout root with a round avatar, an icon image, an arrow image, a
 * LinearLayout info block, name, count and description texts, and a divider view. inflate creates
 * those views from R.layout.layout_search_group, and bind wraps a view that is already inflated.
 * Both paths end in a ViewDataBinding call keyed by that layout id, and the overloads without a
 * component argument use DataBindingUtil's default component. The view fields are final once
 * constructed. The group model is written through the abstract setGroup and read back with
 * getGroup.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.GroupModel;
import com.selvirel.sla.ui.view.CircleImageView;

public abstract class SearchGroupLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final ImageView arrowImage;
    /**
     * Public and not final; getGroup returns whatever is stored here, which is null until it is
     * assigned.
     */
    @androidx.databinding.Bindable
    public GroupModel group;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * The two ImageViews and the three TextViews share types, so swapping arguments in this order
     * would still compile but wire the wrong views: icon before arrow, then name, count,
     * description.
     */
    public SearchGroupLayoutBinding(Object obj, View view, int localFieldCount, FrameLayout frameLayout, CircleImageView circleImageView, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, View view2) {
        super(obj, view, localFieldCount);
        this.rootLayout = frameLayout;
        this.avatarImage = circleImageView;
        this.iconImage = imageView;
        this.arrowImage = imageView2;
        this.infoLayout = linearLayout;
        this.nameText = textView;
        this.countText = textView2;
        this.descText = textView3;
        this.divider = view2;
    }

    public static SearchGroupLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchGroupLayoutBinding bind(@NonNull View view, @Nullable Object obj) {
        return (SearchGroupLayoutBinding) ViewDataBinding.bind(obj, view, R.layout.layout_search_group);
    }

    @NonNull
    public static SearchGroupLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Resolves to the two-argument overload, which inflates with no parent and no attachment.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchGroupLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchGroupLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (SearchGroupLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_search_group, viewGroup, attachToParent, obj);
    }

    @Deprecated
    @NonNull
    public static SearchGroupLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With no parent, the root's layout parameters are not resolved against a container, and
        // the caller has to add the root view itself.
        return (SearchGroupLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_search_group, null, false, obj);
    }

    @Nullable
    public GroupModel getGroup() {
        return this.group;
    }

    /**
     * Concrete subclasses decide how the model reaches the views; a null argument is permitted by
     * the annotation.
     */
    public abstract void setGroup(@Nullable GroupModel groupModel);
}

/*
 * Connects the activity_video_group layout to eighteen typed view references and two bindable
 * variables: a GroupModel and a click listener. The constructor receives the views in a fixed
 * order from the ViewDataBinding base and stores each one in a final field. The abstract setGroup
 * and setClickListener are left to a subclass, which is where the views are refreshed from the new
 * values. The getters only return the stored fields. The static inflate and bind overloads all end
 * in ViewDataBinding with this layout's id, and the default binding component stands in when none
 * is passed.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selvirel.sla.R;
import com.selvirel.sla.model.GroupModel;
import com.selvirel.sla.ui.view.CircleImageView;

public abstract class ActivityVideoGroupBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ImageView coverImage;
    /**
     * CircleImageView comes from the app's own view package, so this field uses that type rather
     * than ImageView.
     */
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final ImageView backIcon;
    /**
     * RecyclerView for the video list; this binding exposes it but does not give it an adapter.
     */
    @NonNull
    public final RecyclerView videoList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView likeText;
    @NonNull
    public final TextView commentText;

    /**
     * Holds the listener passed to setClickListener; getClickListener returns it, or null when
     * none has been set.
     */
    @androidx.databinding.Bindable
    public View.OnClickListener clickListener;
    /**
     * Model this layout binds from; null until setGroup is called, and getGroup reports that null
     * unchanged.
     */
    @androidx.databinding.Bindable
    public GroupModel group;

    /**
     * The argument order has to match the order in which the implementing subclass passes the
     * views; if two views of the same type were swapped, the code would still compile but each
     * field would point at the wrong view.
     */
    public ActivityVideoGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar
        , CoordinatorLayout coordinator, RelativeLayout headerLayout, FrameLayout contentFrame
        , ImageView coverImage, CircleImageView avatar, ImageView shareIcon, ImageView backIcon
        , RecyclerView videoList, TextView titleText, TextView descriptionText
        , TextView authorText, TextView countText, TextView dateText, TextView tagText
        , TextView likeText, TextView commentText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.headerLayout = headerLayout;
        this.contentFrame = contentFrame;
        this.coverImage = coverImage;
        this.avatar = avatar;
        this.shareIcon = shareIcon;
        this.backIcon = backIcon;
        this.videoList = videoList;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.authorText = authorText;
        this.countText = countText;
        this.dateText = dateText;
        this.tagText = tagText;
        this.likeText = likeText;
        this.commentText = commentText;
    }

    /**
     * A subclass stores the model here and schedules the rebind that pushes its values into the
     * views.
     */
    public abstract void setGroup(@Nullable GroupModel group);

    @Nullable
    public GroupModel getGroup() {
        return group;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }

    @NonNull
    public static ActivityVideoGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, so the root comes back with no parent and must
        // be attached by the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVideoGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal builds the binding class registered for activity_video_group, and that
        // is why the downcast succeeds.
        return (ActivityVideoGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_group, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityVideoGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false; layout parameters from the root element are therefore
        // not resolved against any container.
        return (ActivityVideoGroupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_group, null, false, bindingComponent);
    }

    public static ActivityVideoGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVideoGroupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Works on a view that is already inflated; the view is expected to be the root of an
        // activity_video_group hierarchy.
        return (ActivityVideoGroupBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_video_group);
    }
}

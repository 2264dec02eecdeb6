/*
 * Binds the activity_study_video_info layout. Its views are a coordinator with app bar and
 * collapsing toolbar, a frame container, cover and share images, an episode RecyclerView, and text
 * views for title, subtitle, description and duration. Two bindable variables, a FilmCapsuleMeta
 * model and a click listener, live in public fields and are set through abstract setters that a
 * concrete subclass implements. Every inflate and bind overload resolves to ViewDataBinding with
 * R.layout.activity_study_video_info, a resource name not derived from the class name.
 * DataBindingUtil's default component is substituted when none is passed.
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
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selvirel.sla.R;
import com.selvirel.sla.model.FilmCapsuleMeta;

public abstract class StudyVideoInfoBinding extends ViewDataBinding {

    /**
     * Nullable model, read back by getFilmCapsuleMeta.
     */
    @Bindable
    public FilmCapsuleMeta mFilmCapsuleMeta;

    /**
     * Nullable listener, read back by getClickListener.
     */
    @Bindable
    public View.OnClickListener mClickListener;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final RecyclerView episodeList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView durationText;

    /**
     * All eleven views are assigned by position, and several share a type: two ImageViews and four
     * TextViews. Argument order is therefore all that keeps each field on its intended view.
     */
    public StudyVideoInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator, FrameLayout container, ImageView coverImage, ImageView shareImage, RecyclerView episodeList, TextView titleText, TextView subtitleText, TextView descriptionText, TextView durationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.container = container;
        this.coverImage = coverImage;
        this.shareImage = shareImage;
        this.episodeList = episodeList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.durationText = durationText;
    }

    /**
     * Abstract; the concrete binding decides how a new model refreshes the views.
     */
    public abstract void setFilmCapsuleMeta(@Nullable FilmCapsuleMeta filmcapsulemeta);

    @Nullable
    public FilmCapsuleMeta getFilmCapsuleMeta() {
        return this.mFilmCapsuleMeta;
    }

    /**
     * Abstract as well; null is permitted.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clicklistener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return this.mClickListener;
    }

    @NonNull
    public static StudyVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StudyVideoInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. With attachToRoot false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StudyVideoInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_study_video_info, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static StudyVideoInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and unattached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_study_video_info, null, false, component);
    }

    public static StudyVideoInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StudyVideoInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from activity_study_video_info.
        return (StudyVideoInfoBinding)ViewDataBinding.bind(component, view, R.layout.activity_study_video_info);
    }
}

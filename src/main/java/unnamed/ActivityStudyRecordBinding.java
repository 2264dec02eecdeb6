/*
 * Exposes the views of the study record layout as final fields and creates or attaches a binding
 * for R.layout.activity_study_record through ViewDataBinding. Two bindable variables feed the
 * layout, a TodaySocialModel and a click listener. Each is set through an abstract setter that a
 * concrete subclass implements and is read back through a plain getter. The inflate helpers funnel
 * into inflateInternal and the bind helpers into bind, substituting
 * DataBindingUtil.getDefaultComponent() when no component is given.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.TodaySocialModel;

public abstract class ActivityStudyRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final FrameLayout shareFrame;

  @NonNull
  public final FrameLayout commentFrame;

  /**
   * Data shown by the layout; null until setModel stores a value.
   */
  @Bindable
  public TodaySocialModel model;

  @NonNull
  public final FrameLayout likeFrame;

  @NonNull
  public final FrameLayout favoriteFrame;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView shareCountText;

  @NonNull
  public final TextView favoriteCountText;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Second bindable variable; null until set, and read back unchanged by getOnClickListener.
   */
  @Bindable
  public View.OnClickListener onClickListener;

  /**
   * The fourteen view arguments must arrive in this exact order; several share a type, so a swap
   * would still compile yet store the wrong view in a field.
   */
  public ActivityStudyRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, FrameLayout shareFrame, FrameLayout commentFrame,
      FrameLayout likeFrame, FrameLayout favoriteFrame, ImageView badgeImage,
      ConstraintLayout rootLayout, TextView titleText, TextView dateText, TextView likeCountText,
      TextView commentCountText, TextView shareCountText, TextView favoriteCountText,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.shareFrame = shareFrame;
    this.commentFrame = commentFrame;
    this.likeFrame = likeFrame;
    this.favoriteFrame = favoriteFrame;
    this.badgeImage = badgeImage;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.dateText = dateText;
    this.likeCountText = likeCountText;
    this.commentCountText = commentCountText;
    this.shareCountText = shareCountText;
    this.favoriteCountText = favoriteCountText;
    this.divider = divider;
  }

  /**
   * Left abstract; the subclass decides how a new model is stored and when the views are refreshed
   * from it.
   */
  public abstract void setModel(@Nullable TodaySocialModel model);

  @Nullable
  public TodaySocialModel getModel() {
    return model;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return onClickListener;
  }

  @NonNull
  public static ActivityStudyRecordBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStudyRecordBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToparentView) {
    return inflateViewWithParentAndComponent(inflater, root, attachToparentView, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudyRecordBinding inflateViewWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToparentView,
      @Nullable Object bindingComponent) {
    // A non-null bindingComponent lets binding adapters come from that component instead of the
    // default one.
    return ViewDataBinding.<ActivityStudyRecordBinding>inflateInternal(inflater, R.layout.activity_study_record, root, attachToparentView, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityStudyRecordBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and false mean the result is never attached; the caller adds binding.getRoot()
    // to a container itself.
    return ViewDataBinding.<ActivityStudyRecordBinding>inflateInternal(inflater, R.layout.activity_study_record, null, false, bindingComponent);
  }

  public static ActivityStudyRecordBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyRecordBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks up the binding for an already inflated view rather than creating views, so view must
    // come from activity_study_record.
    return ViewDataBinding.<ActivityStudyRecordBinding>bind(bindingComponent, view, R.layout.activity_study_record);
  }
}

/*
 * Binds the billboard video layout to its views and exposes two bindable variables: a VideoInfo
 * model and a click listener. The constructor takes every view reference once and keeps it in a
 * final field. Instances are obtained through the static inflateView and bindView overloads. The
 * overloads without a component delegate to the deprecated ones, passing DataBindingUtil's default
 * component.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.VideoInfo;

public abstract class BillboardVideoBinding extends ViewDataBinding {
  /**
   * Backing field for the videoInfo variable; getVideoInfo returns whatever the concrete
   * setVideoInfo stored here, and null until it is set.
   */
  @Bindable
  public VideoInfo mVideoInfo;

  /**
   * Backing field for the click listener variable, read by getClickHandler; it stays null until
   * setClickHandler stores a listener.
   */
  @Bindable
  public View.OnClickListener mClickHandler;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView pinyinText;

  @NonNull
  public final TextView phoneticText;

  /**
   * Each view argument is stored unchanged. The binding component, root view and local field count
   * go to ViewDataBinding's constructor.
   */
  public BillboardVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, FrameLayout frameLayout, ImageView coverImage, ImageView playIcon,
      ImageView closeIcon, LinearLayout infoLayout, LinearLayout actionLayout,
      LinearLayout bottomLayout, LinearLayout footerLayout, TextView titleText,
      TextView subtitleText, TextView durationText, TextView labelText, TextView countText,
      TextView pinyinText, TextView phoneticText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.coverImage = coverImage;
    this.playIcon = playIcon;
    this.closeIcon = closeIcon;
    this.infoLayout = infoLayout;
    this.actionLayout = actionLayout;
    this.bottomLayout = bottomLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.labelText = labelText;
    this.countText = countText;
    this.pinyinText = pinyinText;
    this.phoneticText = phoneticText;
  }

  /**
   * Left abstract: the concrete binding decides how the value is stored and applied to the views.
   */
  public abstract void setVideoInfo(@Nullable VideoInfo videoInfo);

  @Nullable
  public VideoInfo getVideoInfo() {
    return mVideoInfo;
  }

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  @Nullable
  public View.OnClickListener getClickHandler() {
    return mClickHandler;
  }

  /**
   * Inflates without a parent: no root is given and nothing is attached, so any parent layout
   * params must be set by the caller.
   */
  @NonNull
  public static BillboardVideoBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BillboardVideoBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false means the returned binding's root view has no
    // parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_billboard_video, null, false, component);
  }

  @NonNull
  public static BillboardVideoBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BillboardVideoBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, that parent supplies the layout params; with attachToRoot true the
    // inflated view is also added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_billboard_video, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated view, using the default binding component.
   */
  public static BillboardVideoBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BillboardVideoBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_billboard_video; that layout id is what
    // is passed to bind.
    return (BillboardVideoBinding) ViewDataBinding.bind(component, view, R.layout.layout_billboard_video);
  }
}

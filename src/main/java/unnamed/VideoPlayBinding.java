/*
 * Binds the video playback screen: a title, back, play and fullscreen buttons, and a VideoView,
 * plus a bindable click listener. The constructor keeps each view in a final field. Instances are
 * obtained through the static inflateView and bindView overloads. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones, which use
 * R.layout.activity_video_play.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

public abstract class VideoPlayBinding extends ViewDataBinding {
  /**
   * Backing field for the click listener variable; it is null until setClickHandler stores one,
   * and getClickHandler returns it.
   */
  @Bindable
  public View.OnClickListener mClickHandler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView fullscreenButton;

  /**
   * The platform VideoView from the layout, exposed as its concrete type so playback calls need no
   * cast.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Each view is stored unchanged; the component, root and local field count go to
   * ViewDataBinding's constructor.
   */
  public VideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView backButton, ImageView playButton, ImageView fullscreenButton,
      VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.backButton = backButton;
    this.playButton = playButton;
    this.fullscreenButton = fullscreenButton;
    this.videoView = videoView;
  }

  /**
   * Left abstract: the concrete binding decides how the listener is stored and applied to the
   * buttons.
   */
  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  /**
   * Returns only what setClickHandler stored in mClickHandler; this class never assigns that field
   * itself.
   */
  @Nullable
  public View.OnClickListener getClickHandler() {
    return mClickHandler;
  }

  /**
   * Inflates without a parent; the caller attaches the root view and sets its layout params.
   */
  @NonNull
  public static VideoPlayBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoPlayBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a root view that has no parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_play, null, false, component);
  }

  @NonNull
  public static VideoPlayBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, that parent supplies the layout params; with attachToRoot true the
    // view is also added to it.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoPlayBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_play, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated view, using the default component.
   */
  public static VideoPlayBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoPlayBinding bindView(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from activity_video_play, since that layout id is passed to
    // bind.
    return ViewDataBinding.bind(component, view, R.layout.activity_video_play);
  }
}

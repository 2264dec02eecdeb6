/*
 * Binds the translate dialog layout. Its views include a player container, images, several text
 * views, a MaxHeightTextView for the description and a WaveSurfaceView. It also has two bindable
 * variables, a WordModel and a click listener. The constructor keeps each view in a final field.
 * Instances are obtained through the static inflateView and bindView overloads; those without a
 * component delegate to the deprecated ones, passing DataBindingUtil's default component.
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
import com.selvirel.sla.model.WordModel;
import com.selvirel.sla.ui.view.MaxHeightTextView;
import com.selvirel.sla.wavelibrary.view.WaveSurfaceView;

public abstract class TranslateDialogBinding extends ViewDataBinding {
  /**
   * Backing field for the model variable; getModel returns whatever the concrete setModel stored,
   * and null before that.
   */
  @Bindable
  public WordModel mModel;

  /**
   * Backing field for the click listener variable; getClickHandler returns it, and it is null
   * until setClickHandler stores one.
   */
  @Bindable
  public View.OnClickListener mClickHandler;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final RelativeLayout topBarLayout;

  @NonNull
  public final RelativeLayout bottomBarLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Typed as MaxHeightTextView, not TextView, so that class's own API can be reached without a
   * cast.
   */
  @NonNull
  public final MaxHeightTextView descriptionText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView pinyinText;

  @NonNull
  public final TextView phoneticText;

  /**
   * The wave view is kept with its concrete WaveSurfaceView type, for the same reason.
   */
  @NonNull
  public final WaveSurfaceView waveView;

  /**
   * Each view argument is stored unchanged; the component, root and local field count go to
   * ViewDataBinding's constructor.
   */
  public TranslateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, FrameLayout playerContainer, ImageView thumbnail,
      ImageView coverImage, LinearLayout controlsLayout, RelativeLayout topBarLayout,
      RelativeLayout bottomBarLayout, TextView titleText, TextView subtitleText,
      MaxHeightTextView descriptionText, TextView durationText, TextView timeText, TextView labelText,
      TextView countText, TextView pinyinText, TextView phoneticText, WaveSurfaceView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.playerContainer = playerContainer;
    this.thumbnail = thumbnail;
    this.coverImage = coverImage;
    this.controlsLayout = controlsLayout;
    this.topBarLayout = topBarLayout;
    this.bottomBarLayout = bottomBarLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.durationText = durationText;
    this.timeText = timeText;
    this.labelText = labelText;
    this.countText = countText;
    this.pinyinText = pinyinText;
    this.phoneticText = phoneticText;
    this.waveView = waveView;
  }

  /**
   * Left abstract: the concrete binding decides how the model is stored and applied to the views.
   */
  public abstract void setModel(@Nullable WordModel model);

  /**
   * Returns only what setModel stored in mModel; this class never assigns that field itself.
   */
  @Nullable
  public WordModel getModel() {
    return mModel;
  }

  /**
   * Left abstract, like setModel.
   */
  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  @Nullable
  public View.OnClickListener getClickHandler() {
    return mClickHandler;
  }

  /**
   * Inflates without a parent; attaching the view and setting its layout params are left to the
   * caller.
   */
  @NonNull
  public static TranslateDialogBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TranslateDialogBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a root view that has no parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_translate, null, false, component);
  }

  @NonNull
  public static TranslateDialogBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, that parent supplies the layout params; with attachToRoot true the
    // view is also added to it.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TranslateDialogBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_translate, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated view, using the default component.
   */
  public static TranslateDialogBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TranslateDialogBinding bindView(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from dialog_translate, since that layout id is passed to bind.
    return ViewDataBinding.bind(component, view, R.layout.dialog_translate);
  }
}

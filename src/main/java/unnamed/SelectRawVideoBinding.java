/*
 * Binds the raw video selection screen: a RecyclerView, an included content layout with its own
 * binding, a hint TextView, and a bindable click listener. The constructor keeps each reference in
 * a final field. Instances are obtained through the static inflateView and bindView overloads.
 * Those without a component delegate to the deprecated ones, passing DataBindingUtil's default
 * component.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

public abstract class SelectRawVideoBinding extends ViewDataBinding {
  /**
   * Backing field for the click listener variable; getClickHandler returns it, and it is null
   * until setClickHandler stores one.
   */
  @Bindable
  public View.OnClickListener mClickHandler;

  @NonNull
  public final RecyclerView list;

  /**
   * The included layout is kept as its own IncludedLayoutBinding, not as a plain view, so its
   * views are reached through this object.
   */
  @NonNull
  public final IncludedLayoutBinding contentLayout;

  @NonNull
  public final TextView hintText;

  /**
   * Each view and the nested binding are stored unchanged; the component, root and local field
   * count go to ViewDataBinding.
   */
  public SelectRawVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, IncludedLayoutBinding contentLayout, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.contentLayout = contentLayout;
    this.hintText = hintText;
  }

  /**
   * Left abstract: the concrete binding decides how the listener is stored and applied.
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
  public static SelectRawVideoBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectRawVideoBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a root view that has no parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_raw_video, null, false, component);
  }

  @NonNull
  public static SelectRawVideoBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, that parent supplies the layout params; with attachToRoot true the
    // view is also added to it.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectRawVideoBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_raw_video, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated view, using the default component.
   */
  public static SelectRawVideoBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectRawVideoBinding bindView(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from activity_select_raw_video, since that layout id is passed
    // to bind.
    return ViewDataBinding.bind(component, view, R.layout.activity_select_raw_video);
  }
}

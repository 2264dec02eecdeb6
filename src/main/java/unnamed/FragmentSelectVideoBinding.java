/*
 * Data binding class for the fragment_select_video layout, exposing its root FrameLayout and
 * RecyclerView plus a bindable click listener. The inflate and bind overloads funnel into
 * ViewDataBinding with R.layout.fragment_select_video, and they fill in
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

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

public abstract class FragmentSelectVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RecyclerView videoList;

  /**
   * Defaults to null, and getClickListener reads it directly.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  public FragmentSelectVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, RecyclerView videoList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.videoList = videoList;
  }

  @NonNull
  public static FragmentSelectVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentSelectVideoBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return FragmentSelectVideoBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // root and attachToRoot go straight to inflateInternal; when attachToRoot is true, the new
    // view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_select_video, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentSelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null root and false, the view is inflated unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_select_video, null, false, _bindingComponent);
  }

  public static FragmentSelectVideoBinding bind(@NonNull View view) {
    return FragmentSelectVideoBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectVideoBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Binds an existing view under the fragment_select_video layout id instead of inflating.
    return ViewDataBinding.bind(_bindingComponent, view, R.layout.fragment_select_video);
  }

  /**
   * Abstract, so this class only declares the setter and the concrete binding supplies its body.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns the field as it is, which is null if nothing has been stored.
    return mClickListener;
  }
}

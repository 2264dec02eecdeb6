/*
 * Abstract data-binding class for the layout_comment layout, exposing a thumbnail image, a loading
 * bar, a RecyclerView, text views for user name, content and time, and a bindable click listener.
 * The static inflate overloads without a component argument forward to the deprecated ones using
 * DataBindingUtil's default component. Those pass R.layout.layout_comment to
 * ViewDataBinding.inflateInternal and cast the result. The bind overloads wrap an existing view
 * tree through ViewDataBinding.bind in the same way. Because setClickListener is abstract, a
 * concrete subclass supplies the listener handling.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

public abstract class LayoutCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView time;

  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * Forwards the binding component, root and local field count to ViewDataBinding and stores the
   * six views in public final fields.
   */
  public LayoutCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, ProgressBar loadingBar, RecyclerView recyclerView, TextView userName,
      TextView content, TextView time) {
    super( _bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.loadingBar = loadingBar;
    this.recyclerView = recyclerView;
    this.userName = userName;
    this.content = content;
    this.time = time;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater) {

    return inflate(inflater,  DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {

    // Routes through the four-argument overload so that only one method calls inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

    // With attachToRoot false, the root supplies only layout parameters and the view is not added
    // to it.
    return (LayoutCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_comment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {

    // Inflates with no root at all, so the result has no container layout parameters until it is
    // added somewhere.
    return (LayoutCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_comment, null, false, component);
  }

  public static LayoutCommentBinding bind(@NonNull View view) {

    return bind(view,  DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommentBinding bind(@NonNull View view, @Nullable Object component) {

    // Expects the view to be the root of an inflated layout_comment tree; the cast fails for a
    // binding of another layout.
    return (LayoutCommentBinding)ViewDataBinding.bind(component, view, R.layout.layout_comment);
  }
}

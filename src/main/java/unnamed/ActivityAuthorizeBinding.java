/*
 * Abstract data binding for the activity_authorize layout: it holds an image view, four text views
 * and a bindable click listener, and its static factories create instances. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.activity_authorize, and bind ends in
 * ViewDataBinding.bind with the same layout, so each route yields a binding tied to that layout.
 * setClickListener is left abstract for implementations to supply.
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

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

public abstract class ActivityAuthorizeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @Bindable
  public View.OnClickListener clickListener;

  public ActivityAuthorizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView firstTextView, TextView secondTextView, TextView thirdTextView,
      TextView fourthTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * The overloads without a component use DataBindingUtil.getDefaultComponent() and forward to the
   * deprecated overloads that take one.
   */
  @NonNull
  public static ActivityAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_authorize, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated layout comes back detached and without layout
    // parameters from a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_authorize, null, false, component);
  }

  public static ActivityAuthorizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthorizeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_authorize layout; the result of
    // ViewDataBinding.bind is cast to this type.
    return (ActivityAuthorizeBinding) ViewDataBinding.bind(component, view, R.layout.activity_authorize);
  }
}

/*
 * Binds the views of the layout_feedback_text layout, a TextView text and a divider View, to a
 * data-binding object. The inflate and bind overloads all resolve through ViewDataBinding with
 * that layout id. The overloads that take no component supply DataBindingUtil's default component
 * and delegate to the deprecated overloads.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

public abstract class FeedbackTextBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView text;

  /**
   * The constructor takes text before divider, the reverse of the field declaration order, so
   * callers must pass the views in this argument order.
   */
  public FeedbackTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.divider = divider;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root; when it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static FeedbackTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_feedback_text, root, attachToRoot, component);
  }

  @NonNull
  public static FeedbackTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_feedback_text, null, false, component);
  }

  public static FeedbackTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedbackTextBinding)ViewDataBinding.bind(component, view, R.layout.layout_feedback_text);
  }
}

package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for layout_feedback_text; exposes its text view and divider.
 */
public abstract class FeedbackTextBinding extends ViewDataBinding {
  @NeverNull
  public final View divider;

  @NeverNull
  public final TextView text;

  /**
   * The constructor takes text before divider, the reverse of the field order.
   */
  public FeedbackTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.divider = divider;
  }

  @NeverNull
  public static FeedbackTextBinding inflate(@NeverNull LayoutInflater inflater,
      @MaybeNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so callers never have to supply one.
    return inflate(inflater, root, attachToRoot, BindingComponents.getDefault());
  }

  @NeverNull
  @Deprecated
  public static FeedbackTextBinding inflate(@NeverNull LayoutInflater inflater,
      @MaybeNull ViewGroup root, boolean attachToRoot, @MaybeNull Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_feedback_text, root, attachToRoot, component);
  }

  @NeverNull
  public static FeedbackTextBinding inflate(@NeverNull LayoutInflater inflater) {
    return inflate(inflater, BindingComponents.getDefault());
  }

  @NeverNull
  @Deprecated
  public static FeedbackTextBinding inflate(@NeverNull LayoutInflater inflater,
      @MaybeNull Object component) {
    // Inflates with no parent, so the root's layout params come from no container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_feedback_text, null, false, component);
  }

  public static FeedbackTextBinding bind(@NeverNull View view) {
    return bind(view, BindingComponents.getDefault());
  }

  @Deprecated
  public static FeedbackTextBinding bind(@NeverNull View view, @MaybeNull Object component) {
    // The cast assumes the view was inflated from layout_feedback_text.
    return (FeedbackTextBinding)ViewDataBinding.bind(component, view, R.layout.layout_feedback_text);
  }
}

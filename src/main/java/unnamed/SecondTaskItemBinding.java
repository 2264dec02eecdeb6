package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for layout_second_task_item; exposes its container, icon and title views.
 */
public abstract class SecondTaskItemBinding extends ViewDataBinding {
  @NeverNull
  public final FrameLayout container;

  @NeverNull
  public final ImageView icon;

  @NeverNull
  public final TextView title;

  public SecondTaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.title = title;
  }

  @NeverNull
  public static SecondTaskItemBinding inflate(@NeverNull LayoutInflater inflater,
      @MaybeNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so callers never have to supply one.
    return inflate(inflater, root, attachToRoot, BindingComponents.getDefault());
  }

  @NeverNull
  @Deprecated
  public static SecondTaskItemBinding inflate(@NeverNull LayoutInflater inflater,
      @MaybeNull ViewGroup root, boolean attachToRoot, @MaybeNull Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_second_task_item, root, attachToRoot, component);
  }

  @NeverNull
  public static SecondTaskItemBinding inflate(@NeverNull LayoutInflater inflater) {
    return inflate(inflater, BindingComponents.getDefault());
  }

  @NeverNull
  @Deprecated
  public static SecondTaskItemBinding inflate(@NeverNull LayoutInflater inflater,
      @MaybeNull Object component) {
    // Inflates with no parent, so the root's layout params come from no container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_second_task_item, null, false, component);
  }

  public static SecondTaskItemBinding bind(@NeverNull View view) {
    return bind(view, BindingComponents.getDefault());
  }

  @Deprecated
  public static SecondTaskItemBinding bind(@NeverNull View view, @MaybeNull Object component) {
    // The cast assumes the view was inflated from layout_second_task_item.
    return (SecondTaskItemBinding)ViewDataBinding.bind(component, view, R.layout.layout_second_task_item);
  }
}

package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.UnitModel;

/**
 * Binding for layout_unit; exposes its views plus a bindable UnitModel.
 */
public abstract class UnitBinding extends ViewDataBinding {
  @NeverNull
  public final FrameLayout container;

  @NeverNull
  public final ImageView image;

  /**
   * Read by getUnit and written through the abstract setUnit, which the concrete binding supplies.
   */
  @Bindable
  public UnitModel unit;

  @NeverNull
  public final View divider;

  @NeverNull
  public final TextView title;

  /**
   * The constructor takes container, image, divider and title in that order.
   */
  public UnitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView image, View divider, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.image = image;
    this.divider = divider;
    this.title = title;
  }

  @NeverNull
  public static UnitBinding inflate(@NeverNull LayoutInflater inflater,
      @MaybeNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so callers never have to supply one.
    return inflate(inflater, root, attachToRoot, BindingComponents.getDefault());
  }

  @NeverNull
  @Deprecated
  public static UnitBinding inflate(@NeverNull LayoutInflater inflater,
      @MaybeNull ViewGroup root, boolean attachToRoot, @MaybeNull Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_unit, root, attachToRoot, component);
  }

  @NeverNull
  public static UnitBinding inflate(@NeverNull LayoutInflater inflater) {
    return inflate(inflater, BindingComponents.getDefault());
  }

  @NeverNull
  @Deprecated
  public static UnitBinding inflate(@NeverNull LayoutInflater inflater, @MaybeNull Object component) {
    // Inflates with no parent, so the root's layout params come from no container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_unit, null, false, component);
  }

  public static UnitBinding bind(@NeverNull View view) {
    return bind(view, BindingComponents.getDefault());
  }

  @Deprecated
  public static UnitBinding bind(@NeverNull View view, @MaybeNull Object component) {
    // The cast assumes the view was inflated from layout_unit.
    return (UnitBinding)ViewDataBinding.bind(component, view, R.layout.layout_unit);
  }

  /**
   * Accepts null.
   */
  public abstract void setUnit(@MaybeNull UnitModel unit);

  @MaybeNull
  public UnitModel getUnit() {
    return this.unit;
  }
}

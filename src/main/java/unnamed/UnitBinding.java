/*
 * Binds the views of the layout_unit layout, a container, an image, a divider and a title, to a
 * data-binding object, together with a bindable UnitModel variable. The static inflate and bind
 * overloads route through ViewDataBinding with that layout id. The overloads without a component
 * use DataBindingUtil's default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.UnitModel;

public abstract class UnitBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final ImageView image;

  /**
   * getUnit returns this field as it is; setUnit is abstract, so a subclass decides how the field
   * is stored and how the views update.
   */
  @Bindable
  public UnitModel unit;

  public final View divider;

  public final TextView title;

  /**
   * The views arrive as container, image, divider, title, which differs from the field declaration
   * order.
   */
  public UnitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView image, View divider, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.image = image;
    this.divider = divider;
    this.title = title;
  }

  /**
   * attachToRoot decides whether the inflated layout is added to root.
   */
  public static UnitBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnitBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_unit, root, attachToRoot, component);
  }

  public static UnitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnitBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_unit, null, false, component);
  }

  public static UnitBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnitBinding bind(View view, Object component) {
    return (UnitBinding)ViewDataBinding.bind(component, view, R.layout.layout_unit);
  }

  public abstract void setUnit(UnitModel unit);


  public UnitModel getUnit() {
    return this.unit;
  }
}

/*
 * Binds the gender selection dialog layout, which exposes a single RecyclerView. Instances are
 * obtained through the static inflateView and bindView overloads. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones, which call
 * ViewDataBinding with R.layout.dialog_select_gender.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

public abstract class SelectGenderDialogBinding extends ViewDataBinding {
  /**
   * The list view from the dialog layout.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Stores the list view; the binding component, root and local field count go to ViewDataBinding.
   */
  public SelectGenderDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  /**
   * Inflates without a parent, so the caller must attach the root view and set its layout params.
   */
  @NonNull
  public static SelectGenderDialogBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectGenderDialogBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the returned root view has no parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_select_gender, null, false, component);
  }

  @NonNull
  public static SelectGenderDialogBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, that parent supplies the layout params; with attachToRoot true the
    // view is also added to it.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectGenderDialogBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_select_gender, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated view, using the default component.
   */
  public static SelectGenderDialogBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectGenderDialogBinding bindView(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from dialog_select_gender, since that layout id is passed to
    // bind.
    return ViewDataBinding.bind(component, view, R.layout.dialog_select_gender);
  }
}

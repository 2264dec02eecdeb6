/*
 * Binding class for the activity_imitate_record layout, exposing that layout's FrameLayout as the
 * container field. The inflate overloads without a component pass DataBindingUtil's default
 * component, and every inflate path ends in ViewDataBinding.inflateInternal with the same layout
 * id. The bind overloads wrap a view that has already been inflated, following the same
 * default-component chain.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

public abstract class ActivityImitateRecordBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  public ActivityImitateRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static ActivityImitateRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImitateRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImitateRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_imitate_record, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityImitateRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated hierarchy has no parent until the caller adds
    // the binding's root view somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_imitate_record, null, false, component);
  }

  public static ActivityImitateRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImitateRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a plain ViewDataBinding, hence the cast, and the view given must
    // come from activity_imitate_record for the layout id to match.
    return (ActivityImitateRecordBinding)bind(component, view, R.layout.activity_imitate_record);
  }
}

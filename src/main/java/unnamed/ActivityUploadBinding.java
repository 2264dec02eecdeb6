/*
 * Abstract data-binding class for the activity_upload layout, exposing its submit and cancel
 * buttons, a text field, a nested IncludedLayoutBinding and a bindable click listener. The static
 * inflate overloads without a component argument forward to the deprecated ones using
 * DataBindingUtil's default component, and those pass R.layout.activity_upload to
 * ViewDataBinding.inflateInternal and cast the result. The bind overloads do the same through
 * ViewDataBinding.bind for a view tree that is already inflated. Because setClickListener is
 * abstract, a concrete subclass is needed to create instances.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

public abstract class ActivityUploadBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final IncludedLayoutBinding contentBinding;

  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * The first three arguments go unchanged to the ViewDataBinding constructor; the rest are stored
   * as the view references.
   */
  public ActivityUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, Button cancelButton, EditText editText,
      IncludedLayoutBinding contentBinding) {
    super( _bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
    this.editText = editText;
    this.contentBinding = contentBinding;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActivityUploadBinding inflate(@NonNull LayoutInflater inflater) {

    return inflate(inflater,  DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {

    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

    // The cast holds only when the inflated layout was generated for this binding type.
    return (ActivityUploadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_upload, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {

    // Inflates with no parent, so the returned root is not attached to any container.
    return (ActivityUploadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_upload, null, false, component);
  }

  public static ActivityUploadBinding bind(@NonNull View view) {

    return bind(view,  DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUploadBinding bind(@NonNull View view, @Nullable Object component) {

    // Attaches to an existing view tree instead of inflating; the view is expected to be the root
    // of an activity_upload layout.
    return (ActivityUploadBinding)ViewDataBinding.bind(component, view, R.layout.activity_upload);
  }
}

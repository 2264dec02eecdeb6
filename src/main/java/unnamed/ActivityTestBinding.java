/*
 * Gives typed access to the views of the activity_test layout and holds one bindable click
 * listener. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id,
 * and both bind overloads end in the inherited bind, so each entry point yields this type for the
 * same layout. The views are fixed once built, while the listener goes in through the abstract
 * setter and comes back out of the public field.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.ui.view.AudioView;

public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final AudioView audioView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final RadioButton thirdRadioButton;

  @NonNull
  public final RadioButton fourthRadioButton;

  @NonNull
  public final RadioButton fifthRadioButton;

  @NonNull
  public final RadioButton sixthRadioButton;

  @NonNull
  public final RadioButton seventhRadioButton;

  @NonNull
  public final RadioButton eighthRadioButton;

  @NonNull
  public final RadioGroup firstRadioGroup;

  @NonNull
  public final RadioGroup secondRadioGroup;

  @NonNull
  public final Spinner firstSpinner;

  @NonNull
  public final Spinner secondSpinner;

  @NonNull
  public final RadioGroup thirdRadioGroup;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  /**
   * The abstract setter is meant to fill this field. Because it is public, code that writes it
   * directly goes around the setter and around whatever the concrete subclass does there.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * Receives views already resolved from the inflated hierarchy. Each one becomes a final field,
   * so these references stay the same for the life of the binding. _localFieldCount is handed
   * untouched to the base class.
   */
  public ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioView audioView, Button firstButton, Button secondButton, Button thirdButton,
      RadioButton firstRadioButton, RadioButton secondRadioButton, RadioButton thirdRadioButton,
      RadioButton fourthRadioButton, RadioButton fifthRadioButton, RadioButton sixthRadioButton,
      RadioButton seventhRadioButton, RadioButton eighthRadioButton,
      RadioGroup firstRadioGroup, RadioGroup secondRadioGroup, Spinner firstSpinner,
      Spinner secondSpinner, RadioGroup thirdRadioGroup, TextView firstTextView,
      TextView secondTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioView = audioView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.thirdRadioButton = thirdRadioButton;
    this.fourthRadioButton = fourthRadioButton;
    this.fifthRadioButton = fifthRadioButton;
    this.sixthRadioButton = sixthRadioButton;
    this.seventhRadioButton = seventhRadioButton;
    this.eighthRadioButton = eighthRadioButton;
    this.firstRadioGroup = firstRadioGroup;
    this.secondRadioGroup = secondRadioGroup;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
    this.thirdRadioGroup = thirdRadioGroup;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  /**
   * Abstract, so only a concrete subclass decides how the listener is stored and what gets
   * refreshed when it changes.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns whatever mClickListener currently holds, which is null if nothing has assigned it.
    return mClickListener;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Trace: inflate(inflater) calls inflate(inflater, defaultComponent), which calls
    // inflateInternal(inflater, layout, null, false, defaultComponent).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot,
                                            @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated view is added to root, as with
    // LayoutInflater. With a null root, there is no parent to attach to.
    return ViewDataBinding.inflateInternal(inflater, com.selvirel.sla.R.layout.activity_test, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable Object component) {
    // A null root and false mean the layout is inflated detached, so no parent's layout params are
    // applied to its root view.
    return ViewDataBinding.inflateInternal(inflater, com.selvirel.sla.R.layout.activity_test, null, false, component);
  }

  public static ActivityTestBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestBinding bind(@NonNull View view, @Nullable Object component) {
    // These three arguments (component, view, layout id) match the inherited ViewDataBinding.bind,
    // not this class's two-argument bind, so the call does not recurse. The cast narrows the base
    // result to this type.
    return (ActivityTestBinding)bind(component, view, com.selvirel.sla.R.layout.activity_test);
  }
}

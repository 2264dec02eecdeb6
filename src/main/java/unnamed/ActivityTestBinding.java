package unnamed;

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

/**
 * Binding for the activity_test layout. Each final field holds one view from that layout and is
 * assigned once in the constructor. The concrete subclass supplies the listener setter.
 */
public abstract class ActivityTestBinding extends ViewDataBinding {
  @NotNullable
  public final AudioView audioView;

  @NotNullable
  public final Button firstButton;

  @NotNullable
  public final Button secondButton;

  @NotNullable
  public final Button thirdButton;

  @NotNullable
  public final RadioButton firstRadioButton;

  @NotNullable
  public final RadioButton secondRadioButton;

  @NotNullable
  public final RadioButton thirdRadioButton;

  @NotNullable
  public final RadioButton fourthRadioButton;

  @NotNullable
  public final RadioButton fifthRadioButton;

  @NotNullable
  public final RadioButton sixthRadioButton;

  @NotNullable
  public final RadioButton seventhRadioButton;

  @NotNullable
  public final RadioButton eighthRadioButton;

  @NotNullable
  public final RadioGroup firstRadioGroup;

  @NotNullable
  public final RadioGroup secondRadioGroup;

  @NotNullable
  public final Spinner firstSpinner;

  @NotNullable
  public final Spinner secondSpinner;

  @NotNullable
  public final RadioGroup thirdRadioGroup;

  @NotNullable
  public final TextView firstTextView;

  @NotNullable
  public final TextView secondTextView;

  /**
   * The subclass setter writes this field. Assigning it directly skips whatever that setter also
   * does for the bound views.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  public ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioView audioView, Button firstButton, Button secondButton, Button thirdButton,
      RadioButton firstRadioButton, RadioButton secondRadioButton, RadioButton thirdRadioButton,
      RadioButton fourthRadioButton, RadioButton fifthRadioButton, RadioButton sixthRadioButton,
      RadioButton seventhRadioButton, RadioButton eighthRadioButton,
      RadioGroup firstRadioGroup, RadioGroup secondRadioGroup, Spinner firstSpinner,
      Spinner secondSpinner, RadioGroup thirdRadioGroup, TextView firstTextView,
      TextView secondTextView) {
    // Java requires the super call first. The superclass keeps the root view, the component and
    // the local field count.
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
   * Null is accepted and clears the listener. How it reaches the buttons is decided by the
   * concrete subclass.
   */
  public abstract void setClickListener(@MaybeNull View.OnClickListener clickListener);

  @MaybeNull
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Uses the default binding component. The result has no parent, because the overload it calls
   * passes a null root and false.
   */
  @NotNullable
  public static ActivityTestBinding inflate(@NotNullable LayoutInflater inflater) {
    return inflate(inflater, BindingComponents.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root. With a null root there is no
   * parent to supply layout params.
   */
  @NotNullable
  public static ActivityTestBinding inflate(@NotNullable LayoutInflater inflater,
                                            @MaybeNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, BindingComponents.getDefaultComponent());
  }

  /**
   * Every other inflate overload ends here or in the two-argument form, passing the default
   * component.
   */
  @Deprecated
  @NotNullable
  public static ActivityTestBinding inflate(@NotNullable LayoutInflater inflater,
                                            @MaybeNull ViewGroup root, boolean attachToRoot,
                                            @MaybeNull Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.selvirel.sla.R.layout.activity_test, root, attachToRoot, component);
  }

  @Deprecated
  @NotNullable
  public static ActivityTestBinding inflate(@NotNullable LayoutInflater inflater,
                                            @MaybeNull Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.selvirel.sla.R.layout.activity_test, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_test layout, because that layout id is
   * passed on.
   */
  public static ActivityTestBinding bind(@NotNullable View view) {
    return bind(view, BindingComponents.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestBinding bind(@NotNullable View view, @MaybeNull Object component) {
    // The cast is needed because the inherited bind returns the general ViewDataBinding type.
    return (ActivityTestBinding)bind(component, view, com.selvirel.sla.R.layout.activity_test);
  }
}

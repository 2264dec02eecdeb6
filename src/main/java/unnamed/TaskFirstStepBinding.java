/*
 * Binds the first task step screen: a submit button, a RecyclerView, an included content layout, a
 * title and a subtitle, plus a bindable click listener. The constructor keeps each reference in a
 * final field. The inflateView and bindView overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads, which use R.layout.activity_task_first_step.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

public abstract class TaskFirstStepBinding extends ViewDataBinding {
  /**
   * Backing field for the click listener variable; it is null until setClickHandler stores one,
   * and getClickHandler returns it.
   */
  @Bindable
  public View.OnClickListener mClickHandler;

  /**
   * The submit button view, kept here so callers need no findViewById lookup.
   */
  @NonNull
  public final Button submitButton;

  @NonNull
  public final RecyclerView list;

  /**
   * The included layout is exposed as its own binding, so its views are reached through this
   * object.
   */
  @NonNull
  public final IncludedLayoutBinding contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Each argument is stored unchanged; the component, root and local field count go to
   * ViewDataBinding's constructor.
   */
  public TaskFirstStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, RecyclerView list, IncludedLayoutBinding contentLayout, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.list = list;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Left abstract: the concrete binding decides how the listener is stored and applied to the
   * views.
   */
  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  @Nullable
  public View.OnClickListener getClickHandler() {
    return mClickHandler;
  }

  /**
   * Inflates without a parent; the caller attaches the root view and supplies its layout params.
   */
  @NonNull
  public static TaskFirstStepBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaskFirstStepBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns an unattached root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_task_first_step, null, false, component);
  }

  @NonNull
  public static TaskFirstStepBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, that parent supplies the layout params; with attachToRoot true the
    // view is also added to it.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaskFirstStepBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_task_first_step, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated view, using the default component.
   */
  public static TaskFirstStepBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskFirstStepBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_task_first_step, the layout id passed
    // to bind.
    return (TaskFirstStepBinding) ViewDataBinding.bind(component, view, R.layout.activity_task_first_step);
  }
}

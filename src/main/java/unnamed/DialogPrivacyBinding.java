/*
 * Wraps the privacy dialog layout: six views held as final fields plus one bindable click
 * listener. Creation goes through inflateInternal or bind on ViewDataBinding with
 * R.layout.dialog_privacy, and the short overloads fill in DataBindingUtil.getDefaultComponent().
 * setOnClickListener is left to a concrete subclass, while getOnClickListener reads the field
 * directly.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

public abstract class DialogPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Null until setOnClickListener stores a listener; nothing in this class writes it.
   */
  @Bindable
  public View.OnClickListener onClickListener;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Only the view fields are assigned here; the listener is set later through setOnClickListener.
   */
  public DialogPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelText, TextView confirmText, RelativeLayout contentLayout,
      LinearLayout buttonLayout, TextView titleText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.contentLayout = contentLayout;
    this.buttonLayout = buttonLayout;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return onClickListener;
  }

  /**
   * Shortest entry point: chains through inflateViewWithComponent, so the result is created with
   * no parent.
   */
  @NonNull
  public static DialogPrivacyBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this overload when the dialog content should take layout parameters from root;
   * attachToparentView decides whether it is also added to root.
   */
  @NonNull
  public static DialogPrivacyBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToparentView) {
    return inflateViewWithParentAndComponent(inflater, root, attachToparentView, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrivacyBinding inflateViewWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToparentView,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogPrivacyBinding>inflateInternal(inflater, R.layout.dialog_privacy, root, attachToparentView, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static DialogPrivacyBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogPrivacyBinding>inflateInternal(inflater, R.layout.dialog_privacy, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from dialog_privacy, returns its binding without inflating again.
   */
  public static DialogPrivacyBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrivacyBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogPrivacyBinding>bind(bindingComponent, view, R.layout.dialog_privacy);
  }
}

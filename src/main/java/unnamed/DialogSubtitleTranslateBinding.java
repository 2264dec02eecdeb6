/*
 * Binds the subtitle translation dialog layout to a WordModel and exposes its views, including the
 * binding of a nested translate layout. The word is the only bindable variable: setWord is
 * abstract for a concrete subclass to supply, and getWord returns the stored field. The inflate
 * and bind helpers all pass R.layout.dialog_subtitle_translate to ViewDataBinding, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.WordModel;

public abstract class DialogSubtitleTranslateBinding extends ViewDataBinding {
  @NonNull
  public final TextView sourceText;

  /**
   * Null until setWord stores a model; getWord returns it unchanged.
   */
  @Bindable
  public WordModel word;

  /**
   * Binding object for a nested layout rather than a View, so its views are reached through
   * translateLayout's own fields.
   */
  @NonNull
  public final TranslateDialogBinding translateLayout;

  @NonNull
  public final TextView targetText;

  /**
   * The nested binding comes before the two text views; the order of those two matters because
   * both parameters share the TextView type.
   */
  public DialogSubtitleTranslateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TranslateDialogBinding translateLayout, TextView sourceText,
      TextView targetText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.translateLayout = translateLayout;
    this.sourceText = sourceText;
    this.targetText = targetText;
  }

  /**
   * The subclass implementation decides how the new word reaches the views.
   */
  public abstract void setWord(@Nullable WordModel word);

  @Nullable
  public WordModel getWord() {
    return word;
  }

  @NonNull
  public static DialogSubtitleTranslateBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSubtitleTranslateBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToparentView) {
    return inflateViewWithParentAndComponent(inflater, root, attachToparentView, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSubtitleTranslateBinding inflateViewWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToparentView,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogSubtitleTranslateBinding>inflateInternal(inflater, R.layout.dialog_subtitle_translate, root, attachToparentView, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static DialogSubtitleTranslateBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogSubtitleTranslateBinding>inflateInternal(inflater, R.layout.dialog_subtitle_translate, null, false, bindingComponent);
  }

  /**
   * Attaches to an existing dialog_subtitle_translate root instead of inflating a new one.
   */
  public static DialogSubtitleTranslateBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSubtitleTranslateBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogSubtitleTranslateBinding>bind(bindingComponent, view, R.layout.dialog_subtitle_translate);
  }
}

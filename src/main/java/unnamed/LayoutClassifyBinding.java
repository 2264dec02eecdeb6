/*
 * Binds the layout_classify layout: a frame, a tag flow layout and a title view as final fields,
 * plus two bindable values, a VideoCategory and an int index. Each value has an abstract setter
 * for a concrete subclass and a getter that reads the public field. Inflation and binding go
 * through the inherited ViewDataBinding helpers using that one layout id.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.model.VideoCategory;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class LayoutClassifyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Read by getCategory. Writing this public field directly skips setCategory.
   */
  @Bindable
  public VideoCategory mCategory;

  /**
   * A primitive int, so it reads 0 until assigned and cannot tell "unset" apart from index 0.
   */
  @Bindable
  public int mIndex;

  public LayoutClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, TagFlowLayout tagFlowLayout, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.tagFlowLayout = tagFlowLayout;
    this.titleView = titleView;
  }

  /**
   * Abstract: what changes on screen when the category is set depends on the concrete subclass.
   */
  public abstract void setCategory(@Nullable VideoCategory category);

  @Nullable
  public VideoCategory getCategory() {
    return mCategory;
  }

  public abstract void setIndex(int index);

  public int getIndex() {
    // Returns the stored index, 0 if nothing has set it.
    return mIndex;
  }

  @NonNull
  public static LayoutClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutClassifyBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutClassifyBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable Object component) {
    // The view is attached only when root is non-null and attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, com.selvirel.sla.R.layout.layout_classify, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutClassifyBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object component) {
    // No parent: the root view is returned detached, without parent layout params.
    return ViewDataBinding.inflateInternal(inflater, com.selvirel.sla.R.layout.layout_classify, null, false, component);
  }

  public static LayoutClassifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutClassifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to the inherited three-argument bind. The cast gives back this type.
    return (LayoutClassifyBinding)bind(component, view, com.selvirel.sla.R.layout.layout_classify);
  }
}

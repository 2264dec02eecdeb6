/*
 * Binds a layout whose root is a FrameLayout holding an ImageView with id iv_first. It has no
 * variables, so binding only wires views together. The constructor maps the view tree into a
 * two-slot array, passes the ImageView to the superclass and then marks the binding dirty.
 * executeBindings just clears that flag because there is nothing to set.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

public class ImageItemBinding extends ActivitySplashBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    INCLUDES = null;
    VIEWS_WITH_IDS = new SparseIntArray();
    // This is slot 1 of the mapped array and slot 0 is the root, which is why mapBindings is given
    // a size of 2.
    VIEWS_WITH_IDS.put(R.id.iv_first, 1);
  }

  // views
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * All bits stay set until the constructor's invalidateAll narrows the value to 0x1, so the
   * binding counts as pending from the start.
   */
  private long dirtyFlags = -1L;

  public ImageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
  }

  private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
    );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports any variable id as set but stores nothing; no view here depends on a variable.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}

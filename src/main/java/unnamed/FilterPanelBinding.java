/*
 * Data binding for a panel with beauty and filter tabs: the constructor maps the layout's views
 * into seven slots, and the two text views get click wrappers whose callback ids 1 and 2 both
 * reach the shared clickListener through onClick. A dirty-bit mask, guarded by the instance lock,
 * records what needs rebinding. executeBindings takes and clears that mask, and only bit 0x2
 * causes any view to change.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

public class FilterPanelBinding extends FilterDialogBinding implements ClickHandler.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 3 to 6 of the bindings array come from these ids; slot 0 is the root FrameLayout and
    // slots 1 and 2 are the two TextViews whose tags the constructor clears.
    sViewsWithIds.put(R.id.view_beauty, 3);
    sViewsWithIds.put(R.id.view_filter, 4);
    sViewsWithIds.put(R.id.rv_filter, 5);
    sViewsWithIds.put(R.id.rv_beauty, 6);
  }

  @NonNull
  private final FrameLayout rootLayout;

  @Nullable
  private final View.OnClickListener beautyClickListener;

  @Nullable
  private final View.OnClickListener filterClickListener;

  /**
   * Bit 0x1 marks a new click listener and bit 0x2 a full rebind; all bits start set, then
   * invalidateAll in the constructor overwrites the mask with 0x2 alone.
   */
  private long dirtyFlags = -1L;

  public FilterPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FilterPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView)bindings[6], (RecyclerView)bindings[5], (TextView)bindings[1], (TextView)bindings[2], (View)bindings[3], (View)bindings[4]);
    this.rootLayout = (FrameLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.tvBeauty.setTag(null);
    this.tvFilter.setTag(null);
    setRootTag(root);
    this.beautyClickListener = new ClickHandler(this, 1);
    this.filterClickListener = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Variable id 3 is the click listener, the same id that setClickListener passes to
    // notifyPropertyChanged; any other id leaves state unchanged and returns false.
    if (3 == variableId) {
      setClickListener((View.OnClickListener)variable);
    } else {
      variableSet = false;
    } 
    return variableSet;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    } 
    requestRebind();
  }

  /**
   * Ids other than 1 and 2 are ignored, and a click while clickListener is null does nothing.
   */
  @Override
  public final void onClick(int callbackId, View viewArg) {
    boolean canInvoke;
    Object object1;
    boolean bool = false;
    switch (callbackId) {
      case 2:
        object1 = this.clickListener;
        canInvoke = (object1 != null) ? true : false;
        if (canInvoke)
          ((View.OnClickListener)object1).onClick(viewArg); 
        return;
      case 1:
        break;
      default:
        return;
    } 
    View.OnClickListener object = this.clickListener;
    if (object != null)
      bool = true; 
    if (bool)
      object.onClick(viewArg); 
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    // A change of listener alone sets only 0x1, so it clears the mask without touching the views;
    // the wrappers installed here stay valid because they look the listener up on each click.
    if ((dirtyFlags & 0x2L) != 0L) {
      this.tvBeauty.setOnClickListener(this.beautyClickListener);
      this.tvFilter.setOnClickListener(this.filterClickListener);
    } 
  }
}

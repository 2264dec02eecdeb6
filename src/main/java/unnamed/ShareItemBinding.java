/*
 * Concrete binding for a share item layout. It maps the layout's views into an eight-slot array,
 * hands them to the abstract base, and routes clicks on the first and second buttons to a single
 * replaceable listener. Dirty bits track pending work: the constructor's invalidateAll marks the
 * click callbacks for installation, executeBindings installs them once and clears the bits, and
 * setListener only swaps the listener that onClick reads at each click.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

public class ShareItemBinding extends AbstractShareBinding implements ClickHandler.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to their slots in the bindings array built by mapBindings. Slots 0 to 2 are not
   * listed here; they hold the container and the two buttons whose tags the constructor clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_sub_title, 3);
    sViewsWithIds.put(R.id.ll, 4);
    sViewsWithIds.put(R.id.tv_qq, 5);
    sViewsWithIds.put(R.id.iv_wechat, 6);
    sViewsWithIds.put(R.id.tv_wechat, 7);
  }


  /**
   * Bit 0x1 marks a new listener and bit 0x2 marks click callbacks to install. Starting with all
   * bits set makes hasPendingBindings() report pending work at once.
   */
  private long mDirtyFlags = -1L;
  @Nullable
  private final View.OnClickListener mCallback1;
  @Nullable
  private final View.OnClickListener mCallback2;

  public ShareItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ShareItemBinding(DataBindingComponent bindingComponent, View root,
                         Object[] bindings) {
      super(bindingComponent, root, 0
              , (RelativeLayout) bindings[0]
              , (FrameLayout) bindings[1]
              , (FrameLayout) bindings[2]
              , (ImageView) bindings[6]
              , (LinearLayout) bindings[4]
              , (TextView) bindings[5]
              , (TextView) bindings[3]
              , (TextView) bindings[7]
      );
      this.container.setTag(null);
      this.firstButton.setTag(null);
      this.secondButton.setTag(null);
      // Links the root view to this binding so that later lookups on the same view can find it.
      setRootTag(root);
      // listeners
      mCallback1 = new ClickHandler(this, 1);
      // The ids 1 and 2 given to these handlers are the sourceId values that onClick switches on.
      mCallback2 = new ClickHandler(this, 2);
      // Replaces the initial all-ones flags with 0x2 and requests a rebind, so the first
      // executeBindings sets both button listeners.
      invalidateAll();
    }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment leaves only bit 0x2, the one bit executeBindings acts on.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }



  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 3 is the listener, the same id setListener passes to notifyPropertyChanged; any
    // other id is reported as not set. A value for id 3 that is not a View.OnClickListener fails
    // the cast with ClassCastException.
    if (3 == variableId) {
        setListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setListener(@Nullable View.OnClickListener Listener) {
    this.listener = Listener;
    synchronized (this) {
      // Only bit 0x1 is set, and executeBindings() installs nothing for it because onClick reads this.listener
      // at click time.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        // No observable fields are tracked, since the constructor passes a local field count of 0,
        // so no field change triggers a rebind.
        return false;
    }
  }
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        View.OnClickListener listener = this.listener;
        boolean listenerJavaLangObjectNull = false;
        listenerJavaLangObjectNull = (listener) != (null);
        // Both sources forward to the same listener; a null listener makes the click a no-op.
        if (listenerJavaLangObjectNull) {
          listener.onClick(callbackArg_0);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        View.OnClickListener listener = this.listener;
        boolean listenerJavaLangObjectNull = false;
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
          listener.onClick(callbackArg_0);
        }
        break;
      }
    }
  }
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Reading and clearing the flags under the lock means any bit set while bindings run stays
      // set for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
      if ((dirtyFlags & 0x2L) != 0) {
          this.firstButton.setOnClickListener(mCallback1);
          this.secondButton.setOnClickListener(mCallback2);
    }
  }
}

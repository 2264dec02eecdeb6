/*
 * Connects a seven-slot view tree, holding a switch, two text views, two plain views and an
 * included title bar, to one click listener. The topDivider view gets a ClickHandler, and the
 * title bar's back and close buttons get the listener directly, so a click on any of them ends in
 * the listener given to setClickListener. Setters and invalidateAll record bits in dirtyFlags and
 * request a rebind, and executeBindings takes and clears them under the lock before updating only
 * what the bits select.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selvirel.sla.R;

public class NoticeSwitchBinding extends NoticeBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES; static {
        // Seven matches the slot count passed to mapBindings; the title bar is included under the
        // root and lands in slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(0
            , new String[] {"layout_base_title_bar"}
            , new int[] {2}
            , new int[] {R.layout.layout_base_title_bar});
    }
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;
    static {
        // Slots 3 to 6 are found by resource id: switch_notice, tv_notice, tv_note and line.
        // topDivider in slot 1 is located by its tag instead.
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.switch_notice, 3);
        VIEWS_WITH_IDS.put(R.id.tv_notice, 4);
        VIEWS_WITH_IDS.put(R.id.tv_note, 5);
        VIEWS_WITH_IDS.put(R.id.line, 6);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    /**
     * Bits are 0x1 for a title bar change, 0x4 for a replaced listener and 0x8 for a full rebind;
     * -1 sets all of them before the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    public NoticeSwitchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }
    private boolean onChangeViewModel(IncludedLayoutBinding ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object __variableValue) {
        // Variable id 2 stores the user info and id 3 replaces the listener; other ids return
        // false, and a non-listener value for id 3 throws ClassCastException.
        switch(variableId) {
            case 2 : {
                setUserInfo((com.selvirel.sla.model.UserInfo) __variableValue);
                return true;
            }
            case 3 : {
                setClickListener((android.view.View.OnClickListener) __variableValue);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((IncludedLayoutBinding) object, fieldId);
        }
        return false;
    }
    @Override
    public void setUserInfo(@Nullable com.selvirel.sla.model.UserInfo UserInfo) {
        this.userInfo = UserInfo;
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Bit 0x4 makes the next pass reassign the title bar buttons; the topDivider handler
        // reaches onClick, which reads the field at click time, so it needs no update.
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, since 0x8 alone triggers both branches of executeBindings;
                // the included binding is invalidated too.
                dirtyFlags = 0x8L;
        }
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            android.view.View.OnClickListener clickListener = this.clickListener;
        // 0xc covers the listener bit and the full-rebind bit, so the title bar buttons update on
        // either; with bits 0x4 only, topDivider keeps its handler.
        long dirtyFlagsOrZero = dirtyFlags & 0xcL;

        if ((dirtyFlags & 0x8L) != 0) {
            // The handler object is final for the binding's life, so it is attached only on a full
            // invalidate.
            this.topDivider.setOnClickListener(this.clickCallback);
        }
        if (dirtyFlagsOrZero != 0) {
            this.includedBinding.backButton.setOnClickListener(clickListener);
            this.includedBinding.closeButton.setOnClickListener(clickListener);
        }
        executeBindingsOn(includedBinding);
    }
 /**
  * The id is not consulted: any click routed here from the single handler created with id 1 goes
  * to the current listener, and nothing happens while it is null.
  */
 @Override
 public final void onClick(int lastViewId, android.view.View __v) {
     android.view.View.OnClickListener cl = this.clickListener;
     if (cl != null) {
         cl.onClick(__v);
     }
 }

    private NoticeSwitchBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Passes View slot 1 (topDivider), View slot 6, the Switch in slot 3, the title bar in
        // slot 2 and the TextViews in slots 5 and 4; 1 is the number of observed local fields,
        // handled by onFieldChange.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.Switch) bindings[3]
            , (IncludedLayoutBinding)bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.topDivider.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.includedBinding);
        setRootTag(root);
        // listeners
        this.clickCallback = new ClickHandler(this, 1);
        invalidateAll();

    }

}

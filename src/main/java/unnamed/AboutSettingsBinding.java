/*
 * Connects an inflated view tree of fifteen slots to one shared click listener. Ten item views and
 * the included title bar's back and close buttons all end up calling the listener passed to
 * setClickListener. Setters and invalidateAll record work as bits in dirtyFlags and request a
 * rebind, and executeBindings later takes and clears those bits under the object lock and applies
 * only the matching view updates. The item views get ClickHandler objects carrying ids 1 to 10,
 * and onClick routes each id back to the current listener, so replacing the listener needs no
 * reassignment on the items. The included title bar is observed as local field 0 and its bindings
 * run after this binding's own updates.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selvirel.sla.R;

public class AboutSettingsBinding extends BaseAboutSettingsBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES; static {
        // Fifteen matches the slot count passed to mapBindings; the title bar layout is included
        // under the root (slot 0) and lands in slot 11.
        INCLUDES = new ViewDataBinding.IncludedLayouts(15);
        INCLUDES.setIncludes(0
            , new String[] {"layout_base_title_bar"}
            , new int[] {11}
            , new int[] {R.layout.layout_base_title_bar});
    }
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;
    static {
        // These views are found by resource id rather than by tag: tv_version, tv_cache and
        // tv_mode go to slots 12, 13 and 14, where the private constructor reads them.
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tv_version, 12);
        VIEWS_WITH_IDS.put(R.id.tv_cache, 13);
        VIEWS_WITH_IDS.put(R.id.tv_mode, 14);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener logoutButtonCallback;
    @Nullable
    private final android.view.View.OnClickListener cacheItemCallback;
    @Nullable
    private final android.view.View.OnClickListener aboutItemCallback;
    @Nullable
    private final android.view.View.OnClickListener privacyItemCallback;
    @Nullable
    private final android.view.View.OnClickListener helpItemCallback;
    @Nullable
    private final android.view.View.OnClickListener feedbackItemCallback;
    @Nullable
    private final android.view.View.OnClickListener updateItemCallback;
    @Nullable
    private final android.view.View.OnClickListener rateItemCallback;
    @Nullable
    private final android.view.View.OnClickListener agreementItemCallback;
    @Nullable
    private final android.view.View.OnClickListener shareItemCallback;

    /**
     * Pending-work bits are 0x1 for a title bar change, 0x4 for a replaced click listener and 0x8
     * for a full rebind. Starting at -1 sets every bit, so nothing is skipped before the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    public AboutSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks root and fills a 15-entry array from layout tags and VIEWS_WITH_IDS;
        // the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDES, VIEWS_WITH_IDS));
    }
    /**
     * Reached through onFieldChange when the included title bar reports a change; only field id 0
     * sets bit 0x1 and returns true, and any other id is ignored.
     */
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

    /**
     * The included title bar gets the same owner, so both bindings follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object __variableValue) {
        // Variable id 2 stores the user info and id 3 replaces the click listener; any other id
        // returns false so the caller knows it was not handled.
        switch(variableId) {
            case 2 : {
                setUserInfo((com.selvirel.sla.model.UserInfo) __variableValue);
                return true;
            }
            case 3 : {
                // A value that is not a click listener throws ClassCastException here.
                setClickListener((android.view.View.OnClickListener) __variableValue);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if any own bit is set or the title bar has pending work; the included
            // binding is checked after the lock is released.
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
        // Local field 0 is the included title bar, the single observed field declared by the 1
        // passed to super in the constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((IncludedLayoutBinding) object, fieldId);
        }
        return false;
    }
    @Override
    public void setUserInfo(@Nullable com.selvirel.sla.model.UserInfo UserInfo) {
        // Stores the value without setting a dirty bit or requesting a rebind.
        this.userInfo = UserInfo;
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Bit 0x4 makes the next executeBindings reassign the title bar buttons, then observers
        // are told property 3 changed and a rebind is scheduled. The item views need no update
        // because their ClickHandler objects lead to onClick, which reads this field at click
        // time.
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
                // Assigned rather than ORed: bit 0x8 alone is enough, because executeBindings
                // treats it as covering both the item handlers and the title bar buttons (mask
                // 0xc). The included binding is invalidated as well so its own views refresh.
                dirtyFlags = 0x8L;
        }
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying the bits and zeroing the field in one locked step means a setter running during
        // binding sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            android.view.View.OnClickListener clickListener = this.clickListener;
        // 0xc is 0x4 | 0x8, so the title bar buttons are rebound after a listener change or a full
        // invalidate. Example: after only setClickListener the bits are 0x4; 0x4 & 0xc is nonzero
        // so the buttons update, while 0x4 & 0x8 is zero so the item handlers are left in place.
        long dirtyFlagsOrZero = dirtyFlags & 0xcL;

        // The item ClickHandler objects are final and never replaced, so they are attached only on
        // a full invalidate, which the constructor triggers once.
        if ((dirtyFlags & 0x8L) != 0) {
            this.logoutButton.setOnClickListener(this.logoutButtonCallback);
            this.privacyItem.setOnClickListener(this.privacyItemCallback);
            this.aboutItem.setOnClickListener(this.aboutItemCallback);
            this.feedbackItem.setOnClickListener(this.feedbackItemCallback);
            this.helpItem.setOnClickListener(this.helpItemCallback);
            this.updateItem.setOnClickListener(this.updateItemCallback);
            this.cacheItem.setOnClickListener(this.cacheItemCallback);
            this.agreementItem.setOnClickListener(this.agreementItemCallback);
            this.shareItem.setOnClickListener(this.shareItemCallback);
            this.rateItem.setOnClickListener(this.rateItemCallback);
        }
        if (dirtyFlagsOrZero != 0) {
            this.includedBinding.backButton.setOnClickListener(clickListener);
            this.includedBinding.closeButton.setOnClickListener(clickListener);
        }
        // Runs the included title bar's pending bindings after this binding's own view updates.
        executeBindingsOn(includedBinding);
    }
 /**
  * Ids 1 to 10 are the ones given to the item ClickHandler objects in the constructor (1 share, 2
  * update, 3 about, 4 rate, 5 privacy, 6 help, 7 agreement, 8 cache, 9 feedback, 10 logout). Every
  * case forwards the clicked view to the current listener and does nothing while it is null; ids
  * outside 1 to 10 are ignored.
  */
 @Override
 public final void onClick(int lastViewId, android.view.View __v) {
     switch(lastViewId) {
         case 1: {
             // Read once into a local so the null check and the call use the same listener even if
             // setClickListener runs in between.
             android.view.View.OnClickListener clickListener = this.clickListener;
             // clickListener != null
             boolean clickListenerJavaLangObjectNull = false;

             clickListenerJavaLangObjectNull = (clickListener) != (null);
             if (clickListenerJavaLangObjectNull) {
                 clickListener.onClick(__v);
             }
             break;
         }
         case 2: {
             android.view.View.OnClickListener clickListener = this.clickListener;
             // clickListener != null
             boolean clickListenerJavaLangObjectNull = false;

             clickListenerJavaLangObjectNull = (clickListener) != (null);
             if (clickListenerJavaLangObjectNull) {
                 clickListener.onClick(__v);
             }
             break;
         }
         case 3: {
             android.view.View.OnClickListener clickListener = this.clickListener;
             // clickListener != null
             boolean clickListenerJavaLangObjectNull = false;

             clickListenerJavaLangObjectNull = (clickListener) != (null);
             if (clickListenerJavaLangObjectNull) {
                 clickListener.onClick(__v);
             }
             break;
         }
         case 4: {
             android.view.View.OnClickListener clickListener = this.clickListener;
             // clickListener != null
             boolean clickListenerJavaLangObjectNull = false;

             clickListenerJavaLangObjectNull = (clickListener) != (null);
             if (clickListenerJavaLangObjectNull) {
                 clickListener.onClick(__v);
             }
             break;
         }
         case 5: {
             android.view.View.OnClickListener clickListener = this.clickListener;
             // clickListener != null
             boolean clickListenerJavaLangObjectNull = false;

             clickListenerJavaLangObjectNull = (clickListener) != (null);
             if (clickListenerJavaLangObjectNull) {
                 clickListener.onClick(__v);
             }
             break;
         }
         case 6: {
             android.view.View.OnClickListener clickListener = this.clickListener;
             // clickListener != null
             boolean clickListenerJavaLangObjectNull = false;

             clickListenerJavaLangObjectNull = (clickListener) != (null);
             if (clickListenerJavaLangObjectNull) {
                 clickListener.onClick(__v);
             }
             break;
         }
         case 7: {
             android.view.View.OnClickListener clickListener = this.clickListener;
             // clickListener != null
             boolean clickListenerJavaLangObjectNull = false;

             clickListenerJavaLangObjectNull = (clickListener) != (null);
             if (clickListenerJavaLangObjectNull) {
                 clickListener.onClick(__v);
             }
             break;
         }
         case 8: {
             android.view.View.OnClickListener clickListener = this.clickListener;
             // clickListener != null
             boolean clickListenerJavaLangObjectNull = false;

             clickListenerJavaLangObjectNull = (clickListener) != (null);
             if (clickListenerJavaLangObjectNull) {
                 clickListener.onClick(__v);
             }
             break;
         }
         case 9: {
             android.view.View.OnClickListener clickListener = this.clickListener;
             // clickListener != null
             boolean clickListenerJavaLangObjectNull = false;

             clickListenerJavaLangObjectNull = (clickListener) != (null);
             if (clickListenerJavaLangObjectNull) {
                 clickListener.onClick(__v);
             }
             break;
         }
         case 10: {
             android.view.View.OnClickListener clickListener = this.clickListener;
             // clickListener != null
             boolean clickListenerJavaLangObjectNull = false;

             clickListenerJavaLangObjectNull = (clickListener) != (null);
             if (clickListenerJavaLangObjectNull) {
                 clickListener.onClick(__v);
             }
             break;
         }
     }
 }

    private AboutSettingsBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots are passed in the order the base constructor takes them: the Button from slot 10,
        // the nine item layouts from slots 1 to 9, the title bar from 11 and the text views from
        // 13, 14 and 12. The 1 is the count of observed local fields.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (IncludedLayoutBinding)bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            );
        // These views were located through their layout tags; the tags are cleared once the views
        // are held in fields.
        this.logoutButton.setTag(null);
        this.privacyItem.setTag(null);
        this.aboutItem.setTag(null);
        this.feedbackItem.setTag(null);
        this.helpItem.setTag(null);
        this.updateItem.setTag(null);
        this.cacheItem.setTag(null);
        this.agreementItem.setTag(null);
        this.shareItem.setTag(null);
        this.rateItem.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the included title bar to this binding as its container.
        setContainedBinding(this.includedBinding);
        // Tags the root with this binding so a later lookup on the same view can find it.
        setRootTag(root);
        // listeners
        logoutButtonCallback = new ClickHandler(this, 10);
        privacyItemCallback = new ClickHandler(this, 5);
        aboutItemCallback = new ClickHandler(this, 3);
        feedbackItemCallback = new ClickHandler(this, 9);
        helpItemCallback = new ClickHandler(this, 6);
        updateItemCallback = new ClickHandler(this, 2);
        cacheItemCallback = new ClickHandler(this, 8);
        agreementItemCallback = new ClickHandler(this, 7);
        shareItemCallback = new ClickHandler(this, 1);
        rateItemCallback = new ClickHandler(this, 4);
        // Replaces the initial -1 with 0x8 and requests the first rebind, which attaches the item
        // handlers and the title bar listeners.
        invalidateAll();

    }

}

/*
 * Binds R.layout.dialog_input: maps its views by id, attaches a ClickHandler to each of its three
 * buttons on the first binding pass, and sends every button click to one bound OnClickListener.
 * setClickListener only stores the listener; the handlers read it at tap time, so a listener set
 * or replaced later works without rewiring. The dirty flags are guarded by the binding's own lock.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.selvirel.sla.R;

import com.selvirel.sla.ui.view.CenterTextView;

public class DialogInputBindingImpl extends DialogInputBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indexes 4 to 7 come from these ids; slots 0 to 3 (the root and the three buttons) come
        // from binding tags, giving the 8 slots mapped in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.edit, 6);
        sViewsWithIds.put(R.id.line, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListenerTwo;
    @Nullable
    private final android.view.View.OnClickListener clickListenerThree;
    @Nullable
    private final android.view.View.OnClickListener clickListenerOne;
    // status
    private long dirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/


    public DialogInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Button) bindings[2],
                (Button) bindings[1],
                (Button) bindings[3],
                (CenterTextView) bindings[5],
                (EditText) bindings[6],
                (android.view.View) bindings[7],
                (TextView) bindings[4]
        );
        this.sendButton.setTag(null);
        this.buttonTwo.setTag(null);
        this.buttonThree.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListenerTwo = new ClickHandler(this, 2);
        clickListenerThree = new ClickHandler(this, 3);
        clickListenerOne = new ClickHandler(this, 1);
        // Runs after the handlers exist, so the first executeBindings sees flag 0x2 and attaches
        // them.
        invalidateAll();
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
            // Assigns rather than ORs: a full invalidation leaves only 0x2, the flag that attaches
            // the handlers.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the click listener, matching notifyPropertyChanged(3); other ids return false,
        // and a value that is not an OnClickListener throws ClassCastException.
        if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            // executeBindings only acts on 0x2, so this flag rewires nothing; the handlers read
            // the new listener at the next tap.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // All three buttons forward their clicks to the same bound listener.
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Copied to a local before the null check, so a concurrent clear cannot cause a
                // NullPointerException; with no listener, or an id outside 1 to 3, the tap is
                // dropped.
                android.view.View.OnClickListener handler = listener;
                boolean handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                android.view.View.OnClickListener handler = listener;
                boolean handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                android.view.View.OnClickListener handler = listener;
                boolean handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, then apply outside it, so a setter running
            // meanwhile marks a new pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Source ids differ per button, but every case calls the same listener, so a tap on
            // any button reaches listener.onClick.
            this.sendButton.setOnClickListener(clickListenerTwo);
            this.buttonTwo.setOnClickListener(clickListenerOne);
            this.buttonThree.setOnClickListener(clickListenerThree);
        }
    }
}

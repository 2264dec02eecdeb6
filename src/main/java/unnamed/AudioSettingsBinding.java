/*
 * Binds the audio settings layout by finding nineteen id-tagged views plus the root and handing
 * them to the superclass fields. Clicks on the three buttons all go through one shared listener.
 * The constructor builds three ClickHandler objects and calls invalidateAll, so the next
 * executeBindings pass attaches them to the buttons. dirtyFlags is read and written only under the
 * instance lock.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.ui.view.AudioView;

public class AudioSettingsBinding extends ActivityTestBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 is read as the root
        // LinearLayout, so 20 slots (0 to 19) are requested.
        viewsWithIds.put(R.id.btRecord, 1);
        viewsWithIds.put(R.id.btStop, 2);
        viewsWithIds.put(R.id.btThird, 3);
        viewsWithIds.put(R.id.tvState, 4);
        viewsWithIds.put(R.id.tvSoundSize, 5);
        viewsWithIds.put(R.id.rgAudioFormat, 6);
        viewsWithIds.put(R.id.rbPcm, 7);
        viewsWithIds.put(R.id.rbMp3, 8);
        viewsWithIds.put(R.id.rbWav, 9);
        viewsWithIds.put(R.id.rgSimpleRate, 10);
        viewsWithIds.put(R.id.rb8K, 11);
        viewsWithIds.put(R.id.rb16K, 12);
        viewsWithIds.put(R.id.rb44K, 13);
        viewsWithIds.put(R.id.tbEncoding, 14);
        viewsWithIds.put(R.id.rb8Bit, 15);
        viewsWithIds.put(R.id.rb16Bit, 16);
        viewsWithIds.put(R.id.audioView, 17);
        viewsWithIds.put(R.id.spUpStyle, 18);
        viewsWithIds.put(R.id.spDownStyle, 19);
    }
    @NonNull
    private final LinearLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener callback1;
    @Nullable
    private final android.view.View.OnClickListener callback2;
    @Nullable
    private final android.view.View.OnClickListener callback3;


    public AudioSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includes, viewsWithIds));
    }

    private AudioSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order does not follow slot order: slot 17 comes first, and slot 16 comes
        // before slot 12. A new view needs its slot and its argument position kept in step with
        // the superclass constructor.
        super(bindingComponent, root, 0, (AudioView) bindings[17], (Button) bindings[1], (Button) bindings[2], (Button) bindings[3], (RadioButton) bindings[16], (RadioButton) bindings[12], (RadioButton) bindings[13], (RadioButton) bindings[15], (RadioButton) bindings[11], (RadioButton) bindings[8], (RadioButton) bindings[7], (RadioButton) bindings[9], (RadioGroup) bindings[6], (RadioGroup) bindings[10], (Spinner) bindings[19], (Spinner) bindings[18], (RadioGroup) bindings[14], (TextView) bindings[5], (TextView) bindings[4]
        );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        callback1 = new ClickHandler(this, 2);
        // The second argument is the source id passed back to onClick. callback3 (id 1) goes to
        // firstButton, callback1 (id 2) to secondButton and callback2 (id 3) to thirdButton.
        callback2 = new ClickHandler(this, 3);
        callback3 = new ClickHandler(this, 1);
        // Replaces the all-ones initial dirtyFlags with 0x2, the only bit executeBindings acts on.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 alone reattaches all three
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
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

    /**
     * Only id 3 is accepted, and its value is cast to OnClickListener, so another type throws
     * ClassCastException. Other ids return false and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;
        if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and zeroed inside the lock, and views are touched outside it. A flag
     * set during the pass survives for the next pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A new listener needs no reattach, because onClick reads mClickListener on every click.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstButton.setOnClickListener(callback3);
            this.secondButton.setOnClickListener(callback1);
            this.thirdButton.setOnClickListener(callback2);
        }
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    /**
     * All three cases do the same thing, so the listener can tell the buttons apart only by the
     * View passed in. Ids outside 1 to 3 are ignored.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        boolean b;
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                android.view.View.OnClickListener listener = mClickListener;
                b = listener != null;
                if (b) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                android.view.View.OnClickListener listener = mClickListener;
                b = listener != null;
                if (b) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                android.view.View.OnClickListener listener = mClickListener;
                b = listener != null;
                if (b) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    /**
     * A null listener makes later clicks do nothing. Property id 3 is the same id that setVariable
     * accepts.
     */
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mClickListener = Listener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}

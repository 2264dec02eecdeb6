/*
 * Binds a VideoInfo.User to a user info layout, putting its description and nickname into two text
 * views. setUser records the new user, sets a dirty bit and requests a rebind. executeBindings
 * later takes and clears the dirty bits and writes the text. setVariable routes variable id 2 to
 * setUser.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.ui.view.CircleImageView;

public class UserInfoBinding2 extends UserInfoBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The avatar and follow button are found by view id into slots 3 and 4 of the five-slot
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.btn_follow, 4);
    }

    /**
     * Bit 0x1 marks a changed user and 0x2 a full invalidation; -1 keeps every bit set until the
     * constructor's invalidateAll sets 2.
     */
    private long mDirtyFlags = -1;

    public UserInfoBinding2(@Nullable DataBindingComponent bindingComponent,
                            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UserInfoBinding2(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // Slot indices must match the array from mapBindings: slot 0 is the root FrameLayout, 2
        // the description and 1 the name text, or the casts throw.
        super(bindingComponent, root, 0, (Button) bindings[4], (FrameLayout) bindings[0],
                (CircleImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]
        );
        this.userLayout.setTag(null);
        this.descText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 2 returns false and leaves the user unchanged.
        if (2 == variableId) {
            setUser((VideoInfo.User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setUser(@Nullable VideoInfo.User User) {
        // The field is written before the bit is set, so a bind that sees the bit reads the new
        // user.
        this.user = User;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so a setUser that runs
        // during the bind sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoInfo.User user = this.user;
        java.lang.String htmlUserDesc = null;
        java.lang.String userNickname = null;

        // Mask 0x3 covers both a new user and a full invalidation, so invalidateAll (flags 2) also
        // refreshes the text; with a null user, both views are set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (user != null) {
                // read user.desc
                htmlUserDesc = user.getDesc();
                // read user.nickname
                userNickname = user.getNickname();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(descText, htmlUserDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, userNickname);
        }
    }

    /**
     * No observable fields are tracked, so this never reports a change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}

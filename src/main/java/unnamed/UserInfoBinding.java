/*
 * Binds a user profile screen: a LinearLayout root with text views, an avatar, several row layouts
 * and an included title bar. There are two variables, a UserInfo and a click listener, and each
 * one sets a dirty bit and requests a rebind. executeBindings snapshots and clears the bits,
 * derives display strings from the UserInfo through null-checked getters, and applies only the
 * groups whose bits are set. Eight ClickHandlers, with codes 1 to 8, are attached on a full
 * invalidation and all forward to the current mClickListener. That listener is also set directly
 * on the title bar's back and close buttons.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.UserInfo;
import com.selvirel.sla.model.UserOptionInfoModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.ui.view.CircleImageView;

public class UserInfoBinding extends ActivityUserInfoBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(15);
        // The title bar include lives in the root (view 0) at slot 13. iv_enter_right is slot 14
        // by id, and slots 1 to 12 are tagged views, 15 in all.
        INCLUDES.setIncludes(0, new String[]{"layout_base_title_bar"}, new int[]{13}, new int[]{R.layout.layout_base_title_bar});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.iv_enter_right, 14);
    }

    // listeners
    @Nullable
    private final View.OnClickListener avatarClickListener;
    @Nullable
    private final View.OnClickListener backClickListener;
    @Nullable
    private final View.OnClickListener ageClickListener;
    @Nullable
    private final View.OnClickListener nicknameClickListener;
    @Nullable
    private final View.OnClickListener genderClickListener;
    @Nullable
    private final View.OnClickListener editClickListener;
    @Nullable
    private final View.OnClickListener followClickListener;
    @Nullable
    private final View.OnClickListener signatureClickListener;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bit 0x1 marks a title-bar change, 0x2 a new UserInfo, 0x4 a new click listener and 0x8 a
     * full invalidation; the initial -1 holds every bit until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public UserInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEWS_WITH_IDS));
    }

    private UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, here the title bar binding that
        // onFieldChange handles as case 0.
        super(bindingComponent, root, 1
                , (EditText) bindings[3]
                , (CircleImageView) bindings[1]
                , (ImageView) bindings[4]
                , (ImageView) bindings[14]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[7]
                , (IncludedLayoutBinding) bindings[13]
                , (TextView) bindings[2]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
        );
        this.nicknameInput.setTag(null);
        this.avatarImage.setTag(null);
        this.backButton.setTag(null);
        this.nicknameLayout.setTag(null);
        this.phoneLayout.setTag(null);
        this.birthdayLayout.setTag(null);
        this.addressLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.titleBar);
        this.nicknameText.setTag(null);
        this.phoneText.setTag(null);
        this.birthdayText.setTag(null);
        this.addressText.setTag(null);
        this.saveText.setTag(null);
        setRootTag(root);
        // Each handler carries its own code, but onClick treats all eight codes alike.
        avatarClickListener = new ClickHandler(this, 6);
        backClickListener = new ClickHandler(this, 1);
        ageClickListener = new ClickHandler(this, 2);
        nicknameClickListener = new ClickHandler(this, 5);
        genderClickListener = new ClickHandler(this, 4);
        editClickListener = new ClickHandler(this, 7);
        followClickListener = new ClickHandler(this, 8);
        signatureClickListener = new ClickHandler(this, 3);
        invalidateAll();
    }


    /**
     * Field 0 of the title bar sets 0x1, which keeps hasPendingBindings true until the next pass;
     * none of executeBindings' groups test that bit.
     */
    private boolean onChangeViewModel(IncludedLayoutBinding binding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                    return true;
                }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is the UserInfo and id 3 the click listener; any other id returns false.
        if (2 == variableId) {
            setUserInfo((UserInfo) variable);
        } else if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The title bar's pending work counts as pending here too.
        return titleBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 0x8, which selects every group in executeBindings: 0x8 & 0xa
            // and 0x8 & 0xc are both nonzero.
            dirtyFlags = 0x8L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((IncludedLayoutBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These are read once after the flags are taken. A setter that runs after this point
        // leaves its bit set, so the next pass picks up the change.
        UserInfo userInfo = this.mUserInfo;
        View.OnClickListener clickListener = this.mClickListener;
        String showNickName = null;
        String showGender = null;
        String desc = null;
        String vocabularyName = null;
        String ageRangeName = null;

        // 0xa is 0x2 | 0x8, so text is recomputed on a new UserInfo or a full invalidation. After
        // setClickListener alone the flags are 0x4, and 0x4 & 0xa = 0, so no getters run.
        long userInfoChanged = (dirtyFlags & 0xaL);
        if (userInfoChanged != 0) {
            // Every step is guarded, so a null UserInfo, user, option, vocabulary or age range
            // leaves the dependent strings null instead of throwing.
            VideoInfo.User userInfoUser = null;
            if (userInfo != null) {
                showNickName = userInfo.getShowNickName();
                showGender = userInfo.getShowGender();
                userInfoUser = userInfo.getUser();
            }
            UserOptionInfoModel.UserOption userOption = null;
            if (userInfoUser != null) {
                userOption = userInfoUser.getUserOption();
                desc = userInfoUser.getDesc();
            }
            UserOptionInfoModel.AgeOrVocabulary vocabulary = null;
            UserOptionInfoModel.AgeOrVocabulary ageRange = null;
            if (userOption != null) {
                vocabulary = userOption.getVocabulary();
                ageRange = userOption.getAgeRange();
            }
            if (vocabulary != null) {
                vocabularyName = vocabulary.getName();
            }
            if (ageRange != null) {
                ageRangeName = ageRange.getName();
            }
        }
        // 0xc is 0x4 | 0x8, so a new listener or a full invalidation rewires the title bar
        // buttons.
        long clickListenerChanged = (dirtyFlags & 0xcL);
        // The ClickHandlers never change, so they are attached only on a full invalidation. Each
        // view gets the handler written beside it below.
        if ((dirtyFlags & 0x8L) != 0) {
            this.nicknameInput.setOnClickListener(this.signatureClickListener);
            this.avatarImage.setOnClickListener(this.backClickListener);
            this.backButton.setOnClickListener(this.genderClickListener);
            this.nicknameLayout.setOnClickListener(this.editClickListener);
            this.phoneLayout.setOnClickListener(this.nicknameClickListener);
            this.birthdayLayout.setOnClickListener(this.followClickListener);
            this.addressLayout.setOnClickListener(this.avatarClickListener);
            this.nicknameText.setOnClickListener(this.ageClickListener);
        }
        if (userInfoChanged != 0) {
            // A null string clears the view's text, and TextViewBindingAdapter.setText skips the
            // update when the new text matches the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameInput, showNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, ageRangeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthdayText, vocabularyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, desc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveText, showGender);
        }
        if (clickListenerChanged != 0) {
            this.titleBar.backButton.setOnClickListener(clickListener);
            this.titleBar.closeButton.setOnClickListener(clickListener);
        }
        // Runs the title bar's own pending bindings after its buttons have their listeners.
        ViewDataBinding.executeBindingsOn(titleBar);
    }

    @Override
    public final void onClick(int code, View view) {
        View.OnClickListener clickListener;
        boolean clientClickListener;
        // All eight codes take the same branch. The click reaches mClickListener as it is at click
        // time, and only the View argument tells the sources apart. Nothing happens when no
        // listener is set.
        switch (code) {
            case 1:
                clickListener = this.mClickListener;
                clientClickListener = (clickListener != null);
                if (clientClickListener) {
                    clickListener.onClick(view);
                }
                break;
            case 2:
                clickListener = this.mClickListener;
                clientClickListener = (clickListener != null);
                if (clientClickListener) {
                    clickListener.onClick(view);
                }
                break;
            case 3:
                clickListener = this.mClickListener;
                clientClickListener = (clickListener != null);
                if (clientClickListener) {
                    clickListener.onClick(view);
                }
                break;
            case 4:
                clickListener = this.mClickListener;
                clientClickListener = (clickListener != null);
                if (clientClickListener) {
                    clickListener.onClick(view);
                }
                break;
            case 5:
                clickListener = this.mClickListener;
                clientClickListener = (clickListener != null);
                if (clientClickListener) {
                    clickListener.onClick(view);
                }
                break;
            case 6:
                clickListener = this.mClickListener;
                clientClickListener = (clickListener != null);
                if (clientClickListener) {
                    clickListener.onClick(view);
                }
                break;
            case 7:
                clickListener = this.mClickListener;
                clientClickListener = (clickListener != null);
                if (clientClickListener) {
                    clickListener.onClick(view);
                }
                break;
            case 8:
                clickListener = this.mClickListener;
                clientClickListener = (clickListener != null);
                if (clientClickListener) {
                    clickListener.onClick(view);
                }
                break;
        }
    }

    /**
     * Stores the value before setting 0x2, so executeBindings sees the new object when it handles
     * that bit; notifyPropertyChanged(2) signals the change to observers of property 2.
     */
    @Override
    public void setUserInfo(@Nullable UserInfo userInfo) {
        this.mUserInfo = userInfo;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Follows the same pattern with bit 0x4 and property 3. The views' ClickHandlers need no
     * rewiring because they read mClickListener at click time.
     */
    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}

/*
 * Data-binding class for the activity_user_info layout. It holds final references to the layout's
 * text input, avatar and icons, four row layouts, five text views and the binding of an included
 * title bar, plus two bindable values: a UserInfo model and a click listener. Every inflate
 * overload funnels into inflateInternal with R.layout.activity_user_info, and bind wraps a view
 * already inflated from that layout. The setters for the two bindable values are abstract, so a
 * concrete subclass decides how new values are stored and shown; the getters only read the fields
 * back.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.UserInfo;
import com.selvirel.sla.ui.view.CircleImageView;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final EditText nicknameInput;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView genderIcon;
    @NonNull
    public final LinearLayout nicknameLayout;
    @NonNull
    public final LinearLayout phoneLayout;
    @NonNull
    public final LinearLayout birthdayLayout;
    @NonNull
    public final LinearLayout addressLayout;
    /**
     * Binding object for the included layout, so the title bar's views are reached through it
     * rather than as fields of this class.
     */
    @NonNull
    public final IncludedLayoutBinding titleBar;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView birthdayText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView saveText;

    /**
     * The chosen gender, age range, vocabulary level and intro.
     */
    public TextView tvGender;
    /**
     * Like tvGender above, these are neither final nor set by the constructor, so each stays null
     * until code outside this class assigns it.
     */
    public TextView tvAge;
    public TextView tvLevel;
    public TextView tvRemark;
    /**
     * This class never assigns this field, so getUserInfo returns null until a subclass or other
     * code stores a value.
     */
    @Bindable
    public UserInfo mUserInfo;
    /**
     * Same pattern as mUserInfo: getClickListener reads it, and nothing in this class writes it.
     */
    @Bindable
    public View.OnClickListener mClickListener;

    /**
     * Copies each located view into its final field; the component, root view and _localFieldCount
     * pass to ViewDataBinding unchanged.
     */
    public ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      EditText nicknameInput, CircleImageView avatarImage, ImageView backButton,
                                      ImageView genderIcon, LinearLayout nicknameLayout, LinearLayout phoneLayout,
                                      LinearLayout birthdayLayout, LinearLayout addressLayout, IncludedLayoutBinding titleBar,
                                      TextView nicknameText, TextView phoneText, TextView birthdayText,
                                      TextView addressText, TextView saveText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nicknameInput = nicknameInput;
        this.avatarImage = avatarImage;
        this.backButton = backButton;
        this.genderIcon = genderIcon;
        this.nicknameLayout = nicknameLayout;
        this.phoneLayout = phoneLayout;
        this.birthdayLayout = birthdayLayout;
        this.addressLayout = addressLayout;
        this.titleBar = titleBar;
        this.nicknameText = nicknameText;
        this.phoneText = phoneText;
        this.birthdayText = birthdayText;
        this.addressText = addressText;
        this.saveText = saveText;
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // One-argument path: default component, no parent, root not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
    }

    public static ActivityUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts what ViewDataBinding.bind returns for the activity_user_info layout id, so view
        // must be the root of that layout.
        return (ActivityUserInfoBinding)ViewDataBinding.bind(component, view, R.layout.activity_user_info);
    }

    /**
     * Abstract, so the subclass decides how the value reaches mUserInfo and the views; the
     * annotation allows null.
     */
    public abstract void setUserInfo(@Nullable UserInfo userInfo);

    @Nullable
    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    /**
     * Abstract like setUserInfo; a null listener is allowed by the annotation.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}

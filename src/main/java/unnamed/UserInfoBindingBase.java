/*
 * Binds a user row with avatar, name, intro and a follow button. The views come either from
 * findViewById in the public constructor or ready-made through the protected constructor for a
 * subclass. setUser copies the nickname and intro into the text views. Avatar loading and the
 * follow button's state are left to the caller.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.VideoInfo;

/**
 * Binding for R.layout.layout_user_follow_item, a user row with a follow button: setUser shows the
 * user's name and intro.
 */
public class UserInfoBindingBase extends ViewDataBinding {
    public final View userLayout;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView descText;
    public final TextView followButton;
    /**
     * Not assigned by any code in this class.
     */
    protected VideoInfo.User user;

    /**
     * Finds the five views by id in the inflated root; a local field count of 0 means no fields
     * are observed.
     */
    public UserInfoBindingBase(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        userLayout = root.findViewById(R.id.user_layout);
        avatarImage = root.findViewById(R.id.avatar_image);
        nameText = root.findViewById(R.id.name_text);
        descText = root.findViewById(R.id.desc_text);
        followButton = root.findViewById(R.id.follow_button);
    }

    /**
     * Takes the views already found, in the order followButton, userLayout, avatarImage, descText,
     * nameText. That order differs from the field order, so callers must match it exactly.
     */
    protected UserInfoBindingBase(Object bindingComponent, View root, int localFieldCount, TextView followButton,
            View userLayout, ImageView avatarImage, TextView descText, TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.userLayout = userLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.descText = descText;
        this.followButton = followButton;
    }

    /**
     * Inflates layout_user_follow_item through ViewDataBinding with no binding component; the
     * runtime creates the binding for that layout.
     */
    public static UserInfoBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.layout_user_follow_item, parent, attachToParent, null);
    }

    /**
     * The user must be non-null. Only the two text views change here.
     */
    public void setUser(VideoInfo.User user) {
        nameText.setText(user.getNickname());
        descText.setText(user.getDesc());
    }
}

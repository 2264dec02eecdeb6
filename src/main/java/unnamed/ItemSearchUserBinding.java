/*
 * Binds a found-user row. The constructor caches the row, avatar, name and follow button, inflate
 * builds it from R.layout.item_search_user, and setUser shows the user's nickname. The avatar and
 * the follow button are left as they are.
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
 * Binding for R.layout.item_search_user: a found user's avatar and name, with the follow button.
 */
public class ItemSearchUserBinding extends ViewDataBinding {
    public final View userLayout;
    public final ImageView ivAvatar;
    public final TextView tvName;
    public final TextView tvFollow;

    public ItemSearchUserBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // userLayout is the ll_user view, looked up by id rather than taken as the root.
        userLayout = root.findViewById(R.id.ll_user);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvName = root.findViewById(R.id.tv_name);
        tvFollow = root.findViewById(R.id.tv_follow);
    }

    public static ItemSearchUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_search_user, parent, attachToParent, null);
    }

    public void setUser(VideoInfo.User user) {
        // A null user clears the name, so a recycled row shows no stale nickname.
        tvName.setText(user == null ? null : user.getNickname());
    }
}

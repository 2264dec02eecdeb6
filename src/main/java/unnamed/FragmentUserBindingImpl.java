/*
 * Passes the found views to the superclass constructor in the exact order of its parameters, then
 * assigns titleBar and titleNameText after super because they are not among those parameters.
 * setUserInfo stores the model and writes the name into two text views, the bio and three
 * counters; setClickListener stores the listener and puts it on titleText only. Each setter
 * records its value before it touches any view.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

import com.selvirel.sla.R;
import com.selvirel.sla.model.UserInfo;

/**
 * FragmentUserBinding over R.layout.fragment_user (another user's profile): the views the profile
 * page uses are found by id (the rest of the generated fields stay null); setUserInfo fills the
 * header, setClickListener wires the follow button.
 */
public class FragmentUserBindingImpl extends FragmentUserBinding {

    public FragmentUserBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.app_bar), root.findViewById(R.id.btn_follow), root.findViewById(R.id.collapsing_toolbar),
                null, null, null, root.findViewById(R.id.avatar_view), null, null, null, null,
                root.findViewById(R.id.name_text), root.findViewById(R.id.tab_layout), root.findViewById(R.id.follow_text),
                root.findViewById(R.id.fans_text), root.findViewById(R.id.likes_text), null, root.findViewById(R.id.bio_text),
                null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                root.findViewById(R.id.report_text), null, root.findViewById(R.id.pager));
        titleBar = root.findViewById(R.id.title_bar);
        titleNameText = root.findViewById(R.id.title_name_text);
    }

    @Override
    public void setUserInfo(@Nullable UserInfo userInfo) {
        mUserInfo = userInfo;
        if (userInfo == null) {
            // A null model is still stored, but the views keep whatever text the previous model
            // put there.
            return;
        }
        // A null nickname shows an empty name in both places; otherwise getShowNickName supplies
        // it. getUser() must not return null here.
        String name = userInfo.getUser().getNickname() == null ? "" : userInfo.getShowNickName();
        nameText.setText(name);
        titleNameText.setText(name);
        bioText.setText(userInfo.getUser().getDesc());
        // Each count is joined to a fixed suffix, so a fans count of 12 shows as "12 粉丝";
        // getStatInfo() must not return null.
        fansText.setText(userInfo.getStatInfo().getFansCount() + " 粉丝");
        followText.setText(userInfo.getStatInfo().getFollowingCount() + " 关注");
        likesText.setText(userInfo.getStatInfo().getAllLikedCount() + " 获赞");
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        mClickListener = clickListener;
        titleText.setOnClickListener(clickListener);
    }
}

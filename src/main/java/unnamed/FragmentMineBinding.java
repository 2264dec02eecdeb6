/*
 * Binding for the user's own profile tab: the constructor finds the header views by id,
 * setUserInfo writes the name, the three counts and the VIP badge, and setClickListener attaches
 * one handler to ten views looked up by id. The study time, word and coin texts are not filled
 * here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;
import com.selvirel.sla.model.UserInfo;

/**
 * Binding for R.layout.fragment_mine (the "mine" tab): the user's name, counts and VIP badge come
 * from setUserInfo; every menu view sends its click to the click listener.
 */
public class FragmentMineBinding extends ViewDataBinding {
    public final RelativeLayout rlHeader;
    public final ImageView ivAvatar;
    public final ImageView ivBanner;
    public final ImageView ivVipBackground;
    public final View noticeAnchor;
    public final RecyclerView rvJump;
    public final TextView tvName;
    public final TextView tvFansCount;
    public final TextView tvFollowCount;
    public final TextView tvLikedCount;
    public final TextView tvStudyTime;
    public final TextView tvStudyWord;
    public final TextView tvPandaCoin;
    public final View vipBadge;
    /**
     * The upload progress view of the header.
     */
    public final UploadProgressBar uploadProgress;

    public FragmentMineBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        rlHeader = root.findViewById(R.id.rl_header);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        ivBanner = root.findViewById(R.id.iv_banner);
        ivVipBackground = root.findViewById(R.id.iv_vip_background);
        noticeAnchor = root.findViewById(R.id.notice_anchor);
        rvJump = root.findViewById(R.id.rv_jump);
        tvName = root.findViewById(R.id.tv_name);
        tvFansCount = root.findViewById(R.id.tv_fans_count);
        tvFollowCount = root.findViewById(R.id.tv_follow_count);
        tvLikedCount = root.findViewById(R.id.tv_liked_count);
        tvStudyTime = root.findViewById(R.id.tv_study_time);
        tvStudyWord = root.findViewById(R.id.rl_study_word);
        tvPandaCoin = root.findViewById(R.id.tv_panda_coin);
        vipBadge = root.findViewById(R.id.iv_vip);
        uploadProgress = root.findViewById(R.id.upload_progress);
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_mine, parent, attachToParent, null);
    }

    /**
     * Name choice: logged out shows the login prompt; logged in with a null nickname shows an
     * empty string; otherwise getShowNickName is shown. Counts are turned into text with
     * String.valueOf, so 12 fans shows "12".
     */
    public void setUserInfo(UserInfo userInfo) {
        tvName.setText(!AppSettings.isLoggedIn() ? "点击登录" : userInfo.getUser().getNickname() == null ? "" : userInfo.getShowNickName());
        tvFansCount.setText(String.valueOf(userInfo.getStatInfo().getFansCount()));
        tvFollowCount.setText(String.valueOf(userInfo.getStatInfo().getFollowingCount()));
        tvLikedCount.setText(String.valueOf(userInfo.getStatInfo().getAllLikedCount()));
        // GONE rather than INVISIBLE, so a non-member's badge also takes no room in the layout.
        vipBadge.setVisibility(AppSettings.isVipMember(userInfo.getVipMember()) ? View.VISIBLE : View.GONE);
    }

    /**
     * The ten ids are looked up on every call, so each of them must exist in the inflated layout,
     * or findViewById returns null and the call throws. The handler tells the views apart by id.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        for (int id : new int[]{R.id.iv_banner, R.id.fl_upload, R.id.iv_setting, R.id.iv_vip, R.id.ll_fan,
                R.id.ll_follow, R.id.rl_edit_info, R.id.rl_member, R.id.rl_study_word, R.id.tv_panda_coin}) {
            getRoot().findViewById(id).setOnClickListener(clickListener);
        }
    }
}

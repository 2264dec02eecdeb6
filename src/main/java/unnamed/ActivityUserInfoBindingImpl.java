package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

import com.selvirel.sla.R;
import com.selvirel.sla.model.UserInfo;

/**
 * ActivityUserInfoBinding over R.layout.activity_user_info (editing my profile): the views the
 * screen uses are found by id (the rest of the generated fields stay null); setUserInfo shows the
 * nickname, gender and intro; every row and the title bar's buttons go to the click listener.
 */
public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

    public ActivityUserInfoBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.et_nick_name), root.findViewById(R.id.iv_avatar),
                null, null, null, null, null, null,
                new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.title_bar)),
                null, null, null, null, null);
        tvGender = root.findViewById(R.id.tv_gender);
        tvAge = root.findViewById(R.id.tv_age);
        tvLevel = root.findViewById(R.id.tv_level);
        tvRemark = root.findViewById(R.id.tv_remark);
    }

    @Override
    public void setUserInfo(@Nullable UserInfo userInfo) {
        mUserInfo = userInfo;
        if (userInfo == null) {
            return;
        }
        nicknameInput.setText(userInfo.getUser().getNickname());
        tvGender.setText(userInfo.getUser().getGender() == 1 ? "男" : userInfo.getUser().getGender() == 0 ? "女" : "");
        tvRemark.setText(userInfo.getUser().getDesc());
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        mClickListener = clickListener;
        for (int id : new int[]{R.id.iv_delete, R.id.ll_set_age, R.id.ll_set_gender, R.id.ll_set_level, R.id.iv_back,
                R.id.iv_avatar, R.id.tv_change_avatar, R.id.et_nick_name, R.id.ll_set_remark, R.id.tv_action}) {
            getRoot().findViewById(id).setOnClickListener(clickListener);
        }
    }
}

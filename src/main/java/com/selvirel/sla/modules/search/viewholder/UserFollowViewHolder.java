/*
 * Renders one user row in search results: avatar, bound user data, and a follow button whose
 * activated state and label track the user's followed flag. bindData stores the user on the holder
 * and wires the button to toggleFollow and the row to the profile screen. toggleFollow sends the
 * opposite follow state to the server and, on success, updates the model and repaints the button
 * if the holder still shows that user. A logged-out user is sent to the activity's login, and a
 * missing network shows a toast instead.
 */
package com.selvirel.sla.modules.search.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.modules.mine.ProfileActivity;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.FileCallback;
import unnamed.ItemSearchUserBinding;
import unnamed.AppSettings;

public class UserFollowViewHolder extends BaseViewHolder {

    /**
     * The item currently bound; bindData replaces it on every bind, so asynchronous callbacks
     * cannot assume it still refers to the user they started with.
     */
    public VideoInfo.User user;

    public UserFollowViewHolder(AdapterContext adapterContext, ViewGroup viewGroup) {
        super(adapterContext, viewGroup);
    }


    @Override
    public void createView(ViewGroup viewGroup) {
        viewBinding = ItemSearchUserBinding.inflate(inflater, viewGroup, true);
    }

    @Override
    public void bindData(BaseModel baseModel, int position) {
        // The model must be a VideoInfo.User or the cast throws. Listeners are attached again on
        // each bind, so a recycled holder always acts on its newly bound user.
        this.user = (VideoInfo.User) baseModel;
        ItemSearchUserBinding binding = (ItemSearchUserBinding) viewBinding;
        binding.setUser( this.user);
        binding.tvFollow.setActivated(this.user.isFollowed());
        binding.tvFollow.setText(this.user.isFollowed() ? "已关注" : "关注");
        RequestHelper.loadImageOnce(binding.ivAvatar, user.getAvatar(),R.drawable.default_avatar,R.drawable.default_avatar);
        binding.tvFollow.setOnClickListener(v -> onFollowClick(v));
        binding.userLayout.setOnClickListener(v -> onProfileClick(v));
    }

    private void onFollowClick(View v) {
        toggleFollow();
    }

    private void onProfileClick(View v) {
        if(user.isClickableUser()) {
            // Passes 2 for a followed user and 1 otherwise; rows for users that are not clickable
            // ignore the tap.
            ProfileActivity.openActivity(adapterContext.getContext(), this.user.getId(), this.user.isFollowed() ? 2 : 1, 1);
        }
    }

    public void toggleFollow() {
        // The analytics event fires on every tap, before the login and network checks.
        MobclickAgent.onEvent(adapterContext.getContext(), "gz_yiguanzhu");
        if (AppSettings.isLoggedIn()) {
            if (NetworkUtils.isNetworkAvailable(adapterContext.getContext())) {
                // Capturing the user and the desired state ties the request to the tapped user
                // even if the holder is rebound before the reply; e.g. tapping an unfollowed user
                // sends "1" and later marks that same object followed.
                final VideoInfo.User target = this.user;
                final boolean follow = !target.isFollowed();
                ServerApi.followUser(adapterContext.getContext(), target.getId(), follow ? "1" : "0", new FileCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        target.setFollowed(follow);
                        // The model is updated in every case, but the button is repainted only
                        // when the holder still shows the same user object, because recycling may
                        // have bound a different user meanwhile.
                        if (user == target) {
                            ((ItemSearchUserBinding) viewBinding).tvFollow.setActivated(follow);
                            ((ItemSearchUserBinding) viewBinding).tvFollow.setText(follow ? "已关注" : "关注");
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                    }
                });
            } else {
                AppUtil.showNoNetworkToast(adapterContext.getContext());
            }
        } else {
            ((BaseActivity) adapterContext.getContext()).login();
        }
    }
}

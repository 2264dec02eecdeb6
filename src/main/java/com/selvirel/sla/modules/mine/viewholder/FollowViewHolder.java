/*
 * Binds one user row in a follow list: avatar, user data, a follow button, and a row tap passed to
 * the adapter's event listener. The page type picks the button text: for type 127 a followed user
 * shows 已互关, for other types 已关注. toggleFollow sends the change to the server and updates the
 * bound user only when the server replies with success.
 */
package com.selvirel.sla.modules.mine.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.FileCallback;
import unnamed.UserInfoBindingBase;

public class FollowViewHolder extends BaseViewHolder {

    /**
     * The user from the last bind; the follow callback compares against it to tell whether this
     * holder was rebound while the request ran.
     */
    private VideoInfo.User user;

    public FollowViewHolder(AdapterContext presenter, ViewGroup parent) {
        super(presenter, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        viewBinding = UserInfoBindingBase.inflate(inflater, parent, true);
    }

    @Override
    public void bindData(BaseModel m, int position) {
        VideoInfo.User user = (VideoInfo.User) m;
        this.user = user;
        UserInfoBindingBase binding = (UserInfoBindingBase) viewBinding;

        binding.setUser(user);
        // Activated state follows the followed flag; the success callback in toggleFollow repeats
        // the same text rule.
        binding.followButton.setActivated(this.user.isFollowed());
        if(adapterContext.getPageType() == 127){
            binding.followButton.setText(this.user.isFollowed() ? "已互关" : "关注");
        }else{
            binding.followButton.setText(this.user.isFollowed() ? "已关注" : "关注");
        }

        RequestHelper.loadImageOnce(binding.avatarImage, user.getAvatar(), R.drawable.default_avatar,
                R.drawable.default_avatar);

        binding.followButton.setOnClickListener(view -> onFollowButtonClick(view));
        binding.userLayout.setOnClickListener(view -> onUserButtonClick(position, view));
    }

    private void onFollowButtonClick(View view){
        toggleFollow();
    }

    private void onUserButtonClick(int p, View view){
        // A row tap is forwarded as event type 0, and only when a listener exists and the user is
        // clickable.
        if(adapterContext.getOnAdapterEventListener() != null && user.isClickableUser()){
            adapterContext.getOnAdapterEventListener().onItemEvent(p, 0, 0);
        }
    }

    public void toggleFollow() {
        // The analytics event name also depends on whether the page type is 127.
        MobclickAgent.onEvent(adapterContext.getContext(), adapterContext.getPageType() == 127 ? "fs_guanzhu" : "gz_yiguanzhu");
        if(NetworkUtils.isNetworkConnected(adapterContext.getContext())){
            // Sends "0" to unfollow a followed user and "1" otherwise. Only a successful reply
            // sets the local flag to the value sent and redraws the button. A failure leaves it
            // unchanged.
            final VideoInfo.User target = user;
            final boolean follow = !target.isFollowed();
            ServerApi.followUser(adapterContext.getContext(), target.getId(), follow ? "1" : "0", new FileCallback() {

                @Override
                public void onSuccess(Object p0) {
                    target.setFollowed(follow);
                    // If the holder was rebound to another user while the request ran, the old
                    // user's flag is still set, but the views, which now show someone else, are
                    // left alone.
                    if (user != target) {
                        return;
                    }

                    ((UserInfoBindingBase) viewBinding).followButton.setActivated(user.isFollowed());
                    if(adapterContext.getPageType() == 127){
                        ((UserInfoBindingBase) viewBinding).followButton.setText(user.isFollowed() ? "已互关" : "关注");
                    }else{
                        ((UserInfoBindingBase) viewBinding).followButton.setText(user.isFollowed() ? "已关注" : "关注");
                    }

                }

                @Override
                public void onFailure(Object p0) {

                }
            });
        }else{
            // Without a network, only a toast appears; the button and the user's flag stay as they
            // are.
            AppUtil.showNoNetworkToast(adapterContext.getContext());
        }

    }

}

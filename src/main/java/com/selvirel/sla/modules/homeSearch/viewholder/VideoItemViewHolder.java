/*
 * Fills one video row: it sizes the preview frame from the video's width and height, shows
 * duration, play count and the raw or cooked label, then varies margins, subtitle and play icon by
 * page type. The cover image loads in a posted task that first checks the hosting activity is
 * still alive. bindData stores the bound videoInfo and position, which onClick, toggleLike and
 * shareVideo read later. A like request is tied to the video it was sent for, and the row is only
 * redrawn if that video is still bound when the reply arrives.
 */
package com.selvirel.sla.modules.homeSearch.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.ShareModel;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.modules.mine.MineFragment;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.ShareUtils;
import com.selvirel.sla.utils.StringUtil;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.ApiResult;
import unnamed.AppSettings;
import unnamed.AdapterContext;
import unnamed.BaseViewHolder;
import unnamed.BillboardVideoBinding;
import unnamed.FileCallback;
import unnamed.ScreenUtils;
import unnamed.ResourceUtils;
import unnamed.TimeUtils;
import unnamed.ViewUtils;
import unnamed.ShareDialog;

/**
 * Row for one video. The frame margin, which labels show and the analytics event names all depend
 * on adapterContext.getPageType().
 */
public class VideoItemViewHolder extends BaseViewHolder implements View.OnClickListener {

    /**
     * Set on each bind; click handlers and the like callback read it, so it always refers to the
     * most recently bound video.
     */
    private VideoInfo videoInfo;

    /**
     * The list position from the last bind, sent back in the item event when the frame is tapped.
     */
    private int position;

    public VideoItemViewHolder(AdapterContext adapterContext, ViewGroup parent) {
        super(adapterContext, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        viewBinding = BillboardVideoBinding.inflateView(inflater, parent, true);
    }

    @Override
    public void bindData(BaseModel data, int position) {
        videoInfo = (VideoInfo) data;
        this.position = position;

        BillboardVideoBinding rawVideoBinding = (BillboardVideoBinding) viewBinding;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rawVideoBinding.frameLayout.getLayoutParams();
        // Missing sizes and landscape or square videos get a full-width frame 200dp tall; for
        // example 1080x1920 is taller than wide, so it gets a 200dp by 266dp frame.
        if (videoInfo.getVideo().getWidth() == 0 || videoInfo.getVideo().getHeight() == 0
                || videoInfo.getVideo().getWidth() >= videoInfo.getVideo().getHeight()) {
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = ScreenUtils.dpToPx(adapterContext.getContext(), 200.0F);
        } else {
            layoutParams.width = ScreenUtils.dpToPx(adapterContext.getContext(), 200.0F);
            layoutParams.height = ScreenUtils.dpToPx(adapterContext.getContext(), 266.0F);
        }
        rawVideoBinding.setVideoInfo(videoInfo);
        // The duration is multiplied by 1000 before formatting, so a value of 90 is passed on as
        // 90000.
        rawVideoBinding.pinyinText.setText(TimeUtils.formatMediaTime(videoInfo.getVideo().getDuration() * 1000));
        // These are reset on every bind because a reused holder may have hidden the play icon for
        // page type 145 or 153.
        ViewUtils.setVisibility(rawVideoBinding.titleText, View.VISIBLE);
        ViewUtils.setVisibility(rawVideoBinding.countText, View.VISIBLE);
        ViewUtils.setVisibility(rawVideoBinding.playIcon, View.VISIBLE);
        rawVideoBinding.durationText.setText(StringUtil.formatNonNegative(videoInfo.getSocialInfo().getPlayCount()));
        // Only raw or cooked videos show the label, and isRawVideo chooses between the two texts.
        if (videoInfo.getVideo().isRawOrCookVideo()) { // 生熟标签
            ViewUtils.setVisibility(rawVideoBinding.labelText, View.VISIBLE);
            rawVideoBinding.labelText.setText(videoInfo.getVideo().isRawVideo() ? "生肉" : "熟肉");
        } else {
            ViewUtils.setVisibility(rawVideoBinding.labelText, View.GONE);
        }

        // The same params object as above, so the size set earlier and the margin below are both
        // applied by the setLayoutParams call that follows.
        RelativeLayout.LayoutParams fl = (RelativeLayout.LayoutParams) rawVideoBinding.frameLayout.getLayoutParams();
        // Only the first row of page type 153 sits flush at the top; every other row gets a 16dp
        // gap above it.
        if(adapterContext.getPageType() == 153 && position == 0) {
            fl.topMargin = 0;
        } else {
            fl.topMargin = ScreenUtils.dpToPx(adapterContext.getContext(), 16.0F);
        }
        rawVideoBinding.frameLayout.setLayoutParams(fl);

        // Page type 143 hides only the subtitle, 145 and 153 also hide the play icon, and every
        // other page shows a rank number, so position 0 shows 1.
        if (adapterContext.getPageType() == 143) {
            ViewUtils.setVisibility(rawVideoBinding.subtitleText, View.GONE);
        } else if (adapterContext.getPageType() == 145 ||  adapterContext.getPageType() == 153) {
            ViewUtils.setVisibility(rawVideoBinding.subtitleText, View.GONE);
            ViewUtils.setVisibility(rawVideoBinding.playIcon, View.GONE);
        } else {
            ViewUtils.setVisibility(rawVideoBinding.subtitleText, View.VISIBLE);

            rawVideoBinding.subtitleText.setText(String.format(ResourceUtils.getString(R.string.billboard_number),
                    position + 1));
        }
        // Runs after the view's pending work; skips loading if the context is gone or the activity
        // is finishing or destroyed.
        rawVideoBinding.phoneticText.post(new Runnable() {
            @Override
            public void run() {
                Context context = adapterContext.getContext();
                if (context == null) return;
                Activity activity  = (BaseActivity)context;
                if(activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }

                // Uses a 6dp corner radius and falls back to the video URL when the cover URL is
                // empty, with white12 shown while loading and on error.
                RequestHelper.loadRoundedCenterCropImage(ScreenUtils.dpToPx(adapterContext.getContext(), 6.0F),
                        rawVideoBinding.closeIcon,
                        TextUtils.isEmpty(videoInfo.getVideo().getCoverURL()) ?
                                videoInfo.getVideo().getVideoUrl() : videoInfo.getVideo().getCoverURL(),
                        R.drawable.white12, R.drawable.white12);
            }
        });
        rawVideoBinding.setClickHandler(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_group:
                // Reports the stored bind position to the adapter's listener, with 0 for both
                // remaining arguments.
                adapterContext.getOnAdapterEventListener().onItemEvent(position, 0, 0);
                break;
            case R.id.ll_like_count:
                // Page type 153 logs its own like and share event names; every other page uses the
                // generic list names.
                if (adapterContext.getPageType() == 153) {
                    MobclickAgent.onEvent(adapterContext.getContext(), "sr_dianzan");
                } else {
                    MobclickAgent.onEvent(adapterContext.getContext(), "splb_dianzan");
                }
                toggleLike();
                break;
            case R.id.ll_share_count:
                if (adapterContext.getPageType() == 153) {
                    MobclickAgent.onEvent(adapterContext.getContext(), "sr_fenxiang");
                } else {
                    MobclickAgent.onEvent(adapterContext.getContext(), "splb_fenxiang");
                }
                shareVideo(VideoInfo.VIDEO);
                break;
        }

    }

    /**
     * Sends a login request when signed out and a no-network toast when offline; otherwise sends 0
     * to unlike a liked video or 1 to like it.
     */
    public void toggleLike() {
        if (AppSettings.isLoggedIn()) {
            if (NetworkUtils.isNetworkAvailable(adapterContext.getContext())) {
                // Captures the model the request is for, so a holder rebound to another video
                // before the reply still updates the right model.
                final VideoInfo likedInfo = videoInfo;
                ServerApi.likeTarget(adapterContext.getContext(), videoInfo.getVideo().getVideoId(), videoInfo.getSocialInfo().isLike() ?
                        0 : 1, VideoInfo.VIDEO, new FileCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        BillboardVideoBinding rawVideoBinding = (BillboardVideoBinding) viewBinding;
                        // True only if this holder still shows the liked video; the views are
                        // touched only in that case.
                        boolean shown = videoInfo == likedInfo;
                        if (shown) {
                            // Picks the icon from the state before the flip, so a video that was
                            // liked gets billboard_like.
                            rawVideoBinding.coverImage.setImageResource(likedInfo.getSocialInfo().isLike() ?
                                    R.drawable.billboard_like : R.drawable.billboard_liked);
                        }
                        likedInfo.getSocialInfo().setLike(!likedInfo.getSocialInfo().isLike());

                        // Counts after the flip, so a liked video with 10 likes becomes unliked
                        // with 9.
                        likedInfo.getSocialInfo().setLikeCount(likedInfo.getSocialInfo().getLikeCount() +
                                (likedInfo.getSocialInfo().isLike() ? 1 : -1));
                        if (shown) {
                            rawVideoBinding.titleText.setText(StringUtil.formatWan(likedInfo.getSocialInfo().getLikeCount()));
                        }
                        MineFragment.isVip = true;
                    }

                    @Override
                    public void onFailure(Object error) {
                        // Only ApiResult errors show their message; any other failure leaves no
                        // visible sign.
                        if (error instanceof ApiResult) {
                            ToastUtils.showLong(adapterContext.getContext(), ((ApiResult) error).message);
                        }
                    }
                });
            } else {
                AppUtil.showNoNetworkToast(adapterContext.getContext());
            }
        } else {
            ((BaseActivity) adapterContext.getContext()).login();
        }
    }

    private void shareVideo(String type) {
        // Share entries from the first builder come first, followed by the one from the second, in
        // that order in the dialog.
        List<ShareModel> topItems = ShareUtils.buildVideoShareModels(new int[]{1, 0},
                videoInfo.getVideo().getCoverURL(),
                videoInfo.getVideo().getVideoId(), type);

        List<ShareModel> bottomItems = ShareUtils.buildShareModels(new int[]{4},
                new int[]{13});

        List<ShareModel> shareModels = new java.util.ArrayList<>(topItems);
        shareModels.addAll(bottomItems);
        new ShareDialog
                .Builder(adapterContext.getContext())
                .setShareModels(shareModels)
                .build()
                .show();
    }
}

/*
 * Shows a user's profile page: a header bound to a UserInfo, a study-time label, a list of jump
 * rows with counts, an ad banner, growth tips, first-run guide popups and a progress bar for video
 * uploads. onInitView reads the user id, registers on the EventBus and creates the MineViewModel.
 * onInitData then wires the RecyclerView adapter and observes the view model's LiveData, so every
 * load result lands in onUserInfoLoaded. Loads are requested through requestLikeStatus from
 * onResume, onHiddenChanged, login-state events and finished uploads. Upload requests arrive as
 * UploadVideoEvent posts; the static uploading flag lets only one run at a time, and
 * UploadCallback and UploadFailRunnable report back through hideUploadProgress and the static
 * helpers at the end of the class.
 */
package com.selvirel.sla.modules.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.JumpCenterPresenter;
import com.selvirel.sla.R;
import com.selvirel.sla.cache.ResourceCache;
import com.selvirel.sla.model.DraftVideoModel;
import com.selvirel.sla.model.JumpModel;
import com.selvirel.sla.model.UserFanCountModel;
import com.selvirel.sla.model.UserInfo;
import com.selvirel.sla.modules.setting.NoticeActivity;
import com.selvirel.sla.modules.setting.SettingsActivity;
import com.selvirel.sla.modules.coin.WalletActivity;
import com.selvirel.sla.modules.studyWords.activity.MemberActivity;
import com.selvirel.sla.modules.studyWords.activity.StudyWordsActivity;
import com.selvirel.sla.modules.upload.PhotoListActivity;
import com.selvirel.sla.modules.web.WebViewActivity;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.oss.OssUploader;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.base.BaseFragment;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.FileUtils;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.ThreadUtil;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.DbManager;
import unnamed.DefaultItemStyle;
import unnamed.DisplayUtil;
import unnamed.AdapterContext;
import unnamed.FragmentMineBinding;
import unnamed.GuidePopup;
import unnamed.IncreaseTipPopup;
import androidx.annotation.NonNull;
import unnamed.NotificationUtils;
import androidx.annotation.Nullable;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils;
import unnamed.TimeUtils;
import unnamed.ToggleState;
import unnamed.TrackedClickListener;
import unnamed.UploadVideoEvent;
import unnamed.ViewUtils;
import unnamed.VipBadgePopup;

public class MineFragment extends BaseFragment {

    /**
     * Created in onCreateView; every view access goes through it, so methods that touch views need
     * the view to have been created.
     */
    private FragmentMineBinding binding;
    /**
     * Assigned only in onInitView, while onInitData dereferences it to observe its LiveData, so
     * onInitView has to run first.
     */
    private MineViewModel presenter;

    /**
     * Last successful server result; it stays null until the first load succeeds.
     */
    private UserInfo userInfo;
    /**
     * Whose profile is requested: the "userId" argument if arguments exist, else the stored user
     * id. It becomes an empty string on logout, which stops refreshUserInfo, onHiddenChanged and
     * onResume from requesting.
     */
    private String userId;
    /**
     * First-run guide popups; each field is set back to null by its popup's dismiss listener, so a
     * non-null value means that guide is still showing.
     */
    private GuidePopup studyPopup;
    private GuidePopup noticePopup;
    private GuidePopup coinPopup;

    /**
     * Static, so shared by all instances; set true after a draft is stored or an upload succeeds.
     */
    public static boolean draftSaved = false;
    /**
     * Static gate for uploads: startUpload sets it, UploadCallback.onSuccess and
     * UploadFailRunnable clear it, and while it is true new uploads wait and retry.
     */
    public static boolean uploading = false;
    /**
     * Growth tips built by showFanTips; each is nulled when dismissed.
     */
    private IncreaseTipPopup likeTip;
    private IncreaseTipPopup fanTip;

    /**
     * Rows of the jump list, rebuilt on each load: five fixed rows, with any web rows put in front
     * of them.
     */
    private final List<JumpModel> jumpItems = new ArrayList<>();
    private AdapterContext adapter;

    /**
     * Mirrors onHiddenChanged; while true, onResume and login events skip loading and
     * onUserInfoLoaded skips the tips.
     */
    private boolean hidden = false;

    public static int pendingCount = 0;
    public static boolean hasShownTip = false;
    public static boolean isVip;

    /**
     * Set on the binding in onCreateView; logs each click under the screen name before routing it
     * to onMenuClick by view id.
     */
    public TrackedClickListener clickListener = new TrackedClickListener() {
        @Override
        public void onClick(View v) {
            super.trackClick(v, "fragment_mine");
            MineFragment.this.onMenuClick(v);
        }
    };

    private void ensureLogin() {
        if (!AppSettings.isLoggedIn()) {
            ((BaseActivity) activity).login();
        }
    }

    /**
     * Called on pause and when hidden so the tips do not outlive the visible page; the fields are
     * nulled so later null checks treat them as gone.
     */
    private void dismissTips() {
        if (likeTip != null) {
            likeTip.dismiss();
            likeTip = null;
        }
        if (fanTip != null) {
            fanTip.dismiss();
            fanTip = null;
        }
    }

    private void dismissPopups() {
        if (studyPopup != null) {
            studyPopup.dismiss();
            studyPopup = null;
        }
        if (coinPopup != null) {
            coinPopup.dismiss();
            coinPopup = null;
        }
    }

    /**
     * Clears the list and refills five rows in fixed order (likes, history, uploads, imitations,
     * courses), all with a zero count. onUserInfoLoaded fills the counts by index 0 to 4, so this
     * order and the later prepending of web rows must stay in step.
     */
    private void buildJumpItems() {
        jumpItems.clear();
        jumpItems.add(new JumpModel(
                R.drawable.mine_favor, ResourceUtils.getString(R.string.like_number), 0, "ll_like", JumpCenterPresenter.JumpType.UserFavor));
        jumpItems.add(new JumpModel(
                R.drawable.mine_history, ResourceUtils.getString(R.string.history), 0, "ll_history", JumpCenterPresenter.JumpType.UserHistory));
        jumpItems.add(new JumpModel(
                R.drawable.mine_raw, ResourceUtils.getString(R.string.upload_number), 0, "ll_upload", JumpCenterPresenter.JumpType.UserRaw));
        jumpItems.add(new JumpModel(
                R.drawable.mine_audio, ResourceUtils.getString(R.string.imitate_number), 0, "ll_imitate", JumpCenterPresenter.JumpType.UserImitate));
        jumpItems.add(new JumpModel(
                R.drawable.mine_course, ResourceUtils.getString(R.string.course_number), 0, "ll_course", JumpCenterPresenter.JumpType.Course));
    }

    /**
     * Formats milliseconds as hours and minutes, then gives the hour and minute unit characters a
     * 13dp size span where they occur; a string lacking one of the units simply gets no span for
     * it.
     */
    private void showStudyTime(long timeMs) {
        String timeStr = TimeUtils.formatHourMinute(timeMs);
        SpannableString styledStr = new SpannableString(timeStr);

        AbsoluteSizeSpan smallSpan = new AbsoluteSizeSpan(13, true);
        AbsoluteSizeSpan largeSpan = new AbsoluteSizeSpan(13, true);

        if (timeStr.indexOf("时") >= 0) {
            styledStr.setSpan(largeSpan, timeStr.indexOf("时"), timeStr.indexOf("时") + 1, 17);
        }
        if (timeStr.indexOf("分") >= 0) {
            styledStr.setSpan(smallSpan, timeStr.indexOf("分"), timeStr.indexOf("分") + 1, 17);
        }

        binding.tvStudyTime.setText(styledStr);
    }

    /**
     * LiveData observer for every load. The first-run guides are shown before the result is
     * checked, so they appear even when the load fails, and the first-version flag is cleared
     * whatever the outcome.
     */
    private void onUserInfoLoaded(ApiResult result) {
        ((BaseActivity) activity).cancelLoadingDialog();

        if (AppSettings.getIsFirst()) {
            showNoticePopup();
        }
        if (AppSettings.getIsFirstVersion() && !NotificationUtils.isNotificationEnabled(activity)) {
            showNoticeSettingPopup();
        }
        AppSettings.setIsFirstVersion(false);

        // A failed or empty result leaves the previous screen state as it was; only a server
        // message, when there is one, is shown.
        if (result == null || !result.isSuccess() || result.data == null) {
            if (result != null && !TextUtils.isEmpty(result.message)) {
                ((BaseActivity) activity).showToast(result.message);
            }
            return;
        }

        userInfo = (UserInfo) result.data;
        // Adds the locally stored drafts to the server's upload count, which the uploads row
        // shows. For example, 5 from the server plus 2 drafts shows 7.
        userInfo.getStatInfo().setUgcUploadCount(
                userInfo.getStatInfo().getUgcUploadCount() + DbManager.getDrafts().size());
        binding.setUserInfo(userInfo);
        // Stores the server's vip value in AppConfig.vipMember and saves whether that value counts
        // as a vip membership.
        AppSettings.setVip(AppSettings.isVipMember(AppConfig.vipMember = userInfo.getVipMember()));
        AppSettings.setUserAvatar(userInfo.getUser().getAvatar());
        // Reads userInfo, so it has to come after the field is assigned above.
        updateVipBanner();

        // An empty snapshot URL hides the banner instead of loading an image.
        if (!TextUtils.isEmpty(userInfo.getAdBanner().getSnapshotUrl())) {
            ViewUtils.setVisibility(binding.ivBanner, View.VISIBLE);
            RequestHelper.loadImagePlain(
                    binding.ivBanner, userInfo.getAdBanner().getSnapshotUrl(), 0, 0);
        } else {
            ViewUtils.setVisibility(binding.ivBanner, View.GONE);
        }

        // showFanTips reads the saved counts before updateFanCount is handed the new fan and like
        // counts; while hidden both steps are skipped.
        if (!hidden) {
            showFanTips();
            presenter.updateFanCount(
                    userInfo.getStatInfo().getFansCount(), userInfo.getStatInfo().getAllLikedCount());
        }

        showStudyTime(userInfo.getStatInfo().getStudyTime());

        // Rebuilding drops the web rows of the previous load, so repeated loads do not pile them
        // up.
        buildJumpItems();
        jumpItems.get(0).setNum(userInfo.getStatInfo().getMyLikeCount());
        jumpItems.get(1).setNum(userInfo.getStatInfo().getHistoryCount());
        // The upload count already includes the local drafts added above, plus the cached raw
        // upload count; for example 5 from the server, 2 drafts and 1 raw gives 8.
        jumpItems.get(2).setNum(userInfo.getStatInfo().getUgcUploadCount()
                + ResourceCache.getInstance().getUploadRawCount());
        jumpItems.get(3).setNum(userInfo.getStatInfo().getMyImitateCount());
        jumpItems.get(4).setNum(userInfo.getConceptCount());

        // Web rows are inserted in front, in server order, moving the fixed rows behind them; with
        // two abbreviations the likes row moves from index 0 to index 2.
        if (userInfo.getAbbreviations() != null && userInfo.getAbbreviations().size() > 0) {
            List<JumpModel> webItems = new ArrayList<>();
            for (UserInfo.Abbreviation abbr : userInfo.getAbbreviations()) {
                webItems.add(new JumpModel(R.drawable.web_mine, abbr.getName(),
                        "ll_web", JumpCenterPresenter.JumpType.WebView, abbr));
            }
            jumpItems.addAll(0, webItems);
        }

        adapter.setData(jumpItems);
        // The whole list is refreshed, including prepended web entries.
        adapter.notifyDataSetChanged();

        RequestHelper.loadImageOnce(binding.ivAvatar,
                userInfo.getUser().getAvatar(), R.drawable.default_avatar, R.drawable.default_avatar);
    }

    /**
     * Dismiss listener of the fans tip; it only forgets the field.
     */
    private void clearFanTip() {
        fanTip = null;
    }

    /**
     * Dismiss listener of the likes tip; it also closes a fans tip still showing, so both
     * disappear together.
     */
    private void clearLikeTip() {
        if (fanTip != null) {
            fanTip.dismiss();
            fanTip = null;
        }
        likeTip = null;
    }

    private void onUploadProgress(int progress) {
        setUploadProgress(progress);
    }

    /**
     * Reposts each progress value onto the main thread before any view is touched, whatever thread
     * the uploader reports from.
     */
    private void postUploadProgress(int progress) {
        ThreadUtil.postOnMain(new Runnable() {
            @Override
            public void run() {
                onUploadProgress(progress);
            }
        });
    }

    /**
     * Values up to 100 update the bar; anything above 100 counts as finished and hides it, so 100
     * shows a full bar while 101 resets and hides it.
     */
    private void setUploadProgress(int progress) {
        if (progress <= 100) {
            binding.uploadProgress.updateProgress(progress, "上传中");
        } else {
            hideUploadProgress();
        }
    }

    /**
     * Reloads the profile after an upload ends so the counts catch up, using the same "0" flag as
     * onResume; an empty userId skips it.
     */
    private void refreshUserInfo() {
        if (!TextUtils.isEmpty(userId)) {
            presenter.requestLikeStatus(userId, "0");
        }
    }

    /**
     * Keeps a failed upload as a draft. A positive draft id means the draft already exists, so
     * only its stored name is updated; otherwise the video is copied into the draft cache and a
     * new row is inserted. Any failed step falls through to the failure toast and returns false.
     */
    private boolean saveDraft(UploadVideoEvent draft) {
        if (draft.getDraftId() > 0) {
            DraftVideoModel dbVideo = DbManager.getDraft(draft.getDraftId());
            if (dbVideo != null) {
                dbVideo.setName(draft.getName());
                if (DbManager.updateDraftName(draft.getDraftId(), draft.getName())) {
                    draftSaved = true;
                    return true;
                }
            }
        } else {
            // The new file name is the current time in milliseconds, with no extension.
            String newPath = FileUtils.getDraftVideoCacheDir() + File.separator + System.currentTimeMillis();
            // The && short-circuits, so the row is inserted only after the copy succeeds and a
            // failed copy leaves no row.
            if (FileUtils.copyFile(draft.getPath(), newPath)
                    && DbManager.insertDraft(new DraftVideoModel(newPath, draft.getName(), draft.getPath(), "", 0, 0))) {
                draftSaved = true;
                return true;
            }
        }
        ToastUtils.showShort(activity, "保存草稿失败");
        return false;
    }

    /**
     * For vip members the vip background is sized to the full display width and the header's
     * current height, which is 0 if the header has not been laid out yet; otherwise the header
     * gets the gradient background.
     */
    private void updateVipBanner() {
        if (AppSettings.isVipMember(userInfo.getVipMember())) {
            ViewUtils.setVisibility(binding.ivVipBackground, View.VISIBLE);
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) binding.ivVipBackground.getLayoutParams();
            params.width = DisplayUtil.getDisplayWidth(activity);
            params.height = binding.rlHeader.getHeight();
            binding.ivVipBackground.setLayoutParams(params);
        } else {
            ViewUtils.setVisibility(binding.ivVipBackground, View.GONE);
            binding.rlHeader.setBackgroundResource(R.drawable.bg_gradient_mine);
        }
    }

    // Shows a tip above the fans / likes count when it grew since the last saved counts.
    private void showFanTips() {
        // Without saved counts there is no baseline, so no tip is shown.
        UserFanCountModel saved = presenter.getOrCreateFanCount();
        if (saved == null) return;

        // Growth is measured against the saved counts: 120 fans now and 100 saved gives a tip of
        // 20, while zero or a drop shows nothing.
        long fanDiff = userInfo.getStatInfo().getFansCount() - saved.getFan();
        long likeDiff = userInfo.getStatInfo().getAllLikedCount() - saved.getLike();

        if (fanDiff > 0) {
            int[] loc = new int[2];
            binding.tvFansCount.getLocationInWindow(loc);
            // X is the count view's centre plus half the width of its digits; with left 200, width
            // 100, digit width 10 and a 3-digit count it is 200 + 50 + 15 = 265. Y is 10dp above
            // the view, less the status bar height.
            fanTip = new IncreaseTipPopup.Builder(activity)
                    .setX(loc[0] + binding.tvFansCount.getWidth() / 2
                            + ScreenUtils.getDigitWidth(binding.tvFansCount)
                                    * (userInfo.getStatInfo().getFansCount() + "").length()
                                    / 2)
                    .setY(loc[1] - ScreenUtils.getStatusBarHeight() - ScreenUtils.dpToPx(activity, 10.0F))
                    .setCount(fanDiff)
                    .setOnDismissListener(() -> clearFanTip())
                    .build();
            fanTip.show();
        }

        if (likeDiff > 0) {
            int[] loc = new int[2];
            binding.tvLikedCount.getLocationInWindow(loc);
            // Same placement as the fans tip, anchored on the likes count instead.
            likeTip = new IncreaseTipPopup.Builder(activity)
                    .setX(loc[0] + binding.tvLikedCount.getWidth() / 2
                            + ScreenUtils.getDigitWidth(binding.tvLikedCount)
                                    * (userInfo.getStatInfo().getAllLikedCount() + "").length()
                                    / 2)
                    .setY(loc[1] - ScreenUtils.getStatusBarHeight() - ScreenUtils.dpToPx(activity, 10.0F))
                    .setCount(likeDiff)
                    .setOnDismissListener(() -> clearLikeTip())
                    .build();
            likeTip.show();
        }
    }

    /**
     * Shown on first use only: the study-words and coin guides each appear 46.7dp right of their
     * anchor's centre, then the first-use flag is cleared so they do not come back.
     */
    private void showNoticePopup() {
        int[] loc = new int[2];
        binding.tvStudyWord.getLocationInWindow(loc);
        studyPopup = new GuidePopup.Builder(activity)
                .setX(loc[0] + binding.tvStudyWord.getWidth() / 2 + ScreenUtils.dpToPx(activity, 46.7f))
                .setY(loc[1])
                .setText(ResourceUtils.getString(R.string.study_word_click_note))
                .setListener(new GuidePopup.Listener() {
                    @Override
                    public void onDismiss() {
                        studyPopup = null;
                    }

                    @Override
                    public void onConfirm() {}
                })
                .build();
        studyPopup.show();

        int[] loc2 = new int[2];
        binding.tvPandaCoin.getLocationInWindow(loc2);
        coinPopup = new GuidePopup.Builder(activity)
                .setX(loc2[0] + binding.tvPandaCoin.getWidth() / 2 + ScreenUtils.dpToPx(activity, 46.7f))
                .setY(loc2[1])
                .setText(ResourceUtils.getString(R.string.panda_coin_click_note))
                .setListener(new GuidePopup.Listener() {
                    @Override
                    public void onDismiss() {
                        // Dismissing the coin guide also closes the study guide, so the pair goes
                        // away together.
                        if (studyPopup != null) {
                            studyPopup.dismiss();
                            studyPopup = null;
                        }
                        coinPopup = null;
                    }

                    @Override
                    public void onConfirm() {}
                })
                .build();
        coinPopup.show();

        AppSettings.setIsFirst(false);
    }

    /**
     * Shown on a version's first run when notifications are off, at the anchor's bottom-right
     * corner pulled 4dp left and 12dp up. Both confirm and dismiss close the other two guides;
     * confirm also logs an event and opens the notice settings.
     */
    private void showNoticeSettingPopup() {
        int[] loc = new int[2];
        binding.noticeAnchor.getLocationInWindow(loc);
        noticePopup = new GuidePopup.Builder(activity)
                .setX(loc[0] + binding.noticeAnchor.getWidth() - ScreenUtils.dpToPx(activity, 4.0f))
                .setY(loc[1] + binding.noticeAnchor.getHeight() - ScreenUtils.dpToPx(activity, 12.0f))
                .setClickable(true)
                .setListener(new GuidePopup.Listener() {
                    @Override
                    public void onConfirm() {
                        if (studyPopup != null) {
                            studyPopup.dismiss();
                            studyPopup = null;
                        }
                        if (coinPopup != null) {
                            coinPopup.dismiss();
                            coinPopup = null;
                        }
                        noticePopup = null;
                        MobclickAgent.onEvent(activity, "tongzhi_qushezhi");
                        NoticeActivity.openActivity(activity);
                    }

                    @Override
                    public void onDismiss() {
                        if (studyPopup != null) {
                            studyPopup.dismiss();
                            studyPopup = null;
                        }
                        if (coinPopup != null) {
                            coinPopup.dismiss();
                            coinPopup = null;
                        }
                        noticePopup = null;
                    }
                })
                .build();
        noticePopup.show();
    }

    public void showUploadProgress(int progress) {
        ViewUtils.setVisibility(binding.uploadProgress, View.VISIBLE);
        setUploadProgress(progress);
    }

    // Only one upload runs at a time; later requests retry every 500 ms.
    public void startUpload(final UploadVideoEvent draft) {
        // The same draft is retried every 500 ms until UploadCallback or UploadFailRunnable clears
        // the flag.
        if (uploading) {
            ThreadUtil.postDelayedOnMain(
                    new Runnable() {
                        @Override
                        public void run() {
                            startUpload(draft);
                        }
                    },
                    500L);
            return;
        }

        // The flag is set before the upload starts, so an event arriving meanwhile waits instead
        // of starting a second upload.
        uploading = true;
        showUploadProgress(0);

        // Success and failure go to an UploadCallback holding this fragment and the draft;
        // progress values are reposted to the main thread.
        OssUploader.uploadVideo(
                activity,
                "",
                draft.getName(),
                draft.getPath(),
                "course",
                "",
                true,
                new UploadCallback(this, draft),
                progress -> postUploadProgress(progress));
    }

    /**
     * Puts the study time and avatar back to their defaults after logout, passing an empty URL
     * with the default avatar as both placeholder and error image.
     */
    public void showDefaultStats() {
        binding.tvStudyTime.setText("0小时");
        RequestHelper.loadImageOnce(binding.ivAvatar, "", R.drawable.default_avatar, R.drawable.default_avatar);
    }

    /**
     * Routes clicks by view id. Banner, upload, profile edit, wallet and study words ask for login
     * when logged out; the other rows open directly. The upload click is logged before the login
     * check, so it is counted even when logged out.
     */
    public void onMenuClick(View view) {
        switch (view.getId()) {
            case R.id.iv_banner:
                if (!AppSettings.isLoggedIn()) {
                    ((BaseActivity) activity).login();
                    return;
                }
                if (userInfo.getAdBanner() != null) {
                    WebViewActivity.openActivity(
                            activity,
                            userInfo.getAdBanner().getContent(),
                            userInfo.getAdBanner().getTitle());
                }
                break;
            case R.id.fl_upload:
                MobclickAgent.onEvent(activity, "shangchuan");
                if (!AppSettings.isLoggedIn()) {
                    ((BaseActivity) activity).login();
                    return;
                }
                PhotoListActivity.openActivity(activity, true);
                break;
            case R.id.iv_setting:
                SettingsActivity.openActivity(activity);
                break;
            case R.id.iv_vip:
                MobclickAgent.onEvent(activity, "wd_vipbiaoshi");
                // The vip popup is placed at the badge's current Y position.
                new VipBadgePopup.Builder(activity)
                        .setY((int) binding.vipBadge.getY())
                        .build()
                        .show();
                break;
            case R.id.ll_fan:
                // The fan row passes true and the follow row false to the same list screen.
                FanListActivity.openActivity(activity, true);
                break;
            case R.id.ll_follow:
                FanListActivity.openActivity(activity, false);
                break;
            case R.id.rl_edit_info:
                if (!AppSettings.isLoggedIn()) {
                    ((BaseActivity) activity).login();
                    return;
                }
                if (userInfo != null) {
                    EditInfoActivity.openActivity(activity, userInfo);
                }
                break;
            case R.id.rl_member:
                MemberActivity.openActivity(activity);
                break;
            case R.id.tv_panda_coin:
                if (!AppSettings.isLoggedIn()) {
                    ((BaseActivity) activity).login();
                    return;
                }
                WalletActivity.openActivity(activity);
                break;
            case R.id.rl_study_word:
                if (!AppSettings.isLoggedIn()) {
                    ((BaseActivity) activity).login();
                    return;
                }
                if (userInfo != null) {
                    StudyWordsActivity.openActivity(
                            activity, userInfo.getStatInfo().getLearnWordCount());
                }
                break;
        }
    }

    /**
     * Sets up the vertical jump list before observing, so the first result already has an adapter
     * to fill. Nested scrolling is turned off and the item animator removed, so full refreshes
     * redraw without animation. Observing with the fragment as owner ties the observer to its
     * lifecycle.
     */
    @Override
    public void onInitData() {
        super.onInitData();
        adapter = new AdapterContext(activity, new DefaultItemStyle());
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvJump.setLayoutManager(layoutManager);
        binding.rvJump.setAdapter(adapter);

        adapter.setData(jumpItems);
        adapter.notifyDataSetChanged();
        binding.rvJump.setNestedScrollingEnabled(false);
        binding.rvJump.setItemAnimator(null);

        presenter.getLiveData().observe(this, result -> onUserInfoLoaded(result));
    }

    @Override
    public void onInitView(Bundle bundle) {
        super.onInitView(bundle);
        // When arguments exist they decide whose profile is shown, and a missing "userId" key then
        // leaves userId null.
        userId = getArguments() != null
                ? getArguments().getString("userId")
                : AppSettings.getUserId();

        // Paired with the unregister in onDestroyView; EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().register(this);
        presenter = new MineViewModel((BaseActivity) activity);

        // Fills the rows with zero counts so the list shows before any load finishes.
        buildJumpItems();
    }

    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the click listener is set on the binding so
        // the layout's views can route clicks to it.
        binding = FragmentMineBinding.inflate(inflater, container, false);
        binding.setClickListener(clickListener);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleState state) {
        if (state != null) {
            if (!state.isEnabled()) {
                userId = "";
                binding.setUserInfo(new UserInfo());
                showDefaultStats();
            } else {
                userId = AppSettings.getUserId();
                if (!hidden) {
                    presenter.requestLikeStatus(userId, "1");
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        hidden = isHidden;
        if (!isHidden) {
            if (!TextUtils.isEmpty(userId)) {
                ((BaseActivity) activity).showLoadingDialog();
                presenter.requestLikeStatus(userId, "0");
            }
        } else {
            dismissTips();
            dismissPopups();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissTips();
        dismissPopups();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            AppUtil.showNoNetworkToast(activity);
        } else if (!TextUtils.isEmpty(userId) && !hidden) {
            ((BaseActivity) activity).showLoadingDialog();
            presenter.requestLikeStatus(userId, "0");
        }
    }

    /**
     * Resets and hides the bar, then reloads the profile so the upload count updates; reached from
     * setUploadProgress, UploadCallback and UploadFailRunnable.
     */
    public void hideUploadProgress() {
        binding.uploadProgress.resetProgress(0, "上传中");
        ViewUtils.setVisibility(binding.uploadProgress, View.GONE);
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadVideoEvent draft) {
        if (draft != null) {
            startUpload(draft);
        }
    }

    /**
     * Static accessors let UploadCallback and UploadFailRunnable reach the fragment's popups,
     * activity and saveDraft; every Context getter returns the same activity.
     */
    public static GuidePopup getStudyPopup(MineFragment f) { return f.studyPopup; }
    public static GuidePopup setStudyPopup(MineFragment f, GuidePopup p) { return f.studyPopup = p; }
    public static GuidePopup getCoinPopup(MineFragment f) { return f.coinPopup; }
    public static GuidePopup setCoinPopup(MineFragment f, GuidePopup p) { return f.coinPopup = p; }
    public static GuidePopup setNoticePopup(MineFragment f, GuidePopup p) { return f.noticePopup = p; }
    public static Context getMobContext(MineFragment f) { return f.activity; }
    public static Context getNoticeContext(MineFragment f) { return f.activity; }
    public static Context getUploadContext(MineFragment f) { return f.activity; }
    public static boolean saveDraftStatic(MineFragment f, UploadVideoEvent draft) { return f.saveDraft(draft); }
    public static Context getSaveContext(MineFragment f) { return f.activity; }
}

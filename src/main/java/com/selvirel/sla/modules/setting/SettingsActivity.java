/*
 * Runs the settings screen: cache size and version labels, policy pages, cache clearing, update
 * check, account deletion, logout, sharing, notification settings and an environment picker.
 * onInitData fills the labels, and onInitView routes every bound click through mobOnClickListener
 * to onViewClick, which dispatches by view id. The logout sheet and share dialog are built on
 * first use, kept in fields for reuse and dismissed in onDestroy. The environment picker writes
 * the debug mode to AppSettings and reselects the base URL. Five quick taps on the title toggle
 * developer mode and announce it over EventBus.
 */
package com.selvirel.sla.modules.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.selvirel.sla.R;
import com.selvirel.sla.model.ShareModel;
import com.selvirel.sla.model.UpdateInfo;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.modules.web.WebViewActivity;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.dialogs.ActionSheetDialog;
import com.selvirel.sla.ui.dialogs.NormalDialog;
import com.selvirel.sla.update.UpdateManager;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.FileUtils;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.ShareUtils;
import com.selvirel.sla.utils.StringUtil;
import com.selvirel.sla.utils.ThreadUtil;
import com.selvirel.sla.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiEndpoints;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.CommentEvent;
import unnamed.DialogButtonListener;
import unnamed.DomainConfig;
import unnamed.SafeClickListener;
import unnamed.SettingsBinding;
import unnamed.ShareDialog;
import unnamed.ToggleState;
import unnamed.ViewUtils;
import unnamed.FileCallback;

public class SettingsActivity extends BaseActivity {
    private SettingsBinding mBinding;


    /**
     * Logout confirmation sheet, created on the first logout tap and reused afterwards; it stays
     * non-null until onDestroy clears it.
     */
    private ActionSheetDialog mNormalSelectionDialog;
    /**
     * Share sheet, built lazily with fixed share content and reused on later taps.
     */
    private ShareDialog mShareDialog;

    /**
     * The context must be a BaseActivity or the cast throws.
     */
    public static void openActivity(Context context) {
        ((BaseActivity) context).isCreateNewActivity = true;
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setDataBindingContentView() {
        mBinding = (SettingsBinding) DataBindingUtil.setContentView(this, R.layout.activity_settings);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the dialogs here keeps them from outliving the window they were attached to,
        // and nulling the fields drops the references to this activity.
        if (mNormalSelectionDialog != null) {
            mNormalSelectionDialog.dismiss();
            mNormalSelectionDialog = null;
        }

        if (mShareDialog != null) {
            mShareDialog.dismiss();
            mShareDialog = null;
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // The cache size is measured synchronously on the main thread by walking the video cache
        // directory.
        mBinding.tvCacheSize.setText(FileUtils.formatFileSize(FileUtils.getFileSize(FileUtils.getVideoCacheDir())));
        mBinding.tvVersion.setText(AppUtil.getVersionName(this));
        mBinding.modeLayout.setVisibility(View.VISIBLE);
        // Mode 0 and any unknown value show the production label; modes 1 to 3 match the labels
        // the ll_mode picker offers, so a mode picked there shows the same text after restart.
        switch (AppSettings.getDebugMode()) {
            case 0:
            default:
                mBinding.tvMode.setText("生产环境");
                break;
            case 1:
                mBinding.tvMode.setText("线上测试环境");
                break;
            case 2:
                mBinding.tvMode.setText("preRelease环境");
                break;
            case 3:
                mBinding.tvMode.setText("模拟生产环境");
                break;
        }

        // The debug row is shown only when DomainConfig.isDebug is set and is hidden with GONE
        // otherwise, so it takes no space.
        ViewUtils.setVisibility(mBinding.debugView, DomainConfig.isDebug ? View.VISIBLE : View.GONE);

    }


    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mBinding.setClickListener(mobOnClickListener);
        mBinding.includedBinding.contentView.setText("设置");
    }

    public SafeClickListener mobOnClickListener = new SafeClickListener() {
        @Override
        public void onClick(View v) {
            onViewClick(v);
        }
    };

    /**
     * Clicks without a matching case, including ids not listed here, fall through and do nothing.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_privacy: {
                WebViewActivity.openActivity(this, "https://h5.app.example/rules/privacy.html", "隐私保护协议", false);
            }
            break;
            case R.id.ll_service: {
                WebViewActivity.openActivity(this, "https://h5.app.example/rules/rules.html", "服务条款", false);
            }
            break;
            case R.id.ll_clear: {
                // Deletion runs on a pool thread so the main thread stays responsive; the result
                // is posted back to the main thread after a one-second delay, because only the
                // main thread may touch the dialog and views. The label is set to a fixed "0.0MB"
                // instead of being measured again.
                showLoadingDialog("正在处理...");
                ThreadUtil.submitToPool(() -> {
                    FileUtils.deleteFileRecursively(new File(FileUtils.getVideoCacheDir()));
                    ThreadUtil.postDelayedOnMain(() -> {
                        cancelLoadingDialog();
                        showToast("清理完成");
                        mBinding.tvCacheSize.setText("0.0MB");
                    }, 1000);
                });
            }
            break;
            case R.id.ll_update: {
                // The network is checked before the loading dialog opens, so an offline tap
                // returns without leaving a spinner on screen.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    AppUtil.showNoNetworkToast(this);
                    return;
                }
                showLoadingDialog("正在检查...");
                UpdateManager.getInstance().checkUpdate(new FileCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        cancelLoadingDialog();
                        UpdateInfo info = (UpdateInfo) o;
                        // Only a needUpdate value of 0 shows the up-to-date toast; any other value
                        // just closes the loading dialog here.
                        if (info.getNeedUpdate() == 0) {
                            ToastUtils.showShort(SettingsActivity.this, "当前版本已经是最新");
                        }
                    }

                    @Override
                    public void onFailure(Object o) {
                        cancelLoadingDialog();
                        ToastUtils.showShort(SettingsActivity.this, "检查失败，请稍后再试");
                    }
                });
            }
            break;
            case R.id.tv_title_name: {
                openDebugModel();

            }
            break;
            case R.id.ll_delete_account: {
                // The anonymous listener classes below have their own this, so the activity is
                // captured here for the dialog callbacks.
                SettingsActivity that = this;
                NormalDialog normalDialog = new NormalDialog.NormalDialogBuilder(this).setTitleVisible(true)
                        .setTitle("注销账户提示")
                        .setContent("该帐号将永久注销，不可恢复；且绑定的邮箱和手机，实名信息等都将被释放，无法继续登录使用该帐号，并且将删除在示例应用所有的学习记录，如需再次使用帐号服务，你可以选择新的手机号注册。")
                        .setSingleButton(false)
                        .setCancelText("继续使用")
                        .setOkText("永久注销")
                        .setListener(new DialogButtonListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {

                            }

                            @Override
                            public void onCancel(DialogInterface dialog, View okView) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirm(DialogInterface dialog, View okView) {
                                dialog.dismiss();
                                // The deletion request goes through ServerApi.login with the
                                // "delete_account" action and the stored user name and id. Only
                                // after a successful reply does the app log out, clear the local
                                // user and end the process with System.exit(0); a failure only
                                // shows a toast.
                                ServerApi.login(that, AppSettings.getUserName(), AppSettings.getUserId(), "delete_account", "", "", new FileCallback() {
                                    @Override
                                    public void onSuccess(Object object) {
                                        ServerApi.logout(that, null);
                                        AppSettings.clearUser();
                                        System.exit(0);
                                    }

                                    @Override
                                    public void onFailure(Object object) {
                                        ToastUtils.showShort(that, "注销失败，请稍后再试");
                                    }
                                });

                            }
                        }).build();
                normalDialog.show();
            }
            break;
            case R.id.btn_logout: {
                // Ignores taps while the activity is finishing, so no dialog is built or shown on
                // a closing window.
                if (isFinishing()) return;
                if (!AppSettings.isLoggedIn()) {
                    showToast("已退出登录");
                } else {
                    if (mNormalSelectionDialog == null) {
                        ArrayList<String> permissions = new ArrayList<>();
                        permissions.add("确定退出");
                        mNormalSelectionDialog = new ActionSheetDialog.ActionSheetBuilder(this)
                                .setTitleVisible(false)
                                .setItemHeight(50)
                                .setWidthRatio(0.9f)
                                .setItemColor(R.color.colorPrimaryDark)
                                .setItemTextSize(16)
                                .setCancelText("取消")
                                .setItemClickListener((dialog, itemView, position) -> {
                                    // Position 0 is the only item in the sheet. Logout needs a
                                    // network connection; it clears the local user, posts
                                    // ToggleState(false) for EventBus subscribers, and finishes
                                    // this screen.
                                    if (position == 0) {
                                        if (NetworkUtils.isNetworkAvailable(this)) {
                                            ServerApi.logout(this, null);
                                            AppSettings.clearUser();
                                            EventBus.getDefault().post(new ToggleState(false));
                                            finish();
                                        } else {
                                            AppUtil.showNoNetworkToast(this);
                                        }
                                    }
                                })
                                .setCancelableOnOutside(true)
                                .build();
                        mNormalSelectionDialog.setItems(permissions);
                    }
                    mNormalSelectionDialog.show();
                }
            }
            break;
            case R.id.ll_share_friend: {
                // The share models use a single channel code, 1, with the app title, subtitle and
                // a fixed page address, and are built only on the first tap.
                if (mShareDialog == null) {
                    List<ShareModel> shareModels = ShareUtils.buildWebShareModels(new int[]{1}, null,
                            getString(R.string.share_title_app), getString(R.string.share_sub_title), "https://www.app.example/home#/msite");
                    mShareDialog = new ShareDialog.Builder(this).setShareModels(shareModels).setCancelable(false).build();
                }
                mShareDialog.show();
            }
            break;
            case R.id.ll_community: {
                StringUtil.checkStub(this, "example_wechat");
                ToastUtils.showShort(this, "已复制微信号");
            }
            break;
            case R.id.ll_notice: {
                NoticeActivity.openActivity(this);
            }
            break;
            case R.id.ll_mode: {
                // The picker lists three environments; position p stores debug mode p + 1. For
                // example, choosing "preRelease环境" at position 1 stores mode 2, which onInitData
                // later shows with the same label. Production mode 0 is not offered here.
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add("线上测试环境");
                permissions.add("preRelease环境");
                permissions.add("模拟生产环境");
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog.ActionSheetBuilder(this)
                        .setTitleVisible(false)
                        .setItemHeight(50)
                        .setWidthRatio(0.9f)
                        .setItemColor(R.color.colorPrimaryDark)
                        .setItemTextSize(16)
                        .setCancelText("取消")
                        .setItemClickListener((dialog, itemView, position) -> {
                            dialog.dismiss();
                            mBinding.tvMode.setText(permissions.get(position));
                            if (position == 0)
                                AppSettings.setDebugMode(1);
                            else if (position == 1)
                                AppSettings.setDebugMode(2);
                            else if (position == 2)
                                AppSettings.setDebugMode(3);
                            // Called after the mode is stored so the endpoint selection reads the
                            // new value.
                            ApiEndpoints.selectBaseUrl();
                        })
                        .setCancelableOnOutside(true)
                        .build();

                actionSheetDialog.setItems(permissions);
                actionSheetDialog.show();
            }
        }
    }

    /**
     * Timestamps of the last five title taps, oldest first; allocated on the first tap and dropped
     * after each trigger.
     */
    private long[] mHits = null;

    // Five taps within two seconds toggle developer mode.
    public void openDebugModel() {
        if (mHits == null) {
            mHits = new long[5];
        }
        // Shifts the window left by one, discarding the oldest tap, so the newest uptime goes in
        // the last slot.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();

        // Fires when the oldest of the five stored taps is at most 2000 ms old. For example, taps
        // at 10000, 10400, 10800, 11200 and 11600 give 11600 - 10000 = 1600, which triggers. Until
        // five taps are stored, mHits[0] is still 0, so the difference is the whole uptime since
        // boot.
        if (SystemClock.uptimeMillis() - mHits[0] <= 2000) {
            // Resetting the window means the next toggle needs five fresh taps, so a sixth quick
            // tap does not toggle straight back.
            mHits = null;
            if (AppConfig.debugMode) {
                showToast("已关闭开发者模式！");
            } else {
                showToast("已开启开发者模式！");
            }

            AppConfig.debugMode = !AppConfig.debugMode;
            // Posted after the flag flips, so subscribers that read AppConfig.debugMode see the
            // new value.
            EventBus.getDefault().post(new CommentEvent("SHOW_DEBUG"));
        }
    }
}

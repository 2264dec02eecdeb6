/*
 * Asks the server whether a newer app version exists and, depending on the answer, offers to
 * install an already downloaded package, prompts the user to download one, or downloads it in the
 * background before offering installation. A single shared instance holds the state every step
 * depends on: checkUpdate stores the server's UpdateInfo, which the dialog and download methods
 * read and without which they return early. The progress dialog reference is created by
 * showProgressDialog, fed by updateProgress and cleared by dismissProgressDialog. A needUpdate
 * value of 2 makes the prompts non-cancelable, and declining or failing then ends the app.
 */
package com.selvirel.sla.update;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import com.selvirel.sla.MainApplication;
import com.selvirel.sla.R;
import com.selvirel.sla.model.UpdateInfo;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.ui.dialogs.NormalDialog;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.FileUtils;
import com.selvirel.sla.utils.JsonUtils;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.ThreadUtil;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ApiEndpoints;
import unnamed.ApiResult;
import unnamed.AppSettings;
import unnamed.DialogButtonListener;
import unnamed.DownloadCallback;
import unnamed.FileCallback;
import unnamed.InstallDialog;

/**
 * Description : 版本更新检查逻辑
 */
public class UpdateManager {
    /**
     * Null means no progress dialog is on screen, so updateProgress silently does nothing until
     * showProgressDialog sets it again.
     */
    private ProgressDialog progressDialog;
    /**
     * Latest result stored by checkUpdate; the dialog and download methods return early while it
     * is null, so checkUpdate must succeed before any of them acts.
     */
    private UpdateInfo updateInfo;
    /**
     * One fixed download target shared by every download path. Each new download deletes it first,
     * so at most one package sits there, and checkUpdate treats its existence as "already
     * downloaded, offer install".
     */
    private static final String apkPath = FileUtils.getDownloadDir()
            + "/apk/panda_sla.apk";
    /**
     * volatile is required for the double-checked locking in getInstance, so another thread cannot
     * see a reference to a not yet fully constructed object.
     */
    private static volatile UpdateManager instance = null;
    /**
     * Set true by progress callbacks and cleared on completion or error; checkUpdate reads it to
     * avoid prompting again while a download is running.
     */
    private boolean downloading;

    private UpdateManager() {
    }

    /**
     * DCL懒汉模式
     */
    public static UpdateManager getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two racing threads from both creating one.
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    private void updateProgress(int progress) {
        // Values above 100 are dropped because the dialog's maximum is set to 100 in
        // showProgressDialog.
        if (progressDialog != null && progress <= 100) {
            progressDialog.setProgress(progress);
        }
    }

    /**
     * 用户界面提示APK更新
     */
    private void showUpdateDialog() {
        // Dialogs are attached to the topmost activity; a finishing activity is skipped because
        // showing a window on it would fail.
        final BaseActivity activity = BaseActivity.getTopActivity();
        if (updateInfo == null || activity == null || activity.isFinishing()) {
            return;
        }
        new NormalDialog.NormalDialogBuilder(activity)
                .setHeightRatio(0.23f)
                .setWidthRatio(0.65f)
                .setTitleVisible(true)
                .setTitle("有更好用的新版本")
                .setTitleColor(R.color.black_light)
                .setContent(updateInfo.getDescription())
                .setCanceledOnOutside(false)
                .setCancelable(false)
                .setContentColor(R.color.color8)
                .setCancelText("暂不更新")
                .setCancelColor(R.color.color9)
                .setOkText("立即更新")
                .setContentGravity(Gravity.LEFT)
                .setListener(new DialogButtonListener() {
                    @Override
                    public void onCancel(DialogInterface dialog, View v) {
                        dialog.dismiss();
                        // needUpdate 2 marks a forced update, so declining notifies the analytics
                        // SDK of the process ending and then exits the app.
                        if (updateInfo.getNeedUpdate() == 2) {
                            MobclickAgent.onKillProcess(MainApplication.getInstance());
                            AppUtil.exitApp();
                        }
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }

                    @Override
                    public void onConfirm(DialogInterface dialog, View v) {
                        dialog.dismiss();
                        // The old package is removed so the download writes a fresh file at the
                        // same path.
                        File file = new File(apkPath);
                        if (file.exists()) {
                            file.delete();
                        }
                        showProgressDialog(activity);
                        RequestHelper.downloadFile(MainApplication.getInstance(), updateInfo.getUrl(), file
                                .getAbsolutePath(), new DownloadCallback() {

                            @Override
                            public void onProgress(long current, long count) {
                                // Multiplying before dividing keeps integer precision: current
                                // 512000 of count 1024000 gives 51200000 / 1024000 = 50. Long
                                // arithmetic keeps the product from overflowing for large files.
                                int progress = (int) (current * 100 / count);
                                updateProgress(progress);
                            }

                            @Override
                            public void onComplete(File file) {
                                // Only when the file is missing after completion is it treated as
                                // failure; otherwise it goes straight to the installer.
                                dismissProgressDialog();
                                if (!file.exists()) {
                                    ToastUtils.showShort(MainApplication
                                            .getInstance(), "安装失败");
                                    if (updateInfo.getNeedUpdate() == 2) {
                                        // The two-second delay on the pool lets the toast appear
                                        // before the forced-update exit.
                                        ThreadUtil.scheduleOnPool(() -> {
                                            MobclickAgent.onKillProcess(MainApplication.getInstance());
                                            AppUtil.exitApp();
                                        }, 2000);
                                    }
                                } else {
                                    // A settings flag is recorded before the package is handed to
                                    // the system installer.
                                    AppSettings.setIsFirstVersion(true);
                                    AppUtil.installApk(MainApplication.getInstance(), file);
                                }
                            }

                            @Override
                            public void onMessage(String message) {
                                // On a download error, the partial file is deleted so a later
                                // checkUpdate does not offer it as a finished package.
                                dismissProgressDialog();
                                ToastUtils.showShort(MainApplication
                                        .getInstance(), "下载失败");
                                File file = new File(apkPath);
                                if (file.exists()) {
                                    file.delete();
                                }
                                if (updateInfo.getNeedUpdate() == 2) {
                                    ThreadUtil.scheduleOnPool(() -> {
                                        MobclickAgent.onKillProcess(MainApplication.getInstance());
                                        AppUtil.exitApp();
                                    }, 2000);
                                }
                            }

                        });
                    }
                })
                .build().show();
    }

    /**
     * 用户界面提示APK安装
     */
    private void showInstallDialog(boolean forceUpdate) {
        final BaseActivity activity = BaseActivity.getTopActivity();
        if (updateInfo == null || activity == null || activity.isFinishing()) {
            return;
        }
        // Cancel is allowed only when needUpdate is not 2; a forced update can only be left
        // through the listener's dismiss path, which exits.
        new InstallDialog.Builder(activity)
                .setContent(updateInfo.getDescription())
                .setCancelable(updateInfo.getNeedUpdate() == 2 ? false : true)
                .setCanceledOnOutside(updateInfo.getNeedUpdate() == 2 ? false : true)
                .setListener(new InstallDialog.Listener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        MobclickAgent.onEvent(activity, "lijigengxin");
                        dialog.dismiss();
                        // forceUpdate really means "package already on disk". checkUpdate passes
                        // true when the file exists, and a silent download passes true on
                        // completion, so confirm installs directly. With false, confirm starts a
                        // foreground download.
                        if (forceUpdate) {
                            //安装包已下载，直接安装
                            AppSettings.setIsFirstVersion(true);
                            AppUtil.installApk(MainApplication.getInstance(), new File(apkPath));
                        } else {
                            downloadApk(false);
                        }
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // This dismiss path is the user declining; for a forced update it ends the
                        // app just like the cancel path of the other dialog.
                        MobclickAgent.onEvent(activity, "shaohouanzhuang");
                        dialog.dismiss();
                        if (updateInfo.getNeedUpdate() == 2) {
                            MobclickAgent.onKillProcess(MainApplication.getInstance());
                            AppUtil.exitApp();
                        }
                    }
                }).build().show();
    }

    /**
     * 下载安装包
     *
     * @param silent true 后台下载
     */
    private void downloadApk(boolean silent) {
        final BaseActivity activity = BaseActivity.getTopActivity();
        if (updateInfo == null || activity == null || activity.isFinishing()) {
            return;
        }
        // A stale or partial package is deleted first, so existence at apkPath after completion
        // means this download produced it.
        File file = new File(apkPath);
        if (file.exists()) {
            file.delete();
        }
        // Silent mode shows no progress dialog, and the callbacks below skip both updateProgress
        // and dismissProgressDialog when silent.
        if (!silent) {
            showProgressDialog(activity);
        }
        RequestHelper.downloadFile(MainApplication.getInstance(), updateInfo.getUrl(), file
                .getAbsolutePath(), new DownloadCallback() {

            @Override
            public void onProgress(long current, long count) {
                //设置标志位为正在下载
                downloading = true;
                if (!silent) {
                    // Same percentage as in showUpdateDialog, for example 300 of 1200 bytes gives
                    // 25.
                    int progress = (int) (current * 100 / count);
                    updateProgress(progress);
                }
            }

            @Override
            public void onComplete(File file) {
                downloading = false;
                // A finished background download does not install by itself; it shows the install
                // dialog with true, so the user's confirm installs the file now at apkPath.
                if (silent) {
                    //判断文件是否存在
                    if (file.exists()) {
                        //提示安装
                        showInstallDialog(true);
                    }
                } else {
                    dismissProgressDialog();
                    if (!file.exists()) {
                        ToastUtils.showShort(MainApplication
                                .getInstance(), "安装失败");
                        if (updateInfo.getNeedUpdate() == 2) {
                            ThreadUtil.scheduleOnPool(() -> {
                                MobclickAgent.onKillProcess(MainApplication.getInstance());
                                AppUtil.exitApp();
                            }, 2000);
                        }
                    } else {
                        AppSettings.setIsFirstVersion(true);
                        // It installs from apkPath rather than the callback's file; both name the
                        // path given to downloadFile.
                        AppUtil.installApk(MainApplication.getInstance(), new File(apkPath));
                    }
                }
            }

            @Override
            public void onMessage(String message) {
                // The flag is cleared and the failure toast shown in both modes, and the partial
                // file is removed so it is not later offered as complete.
                downloading = false;
                if (!silent) {
                    dismissProgressDialog();
                }
                ToastUtils.showShort(MainApplication
                        .getInstance(), "下载失败");
                File file = new File(apkPath);
                if (file.exists()) {
                    file.delete();
                }
                if (updateInfo.getNeedUpdate() == 2) {
                    ThreadUtil.scheduleOnPool(() -> {
                        MobclickAgent.onKillProcess(MainApplication.getInstance());
                        AppUtil.exitApp();
                    }, 2000);
                }
            }

        });
    }

    /**
     * Nulling the field makes repeated calls harmless and stops later progress callbacks from
     * touching a dismissed dialog.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 与服务器通信，检查是否有新版本
     */
    public void checkUpdate(final FileCallback callback) {
        // Without a network, the caller gets a failure message and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(MainApplication.getInstance())) {
            if (callback != null) {
                callback.onFailure("暂无网络");
            }
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The server decides about the update from these parameters, a fixed type of 1 and the
        // running version name.
        map.put("type", "1");
        map.put("version", AppUtil.getVersionName(MainApplication.getInstance()));
        RequestHelper.getRequest(MainApplication.getInstance(), ApiEndpoints.baseUrl
                        + "/versionControl/checkUpdate", map,
                new FileCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        ApiResult result = new ApiResult();
                        try {
                            // The response body is cast to String and parsed. A cast or JSON
                            // error, a missing data object or an unparseable UpdateInfo ends in
                            // the catch or the fall-through below, and the callback receives
                            // onFailure with the raw response.
                            JSONObject json = new JSONObject((String) obj);
                            result.parse(json);
                            if (result.isSuccess()) {
                                JSONObject dataJson = JsonUtils.getJsonObjectOrNull(json, "data");
                                UpdateInfo updateInfo = JsonUtils
                                        .fromJson(dataJson.toString(), UpdateInfo.class);
                                if (updateInfo != null) {
                                    UpdateManager.this.updateInfo = updateInfo;
                                    // With a callback, the parsed info is handed to the caller.
                                    // Without one, any existing package is deleted first, so the
                                    // existence check further down is false and the flow goes to a
                                    // prompt or a fresh background download.
                                    if (callback != null) {
                                        callback.onSuccess(UpdateManager.this.updateInfo);
                                    } else {
                                        //全局APK下载路径删除
                                        File file = new File(apkPath);
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                    }
                                    // needUpdate 0 means no update, so a leftover package is
                                    // deleted; any other value continues to the offer logic.
                                    if (UpdateManager.this.updateInfo.getNeedUpdate() != 0) {
                                        if (downloading) {
                                            //已经在下载了
                                            ToastUtils.showShort(MainApplication.getInstance(), "下载中");
                                            return;
                                        }
                                        if (new File(apkPath).exists()) {
                                            //APK版本存在提示安装
                                            showInstallDialog(true);
                                        } else {
                                            //APK版本不存在的，提示更新，或者开始后台下载新版本
                                            if (UpdateManager.this.updateInfo.getNeedUpdate() == 2
                                                    || !NetworkUtils.isWifiConnected(MainApplication.getInstance())) {
                                                showInstallDialog(false);
                                            } else {
                                                downloadApk(true);
                                            }
                                        }
                                    } else {
                                        //无更新，删除全局APK
                                        File file = new File(apkPath);
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                    }
                                    // Returning here keeps a handled success from falling through
                                    // to the failure callback below.
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached when the result is not a success, UpdateInfo parsed to null, or
                        // parsing threw.
                        if (callback != null) {
                            callback.onFailure(obj);
                        }
                    }

                    @Override
                    public void onFailure(Object obj) {
                        if (callback != null) {
                            callback.onFailure(obj);
                        }
                    }
                });
    }

    /**
     * A non-cancelable horizontal bar from 0 to 100, matching the percentages computed in the
     * download callbacks; the field it sets is what updateProgress and dismissProgressDialog act
     * on.
     */
    public void showProgressDialog(BaseActivity activity) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("新安装包下载中...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.show();
    }

    /**
     * Lets other code locate the downloaded package at the same fixed path used here.
     */
    public static String getApkPath() {
        return apkPath;
    }
}

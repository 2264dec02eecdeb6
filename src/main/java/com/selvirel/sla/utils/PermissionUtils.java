/*
 * Decides whether the app may use the microphone, camera and external storage, and asks the user
 * for microphone access. On devices below API 23, or whose Build.BRAND matches the one brand
 * string in shouldSkipRuntimeCheck, each check tests the resource directly: it starts an
 * AudioRecord, opens the Camera or creates a directory. Elsewhere it asks ContextCompat whether
 * the permission is granted. When access is missing, requestAudioPermission and
 * checkCameraPermission show a non-cancelable explanation dialog, and only its accept button runs
 * the follow-up. A flag in AppSettings records that the microphone request was made, so the audio
 * dialog appears only while that flag is unset.
 */
package com.selvirel.sla.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.selvirel.sla.R;

import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import unnamed.AppSettings;

public class PermissionUtils {

    /**
     * Request code sent with the EasyPermissions microphone request; the result for that request
     * comes back tagged with this value.
     */
    private static final int REQUEST_CODE = 10010;
    // 麦克风录音权限
    private static final String [] AUDIO_PERMISSIONS = { Manifest.permission.RECORD_AUDIO };

    /**
     * 麦克风权限
     */
    public static boolean canRecordAudio(Context context) {
        try {
            boolean isGranted = false;
            // On these devices the granted-state check is not relied upon, so access is proven by
            // trying to record 44100 Hz stereo 16-bit PCM, using the smallest buffer AudioRecord
            // reports for that format.
            if (shouldSkipRuntimeCheck()) {
                int frequency = 44100;
                int channelConfiguration = AudioFormat.CHANNEL_IN_STEREO;
                int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;

                int buffersizebytes = AudioRecord.getMinBufferSize(frequency, channelConfiguration, audioEncoding);
                AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, frequency,
                        channelConfiguration, audioEncoding, buffersizebytes);
                try {
                    audioRecord.startRecording();
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                } finally {
                    // Access counts only if the recorder really reached RECORDSTATE_RECORDING; a
                    // failed startRecording leaves it in another state. The return inside finally
                    // ends the probe branch, so the ContextCompat check below runs only when the
                    // probe is skipped.
                    isGranted = audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
                    // stop() is called only when recording started, so release() always runs.
                    if (isGranted) {
                        audioRecord.stop();
                    }
                    audioRecord.release();
                    return isGranted;
                }
            }
            isGranted = isPermissionGranted(context, Manifest.permission.RECORD_AUDIO);
            return isGranted;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 录音权限不足且尚未申请过时，先弹出说明框再申请
     */
    public static boolean requestAudioPermission(Context context) {
        // The rationale dialog is asynchronous, so the value returned describes access before the
        // user answers. The request itself happens later, from the dialog's accept button.
        boolean hasAudioPermission = canRecordAudio(context);
        if (!hasAudioPermission && !AppSettings.getAudioPermissionRight()) {
            showAudioRationale(context, () -> {
                PermissionUtils.requestRecordAudioPermission(context);
            });
        }
        return hasAudioPermission;
    }

    /**
     * 检测相机权限
     * @param context
     * @return
     */
    public static boolean hasCameraPermission(Context context) {
        // A null runnable means no dialog is ever shown, so this is a pure check with no side
        // effect on the UI.
        return checkCameraPermission(context, null);
    }

    /**
     * 相机权限
     */
    public static boolean checkCameraPermission(Context context, Runnable runnable) {
        try {
            boolean isGranted = false;
            if (shouldSkipRuntimeCheck()) {
                Camera mCamera = null;
                // Access is proven by opening the default camera and writing its own parameters
                // back. Any failure, including a failure in release(), counts as denied.
                try {
                    mCamera = Camera.open();
                    Camera.Parameters mParameters = mCamera.getParameters();
                    mCamera.setParameters(mParameters);
                    isGranted = true;
                } catch (Exception e) {
                    isGranted = false;
                } finally {
                    if (mCamera != null) {
                        try {
                            mCamera.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                            isGranted = false;
                        }
                    }
                }
            } else {
                isGranted = isPermissionGranted(context, Manifest.permission.CAMERA);
            }
            // With a runnable, a denied check shows the dialog and returns false; the runnable
            // runs only if the user accepts. Without a runnable the result is returned as is.
            if (!isGranted) {
                // 权限不足
                if (runnable != null) {
                    showCameraRationale(context, runnable); // 先拉起询问框
                    return false;
                }
            }
            return isGranted;
        } catch (Exception e) {
            e.printStackTrace();
            // 权限不足
        }
        return false;
    }

    /**
     * 存储权限
     */
    public static boolean checkStoragePermission(Context context) {
        try {
            if (shouldSkipRuntimeCheck()) {
                // Storage access is judged by whether a temp directory under the external storage
                // root exists after the mkdirs attempt.
                String path = Environment.getExternalStorageDirectory().toString() + "/temp/";
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                return dir.exists();
            } else {
                // On API 23 and later only the read permission is checked.
                return isPermissionGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 权限不足
        }
        return false;
    }

    private static boolean isPermissionGranted(Context context, String permission) {
        try {
            // Any exception from the check reads as not granted, so callers get false and never an
            // exception.
            return ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            e.printStackTrace();
            // 权限不足
        }
        return false;
    }

    /**
     * 部分手机需要跳过6.0检测 如锤子等
     */
    public static boolean shouldSkipRuntimeCheck() {
        // True below API 23, where runtime permissions do not exist, or when the brand string
        // matches case-insensitively on any SDK level.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || (Build.BRAND.equalsIgnoreCase("smartisan"));
    }

    /**
     * True on Smartisan (锤子) phones, whose record permission must be kept always on.
     */
    public static boolean isSmartisan() {
        // Same brand test as the second half of shouldSkipRuntimeCheck, without the SDK condition.
        return Build.BRAND.equalsIgnoreCase("smartisan");
    }

    private static void requestRecordAudioPermission(Context context) {
        // The flag is set before requesting, whatever the user answers, so requestAudioPermission
        // will not show the dialog again. The context must be an Activity, since it is cast for
        // the request builder.
        AppSettings.setAudioPermissionRight(true);
        EasyPermissions.requestPermissions(new PermissionRequest.Builder((Activity)context, REQUEST_CODE, AUDIO_PERMISSIONS)
                .setRationale("应用需要访问您的相关权限")
                .setTheme(R.style.PermissionsDialog)
                .build());
    }

    private static void showCameraRationale(Context context, Runnable runnable) {
        // Only the accept button runs the runnable; reject just dismisses, and
        // setCancelable(false) stops back or outside taps from closing it without a choice.
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(context)
                .setTitle("相机权限说明")
                .setMessage("示例应用需要使用您的相机进行以下功能：\n\n" +
                           "• 拍照上传：拍摄照片上传到平台\n" +
                           "• 头像设置：拍摄照片设置为个人头像\n" +
                           "• 学习记录：拍摄学习相关的照片内容\n\n" +
                           "我们承诺：\n" +
                           "• 照片仅用于您指定的功能，不会私自传播\n" +
                           "• 您可以随时在设置中关闭此权限")
                .setPositiveButton("同意", (DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                    if (runnable != null) { runnable.run(); }
                })
                .setNegativeButton("拒绝", (DialogInterface dialog, int which) -> { dialog.dismiss(); })
                .setCancelable(false);
        mDialogBuilder.show();
    }

    private static void showAudioRationale(Context context, Runnable runnable) {
        // Same dialog shape as the camera one: accept dismisses and then runs the runnable, reject
        // only dismisses.
        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(context)
                .setTitle("录音权限说明")
                .setMessage("示例应用需要使用您的麦克风进行以下功能：\n\n" +
                           "• 单词跟读练习：录制您的发音进行评测\n" +
                           "• 发音检测：检查您的发音是否标准\n" +
                           "• 语音识别：识别您的语音输入\n\n" +
                           "我们承诺：\n" +
                           "• 录音数据仅用于学习功能，不会上传或分享\n" +
                           "• 您可以随时在设置中关闭此权限")
                .setPositiveButton("同意", (DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                    if (runnable != null) { runnable.run(); }
                })
                .setNegativeButton("拒绝", (DialogInterface dialog, int which) -> { dialog.dismiss(); })
                .setCancelable(false);
        mDialogBuilder.show();
    }
}

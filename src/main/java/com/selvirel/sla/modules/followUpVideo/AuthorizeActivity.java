/*
 * Asks for camera, microphone and audio-settings permissions through EasyPermissions and closes
 * itself once all of them are held. getAuthorize runs as soon as the layout is set. If anything is
 * missing, it requests the whole set with a rationale dialog and returns, leaving the screen open.
 * The system result is forwarded to EasyPermissions, which calls getAuthorize again through its
 * annotation once every permission in the request is granted, and that call finishes the activity.
 */
package com.selvirel.sla.modules.followUpVideo;

import androidx.databinding.DataBindingUtil;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvirel.sla.MainActivity;
import com.selvirel.sla.R;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.modules.videoList.VideoListActivity;
import com.selvirel.sla.ui.base.BaseActivity;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import unnamed.ActivityAuthorizeBinding;
import androidx.annotation.NonNull;

public class AuthorizeActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private static final int PERMISSION_REQUEST_CODE = 10010;
    /**
     * All three must be granted before getAuthorize gets past its check; other code can read the
     * same array.
     */
    public static String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    };

    private ActivityAuthorizeBinding mBinding;

    public static void openActivity(Context context, VideoInfo videoInfo) {
        Intent intent = new Intent(context, AuthorizeActivity.class);
        // Passing VideoInfo as an extra requires it to be Parcelable or Serializable.
        intent.putExtra("videoInfo", videoInfo);
        context.startActivity(intent);
    }

    @Override
    public void setDataBindingContentView() {
        mBinding = (ActivityAuthorizeBinding) DataBindingUtil.setContentView(this, R.layout.activity_authorize);
        mBinding.setClickListener(this);
        // Calling this here starts the permission check right after the layout is set, before the
        // user taps anything.
        getAuthorize();
    }

    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    public void getAuthorize() {
        String[] perms = permissions;
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, PERMISSION_REQUEST_CODE, perms)
                            .setRationale("应用需要访问您的录音和相机权限")
                            .setTheme(R.style.PermissionsDialog)
                            .build());
            return;
        }

        BaseActivity activity = BaseActivity.getSecondActivity();
        if (activity!=null){
            if (activity instanceof MainActivity){
                MainActivity mainActivity = (MainActivity) activity;
            }else if (activity instanceof VideoListActivity){
                VideoListActivity videoListActivity = (VideoListActivity) activity;
            }
        }
        // This is reached only when every permission is already held, either on entry or after
        // EasyPermissions re-invokes this method.
        finish();
    }

    @Override
    public void onClick(View view) {
        // Cancel closes the screen through onBackPressed without the permissions; the camera and
        // microphone rows both re-request the full set.
        if (view.getId() == R.id.iv_cancel) {
            onBackPressed();
        } else if (view.getId() == R.id.tv_camera || view.getId() == R.id.tv_microphone) {
            getAuthorize();
        }
    }

    /**
     * A denial leaves the screen open, so the user can tap a row to be asked again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, neither these callbacks nor the annotated getAuthorize would
        // run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}

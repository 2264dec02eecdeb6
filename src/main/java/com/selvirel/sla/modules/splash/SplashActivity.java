/*
 * Shows the splash layout and gates on the privacy consent stored in AppSettings. Without consent,
 * a PrivacyDialog's callback starts the delay; with consent, the delay starts at once. After
 * SPLASH_SHOW_TIME, go2NextActivity sets up WeChat sharing, the video cache and the study-word
 * cache. It then opens the guide course when the first course is pending, or the main screen
 * otherwise, and finishes. The back key is swallowed, so the splash cannot be left early. The
 * permission-denied callback and the app-settings result also route onward and finish the splash.
 */
package com.selvirel.sla.modules.splash;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.selvirel.sla.MainActivity;
import com.selvirel.sla.R;
import com.selvirel.sla.modules.course.GuideCourseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.cache.ResourceCache;
import com.selvirel.sla.utils.ThreadUtil;
import com.selvirel.sla.utils.WechatShareTools;
import com.selvirel.sla.video.common.cache.VideoCache;
import com.selvirel.sla.video.common.cache.utils.CacheDirUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import unnamed.ActivitySplashBinding;
import unnamed.AppSettings;
import androidx.databinding.DataBindingUtil;
import unnamed.MethodIntAnnotation;
import androidx.annotation.NonNull;
import unnamed.PrivacyDialog;
import unnamed.VideoCacheConfig;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks {

    /**
     * Delay handed to ThreadUtil.scheduleOnPool before go2NextActivity runs.
     */
    public static final int SPLASH_SHOW_TIME = 500;

    public ActivitySplashBinding mBinding;

    private static final String TAG = "SplashActivity";
    /**
     * Used here only as the annotation value on go2NextActivity.
     */
    private static final int PERMISSION_REQUEST_CODE = 10010;
    /**
     * The set that must all be granted in onActivityResult before the main screen opens.
     */
    private static final String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        // Until consent is stored, nothing advances past the splash except the dialog's callback.
        if (!AppSettings.getPrivacyService()) {
            PrivacyDialog dialog = new PrivacyDialog(this);
            dialog.setCallback(this::nextActivityWithDelay);
            dialog.showDialog();
        } else {
            nextActivityWithDelay();
        }
    }

    private void nextActivityWithDelay() {
        ThreadUtil.scheduleOnPool(this::go2NextActivity, SPLASH_SHOW_TIME);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so the analytics SDK can track page time for this
        // activity.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Left empty so back cannot close the splash during the delay or the privacy dialog.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Window window = getWindow();
        // Keeps the screen on while the splash shows. On API 21 and above, the layout is drawn
        // behind a transparent status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (AppUtil.isSdkAtLeast21()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Applies the fade animations to this activity's window transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Skips routing if the activity is already finishing, so a second screen is not opened on
        // top.
        if (isFinishing()) {
            return;
        }

        if (AppSettings.getIsFirstCourse()) {
            GuideCourseActivity.openActivity(this);
        } else {
            MainActivity.openActivity(this);
        }

        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the app settings screen
        if (requestCode == 16061) {
            // Opens the main screen only when every permission is held. The splash finishes either
            // way.
            if (EasyPermissions.hasPermissions(this, permissions)) {
                MainActivity.openActivity(this);
            }
            finish();
        }
    }


    private void initUmConfig() {
        // Platform keys and preInit are set before UMConfigure.init is called below.
        preConfigInit();
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", AppSettings.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
    }

    private void preConfigInit() {
        String wxKey = "YOUR_WECHAT_APP_ID";
        PlatformConfig.setWeixin(wxKey, "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.selvirel.sla.fileprovider");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.selvirel.sla.fileprovider");
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", AppSettings.getChannel());
    }

    @MethodIntAnnotation(PERMISSION_REQUEST_CODE)
    public void go2NextActivity() {
        String wxKey = "YOUR_WECHAT_APP_ID";
        WechatShareTools.init(this, wxKey);
        // mkdir creates only the last directory level, so the parent of the cache directory must
        // already exist.
        File videoCacheDir = CacheDirUtils.getCacheDir(this);
        if (!videoCacheDir.exists()) {
            videoCacheDir.mkdir();
        }
        VideoCacheConfig cacheConfig = new VideoCache.VideoCacheConfigBuilder(this)
                .setCacheDir(videoCacheDir)
                .setCacheEnabled(true)
                .setTimeouts(30000, 30000, 60000)
                .setRetryCount(3)
                .setDebug(true)
                .build();
        // The video cache is initialized before either next screen starts, so later screens find
        // it ready.
        VideoCache.getInstance().init(cacheConfig);
        // The words marked on earlier launches, so learned ones are no longer marked.
        ResourceCache.getInstance().loadStudyWords();
        // The splash finishes on both paths: to the main screen, or to the guide when the first
        // course is pending.
        if (!AppSettings.getIsFirstCourse()) {
            MainActivity.openActivity(this);
            finish();
        } else {
            if (AppSettings.getIsFirstCourse()) {
                GuideCourseActivity.openActivity(this);
            } else {
                MainActivity.openActivity(this);
            }
            finish();
        }
    }

    /**
     * Starts the splash from any context with a plain intent and no extras.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

}

/*
 * Plays a bundled intro clip full screen on a TextureView, then opens the main screen and closes
 * itself when the user skips it or taps the button shown after it ends. onInitView creates a
 * CommonPlayerManager, gives it the texture's surface once that surface exists, and starts the
 * raw-resource URL. It then sizes the view to the screen and scales the image through
 * setTransform. The completion listener swaps the playing layout for the finish layout, and
 * onDestroy releases the player.
 */
package com.selvirel.sla.modules.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.selvirel.sla.MainActivity;
import com.selvirel.sla.R;
import com.selvirel.sla.model.VideoInfo;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.video.CommonPlayerManager;
import com.umeng.analytics.MobclickAgent;

import unnamed.ActivityCourseVideoPlayBinding;
import unnamed.AppSettings;
import androidx.databinding.DataBindingUtil;
import unnamed.ScreenUtils;
import unnamed.ViewUtils;

public class CourseVideoPlayActivity extends BaseActivity implements View.OnClickListener {

    private ActivityCourseVideoPlayBinding mDataBinding;
    private CommonPlayerManager commonPlayer;

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, CourseVideoPlayActivity.class));
    }

    @Override
    public void setDataBindingContentView() {
        mDataBinding = (ActivityCourseVideoPlayBinding) DataBindingUtil.setContentView(this, R.layout.activity_course_video_play);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mDataBinding.setClickListener(this);

        commonPlayer = new CommonPlayerManager(this);
        commonPlayer.initPlayer();
        commonPlayer.setMuted(false);
        //监听Texture生命周期的回调
        mDataBinding.textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Frames can only render once the player holds this surface, which TextureView
                // creates asynchronously after layout.
                commonPlayer.setSurfaceTexture(surface, true);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // For any non-null surface this returns false, which tells TextureView not to
                // release the SurfaceTexture itself.
                return surface == null;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        commonPlayer.setCompletionListener(new CommonPlayerManager.CompletionListener() {
            @Override
            public void onComplete() {
                // Hiding the playing layout and showing the finish layout is what exposes the
                // tv_know button handled in onClick.
                ViewUtils.setVisibility(mDataBinding.playingLayout, View.GONE);
                ViewUtils.setVisibility(mDataBinding.finishLayout, View.VISIBLE);
            }
        });

        commonPlayer.playUrl("rawresource:///2131623938");


        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mDataBinding.textureView.getLayoutParams();
        // The source size is fixed here rather than read from the clip, and setTransform scales
        // against these numbers.
        VideoInfo.Video video = new VideoInfo.Video();
        video.setHeight(1558);
        video.setWidth(720);
        video.setVideoSourceType(21);

        // The view first covers the whole screen, centred; the matrix set afterwards decides how
        // the clip fills it.
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = ScreenUtils.getScreenHeight();
        layoutParams.topMargin =  0;
        layoutParams.gravity = Gravity.CENTER;
        mDataBinding.textureView.setLayoutParams(layoutParams);

        setTransform(video);
    }

    /**
     * Scales the texture around the screen centre so the clip fills the view: the axis with the
     * smaller fill rate is stretched up to the larger one, and the other axis keeps scale 1.
     * Example: a 1080 px wide screen gives a width_rate of 1080/720 = 1.5; a player height of 2000
     * gives a height_rate of about 1.284, so x stays 1 and y becomes about 1.168, which crops the
     * sides of the view.
     */
    private void setTransform(VideoInfo.Video video) {
        Matrix matrix = new Matrix();
        int height = commonPlayer.getPlayerHeight(video);
        float height_rate = height * 1.0f / video.getHeight();
        float width_rate = ScreenUtils.getScreenWidth() * 1.0f / video.getWidth();
        float temp_rate = Math.max(width_rate, height_rate);
        matrix.setScale(temp_rate / width_rate, temp_rate / height_rate,
                ScreenUtils.getScreenWidth() / 2, height / 2);
        mDataBinding.textureView.setTransform(matrix);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Leaving the intro ends the first run: later launches go straight to the main screen.
        AppSettings.setIsFirstCourse(false);
        // Both buttons pause playback, open the main screen and finish; only the analytics event
        // name differs.
        if (i == R.id.jump) {
            MobclickAgent.onEvent(this, "tiaoguolinianshipin");

            commonPlayer.pause();

            MainActivity.openActivity(this);
            finish();
        } else if (i == R.id.tv_know) {
            MobclickAgent.onEvent(this, "kaishixuexi");

            commonPlayer.pause();

            MainActivity.openActivity(this);
            finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing here frees the player's resources once the screen is gone.
        commonPlayer.release();
        commonPlayer = null;
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The translucent flags are cleared first, because while they are set the transparent
        // status bar colour below has no effect; the layout flags let content draw behind the
        // status bar.
        if (AppUtil.isSdkAtLeast21()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // A fade is used in place of the default window transition on entry.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }
}

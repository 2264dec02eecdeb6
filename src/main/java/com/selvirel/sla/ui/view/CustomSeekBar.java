/*
 * A seek bar that can swap its thumb for a spinning loading drawable. startLoading lazily builds
 * an endless 6-second linear animator that drives the RotateDrawable's level, then installs that
 * drawable as the thumb. stopLoading pauses the animator and restores the normal thumb. The
 * screen, view and window visibility callbacks each overwrite one shared screenVisible flag, then
 * start or stop loading. Because stopLoading also clears the request, a hidden report ends loading
 * until startLoading is called again.
 */
package com.selvirel.sla.ui.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.RotateDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.selvirel.sla.R;

public class CustomSeekBar extends AppCompatSeekBar {
    private ValueAnimator loadingAnimator;
    private RotateDrawable loadingDrawable;
    private boolean loading;
    private boolean screenVisible;

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateLoadingState() {
        // A visible report after any hidden one finds loading already false, so loading does not
        // resume by itself.
        if (loading && screenVisible) {
            startLoading();
        } else {
            stopLoading();
        }
    }

    public void startLoading() {
        loading = true;
        if (loadingAnimator == null) {
            loadingDrawable = (RotateDrawable) getResources().getDrawable(R.drawable.audio_loading_progress);
            // A RotateDrawable maps levels 0 to 10000 across its declared angle range, so one
            // sweep takes 6 seconds.
            loadingAnimator = ValueAnimator.ofInt(0, 10000);
            loadingAnimator.setDuration(6000);
            loadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Integer levelValue = ((Integer) animation.getAnimatedValue()).intValue() + 200;
                    getLoadingDrawable(CustomSeekBar.this).setLevel(levelValue);
                }
            });
            loadingAnimator.setRepeatMode(ValueAnimator.RESTART);
            loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
            loadingAnimator.setInterpolator(new LinearInterpolator());
        }
        if (loadingDrawable != null) {
            setThumb(loadingDrawable);
        }
        // start on a paused animator restarts it from the beginning of the cycle.
        loadingAnimator.start();
    }

    public void stopLoading() {
        loading = false;
        if (loadingAnimator != null && loadingAnimator.isRunning()) {
            loadingAnimator.pause();
        }
        // Always restores the normal thumb, even if loading never started. The progress is kept.
        setThumb(getResources().getDrawable(R.drawable.seekbar_thumb_shape));
    }

    public static RotateDrawable getLoadingDrawable(CustomSeekBar customSeekBar){
        return customSeekBar.loadingDrawable;
    }

    @Override
    public void onDetachedFromWindow() {
        if (loadingAnimator != null) {
            // Cancelling stops the update listener from changing the drawable's level after the
            // view leaves the window.
            loadingAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @SuppressLint("NewApi")
    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        screenVisible = screenState == View.SCREEN_STATE_ON;
        updateLoadingState();
    }

    @SuppressLint("NewApi")
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The visibility reported belongs to changedView, which may be this view or one of its
        // ancestors.
        screenVisible = visibility == View.VISIBLE;
        updateLoadingState();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        screenVisible = visibility == View.VISIBLE;
        updateLoadingState();
    }
}

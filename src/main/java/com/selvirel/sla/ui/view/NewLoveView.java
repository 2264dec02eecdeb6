/*
 * Plays a Lottie like-animation from the asset like1.json in a 300 by 300 pixel view at the touch
 * point, tilted by a randomly chosen angle. The view is taken out both when the animation ends and
 * by a task posted 1500 ms later on the main thread, so removal happens on whichever comes first.
 * Each call creates its own view, so taps can overlap.
 */
package com.selvirel.sla.ui.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selvirel.sla.utils.ThreadUtil;

import java.util.Random;

import androidx.annotation.Nullable;

public class NewLoveView extends RelativeLayout {
    public float[] rotationAngles = {
            -30F, -20F, 0F, 20F, 30F
    };

    private Context context;

    public NewLoveView(Context context) {
        super(context);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    public NewLoveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public NewLoveView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    /**
     * Used by the delayed task as a second route to removal besides the end listener. Like that
     * listener, it removes the view without requesting a new layout pass.
     */
    private void removeAnimationView(LottieAnimationView animationView) {
        removeViewInLayout(animationView);
    }

    public void showLikeAnimation(final MotionEvent event) {
        /*
          创建一个点赞图标
         */
        LottieAnimationView loveIconAnim = new LottieAnimationView(context);
        LayoutParams lp = new LayoutParams(300, 300);
        // Same placement as the image-based version: centred horizontally on the touch, with the
        // bottom edge at the touch y.
        lp.leftMargin = (int) event.getX() - 150;
        lp.topMargin = (int) event.getY() - 300;
        loveIconAnim.setLayoutParams(lp);
        loveIconAnim.setAnimation("like1.json");
        // The tilt is set once on the whole view, in degrees, and stays fixed while the animation
        // plays.
        loveIconAnim.setRotation(rotationAngles[new Random().nextInt(rotationAngles.length)]);
        loveIconAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                NewLoveView.this.removeViewInLayout(loveIconAnim);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // The listener and layout params are set before the view is attached and playback starts,
        // so the end callback is in place from the first frame.
        this.addView(loveIconAnim);
        loveIconAnim.playAnimation();
        // The delayed removal also runs if the end callback never fires, for example when the
        // animation is cancelled.
        ThreadUtil.postDelayedOnMain(() -> removeAnimationView(loveIconAnim), 1500);
    }
}

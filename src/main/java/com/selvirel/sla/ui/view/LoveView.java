/*
 * Spawns a temporary heart ImageView at a touch point inside this RelativeLayout and runs one
 * AnimatorSet on it: a pop-in scale with fade-in, a random tilt, then a rise that fades out while
 * growing. The icon is removed when the set ends. The static factories build the linear
 * ObjectAnimators, each with its own start delay and duration, that showLikeAnimation combines.
 * Each call adds a new icon, so rapid taps run overlapping animations.
 */
package com.selvirel.sla.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selvirel.sla.R;

import java.util.Random;

import androidx.annotation.Nullable;

public class LoveView extends RelativeLayout {
    private Context context;

    /**
     * One of these angles, in degrees, is chosen uniformly at random for each tap to tilt the
     * heart.
     */
    public float[] rotationAngles = {
            -30F, -20F, 0F, 20F, 30F
    };

    /**
     * The translation, scale and alpha factories share one form: a linearly interpolated float
     * animator on the named property. It waits startTime ms and then runs for length ms.
     */
    public static ObjectAnimator createTranslationXAnimator(View target, float start,
                                                            float end, long length, long startTime) {
        final ObjectAnimator translationXAnim = ObjectAnimator.ofFloat(target, "translationX", start, end);
        translationXAnim.setInterpolator(new LinearInterpolator());
        translationXAnim.setStartDelay(startTime);
        translationXAnim.setDuration(length);
        return translationXAnim;
    }

    public static ObjectAnimator createTranslationYAnimator(View target, float start,
                                                            float end, long length, long startTime) {
        final ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(target, "translationY", start, end);
        translationYAnim.setInterpolator(new LinearInterpolator());
        translationYAnim.setStartDelay(startTime);
        translationYAnim.setDuration(length);
        return translationYAnim;
    }

    /**
     * propertyName must name a float property of the target, such as scaleX or scaleY as used
     * below.
     */
    public static ObjectAnimator createScaleAnimator(View target, String propertyName,
                                                     float start, float end, long length, long startTime) {
        final ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(target, propertyName, start, end);
        scaleAnim.setInterpolator(new LinearInterpolator());
        scaleAnim.setStartDelay(startTime);
        scaleAnim.setDuration(length);
        return scaleAnim;
    }

    /**
     * 创建一个alpha变化的动画
     */
    public static ObjectAnimator createAlphaAnimator(View target, float start,
                                                     float end, long length, long startTime) {
        final ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(target, "alpha", start, end);
        alphaAnim.setInterpolator(new LinearInterpolator());
        alphaAnim.setStartDelay(startTime);
        alphaAnim.setDuration(length);
        return alphaAnim;
    }


    /**
     * 旋转动画
     */
    public static ObjectAnimator createRotationAnimator(View target, long length,
                                                        long startTime, float... rotations) {
        // The rotations are keyframes. With a single value, ObjectAnimator animates from the
        // view's current rotation to that value.
        final ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(target, "rotation", rotations);
        rotationAnim.setDuration(length);
        rotationAnim.setStartDelay(startTime);
        // The identity interpolation gives constant speed, the same as the linear interpolator
        // used by the other factories.
        rotationAnim.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        return rotationAnim;
    }

    public LoveView(Context context) {
        super(context);
        setContext(context);
    }
    private void setContext(Context context) {
        this.context = context;
    }

    public LoveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public LoveView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    public void showLikeAnimation(final MotionEvent event) {
        // 创建一个点赞图标
        ImageView loveIcon = new ImageView(context);
        // The icon box is 300 by 300 pixels. The margins centre it horizontally on the touch and
        // put its bottom edge at the touch y. A tap at (500, 800) gives margins 350 and 500, so
        // the box spans x 350–650 and y 500–800.
        LayoutParams lp = new LayoutParams(300, 300);
        lp.leftMargin = (int) event.getX() - 150;
        lp.topMargin = (int) event.getY() - 300;
        loveIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_home_like));
        loveIcon.setLayoutParams(lp);
        this.addView(loveIcon);

        final AnimatorSet animatorSet = new AnimatorSet();
        // Timeline: 0–100 ms scales 2.0 to 0.9 and fades in, with a zero-length rotation that sets
        // the tilt at once. 150–200 ms settles the scale to 1.0. 400–1200 ms rises 600 px, 400–700
        // ms fades out and 400–1100 ms grows to 3x. The set ends with its longest part, at 1200
        // ms.
        animatorSet.play(createScaleAnimator(loveIcon, "scaleX", 2.0f, 0.9f, 100, 0))
                .with(createScaleAnimator(loveIcon, "scaleY", 2.0f, 0.9f, 100, 0))
                .with(createRotationAnimator(loveIcon, 0, 0, rotationAngles[new Random().nextInt(rotationAngles.length)]))
                .with(createAlphaAnimator(loveIcon, 0.0f, 1.0f, 100, 0))
                .with(createScaleAnimator(loveIcon, "scaleX", 0.9f, 1.0f, 50, 150))
                .with(createScaleAnimator(loveIcon, "scaleY", 0.9f, 1.0f, 50, 150))
                .with(createTranslationYAnimator(loveIcon, 0.0f, -600f, 800, 400))
                .with(createAlphaAnimator(loveIcon, 1.0f, 0.0f, 300, 400))
                .with(createScaleAnimator(loveIcon, "scaleX", 1.0f, 3.0f, 700, 400))
                .with(createScaleAnimator(loveIcon, "scaleY", 1.0f, 3.0f, 700, 400));
        animatorSet.start();
        // Adding the listener after start still catches the end, because the set finishes
        // asynchronously about 1200 ms later.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The view is removed without requesting a new layout pass.
                LoveView.this.removeViewInLayout(loveIcon);
            }
        });

    }
}

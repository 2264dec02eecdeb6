/*
 * Shows a single guide screen whose only action opens CourseVideoPlayActivity and finishes this
 * one, so Back does not return here. onPostCreate keeps the screen on and, on API 21 and up, draws
 * the layout edge to edge behind a transparent status bar before fading in.
 */
package com.selvirel.sla.modules.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selvirel.sla.R;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;

import unnamed.ActivityGuideCourseBinding;
import androidx.databinding.DataBindingUtil;

public class GuideCourseActivity extends BaseActivity implements View.OnClickListener {

    private ActivityGuideCourseBinding mDataBinding;

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, GuideCourseActivity.class));
    }

    @Override
    public void setDataBindingContentView() {
        mDataBinding = (ActivityGuideCourseBinding) DataBindingUtil.setContentView(this, R.layout.activity_guide_course);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Layout clicks arrive at onClick, and any view other than tv_know is ignored there.
        mDataBinding.setClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_know) {
            CourseVideoPlayActivity.openActivity(this);
            finish();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The translucent flags must be cleared for setStatusBarColor to take effect;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is also required for the colour to apply.
        if (AppUtil.isSdkAtLeast21()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}

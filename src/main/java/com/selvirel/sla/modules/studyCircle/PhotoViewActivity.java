/*
 * Shows one image full screen, entered through a shared-element transition named "imageView" from
 * the tapped view. openActivity passes the image path and pixel size as extras.
 * setDataBindingContentView then sizes photoView to fit the area below the status bar, keeping the
 * aspect ratio, and loads the image. Any click on the bound handler, or back, plays the transition
 * in reverse.
 */
package com.selvirel.sla.modules.studyCircle;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.ActivityOptionsCompat;

import com.selvirel.sla.R;
import com.selvirel.sla.network.RequestHelper;
import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.ActivityPhotoViewBinding;
import unnamed.ScreenUtils;

public class PhotoViewActivity extends BaseActivity implements View.OnClickListener {

    private ActivityPhotoViewBinding mBinding;


    public static void openActivity(Context context, View startView, String path, int width, int height) {
        // The context must be a BaseActivity or the cast throws. Its isCreateNewActivity flag is
        // set before the new activity starts.
        BaseActivity baseActivity = (BaseActivity) context;
        baseActivity.isCreateNewActivity = true;
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        ActivityOptionsCompat option = ActivityOptionsCompat.makeSceneTransitionAnimation(baseActivity, startView, "imageView");
        context.startActivity(intent, option.toBundle());
    }

    @Override
    public void setDataBindingContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_photo_view);
        int height = getIntent().getIntExtra("height", 0);
        int width = getIntent().getIntExtra("width", 0);
        // A missing or zero size leaves photoView with the layout it has in XML.
        if (width > 0 && height > 0) {
            // fit the image into the screen area below the status bar, keeping its aspect ratio
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.photoView.getLayoutParams();
            int w = ScreenUtils.getScreenWidth();
            int h = ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight();
            // Example with w=1080 and h=2000: a 1000x2000 image has ratio 2.0 > 1.85, so it is
            // height-bound with width 1000 and leftMargin 40. A 2000x1000 image has ratio 0.5, so
            // it takes width 1080, height 540 and topMargin 730.
            if ((float) height / (float) width > (float) h / (float) w) {
                layoutParams.width = (int) (h / (float) height * width);
                layoutParams.height = h;
                layoutParams.leftMargin = (w - layoutParams.width) / 2;
            } else {
                layoutParams.width = w;
                layoutParams.height = (int) (w / (float) width * height);
                layoutParams.topMargin = (h - layoutParams.height) / 2;
            }
            mBinding.photoView.setLayoutParams(layoutParams);
        }
        String path = getIntent().getStringExtra("path");
        RequestHelper.loadImagePlain(mBinding.photoView, path, 0, 0);
        mBinding.setClickHandler(this);
    }

    @Override
    public void onBackPressed() {
        // finishAfterTransition plays the shared-element return to the source view instead of
        // finishing at once.
        super.finishAfterTransition();
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }
}

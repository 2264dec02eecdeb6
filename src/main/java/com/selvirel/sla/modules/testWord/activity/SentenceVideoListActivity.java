/*
 * Full-screen host for a TestWordFragment. openActivity passes index and count as intent extras.
 * onInitView copies them into the fragment's arguments and adds the fragment to fragment_content.
 * onPostCreate keeps the screen on and lays the content under a transparent status bar.
 */
package com.selvirel.sla.modules.testWord.activity;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.selvirel.sla.R;
import com.selvirel.sla.modules.testWord.fragment.TestWordFragment;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;


public class SentenceVideoListActivity extends BaseActivity {

    private TestWordFragment mWordVideoFragment;

    public static void openActivity(Context context, int index, int count) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).isCreateNewActivity = true;
        }
        Intent intent = new Intent(context, SentenceVideoListActivity.class);
        intent.putExtra("index",index);
        intent.putExtra("count",count);
        context.startActivity(intent);
    }

    @Override
    public void setDataBindingContentView() {
        DataBindingUtil.setContentView(this, R.layout.activity_sentence_video_list);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mWordVideoFragment = new TestWordFragment();
        final Bundle bundle = new Bundle();
        // A missing extra defaults to 0 for both index and count.
        bundle.putInt("index",getIntent().getIntExtra("index",0));
        bundle.putInt("count",getIntent().getIntExtra("count",0));
        mWordVideoFragment.setArguments(bundle);
        try {
            // After recreation the fragment manager restores the earlier fragment, so adding it
            // again would place a second copy in the container.
            if (savedInstanceState == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setTransition(4099);
                transaction.add(R.id.fragment_content, mWordVideoFragment);
                transaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Window window = getWindow();
        // Keeps the display awake for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (AppUtil.isSdkAtLeast21()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Lets the content extend under the status bar. Together with the transparent color
            // set below, the video area reaches the top edge.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}

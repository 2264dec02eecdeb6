/*
 * Hosts one user's profile page as a fragment. The target user id, a follow status and a tab index
 * arrive as extras and are passed on unchanged as fragment arguments. The signed-in user's own id
 * gets MineFragment and any other id gets MineFragment2. On API 21 and up the window draws under a
 * transparent status bar.
 */
package com.selvirel.sla.modules.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selvirel.sla.R;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.umeng.analytics.MobclickAgent;

import unnamed.ActivityProfileBinding;
import unnamed.AppSettings;

public class ProfileActivity extends BaseActivity implements View.OnClickListener {
    private ActivityProfileBinding mBinding;

    /**
     * The context must be a BaseActivity, since it is cast to one to set its isCreateNewActivity
     * flag before this screen starts.
     */
    public static void openActivity(Context context, String userId, int status,int changeTab) {
        ((BaseActivity) context).isCreateNewActivity = true;
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("status", status);
        intent.putExtra("changeTab", changeTab);
        context.startActivity(intent);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mBinding.setClickListener(this);
        Bundle bundle = new Bundle();
        // Missing extras default to status 1 and tab 0.
        bundle.putInt("status", getIntent().getIntExtra("status",1));
        bundle.putInt("changeTab", getIntent().getIntExtra("changeTab",0));
        bundle.putString("userId", getIntent().getStringExtra("userId"));

        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setTransition(4099);
            // With no user id, the transaction is committed empty and no profile is shown.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("userId"))) {
                if (getIntent().getStringExtra("userId").equals(AppSettings.getUserId())) {
                    Fragment fragment = new MineFragment();
                    fragment.setArguments(bundle);
                    ft.add(R.id.fragment_content, fragment);
                } else {
                    Fragment fragment = new MineFragment2();
                    fragment.setArguments(bundle);
                    ft.add(R.id.fragment_content, fragment);
                }
            }
            // Errors while building or committing the transaction are only printed, and the
            // activity stays open showing just its layout.
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setDataBindingContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
    }

    @Override
    public void onPreOnCreate() {
        super.onPreOnCreate();
        Window window = getWindow();
        // Below API 21 the window keeps its default status bar.
        if (AppUtil.isSdkAtLeast21()) {
            // Transparent status bar drawn over the content
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The layout-fullscreen and layout-stable flags let the fragment's content reach up
            // under the status bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Logs the analytics event after the activity has started finishing.
        MobclickAgent.onEvent(this,"zzzy_fanhui");
    }
}

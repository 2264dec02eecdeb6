/*
 * Shows the notification preference screen: a switch that reflects whether the system currently
 * allows this app's notifications, and a button that opens the notification settings. onResume
 * re-reads the system state whenever the screen becomes visible, syncs the switch and reports 1 or
 * 0 to the server, so a change made in system settings is picked up on return. Switch changes are
 * logged as analytics events, except the first one when notifications were already enabled at
 * setup.
 */
package com.selvirel.sla.modules.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.selvirel.sla.R;
import com.selvirel.sla.model.NoticeModel;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.NoticeBinding;
import unnamed.NotificationUtils;

public class NoticeActivity extends BaseActivity implements View.OnClickListener {


    public static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";
    private NoticeBinding mBinding;
    /**
     * True only when notifications were enabled at setup; the first checked-change then comes from
     * onResume syncing the switch, and this flag absorbs it so it is not logged as a user toggle.
     */
    private boolean isFirst;

    /**
     * The context must be a BaseActivity or the cast throws; the flag is set on the caller before
     * starting this screen.
     */
    public static void openActivity(Context context) {
        ((BaseActivity) context).isCreateNewActivity = true;
        Intent intent = new Intent(context, NoticeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setDataBindingContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_notice);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_notice:
                NotificationUtils.openNotificationSettings(this);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }


    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mBinding.setClickListener(this);
        mBinding.includedBinding.tvTitle.setText("个性化内容推送设置");
        isFirst = NotificationUtils.isNotificationEnabled(this);
        mBinding.switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isFirst)
                MobclickAgent.onEvent(NoticeActivity.this, isChecked ? "wd_shezhi_dakaitongzhi" : "wd_shezhi_guanbitongzhi");
            else
                isFirst = false;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the server receives the current state each
        // time the screen appears.
        mBinding.switchView.setChecked(NotificationUtils.isNotificationEnabled(this));
        ServerApi.setNotices(this, new NoticeModel(NotificationUtils.isNotificationEnabled(this) ? 1 : 0), null);
    }
}

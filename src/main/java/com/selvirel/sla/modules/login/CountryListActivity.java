/*
 * Lists the countries loaded by AppUtil.loadCountryList and, when a row is tapped, stores its code
 * in AppConfig.countryCode and closes. The search button opens SelectCountryActivity instead. An
 * EventBus message of type 2 delivered on the main thread also closes this screen. Registration
 * happens in onInitView and is undone in onDestroy.
 */
package com.selvirel.sla.modules.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.CountryModel;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DefaultItemStyle;
import unnamed.OnAdapterEventListener;
import unnamed.ResourceUtils;
import unnamed.AppConfig;
import unnamed.EventMessage;
import unnamed.AdapterContext;
import unnamed.CountryListBinding;

/**
 * 国家列表
 */
public class CountryListActivity extends BaseActivity implements View.OnClickListener {
    private CountryListBinding mBinding;
    private AdapterContext mAdapter;
    /**
     * Rows shown in the list; the adapter's item event indexes into it by position.
     */
    private List<CountryModel> mList;

    @Override
    public void setDataBindingContentView() {
        mBinding = (CountryListBinding) DataBindingUtil.setContentView(
                this,R.layout.activity_country_list);
        mBinding.includedBinding.tvTitle.setText("选择国家或地区");
        mBinding.includedBinding.getRoot().setBackgroundColor(ResourceUtils.getColor(R.color.blue_dark_titlebar));
    }

    @Override
    public void onInitView( Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Registering comes before the load, so it is done even when the load fails and is still
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        try {
            // A failed load is printed, and the rest of the list setup is skipped.
            mList = AppUtil.loadCountryList(this);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
     mAdapter = new AdapterContext(this,new DefaultItemStyle());
     LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
     linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
     mBinding.recyclerView.setLayoutManager(linearLayoutManager);
     mBinding.recyclerView.setAdapter(mAdapter);
     mAdapter.setData((List) mList);
     mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onInitData() {
        super.onInitData();
        mBinding.setClickListener(this);
        mAdapter.setOnAdapterEventListener(new OnAdapterEventListener() {
            @Override
            public void onItemEvent(int eventType, int entityID, int type) {
                // The first callback argument is used as the row position in mList.
                CountryModel countryModel = mList.get(eventType);
                if(countryModel != null){
                    // LoginActivity reads this value in onResume to show the selected code.
                    AppConfig.countryCode = countryModel.getCountryCode();
                    CountryListActivity.this.onBackPressed();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id  = v.getId();
        if(id == R.id.iv_back){
            onBackPressed();
        }else if (id == R.id.tv_search){
           SelectCountryActivity.openActivity(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage message) {
        // Messages of any other type are ignored.
        if (message != null && message.getType() == 2) {
            // 选中国家之后被关闭
            onBackPressed();
        }
    }

    public static void openActivity(Context context) {
        BaseActivity activity = (BaseActivity) context;
        activity.isCreateNewActivity = true;
        Intent intent = new Intent(context, CountryListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

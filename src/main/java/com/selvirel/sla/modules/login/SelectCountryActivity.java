/*
 * Shows a searchable country list and stores the chosen country's code. CountryViewModel loads the
 * data once, and filter returns the list for the current query; each non-null result replaces
 * mList and the adapter's data, and the item listener reads the tapped position from mList, so the
 * two must stay in step. Touches, the search entry, the delete button and typing switch the header
 * between the title bar and the search layout, and hideInputMethod takes focus and the keyboard
 * away from the search box.
 */
package com.selvirel.sla.modules.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.CountryModel;
import com.selvirel.sla.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivitySelectCountryBinding;
import unnamed.AdapterContext;
import unnamed.AppConfig;
import unnamed.CountryViewModel;
import unnamed.DefaultItemStyle;
import unnamed.EventMessage;
import unnamed.OnAdapterEventListener;
import unnamed.ResourceUtils;

public class SelectCountryActivity extends BaseActivity implements View.OnClickListener {

    private ActivitySelectCountryBinding mBinding;

    private List<BaseModel> mList = new ArrayList<>();

    private AdapterContext mAdapter;

    private CountryViewModel mViewModel;

    /**
     * ctx must be a BaseActivity, because it is cast to one to set isCreateNewActivity; any other
     * Context throws ClassCastException.
     */
    public static void openActivity(Context ctx) {
        ((BaseActivity) ctx).isCreateNewActivity = true;
        Intent intent = new Intent(ctx, SelectCountryActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    public void setDataBindingContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_select_country);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        mAdapter = new AdapterContext(this, new DefaultItemStyle());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);

    }


    @Override
    public void onInitData() {
        super.onInitData();

        // Both touch listeners return false, so the touch is not consumed and the list still
        // scrolls and its items still get clicks after the keyboard is hidden.
        mBinding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideInputMethod();
                return false;
            }
        });

        mBinding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideInputMethod();
                return false;
            }
        });

        mBinding.setClickListener(this);

        mViewModel = new CountryViewModel(this);
        // loadData runs before the first filter call; the first list comes from filtering with an
        // empty query, the same call the watcher makes when the box is cleared.
        mViewModel.loadData();

        // 获取国家列表数据
        List<BaseModel> result = mViewModel.filter("");
        if(result != null) {
            mList = result;
            mAdapter.setData(mList);
            mAdapter.notifyDataSetChanged();
        }

        mBinding.searchEdit.addTextChangedListener(new CountryFilterWatcher());

        // Posted so the focus request runs after the edit view has been attached and laid out, not
        // during onInitData.
        mBinding.searchEdit.post(() -> mBinding.searchEdit.requestFocus());

        mAdapter.setOnAdapterEventListener(new OnAdapterEventListener() {
            @Override
            public void onItemEvent(int position, int type, int extra) {
                // position indexes the current filtered mList, not the full country list.
                CountryModel model = (CountryModel) mList.get(position);
                if (model != null) {
                    // Sets the shared AppConfig.countryCode, posts EventMessage(2) on EventBus,
                    // then closes this screen.
                    AppConfig.countryCode = model.getCountryCode();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(2));
                    onBackPressed();
                }
            }
        });

    }

    public void hideInputMethod() {
        // With an empty query the search layout closes and the title bar, search entry and title
        // text come back; with text entered the search layout stays so the query remains visible.
        if(TextUtils.isEmpty(mBinding.searchEdit.getText())) {
            mBinding.searchLayout.setVisibility(View.GONE);
            mBinding.titleBar.getRoot().setVisibility(View.VISIBLE);
            mBinding.searchEntry.setVisibility(View.VISIBLE);
            mBinding.titleBar.tvTitle.setText("选择国家或地区");
            mBinding.titleBar.getRoot().setBackgroundColor(ResourceUtils.getColor(R.color.blue_dark_titlebar));
        } else {
            mBinding.searchLayout.setVisibility(View.VISIBLE);
            mBinding.titleBar.getRoot().setVisibility(View.GONE);
            mBinding.searchEntry.setVisibility(View.GONE);
        }

        if (!mBinding.getRoot().isFocused()) {
            // The root is made focusable first, since requestFocus fails on a view that cannot
            // take focus; moving focus off the search box lets the keyboard be hidden.
            // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED in place.
            mBinding.getRoot().setFocusable(true);
            mBinding.getRoot().setFocusableInTouchMode(true);
            mBinding.getRoot().requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                mBinding.searchLayout.setVisibility(View.VISIBLE);
                mBinding.titleBar.getRoot().setVisibility(View.GONE);
                mBinding.searchEntry.setVisibility(View.GONE);
                mBinding.searchEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_IMPLICIT asks for the keyboard as an implicit request, which
                // hideInputMethod's HIDE_NOT_ALWAYS can close again.
                imm.showSoftInput(mBinding.searchEdit, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.iv_back:
                MobclickAgent.onEvent(this, "dl_qh_fanhui");
                onBackPressed();
                break;
            case R.id.iv_delete:
                // Clearing the text goes through CountryFilterWatcher.afterTextChanged, which
                // refilters the list.
                mBinding.searchEdit.setText("");
                break;
        }
    }

    /**
     * Refilters on every edit, once the change has been applied to the text.
     */
    public class CountryFilterWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // 获取国家列表数据
            List<BaseModel> result =  mViewModel.filter(s.toString());
            if(result != null) {
                mList = result;
                mAdapter.setData(mList);
                mAdapter.notifyDataSetChanged();
            } else {
                // A null result empties the adapter so no rows from the previous query stay on
                // screen.
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}

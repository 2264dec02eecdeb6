/*
 * Lets the user edit a profile introduction that arrives in the "title" extra and saves it through
 * MineViewModel.updateUserProfile. Without that extra the activity finishes straight away. The
 * save result comes back through the view model's live data. On success the trimmed text is
 * returned to the caller with RESULT_OK; otherwise the server message is shown and the screen
 * stays open.
 */
package com.selvirel.sla.modules.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selvirel.sla.R;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;

import androidx.databinding.DataBindingUtil;

import unnamed.ActivityUserRemarkBinding;

public class UserRemarkActivity extends BaseActivity implements View.OnClickListener {

    private ActivityUserRemarkBinding mBinding;
    private MineViewModel mViewModel;
    private String mTitle;

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mViewModel = new MineViewModel(this);
        // Touching outside the editor moves focus to the root view and hides the keyboard;
        // returning false lets the touch continue to other handlers.
        mBinding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mBinding.getRoot().setFocusable(true);
                mBinding.getRoot().setFocusableInTouchMode(true);
                mBinding.getRoot().requestFocus();
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                return false;
            }
        });
        mBinding.titleBar.tvTitle.setText("编辑简介");
        mBinding.setClickListener(this);
        mTitle = getIntent().getStringExtra("title");
        if (mTitle == null) {
            finish();
        } else {
            mBinding.etRemark.setText(mTitle);
            // Puts the cursor after the existing text.
            mBinding.etRemark.setSelection(mTitle.length());
        }
    }

    @Override
    public void setDataBindingContentView() {
        mBinding = (ActivityUserRemarkBinding) DataBindingUtil.setContentView(this, R.layout.activity_user_remark);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        mViewModel.getLiveData().observe(this, result -> {
            cancelLoadingDialog();
            if (result != null) {
                if (result.isSuccess()) {
                    // mTitle holds the trimmed text set when Save was pressed, so the caller
                    // receives exactly what was sent.
                    setResult(RESULT_OK, new Intent().putExtra("title", mTitle));
                    finish();
                } else {
                    showToast(result.message);
                }
            }
        });
    }

    /**
     * context must be a BaseActivity; the result arrives in its onActivityResult under
     * requestCode.
     */
    public static void openActivity(Context context, String title, int requestCode) {
        Intent intent = new Intent(context, UserRemarkActivity.class);
        intent.putExtra("title", title);
        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.btn_save) {
            // Whitespace-only input trims to empty and is rejected with a toast before any network
            // check.
            mTitle = mBinding.etRemark.getText().toString().trim();
            if (!TextUtils.isEmpty(mTitle)) {
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    AppUtil.showNoNetworkToast(this);
                    return;
                }
                showLoadingDialog();
                // Only the third argument carries a value; all the others are null.
                mViewModel.updateUserProfile(null, null, mTitle, null, null, null,
                        null, null, null, null, null);
            } else {
                showToast("个人简介不能为空");
            }
        }
    }

}

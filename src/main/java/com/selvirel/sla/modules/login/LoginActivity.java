/*
 * Signs the user in with a phone number and a four-digit verification code, and sends a WeChat
 * openid and access token along with the login when those are known. Typing the code triggers the
 * login automatically once the phone is set and the code is four characters long; the login button
 * makes the same call. LoginPresenter reports the code request through getLiveData, whose success
 * starts a 60-second countdown, and the login through loginResult, which saves the user, requests
 * preferences and then finishes. WeChat authorization switches the screen into bound mode and logs
 * in with an empty phone and code.
 */
package com.selvirel.sla.modules.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selvirel.sla.MainApplication;
import com.selvirel.sla.R;
import com.selvirel.sla.model.UserModel;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.selvirel.sla.utils.NetworkUtils;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import unnamed.ViewUtils;
import unnamed.LinkSpan;
import unnamed.AppConfig;
import unnamed.LifecycleListener;
import unnamed.AppSettings;
import androidx.databinding.DataBindingUtil;
import unnamed.LoginBinding;
import unnamed.FileCallback;
import unnamed.KeyboardUtils;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private LoginBinding mBinding;
    private LoginPresenter mViewModel;
    /**
     * True while the countdown runs; onClick ignores code requests while it is set.
     */
    private boolean runningThree = false;
    /**
     * Bound mode, taken from the "bind" extra or set after WeChat authorization; it hides the
     * third-party login views.
     */
    private boolean binded;
    /**
     * The openid and access token default to empty strings, and they are sent with every login
     * call.
     */
    private String mOpenid = "";
    private String mAccessToken = "";
    /**
     * Maps the callbacks to screen actions: onStart leaves the screen, onStop hides the loading
     * dialog, and onRelease shows it.
     */
    private final LifecycleListener oneLoginResult = new LifecycleListener() {
        @Override
        public void onStart() {
            onBackPressed();
        }

        @Override
        public void onStop() {
            cancelLoadingDialog();
        }

        @Override
        public void onRelease() {
            showLoadingDialog();
        }
    };
    /**
     * Runs 60 s with 1 s ticks and shows the remaining whole seconds, e.g. 59000 ms shows "59秒";
     * onFinish clears the running flag and restores the retry label and color.
     */
    private CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            runningThree = true;
            mBinding.tvVerifyCode.setText(millisUntilFinished / 1000 + "秒");
            mBinding.tvVerifyCode.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color9));
        }

        @Override
        public void onFinish() {
            runningThree = false;
            mBinding.tvVerifyCode.setText("重新获取");
            mBinding.tvVerifyCode.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.white));
        }
    };



    public class PhoneTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            // Re-evaluates whether the code button may be pressed after each phone edit.
            changeButtonEnable(1);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    public class CodeTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            // Re-evaluates the login state after each code edit, which can start a login.
            changeButtonEnable(2);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    @Override
    public void finish() {
        super.finish();
        // The analytics event is sent after super.finish, so it covers every path that closes the
        // screen.
        MobclickAgent.onEvent(LoginActivity.this,"dl_guanbi");
    }

    /**
     * Type 1 enables the code button only for a non-empty phone. Type 2 enables the login button
     * only when the phone is non-empty and the code is exactly four characters, and then starts
     * the login at once. For example, typing the fourth digit logs in, and a fifth digit disables
     * the button again.
     */
    public void changeButtonEnable(int type) {

        String phone = mBinding.etPhone.getText().toString().trim();
        String code = mBinding.etCode.getText().toString().trim();
        if (type == 1) {
            if (!TextUtils.isEmpty(phone)) {
                mBinding.tvVerifyCode.setActivated(true);
                mBinding.tvVerifyCode.setEnabled(true);
            } else {
                mBinding.tvVerifyCode.setActivated(false);
                mBinding.tvVerifyCode.setEnabled(false);
            }
        } else if (type == 2) {
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)
                    || phone.length() <= 0 || code.length() != 4) {
                mBinding.btnLogin.setActivated(false);
                mBinding.btnLogin.setEnabled(false);
            } else {
                mBinding.btnLogin.setActivated(true);
                mBinding.btnLogin.setEnabled(true);
                // Without a network connection the button stays enabled but no login is sent.
                if (!NetworkUtils.isNetworkConnected(this)) {
                    AppUtil.showNoNetworkToast(this);
                    return;
                }
                showLoadingDialog();
                mViewModel.login(phone, code,mAccessToken,mOpenid);
            }
        }
    }


    @Override
    public void setDataBindingContentView() {
        mBinding = (LoginBinding) DataBindingUtil.setContentView(
                this, R.layout.activity_login);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling and clearing the timer stops further ticks from updating views after the
        // screen is destroyed.
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
    }

    public static void openActivity(Context context, Boolean binded,String openId,String accessToken) {
        BaseActivity activity = (BaseActivity) context;
        activity.isCreateNewActivity = true;
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("bind", binded);
        intent.putExtra("openId", openId);
        intent.putExtra("accessToken",accessToken);
        // Uses request code 105 for the result returned to the caller.
        activity.startActivityForResult(intent, 105);
    }

    public static void openActivity(Context context) {
        BaseActivity activity = (BaseActivity) context;
        activity.isCreateNewActivity = true;
        Intent intent = new Intent(context, LoginActivity.class);
        activity.startActivityForResult(intent, 105);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // In bound mode the tokens come from the extras, and the layout switches just as it does
        // after WeChat authorization.
        binded = getIntent().getBooleanExtra("bind", false);
        if(binded){
            mAccessToken = getIntent().getStringExtra("accessToken");
            mOpenid = getIntent().getStringExtra("openId");
            mBinding.tvSubTitle.setText(R.string.login_sub_title);
            mBinding.tvSubTitle.setTextSize(17.0f);
            ViewUtils.setVisibility(mBinding.layoutThirdLogin,View.GONE);
            ViewUtils.setVisibility(mBinding.ivWechatLogin,View.GONE);
            ViewUtils.setVisibility(mBinding.btnLogin,View.VISIBLE);
        }
        mViewModel = new LoginPresenter(this);
        mBinding.setClickListener(this);
        // The code button stays disabled until PhoneTextWatcher sees a non-empty phone.
        mBinding.tvVerifyCode.setActivated(false);
        mBinding.tvVerifyCode.setEnabled(false);
        //服务条款
        SpannableString spanString = new SpannableString(getString(R.string.login_rule));
        LinkSpan rule = new LinkSpan(LoginActivity.this, "https://h5.app.example/rules/rules.html","服务条款");
        // The span ranges 8–12 and 13–19 are character offsets into R.string.login_rule, so they
        // must be updated if that text changes.
        spanString.setSpan(rule, 8, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //隐私保护协议
        LinkSpan privacy = new LinkSpan(LoginActivity.this, "https://h5.app.example/rules/privacy.html","隐私保护协议");
        spanString.setSpan(privacy, 13, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mBinding.tvRule.setText(spanString);
        // LinkMovementMethod is what makes the spans respond to taps.
        mBinding.tvRule.setMovementMethod(LinkMovementMethod.getInstance());
        //监听文本变化
        mBinding.etPhone.addTextChangedListener(new PhoneTextWatcher());
        mBinding.etCode.addTextChangedListener(new CodeTextWatcher());
        // Posting the focus request lets it run after the view is attached.
        mBinding.etPhone.post(()-> mBinding.etPhone.requestFocus());
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // The loading dialog is closed first on every outcome, success or failure.
        mViewModel.loginResult.observe(this,result->{
            cancelLoadingDialog();
            if(result != null && result.isSuccess()){
                UserModel user = (UserModel) result.data;
                if(user != null){
                    // When saveLoginUser returns false, only the failure toast is shown and the
                    // screen stays open.
                    boolean save = mViewModel.saveLoginUser(user);
                    if (save) {
                        // Both outcomes of the preferences request show the same toast, clear the
                        // phone focus and finish on a later message, so a preferences failure does
                        // not block the login.
                        ServerApi.getPreferences(MainApplication.getInstance(), new FileCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                ToastUtils.showShort(LoginActivity.this,"登录成功！");
                                mBinding.etPhone.clearFocus();
                                mBinding.etPhone.post(()->onFinishSecondary());
                            }

                            @Override
                            public void onFailure(Object err) {
                                ToastUtils.showShort(LoginActivity.this,"登录成功！");
                                mBinding.etPhone.clearFocus();
                                mBinding.etPhone.post(()-> onFinishPrimary());
                            }

                            private void onFinishPrimary(){
                                LoginActivity.this.finish();
                            }
                            private void onFinishSecondary(){
                                LoginActivity.this.finish();
                            }
                        });
                    } else {
                        ToastUtils.showShort(this,"登录失败！");
                    }
                }
            }else{
                if(result != null) {
                    ToastUtils.showShort(this, result.message);
                    Log.i("Wddddd",binded+" mLoginDataResult binded");
                    // Code 10011 clears the code field and puts focus and the keyboard on it;
                    // every other failure code moves focus to the phone field.
                    if(result.code == 10011){
                        mBinding.etCode.post(()->{
                            mBinding.etCode.setText("");
                            mBinding.etCode.setFocusable(true);
                            mBinding.etCode.setFocusableInTouchMode(true);
                            mBinding.etCode.requestFocus();
                            KeyboardUtils.showKeyboard(this,mBinding.etCode);
                        });
                    }else{
                        mBinding.etPhone.post(()->{
                            mBinding.etPhone.setFocusable(true);
                            mBinding.etPhone.setFocusableInTouchMode(true);
                            mBinding.etPhone.requestFocus();
                            KeyboardUtils.showKeyboard(this,mBinding.etPhone);
                        });
                    }
                }
            }
        });

        // The code button is re-enabled whatever the result; only a success starts the countdown,
        // which then sets runningThree.
        mViewModel.getLiveData().observe(this,result->{
            cancelLoadingDialog();
            mBinding.tvVerifyCode.setActivated(true);
            mBinding.tvVerifyCode.setEnabled(true);
            if(result != null && result.isSuccess()){
                downTimer.start();
                ToastUtils.showShort(LoginActivity.this, "验证码已发送，请注意查收");
                mBinding.etCode.requestFocus();
            }else{
                if(result != null)
                    ToastUtils.showShort(LoginActivity.this, result.message);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Defaults to "86" when no country was picked; reading it in onResume shows a code chosen
        // in the country screens after returning here.
        if (AppConfig.countryCode == null) {
            AppConfig.countryCode = "86";
        }
        mBinding.tvCountryCode.setText("+" + AppConfig.countryCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_cancel:
                onBackPressed();
                break;
            case R.id.tv_verify_code:
                // Requires a network connection and the agreement checkbox, sends the phone with
                // "2" and the country code, and disables the button until getLiveData reports
                // back.
                if (!runningThree) {
                    if (!NetworkUtils.isNetworkConnected(this)) {
                        AppUtil.showNoNetworkToast(this);
                        return;
                    }
                    if (!mBinding.cbAgreement.isChecked()) {
                        ToastUtils.showShort(this, "请先阅读并同意《服务条款》和《隐私保护协议》");
                        return;
                    }
                    mViewModel.resetPassword(mBinding.etPhone.getText().toString().trim(), "2", AppConfig.countryCode);
                    mBinding.tvVerifyCode.setActivated(false);
                    mBinding.tvVerifyCode.setEnabled(false);
                }
                break;
            case R.id.iv_country_code:
            // Both the arrow and the code text open the country search.
            case R.id.tv_country_code:
                MobclickAgent.onEvent(LoginActivity.this,"dl_genghuanquhao");
                SelectCountryActivity.openActivity(this);
                break;
            case R.id.iv_wechat_login:
                MobclickAgent.onEvent(LoginActivity.this,"dl_weixindl");
                KeyboardUtils.hideKeyboard(this);
                bindWechat();
                break;
            // Sends the login with the same arguments used by the automatic call in
            // changeButtonEnable.
            case R.id.btn_nextstep_login:
                if (!NetworkUtils.isNetworkConnected(this)) {
                    AppUtil.showNoNetworkToast(this);
                    return;
                }
                showLoadingDialog();
                mViewModel.login(mBinding.etPhone.getText().toString().trim(), mBinding.etCode.getText().toString().trim(),mAccessToken,mOpenid);
                break;
        }
    }

    private void bindWechat(){
        // The Umeng callback receives the WeChat user info map used below.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // only the keys are logged, the values hold the access token
                Log.i("wddddd",data.keySet().toString());
                // Both keys are required; without them nothing changes and no toast is shown.
                if(data.containsKey("access_token") && data.containsKey("openid")){
                    ToastUtils.showShort(LoginActivity.this,"授权成功");
                    binded = true;
                    // Stores the map, switches to bound mode and applies the same layout as
                    // onInitView before logging in.
                    AppSettings.setWechatLogin(data);
                    mAccessToken = data.get("access_token");
                    mOpenid = data.get("openid");
                    mBinding.tvSubTitle.setText(R.string.login_sub_title);
                    mBinding.tvSubTitle.setTextSize(17.0f);
                    ViewUtils.setVisibility(mBinding.layoutThirdLogin,View.GONE);
                    ViewUtils.setVisibility(mBinding.ivWechatLogin,View.GONE);
                    ViewUtils.setVisibility(mBinding.btnLogin,View.VISIBLE);
                    if(!NetworkUtils.isNetworkConnected(LoginActivity.this)){
                        AppUtil.showNoNetworkToast(LoginActivity.this);
                        return;
                    }
                    showLoadingDialog();
                    // Logs in with an empty phone and code so that the WeChat tokens alone
                    // identify the user.
                    mViewModel.login("", "",mAccessToken,mOpenid);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Log.i("wddddd","授权失败"+t.getMessage());
                // Failure only shows a toast, and cancelling only logs, so the screen stays in its
                // current mode.
                ToastUtils.showShort(LoginActivity.this,"授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.i("wddddd","onCancel");
            }
        });
    }
}

/*
 * Sends account requests through ServerApi and hands each reply back on a result channel instead
 * of returning it. login and registerUser both publish to loginResult whatever the outcome, while
 * resetPassword publishes to the inherited liveData. saveLoginUser is the synchronous step that
 * stores a logged-in user, announces the login on EventBus and starts the balance and home
 * requests. Each method first takes the context from activityRef and does nothing when it is gone,
 * so no result is posted then.
 */
package com.selvirel.sla.modules.login;

import android.content.Context;

import com.selvirel.sla.MainApplication;
import com.selvirel.sla.model.UserModel;
import com.selvirel.sla.modules.BaseModule;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.ApiResult;
import unnamed.AppSettings;
import unnamed.FileCallback;
import unnamed.ResultLiveData;
import unnamed.ToggleState;

public class LoginPresenter extends BaseModule {

    /**
     * Gets success and failure replies alike, so observers must read the ApiResult itself to tell
     * them apart; each callback result is cast, so a reply of another type would throw
     * ClassCastException.
     */
    public ResultLiveData<ApiResult> loginResult = new ResultLiveData<>();
    public LoginPresenter(BaseActivity activity) {
        super(activity);
    }

    public void login(String adcode, String pwd, String kindcode, String session) {
        final Context ctx = activityRef.get();
        if(ctx != null) {
            // Passes an empty string in the position where registerUser's oneKeyLogin call passes
            // appname.
            ServerApi.login(ctx, adcode, pwd, kindcode, session, "", new FileCallback() {
                @Override
                public void onSuccess(Object result) {
                    loginResult.post((ApiResult)result);
                }

                @Override
                public void onFailure(Object result) {
                    loginResult.post((ApiResult)result);
                }

            });
        }
    }

    public boolean saveLoginUser(UserModel userModel) {
        final Context ctx = activityRef.get();
        if(ctx != null) {
            // The user is stored before the ToggleState(true) event is posted and before the two
            // requests are sent; when the activity is gone none of this runs and false is
            // returned.
            AppSettings.saveUser(userModel);
            // 发布登陆通知
            org.greenrobot.eventbus.EventBus.getDefault().post(new ToggleState(true));
            // Uses the application context and a null callback, so neither reply comes back to
            // this presenter.
            ServerApi.getCoinBalance(MainApplication.getInstance(), null);
            ServerApi.getHome(MainApplication.getInstance(), null);
            return true;
        }

        return false;
    }

    public void registerUser(String adcode, String pwd, String kindcode, String session, String appname) {
        final Context ctx = activityRef.get();
        if(ctx != null) {
            ServerApi.oneKeyLogin(ctx, adcode, pwd, kindcode, session, appname, new FileCallback() {
                @Override
                public void onSuccess(Object result) {
                    loginResult.post((ApiResult)result);
                }

                @Override
                public void onFailure(Object result) {
                    loginResult.post((ApiResult)result);
                }

            });
        }
    }

    public void resetPassword(String adcode, String pwd, String kindcode) {
        final Context ctx = activityRef.get();
        if(ctx != null) {
            // Reports through liveData, not loginResult, so loginResult observers never see it.
            ServerApi.getCheckCode(ctx, adcode, pwd, kindcode, new FileCallback() {
                @Override
                public void onSuccess(Object result) {
                    liveData.post((ApiResult)result);
                }

                @Override
                public void onFailure(Object result) {
                    liveData.post((ApiResult)result);
                }

            });
        }
    }

}

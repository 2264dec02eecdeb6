package com.selvirel.sla;

import com.selvirel.sla.model.JumpModel;
import com.selvirel.sla.modules.mine.UploadListActivity;
import com.selvirel.sla.modules.web.WebViewActivity;
import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.AppSettings;

/**
 * Opens the screen a "mine" row stands for: the five lists of the user's videos (in
 * UploadListActivity, by its list index) or a web page the server listed. The lists are the user's
 * own, so they need a login.
 */
public class JumpCenterPresenter {

    public enum JumpType {
        UserFavor, UserHistory, UserRaw, UserImitate, Course, WebView
    }

    public static void jumpByModel(BaseActivity activity, JumpModel model) {
        if (model.getType() == JumpType.WebView) {
            if (model.getAbbreviation() != null) {
                WebViewActivity.openActivity(activity, model.getAbbreviation().getUrl(),
                        model.getAbbreviation().getName());
            }
            return;
        }
        if (!AppSettings.isLoggedIn()) {
            activity.login();
            return;
        }
        int index;
        switch (model.getType()) {
            case UserRaw:
                index = 0;
                break;
            case UserFavor:
                index = 1;
                break;
            case UserImitate:
                index = 2;
                break;
            case UserHistory:
                index = 3;
                break;
            default:
                index = 4;
                break;
        }
        UploadListActivity.openActivity(activity, index, model.getNum());
    }
}

/*
 * Exposes six native actions to JavaScript in a bridged WebView: registerHandlers binds each
 * handler name to a method that first checks the current page host against a pipe-separated
 * whitelist, then acts on the activity and answers through the callback. Answers are JSON strings
 * from buildResponse carrying a status code, a message for known codes and optional data; only
 * getUserInfo answers a refused page with plain text.
 */
package unnamed;

import android.text.TextUtils;

import com.selvirel.sla.jsbridge.BridgeWebView;
import com.selvirel.sla.modules.web.WebViewActivity;
import com.selvirel.sla.utils.ToastUtils;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewBridge {

    /**
     * These values match the literal cases in buildResponse's switch; a code outside them gets
     * statusCode but no errorMsg.
     */
    private static int CODE_SUCCESS = 0;
    private static int CODE_NOT_LOGGED_IN = -3;
    private static int CODE_BAD_FORMAT = -2;
    private static int CODE_NOT_IN_WHITELIST = -1;

    // Only checks the arguments; the result is not used.
    public static void validateArgs(BridgeWebView webView, String phoneNum, String pwd, String code) {
        if (webView != null) {
            TextUtils.isEmpty(phoneNum);
        }

    }

    /**
     * Returns the host part of s, or an empty string after printing the stack trace when parsing s
     * throws.
     */
    public static String getHost2(String s) {
        String host = "";
        URL url = null;
        try {
            url = new URL(s);
            host = url.getHost();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return host;
    }

    /**
     * 拼装回调参数
     */
    public static String buildResponse(int code, String keys[], String values[]) {
        // Example: code 0 with keys {name} and values {x} gives statusCode 0, an empty errorMsg
        // and data {name: x}. Data is dropped unless both arrays are non-null, equally long and
        // non-empty, and a JSONException anywhere returns an empty string.
        String resultString = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("statusCode", code);
            switch (code) {
                case -3:
                    obj.put("errorMsg", "用户未登录");
                    break;
                case -2:
                    obj.put("errorMsg", "请求数据格式错误");
                    break;
                case -1:
                    obj.put("errorMsg", "请求域名不在白名单");
                    break;
                case 0:
                    obj.put("errorMsg", "");
                    break;
            }
            JSONObject dataObj = new JSONObject();
            if (keys != null && values != null && (keys.length == values.length) && values.length > 0) {
                for (int i = 0; i < keys.length; i++) {
                    // org.json's put removes the key when the value is null, so an entry with a
                    // null value is left out of data.
                    dataObj.put(keys[i], values[i]);
                }
            }
            // With no entries the data key is omitted entirely rather than sent as an empty
            // object.
            if (dataObj != null && dataObj.length() > 0) obj.put("data", dataObj);
            resultString = obj.toString();
        } catch (JSONException e) {
        }
        return resultString;
    }

    /**
     * 校验访问域名是否白名单当中
     */
    private static boolean isUrlAllowed(String urlString) {
        // Only an exact host match passes: with a whitelist of hostA|hostB, a page on sub.hostA is
        // refused. A null or malformed URL also returns false.
        try {
            URL url = new URL(urlString);
            String host = url.getHost();
            String domains[] = DomainConfig.whiteListHosts.split("\\|");
            for (String s : domains) {
                if (s.equals(host)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void handleSetAppearance(WebViewActivity webViewActivity, String data, ResponseCallback callBack) {
        String url = webViewActivity.getUrl();
        // Every handler repeats this gate, which shows a toast and answers -1 before doing
        // anything else.
        if (!isUrlAllowed(url)) {
            webViewActivity.showToast("访问限制");
            callBack.onCallBack(buildResponse(CODE_NOT_IN_WHITELIST, null, null));
            return;
        }
        try {
            // All five fields must be present and convertible before setAppearence runs, so a bad
            // payload answers -2 without changing the page's look.
            JSONObject jsonObject = new JSONObject(data);
            String title = jsonObject.getString("title");
            String titleColor = jsonObject.getString("titleColor");
            Double titleFont = jsonObject.getDouble("titleFont");
            String naviColor = jsonObject.getString("naviColor");
            boolean hiddenNavi = jsonObject.getBoolean("hiddenNavi");
            webViewActivity.setAppearence(title, titleColor, titleFont, naviColor, hiddenNavi);
            callBack.onCallBack(buildResponse(CODE_SUCCESS, null, null));
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onCallBack(buildResponse(CODE_BAD_FORMAT, null, null));
        }
    }

    private static void handleGoBack(WebViewActivity webViewActivity, String data, ResponseCallback callBack) {
        String url = webViewActivity.getUrl();
        if (!isUrlAllowed(url)) {
            webViewActivity.showToast("访问限制");
            callBack.onCallBack(buildResponse(CODE_NOT_IN_WHITELIST, null, null));
            return;
        }
        // The reply is sent after finish has been called; data is ignored.
        webViewActivity.finish();
        callBack.onCallBack(buildResponse(CODE_SUCCESS, null, null));
    }

    private static void handleShowLoading(WebViewActivity webViewActivity, String data, ResponseCallback callBack) {
        String url = webViewActivity.getUrl();
        if (!isUrlAllowed(url)) {
            webViewActivity.showToast("访问限制");
            callBack.onCallBack(buildResponse(CODE_NOT_IN_WHITELIST, null, null));
            return;
        }
        webViewActivity.showLoadingDialog();
        callBack.onCallBack(buildResponse(CODE_SUCCESS, null, null));
    }

    private static void handleHideLoading(WebViewActivity webViewActivity, String data, ResponseCallback callBack) {
        String url = webViewActivity.getUrl();
        if (!isUrlAllowed(url)) {
            webViewActivity.showToast("访问限制");
            callBack.onCallBack(buildResponse(CODE_NOT_IN_WHITELIST, null, null));
            return;
        }
        webViewActivity.cancelLoadingDialog();
        callBack.onCallBack(buildResponse(CODE_SUCCESS, null, null));
    }

    private static void handleShowToast(WebViewActivity webViewActivity, String data, ResponseCallback callBack) {
        String url = webViewActivity.getUrl();
        if (!isUrlAllowed(url)) {
            webViewActivity.showToast("访问限制");
            callBack.onCallBack(buildResponse(CODE_NOT_IN_WHITELIST, null, null));
            return;
        }
        try {
            // A payload without a text field answers -2 and shows nothing.
            JSONObject jsonObjectText = new JSONObject(data);
            String text = jsonObjectText.getString("text");
            ToastUtils.showShort(webViewActivity, text);
            callBack.onCallBack(buildResponse(CODE_SUCCESS, null, null));
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onCallBack(buildResponse(CODE_BAD_FORMAT, null, null));
        }
    }

    private static void handleGetUserInfo(WebViewActivity webViewActivity, String data, ResponseCallback callBack) {
        String url = webViewActivity.getUrl();
        // Unlike the other handlers, a refused page gets the plain string no access instead of
        // JSON, and the callback fires before the toast.
        if (!isUrlAllowed(url)) {
            callBack.onCallBack("no access");
            webViewActivity.showToast("访问限制");
            return;
        }
        // Token, nickname and avatar are sent only to a whitelisted page with a logged-in user;
        // otherwise the answer is -3 with no data.
        if (AppSettings.isLoggedIn()) {
            String keys[] = new String[]{"userToken", "name", "avatarURL"};
            String values[] = new String[]{AppSettings.getToken(), AppSettings.getNickName(), AppSettings.getUserAvatar()};
            callBack.onCallBack(buildResponse(CODE_SUCCESS, keys, values));

        } else {
            callBack.onCallBack(buildResponse(CODE_NOT_LOGGED_IN, null, null));
        }
    }

    /**
     * 注册JS交互回调方法
     */
    public static void registerHandlers(WebViewActivity webViewActivity, BridgeWebView bridgeWebView) {
        // Each lambda captures webViewActivity, so the handlers act on this activity; the
        // registered names are what page scripts call.
        bridgeWebView.registerHandler("setAppearance", (data, callBack) -> handleSetAppearance(webViewActivity, data, callBack));

        bridgeWebView.registerHandler("goBack", (data, callBack) -> handleGoBack(webViewActivity, data, callBack));

        bridgeWebView.registerHandler("showLoading", (data, callBack) -> handleShowLoading(webViewActivity, data, callBack));

        bridgeWebView.registerHandler("hideLoading", (data, callBack) -> handleHideLoading(webViewActivity, data, callBack));

        bridgeWebView.registerHandler("showToast", (data, callBack) -> handleShowToast(webViewActivity, data, callBack));

        bridgeWebView.registerHandler("getUserInfo", (data, callBack) -> handleGetUserInfo(webViewActivity, data, callBack));

    }
}

/*
 * Shows a captcha page inside a dialog and reports its outcome to the host through GtCallback.
 * configure builds the page query from a CaptchaConfig and creates the web view. show then
 * displays the wait layout from onCreate. When the page calls gtReady through the JsBridge, the
 * web view replaces the wait layout, sized from computeWidth and heightRatio. Errors swap in an
 * error layout that dismisses itself after two seconds, and the success layout dismisses once its
 * animation ends. The flags hasResult, isReady and isAlive are shared by the web view listener,
 * the bridge and show: whichever of a page error or gtReady runs first sets a flag that makes the
 * other skip its work.
 */
package com.geetest.sdk.Bind;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.geetest.sdk.GT3GtWebView;
import com.geetest.sdk.R;
import com.geetest.sdk.c;
import com.geetest.sdk.f;
import com.geetest.sdk.j;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BrandingSettings;
import unnamed.CaptchaConfig;
import unnamed.DensityUtils;
import unnamed.DialogDismissListener;
import unnamed.ScreenUtils;
import unnamed.TimeoutConfig;

public class GtDialog extends Dialog {

    /**
     * Created in initWebView, set as the dialog content by gtReady, and destroyed by dismiss or
     * release; release also sets it to null.
     */
    private GT3GtWebView webView;
    private GT3GifView overtimeView;
    private Context context;
    private GtCallback callback;
    private DialogDismissListener listener;
    private String captchaId;
    private String challenge;
    private String apiServer;
    private String staticServers;
    private String product;
    private String productValue;
    /**
     * Pixel size from computeWidth. In portrait it is the web view width; in landscape it becomes
     * the web view height.
     */
    private int dialogWidth;
    /**
     * Height as a percentage of width, so 50 with a width of 600 px gives a height of 300 px; 0
     * means wrap content.
     */
    private int heightRatio;
    private String mode = "embed";
    private RelativeLayout waitLayout;
    private RelativeLayout successLayout;
    private RelativeLayout overtimeLayout;
    private View successDivider;
    private View waitDivider;
    //语言
    private String language = "zh-cn";
    private View messageText;
    private TextView messageText2;
    private TextView codeText;
    /**
     * Refers to this dialog, so the inner runnables can check isShowing before calling dismiss.
     */
    private Dialog dialog = GtDialog.this;
    private Boolean debugMode = false;
    private int dialogHeight;
    /**
     * Query string appended to the page address in initWebView.
     */
    private String Queryurl;
    public Boolean shownFlag = false;

    /**
     * Set when an error or timeout ends the session. While it is true, show returns early and
     * gtReady does nothing.
     */
    public boolean hasResult = false;
    /**
     * Set by gtReady; the web view error listener acts only while this is false.
     */
    public boolean isReady = false;
    public boolean isAlive = true;

    public GtDialog(Context context) {
        super(context);
        this.context = context;
        j.d("Timessss", "进了webview");
    }

    @Override
    public void dismiss() {
        // Clearing the flags here lets a later show succeed after an error has set hasResult.
        shownFlag = false;
        hasResult = false;
        isReady = false;

        if (null != webView) {
            // The bridge is removed and the view detached from its parent before destroy, so no
            // callbacks reach a torn-down view.
            webView.removeJavascriptInterface("JSInterface");
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }

            webView.removeAllViews();
            webView.destroy();
        }

        // The context must be an Activity for this cast; the window is only dismissed while that
        // Activity is not finishing. After release the context is null, so only the flags are
        // reset.
        if (context != null && !((Activity) context).isFinishing()) {
            super.dismiss();
        }
    }


    @Override
    public void hide() {
        // Unlike dismiss, this keeps the web view and its bridge alive; it only resets the flags
        // and hides the window.
        shownFlag = false;
        hasResult = false;
        isReady = false;

        super.hide();
    }


    public void setCallback(GtCallback callback) {
        this.callback = callback;
    }

    /**
     * Must run before show. setLanguage has to be called first, because language is read into the
     * query inside initWebView. setCallback also has to come first, or the error reports from
     * initWebView are lost.
     */
    public void configure(CaptchaConfig configuration, TimeoutConfig timeoutConfig, String info, boolean debugMode) {

        captchaId = configuration.getCaptchaId();
        challenge = configuration.getChallenge();
        // An empty server value falls back to the default API host.
        if ("".equals(configuration.getApiServer()) || 0 == configuration.getApiServer().length()) {
            apiServer = "api.geetest.com";
        } else {
            apiServer = configuration.getApiServer();
        }
        // Brackets are stripped from the list text, so "[a,b]" becomes "a,b" in the query.
        staticServers = configuration.getStaticServers().replace("[", "").replace("]", "");
        product = configuration.getProduct();
        productValue = configuration.getProductValue();
        heightRatio = configuration.getHeightRatio();
        this.debugMode = debugMode;
        initWebView(timeoutConfig, info, debugMode);
    }

    public void setLanguage(String language) {
        this.language = language;
    }


    public void setListener(DialogDismissListener listener) {
        this.listener = listener;
    }


    /**
     * 刷新 WebView 显示
     * 根据屏幕方向重绘 webview
     */
    public void resizeWebView() {
        // Does nothing before the dialog is showing, so it cannot resize a web view that is not
        // yet laid out. The sizing matches gtReady.
        if (context == null) {
            return;
        }
        if (!isShowing()) {
            return;
        }
        int mOrientationPortrait = Configuration.ORIENTATION_PORTRAIT;
        // Portrait example: dialogWidth 800 and heightRatio 50 give 800 x 400. In landscape,
        // height 800 and width 800 / 0.5 = 1600.
        if (context.getResources().getConfiguration().orientation == mOrientationPortrait) {
            android.view.ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            layoutParams.width = dialogWidth;
            if (heightRatio != 0)
                layoutParams.height = (int) (heightRatio / 100f * layoutParams.width);
            else layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            webView.setLayoutParams(layoutParams);
        } else {
            android.view.ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            layoutParams.height = dialogWidth;
            if (heightRatio != 0)
                layoutParams.width = (int) (layoutParams.height / (heightRatio / 100f));
            else layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            webView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 弹窗动画效果
     */
    public void shakeWebView() {
        // There are 17 keyframes moving through ±4 px, which makes two full left-right cycles in
        // 500 ms and ends back at offset 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(webView, "translationX",
                0f, 2f, 4f, 2f, 0f, -2f,
                -4f, -2f, 0f, 2f, 4f, 2f,
                0f, -2f, -4f, -2f, 0);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * 获取屏幕密度
     *
     * @return float 屏幕密度
     */
    private float getDensity() {
        // Display density, i.e. pixels per dp, used to convert the dp limits below.
        return getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * 依据屏幕宽高自适应计算
     *
     * @return width
     */
    private int computeWidth() {

        // The base is 3/4 of the screen width when the screen is taller than wide, otherwise the
        // screen height. That is then scaled by 4/5 and clamped to a dp range chosen by density.
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeigth = ScreenUtils.getScreenHeight();


        float density = getDensity();
        j.a("GtDialog", "scale: " + density);

        // Example: on a 1080 x 1920 screen, 1080*3/4 = 810, then 810*4/5 = 648 px in integer
        // arithmetic.
        int width = (screenWidth < screenHeigth) ? (screenWidth * 3 / 4) : screenHeigth;
        width = width * 4 / 5;

        j.a("GtDialog", "widthPX: " + width);
        j.a("GtDialog", "210dp: " + (210 * density));
        j.a("GtDialog", "widthDP: " + DensityUtils.pxToDp(context, width));

        // 按屏幕密度把宽度限制在对应的 dp 范围内
        if (density < 1.5) {
            // The ranges are 210–275 dp below density 1.5, 230–280 below 2, 250–340 below 3, and
            // 270–348 at 3 and above. The lower bound is checked before the upper. Example: 648 px
            // at density 3 is 216 dp, below 270, so the width becomes (int)(3*269.5) = 808 px.
            if ((int) (width / density + 0.5f) < 210) {
                width = (int) (density * 209.5f);
            }
            if ((int) (width / density + 0.5f) > 275) {
                width = (int) (density * 274.5f);
            }
        } else if (density < 2) {
            if ((int) (width / density + 0.5f) < 230) {
                width = (int) (density * 229.5f);
            }
            if ((int) (width / density + 0.5f) > 280) {
                width = (int) (density * 279.5f);
            }
        } else if (density < 3) {
            if ((int) (width / density + 0.5f) < 250) {
                width = (int) (density * 249.5f);
            }
            if ((int) (width / density + 0.5f) > 340) {
                width = (int) (density * 339.5f);
            }
        } else {
            if ((int) (width / density + 0.5f) < 270) {
                width = (int) (density * 269.5f);
            }
            if ((int) (width / density + 0.5f) > 348) {
                width = (int) (density * 347.5f);
            }
        }

        j.a("GtDialog", "width: " + DensityUtils.pxToDp(context, ScreenUtils.getScreenHeight()));

        return width;
    }

    /**
     * 固定 500dp 的高度
     *
     * @return height
     */
    private int computeHeight() {
        // Returns 500 dp in pixels, so density 2 gives 1000. The screen sizes read here do not
        // affect the result.
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeigth = ScreenUtils.getScreenHeight();


        float density = getDensity();
        int heigh = (int) (density * 500);
        return heigh;

    }

    /**
     * Resets hasResult and isAlive for a new session, builds the page address, and creates the web
     * view with its bridge, timeout and listener. The dialog content is not changed here; gtReady
     * does that later.
     */
    private void initWebView(TimeoutConfig timeoutConfig, String info, boolean debugMode) {
        j.d("Geetest", "webviewDialog调用init方法");
        j.a("Geetest", timeoutConfig.toString());

        hasResult = false;
        isAlive = true;

        // language is read at this point, so changing it afterwards does not change the loaded
        // page.
        Queryurl = "?&gt=" + captchaId + "&challenge=" + challenge + "&lang=" + language + "&title=&" + product + "=" + productValue + "&type=" + product + "&api_server=" + apiServer + "&static_servers=" + staticServers + "&width=100%&timeout=" + timeoutConfig.getWebviewTimeout() + "&debug=" + debugMode;
        //生成自适应的高度和宽度
        dialogWidth = computeWidth();
        dialogHeight = computeHeight();
        // debugMode chooses between two page addresses, and the same value is also sent as the
        // debug query parameter.
        String url = (debugMode ? "http://static.geetest.com/static/appweb/app3-index.html" :
                "https://static.geetest.com/static/appweb/app3-index.html") + Queryurl;
        j.a("GtDialog", "url: " + url);
        if (context != null) {
            try {
                webView = new GT3GtWebView(context);
                webView.c();
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                webView.setLayoutParams(layoutParams);
                webView.loadUrl(url);
                webView.buildLayer();
                // The bridge name must match the name removed in dismiss.
                webView.addJavascriptInterface(new JsBridge(), "JSInterface");
                webView.setTimeout(timeoutConfig.getTimeout());
                // The listener forwards page start (a) and page finish (b) to the callback, and
                // turns f into the error path.
                webView.setGtWebViewListener(new GT3GtWebView.b() {
                    @Override
                    public void a() {
                        if (callback != null) {
                            callback.onPageStart();
                        }
                    }

                    @Override
                    public void b() {
                        if (callback != null) {
                            callback.onPageFinish();
                        }
                    }

                    @Override
                    public void f(final String code, Boolean isServerError) {
                        // Acts only if the page has not reported ready and no earlier error ran.
                        // Setting hasResult makes later show and gtReady calls do nothing.
                        if (!isReady && isAlive) {
                            hasResult = true;
                            isAlive = false;
                            try {
                                if (context != null) {
                                    // Uses a string resource when a context exists, and a fixed
                                    // message otherwise.
                                    showErrorPage(context.getString(c.g()), code);
                                } else {
                                    showErrorPage("webview超时", code);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (callback != null) {
                                callback.onError(code, isServerError);
                            }
                        }
                    }

                });


            } catch (Exception e) {
                // Any exception while creating or setting up the web view ends here. The error
                // page and the 204_3 report only happen when a callback is already set.
                if (callback != null) {
                    j.d("Geetest", "默认浏览器内核丢失，错误码：204_3-->" + e.toString());
                    for (StackTraceElement ste : e.getStackTrace()) {
                        j.d("Geetest", ste.toString());
                    }
                    try {
                        if (context != null) {
                            showErrorPage(context.getString(c.g()), "204_3");
                        } else {
                            showErrorPage("webview丢失", "204_3");
                        }

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    callback.onError("204_3", false);
                }
            }
        }
    }

    /**
     * Does nothing if the context is null or the Activity is finishing. Otherwise it swaps in the
     * error layout on the UI thread and schedules the dismiss.
     */
    public void showErrorPage(String errorText, final String errorCode) {
        if (context != null && !((Activity) context).isFinishing()) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        setContentView(R.layout.gt3_overtime_progressdialog);

                        messageText = findViewById(R.id.gt3_ot_view3);
                        overtimeLayout = findViewById(R.id.gt3_ot_llll);

                        codeText = findViewById(R.id.tv_test_geetest_cord);
                        messageText2 = findViewById(R.id.gt3_ot_tv1);

                        if (codeText != null) {
                            // Letters are removed from the code before display, so "e21" is shown
                            // as "21".
                            codeText.setText(errorCode.replaceAll("[a-zA-Z]", ""));
                        }
                        if (messageText2 != null) {
                            messageText2.setText(errorText + "");
                        }
                        // INVISIBLE rather than GONE, so the hidden branding views still take up
                        // layout space.
                        if (new BrandingSettings().isBrandingVisible()) {
                            overtimeLayout.setVisibility(View.VISIBLE);
                            messageText.setVisibility(View.VISIBLE);
                        } else {
                            overtimeLayout.setVisibility(View.INVISIBLE);
                            messageText.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {

                    }
                    // 显示错误页 2 秒后关闭弹窗
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Sleeping on a separate thread keeps the error page visible for
                                // about two seconds without blocking the UI; an interrupt only
                                // shortens the wait.
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // The Activity is checked again because it may have finished during
                            // the sleep.
                            if (context != null && !((Activity) context).isFinishing()) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != dialog && dialog.isShowing()) {
                                            dismiss();
                                        }
                                        // 错误码 21 时回调超时
                                        if ("21".equals(errorCode)) {
                                            // The comparison uses the code as passed in. gt3Error
                                            // strips letters before calling, so an "e21" from the
                                            // page also leads to onTimeout after the dismiss.
                                            callback.onTimeout();
                                        }
                                    }
                                });
                            }
                        }
                    }).start();
                }
            });
        }
    }

    /**
     * Calls setContentView directly, so it must run on the UI thread.
     */
    public void showSuccessPage() {
        setContentView(R.layout.gt3_success_progressdialog);

        successDivider = findViewById(R.id.gt3_success_view2);
        successLayout = findViewById(R.id.gt3_success_lll);

        // The layout text is replaced only for "en"; every other language keeps the layout's own
        // text.
        if ("en".equals(language)) {
            TextView success = findViewById(R.id.gt3_success_tv1);
            TextView provide = findViewById(R.id.gt3_success_tvvv);
            success.setText("Success");
            provide.setText("Geetest provides technical support");
        }
        if (new BrandingSettings().isBrandingVisible()) {
            successLayout.setVisibility(View.VISIBLE);
            successDivider.setVisibility(View.VISIBLE);
        } else {
            successLayout.setVisibility(View.INVISIBLE);
            successDivider.setVisibility(View.INVISIBLE);
        }

        //成功动画效果
        GT3View view = (GT3View) findViewById(R.id.gt3_success_iv);
        // Starts the success animation. The listener below fires when it ends.
        view.b();
        view.setGtListener(new GT3View.b() {
            @Override
            public void a() {
                // Handler() binds to the looper of the thread running this listener. onSuccess
                // below runs before the delayed dismiss and before listener.onDismissed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != dialog && dialog.isShowing()) {
                            dismiss();
                            if (null != listener) {
                                listener.onDismissed();
                            }
                        }
                    }
                }, 10);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The platform requires requestWindowFeature before content is set. onCreate runs once, on
        // first show, so language must be set before then for the English text to appear.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gt3_wait_progressdialog);

        waitLayout = findViewById(R.id.gt3_wait_ll);
        overtimeView = findViewById(R.id.gt3_wait_iv);
        overtimeView.a();
        // The wait view shows a GIF until gtReady replaces the content with the web view.
        overtimeView.setGifResource(new f().a());

        TextView title = findViewById(R.id.gt3_wait_tv2);
        TextView provide = findViewById(R.id.gt3_wait_tvvv);
        if ("en".equals(language)) {
            title.setText("Intelligent Verification");
            provide.setText("Geetest provides technical support");
        }

        waitDivider = findViewById(R.id.gt3_wait_view1);
        if (new BrandingSettings().isBrandingVisible()) {
            waitLayout.setVisibility(View.VISIBLE);
            waitDivider.setVisibility(View.VISIBLE);
        } else {
            waitLayout.setVisibility(View.INVISIBLE);
            waitDivider.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * After this, every path guarded by context != null does nothing, and dismiss skips its web
     * view teardown.
     */
    public void release() {
        context = null;
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
    }

    @Override
    public void show() {
        // Once an error has set hasResult, show stays a no-op until dismiss or hide clears the
        // flag.
        if (hasResult) {
            return;
        }
        shownFlag = true;
        super.show();
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    /**
     * Implemented by the host. onError's second argument receives isServerError from the web view
     * listener, and false from the bridge and the 204_3 path.
     */
    public static interface GtCallback {
        public void onSuccess();

        public void onError(String errorMsg, Boolean isVisibility);

        public void onResult(boolean result, String message);

        public void onPageStart();

        public void onPageFinish();

        public void onClose();
        public void onTimeout();
    }

    /**
     * Its methods are called by page JavaScript on a background thread, so UI work goes through
     * runOnUiThread. Callback calls made directly here also run off the UI thread.
     */
    public class JsBridge {
        private JsBridge() {
        }

        @JavascriptInterface
        public void gt3Error(String errorMessage) {
            j.d("gt3Error", errorMessage);
            JSONObject errorJson = null;
            try {
                errorJson = new JSONObject(errorMessage);
                String user_error = errorJson.getString("user_error");
                String error_code = errorJson.getString("error_code");
                showErrorPage(user_error, error_code.replaceAll("[a-zA-Z]", ""));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (callback != null && errorJson != null) {
                try {
                    callback.onError(errorJson.getString("error_code").replaceAll("[a-zA-Z]", ""), false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void gtCallBack(final String code, final String result, final String message) {
            j.d("gtCallBack", "gtCallBack-->code: " + code + ", result: " + result + ", message: " + message);
            int codeValue = 0;
            try {
                codeValue = Integer.parseInt(code);
                final int finalCodeValue = codeValue;
                if (context != null && !((Activity) context).isFinishing()) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                if (finalCodeValue == 1) {
                                    callback.onResult(true, result);
                                } else {
                                    callback.onResult(false, result);
                                }
                            }
                        }
                    });
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void gtClose() {
            j.d("gtClose", "gtClose");
            // Only the dismiss is posted to the UI thread. onClose below runs at once on the
            // bridge thread, possibly before the dismiss, and even when the Activity is finishing.
            if (context != null && !((Activity) context).isFinishing()) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != dialog && dialog.isShowing()) {
                            dismiss();
                        }
                    }
                });
            }
            if (callback != null) {
                callback.onClose();
            }
        }

        @JavascriptInterface
        public void gtReady() {
            j.d("gtReady", "gtReady: " + true);

            if (!hasResult) {
                isReady = true;

                if (context != null && !((Activity) context).isFinishing()) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            j.d("gtReady", "gtReady: run, webView: " + webView);
                            // If no web view exists, a new one is made and shown without loading
                            // any page.
                            if (webView == null) {
                                webView = new GT3GtWebView(context);
                                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                webView.setLayoutParams(layoutParams);
                            }
                            setContentView(webView);
                            int mOrientationPortrait = Configuration.ORIENTATION_PORTRAIT;
                            // Same sizing as resizeWebView: dialogWidth is the width in portrait
                            // and the height in landscape, with the other side taken from
                            // heightRatio.
                            if (context.getResources().getConfiguration().orientation == mOrientationPortrait) {
                                android.view.ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                                layoutParams.width = dialogWidth;
                                if (heightRatio != 0)
                                    layoutParams.height = (int) (heightRatio / 100f * layoutParams.width);
                                else
                                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                                webView.setLayoutParams(layoutParams);
                            } else {
                                android.view.ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                                layoutParams.height = dialogWidth;
                                if (heightRatio != 0)
                                    layoutParams.width = (int) (layoutParams.height / (heightRatio / 100f));
                                else
                                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                webView.setLayoutParams(layoutParams);
                            }
                        }
                    });
                }
                if (callback != null) {
                    callback.onError("", true);
                }
            }
        }


    }

}

/*
 * Hosts an H5 page in a BridgeWebView and lets the page call native handlers through
 * WebViewBridge. openActivity packs the URL, title and title flag into extras. onInitView reads
 * them through dealIntent, sets the toolbar title and configures the WebView; onInitData then
 * registers bridge handlers and loads the URL. The chrome client drives the progress bar and
 * optional page-title display. WebClient toggles the back and close buttons and records errors in
 * receivedError, which onBackPressed reads to choose between history navigation and leaving;
 * downloads and non-web links are handed to other apps.
 */
package com.selvirel.sla.modules.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.selvirel.sla.R;
import com.selvirel.sla.jsbridge.BridgeWebView;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.ActivityWebviewBinding;
import unnamed.AnimationFactory;
import unnamed.AppConfig;
import unnamed.BridgeWebViewClient;
import unnamed.ViewUtils;
import unnamed.WebViewBridge;
import unnamed.WebViewViewModel;

/**
 * 展示内容 H5 页面链接
 * <p>
 * h5 与 原生交互
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra keys read by dealIntent; a missing KEY_NEED_TITLE defaults to true there, while the
     * three-argument openActivity passes false.
     */
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_NEED_TITLE = "KEY_NEED_TITLE";
    public static final String KEY_URL = "KEY_URL";
    private ActivityWebviewBinding mBinding;
    private List<AppConfig> pageHookConfigs;

    private WebViewViewModel mWebViewViewModel;

    private String url;
    private String webTitle;

    /**
     * URLs with this prefix go to BridgeWebViewClient instead of being opened as external links.
     */
    private final String YY_OVERRIDE_SCHEMA = "yy://";
    /**
     * Only ever set to true here, by a main-frame load error or an SSL error; once set, back
     * presses leave the activity instead of walking WebView history.
     */
    private boolean receivedError = false;
    private boolean needTitle;
    /**
     * Progress runs 0–100; at 100 the bar is hidden with a 600 ms fade-out, and any lower value
     * shows it again for the next load.
     */
    private final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (mBinding.progressBar == null) {
                return;
            }
            mBinding.progressBar.setProgress(newProgress);
            if (newProgress >= 100) {
                mBinding.progressBar.setVisibility(View.GONE);
                mBinding.progressBar.startAnimation(AnimationFactory.createFadeOut(600L));
            } else {
                mBinding.progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Only when needTitle is set does the page's own title replace the toolbar text; an
            // empty page title falls back to the intent title, which is never null after
            // dealIntent.
            if (needTitle) {
                if (!TextUtils.isEmpty(title)) {
                    mBinding.toolbar.tvTitle.setText(title);
                } else {
                    mBinding.toolbar.tvTitle.setText(webTitle);
                }
            }
        }
    };

    public static void openActivity(Context context, String url, String title, boolean needTitle) {
        Intent starter = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_URL, url);
        bundle.putBoolean(KEY_NEED_TITLE, needTitle);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    /**
     * Passes needTitle false, so the toolbar keeps the caller's title whatever the page reports.
     */
    public static void openActivity(Context context, String url, String title) {
        openActivity(context, url, title, false);
    }


    @Override
    public void setDataBindingContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        dealIntent(getIntent());
        mWebViewViewModel = new WebViewViewModel(this);
        mBinding.setClickHandler(this);
        mBinding.toolbar.tvTitle.setText(webTitle);
        initWebView();
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Handlers are registered before loadUrl so they are in place when the page starts
        // loading.
        WebViewBridge.registerHandlers(this, mBinding.webView);
        mBinding.webView.loadUrl(url);
    }

    /**
     * A null intent leaves url null, which leads to finish(); an empty title becomes "" so setText
     * and the chrome-client fallback never receive null.
     */
    private void dealIntent(Intent intent) {
        if (intent != null) {
            webTitle = intent.getStringExtra(KEY_TITLE);
            url = intent.getStringExtra(KEY_URL);
            needTitle = intent.getBooleanExtra(KEY_NEED_TITLE, true);
            if (TextUtils.isEmpty(webTitle)) {
                webTitle = "";
            }
        }
        if (TextUtils.isEmpty(url)) {
            // finish() only schedules closing; onInitView carries on setting up the views after
            // this returns.
            finish();
        }
    }

    /**
     * The title is always replaced; colors are parsed with Color.parseColor, which throws
     * IllegalArgumentException on an unrecognised string such as "red1", while "#333333" works. A
     * titleSize of 0 or less keeps the current size, color applies to the toolbar divider, and
     * hidden removes the divider.
     */
    public void setAppearence(String title, String titleColor, double titleSize, String color, boolean hidden) {
        mBinding.toolbar.tvTitle.setText(title);
        if (!TextUtils.isEmpty(titleColor)) {
            mBinding.toolbar.tvTitle.setTextColor(Color.parseColor(titleColor));
        }
        if (titleSize > 0) {
            mBinding.toolbar.tvTitle.setTextSize((float) titleSize);
        }

        if (!TextUtils.isEmpty(color)) {
            mBinding.toolbar.divider.setBackgroundColor(Color.parseColor(color));
        }
        mBinding.toolbar.divider.setVisibility(hidden ? View.GONE : View.VISIBLE);

    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void initWebView() {
        setUserAgent();
        // Background color 0 and alpha 0 make the WebView transparent so the layout behind it
        // shows until the page paints.
        mBinding.webView.setBackgroundColor(0);
        mBinding.webView.getBackground().setAlpha(0);
        if (AppUtil.isSdkAtLeast19()) {
            mBinding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mBinding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        final WebSettings webSettings = mBinding.webView.getSettings();
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(getFilesDir().getPath());
        webSettings.setAllowFileAccess(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Compatibility mode lets an HTTPS page load some HTTP subresources; the setting exists
        // only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mBinding.webView.setDrawingCacheEnabled(true);
        mBinding.webView.setDownloadListener(new DownloadHandler());
        mBinding.webView.setWebViewClient(new WebClient(mBinding.webView));
        mBinding.webView.setWebChromeClient(webChromeClient);
    }

    /**
     * Appends "/<package>/v<version>/Android" to the default agent; replaceAll treats ".test" as a
     * regex, so any character followed by "test" is removed, e.g. "com.app.test" becomes
     * "com.app".
     */
    private void setUserAgent() {
        final String userAgent = mBinding.webView.getSettings().getUserAgentString()//
            + "/" + AppUtil.getPackageNameSafe(this).replaceAll(".test", "")
            + "/v" + AppUtil.getVersionName(this) + "/Android";
        Log.i("chromium", userAgent);
        mBinding.webView.getSettings().setUserAgentString(userAgent);
    }

    @Override
    public void finish() {
        // Every finish, including the one from dealIntent on a missing URL, records the Umeng
        // event "fk_fanhui".
        super.finish();
        MobclickAgent.onEvent(this, "fk_fanhui");
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public void onBackPressed() {
        // Guards against a second back press while the activity is already closing.
        if (isFinishing()) {
            return;
        }
        // After a load error the history is skipped so the user is not sent back into a failed
        // page.
        if (!receivedError && mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Both button ids take the same path, so either one steps back in history when that is
        // possible.
        switch (v.getId()) {
            case R.id.iv_cancel:
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Only the URL is used: it is opened with ACTION_VIEW for a browser or other app, and if none
     * is installed the download is silently dropped.
     */
    public class DownloadHandler implements DownloadListener {
        private DownloadHandler() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    public class WebClient extends BridgeWebViewClient {

        public WebClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(final WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (WebViewActivity.this.url.equals(url)) {
                ViewUtils.setVisibility(mBinding.toolbar.backButton, View.GONE);
                ViewUtils.setVisibility(mBinding.toolbar.closeButton, View.VISIBLE);
            } else {
                ViewUtils.setVisibility(mBinding.toolbar.backButton, View.VISIBLE);
                ViewUtils.setVisibility(mBinding.toolbar.closeButton, View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Sub-resource failures such as a missing image are ignored; only a failed main
            // document marks the page as errored.
            if (request.isForMainFrame()) {
                receivedError = true;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // Any SSL error marks the page as errored, whatever the base class does with the
            // handler.
            receivedError = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith(YY_OVERRIDE_SCHEMA)) {
                return super.shouldOverrideUrlLoading(view, url);
            } else if (!url.matches("^(https?|ftp)://.*")) {
                Uri uri = Uri.parse(url); // 邮箱应用 等，这样子跳
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                } catch (Exception e) {
                }
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }


        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String url = request.getUrl().toString();
                if (url.startsWith(YY_OVERRIDE_SCHEMA)) {
                    return super.shouldOverrideUrlLoading(view, request);
                } else if (!url.matches("^(https?|ftp)://.*")) {
                    Uri uri = Uri.parse(url); // 邮箱应用 等，这样子跳
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                    } catch (Exception exception) {
                    }
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    }
}

package com.geetest.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stands for the Geetest SDK's captcha WebView (not served): reports page start and finish to its
 * listener, and error code "21" when the page has not finished within the timeout.
 */
public class GT3GtWebView extends WebView {
    public interface b {
        void a();

        void b();

        void f(String code, Boolean isServerError);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private b listener;
    private int timeout = 10000;
    private boolean finished;

    public GT3GtWebView(Context context) {
        super(context);
    }

    /** Sets the page up: scripts on, page events to the listener. */
    public void c() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) listener.a();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                finished = true;
                if (listener != null) listener.b();
            }
        });
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setGtWebViewListener(b listener) {
        this.listener = listener;
        handler.postDelayed(() -> {
            if (!finished && this.listener != null) this.listener.f("21", false);
        }, timeout);
    }

    @Override
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        super.destroy();
    }
}

package unnamed;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvirel.sla.jsbridge.BridgeWebView;

/**
 * WebViewClient of a BridgeWebView: a yy://name?data=...&callbackId=... address is a call of the
 * page into the bridge, run instead of loaded; every other address loads as usual.
 */
public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("yy://")) {
            Uri uri = Uri.parse(url);
            webView.dispatch(uri.getHost(), uri.getQueryParameter("data"), uri.getQueryParameter("callbackId"));
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }
}

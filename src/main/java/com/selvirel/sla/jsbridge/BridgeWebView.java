package com.selvirel.sla.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import unnamed.ResponseCallback;

/**
 * WebView with a JS bridge: the page calls a named native handler, either through the
 * JavascriptInterface "AppBridgeNative" (callHandler(name, data, callbackId)) or by loading
 * yy://name?data=...&callbackId=... (see BridgeWebViewClient). The handler's answer goes back to
 * the page as window.appBridgeRespond(callbackId, answer).
 */
public class BridgeWebView extends WebView {
    public static final String JS_INTERFACE = "AppBridgeNative";

    public interface BridgeHandler {
        void handler(String data, ResponseCallback callBack);
    }

    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void callHandler(String name, String data, String callbackId) {
                post(() -> dispatch(name, data, callbackId));
            }
        }, JS_INTERFACE);
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /** Runs the named handler on the main thread; an unknown name is ignored. */
    public void dispatch(String name, String data, String callbackId) {
        BridgeHandler handler = handlers.get(name);
        if (handler == null) {
            return;
        }
        handler.handler(data, answer -> evaluateJavascript("window.appBridgeRespond && window.appBridgeRespond("
                + JSONObject.quote(String.valueOf(callbackId)) + "," + JSONObject.quote(answer) + ")", null));
    }
}

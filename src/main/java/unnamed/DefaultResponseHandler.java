/*
 * Answers every bridge request with the same fixed response string, ignoring the tag, and does
 * nothing when the callback is null.
 */
package unnamed;

import com.selvirel.sla.jsbridge.BridgeWebView;

public class DefaultResponseHandler implements BridgeWebView.BridgeHandler {
    public String defaultName = "DefaultHandler";

    @Override
    public void handler(String tag, ResponseCallback callback) {
        if (callback != null) {
            callback.onCallBack("DefaultHandler response data");
        }
    }
}

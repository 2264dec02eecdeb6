package unnamed;

import android.content.Context;

/**
 * State of a web page screen; made with the screen it belongs to.
 */
public class WebViewViewModel {
    private final Context context;

    public WebViewViewModel(Context context) {
        this.context = context;
    }
}

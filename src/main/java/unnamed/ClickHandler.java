package unnamed;

import android.view.View;

/**
 * Click listener of the app's bindings: hands each click with its source id to the binding that
 * made it, which routes it to the bound listener.
 */
public class ClickHandler implements View.OnClickListener {

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }

    private final ClickCallback callback;
    private final int sourceId;

    public ClickHandler(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }
}

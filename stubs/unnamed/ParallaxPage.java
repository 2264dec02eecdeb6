package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the swipe-back page library's page (no registry serves the library): a page's view,
 * the listeners attached to it, and its place in the stack of open pages (ParallaxPageHelper).
 */
public class ParallaxPage {
    private final View view;
    final List<PageTransformerCallback> callbacks = new ArrayList<>();

    public ParallaxPage(View view) {
        this.view = view;
        ParallaxPageHelper.pages.add(this);
    }

    public View getView() {
        return view;
    }

    public void attach(PageTransformerCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void detach(PageTransformerCallback callback) {
        callbacks.remove(callback);
    }
}

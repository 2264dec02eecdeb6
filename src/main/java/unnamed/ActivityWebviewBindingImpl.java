package unnamed;

import android.view.View;

import com.selvirel.sla.R;

/**
 * Binding of R.layout.activity_webview: finds its views; the click handler goes to the toolbar's
 * back and close buttons.
 */
public class ActivityWebviewBindingImpl extends ActivityWebviewBinding {

    public ActivityWebviewBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.web_container), root.findViewById(R.id.progress_bar),
                new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.toolbar)), root.findViewById(R.id.web_view));
    }

    @Override
    public void setClickHandler(View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        toolbar.backButton.setOnClickListener(clickHandler);
        toolbar.closeButton.setOnClickListener(clickHandler);
    }
}

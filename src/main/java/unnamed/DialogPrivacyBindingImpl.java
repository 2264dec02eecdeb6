/*
 * Binding for the privacy dialog: it hands the views found by id to its base class and puts one
 * click listener on both buttons.
 */
package unnamed;

import android.view.View;

import com.selvirel.sla.R;

public class DialogPrivacyBindingImpl extends DialogPrivacyBinding {
    public DialogPrivacyBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.btn_cancel), root.findViewById(R.id.btn_ok),
                root.findViewById(R.id.content_layout), root.findViewById(R.id.button_layout),
                root.findViewById(R.id.title_text), root.findViewById(R.id.message_text));
    }

    /**
     * Keeps the listener in the inherited field and also attaches it to both button views. Any
     * other view in the layout gets no listener.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        cancelText.setOnClickListener(onClickListener);
        confirmText.setOnClickListener(onClickListener);
    }
}

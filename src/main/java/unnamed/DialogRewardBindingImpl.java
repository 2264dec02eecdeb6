/*
 * Reward dialog binding: it resolves six views by id for the base class and sets one listener on
 * two buttons.
 */
package unnamed;

import android.view.View;

import com.selvirel.sla.R;

/**
 * Binding of R.layout.dialog_reward: the reward and cancel buttons take the click listener.
 */
public class DialogRewardBindingImpl extends DialogRewardBinding {
    /**
     * The views are passed in the order the base constructor declares its parameters, so
     * reordering them would put views into the wrong fields.
     */
    public DialogRewardBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.title_text), root.findViewById(R.id.subtitle_text),
                root.findViewById(R.id.content_container), root.findViewById(R.id.reward_list),
                root.findViewById(R.id.btn_reward), root.findViewById(R.id.btn_cancel));
    }

    /**
     * Stores the listener before attaching it, so the inherited field and the two buttons hold the
     * same listener.
     */
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        confirmText.setOnClickListener(clickListener);
        cancelText.setOnClickListener(clickListener);
    }
}

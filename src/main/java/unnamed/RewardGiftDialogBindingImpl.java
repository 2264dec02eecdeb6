package unnamed;

import android.view.View;

import com.selvirel.sla.R;

/**
 * Binding of R.layout.dialog_reward_gift: the close image, the invite, look-over and reward texts
 * take the click listener; the balance (fourth) and the rewarders' count (fifth) are set by the
 * dialogs.
 */
public class RewardGiftDialogBindingImpl extends RewardGiftDialogBinding {
    public RewardGiftDialogBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.iv_cancel), root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.tv_invite_friend), root.findViewById(R.id.tv_look_over),
                root.findViewById(R.id.tv_reward), root.findViewById(R.id.fourth_text), root.findViewById(R.id.fifth_text));
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
        imageView.setOnClickListener(clickListener);
        firstText.setOnClickListener(clickListener);
        secondText.setOnClickListener(clickListener);
        thirdText.setOnClickListener(clickListener);
    }
}

/*
 * Binds the wallet screen. The constructor looks up its views and passes them to the base binding,
 * wrapping the header in its own IncludedLayoutBinding. setWallet stores the model and copies its
 * balance counts into four text views. setClickListener stores the listener and attaches it to the
 * header's back button and to one text view.
 */
package unnamed;

import android.view.View;

import com.selvirel.sla.R;
import com.selvirel.sla.model.WalletModel;

/**
 * Binding for R.layout.activity_wallet: the balance rows show the wallet's coin counts, the click
 * listener goes to back and invite.
 */
public class ActivityWalletBindingImpl extends ActivityWalletBinding {
    public ActivityWalletBindingImpl(Object bindingComponent, View root) {
        // Views are passed by position, so their order must match the base constructor's
        // parameters. A swap would still compile but would show the numbers in the wrong views.
        super(bindingComponent, root, 0, root.findViewById(R.id.app_bar_layout), root.findViewById(R.id.collapsing_toolbar),
                root.findViewById(R.id.coordinator_layout), root.findViewById(R.id.tab_layout),
                new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.header)),
                root.findViewById(R.id.tv_balance), root.findViewById(R.id.tv_invite_friend), root.findViewById(R.id.tv_free_coin),
                root.findViewById(R.id.tv_coin_amount), root.findViewById(R.id.tv_money_coin), root.findViewById(R.id.view_pager));
    }

    @Override
    public void setWallet(WalletModel wallet) {
        this.mWallet = wallet;
        // With a null wallet or null balance, the model is still stored but the texts keep what
        // they showed before. Each count goes through String.valueOf, so an amount of 120 shows as
        // "120".
        if (wallet != null && wallet.getBalance() != null) {
            firstTextView.setText(String.valueOf(wallet.getBalance().getAmount()));
            thirdTextView.setText(String.valueOf(wallet.getBalance().getFree()));
            // fourthTextView shows the same amount as firstTextView.
            fourthTextView.setText(String.valueOf(wallet.getBalance().getAmount()));
            fifthTextView.setText(String.valueOf(wallet.getBalance().getMoney()));
        }
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        header.backButton.setOnClickListener(clickListener);
        secondTextView.setOnClickListener(clickListener);
    }
}

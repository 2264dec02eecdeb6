/*
 * Shows a centered red-packet dialog that stays open on outside touches, in one of two layouts
 * chosen by the builder's invited flag. One layout is an invite prompt with the packet amount; the
 * other shows the amount and the packet's mobile text. claimOrShow acts by visibility: while the
 * dialog is hidden it shows it with a loading view in place of the claim button. While the dialog
 * is showing, it asks the server to open the packet; on success it restores the button, clears
 * AppConfig.hasRedPack and calls onClaimed. The claimed flag is passed to onClose when the close
 * icon is tapped.
 */
package com.selvirel.sla.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.RedPackHomeModel;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.utils.ToastUtils;

import unnamed.AppConfig;
import unnamed.FileCallback;
import unnamed.RedPackDialogBinding;
import unnamed.ResourceUtils;
import unnamed.ScreenUtils;
import unnamed.ViewUtils;

public class RedPackDialog implements View.OnClickListener {
    public interface Listener {
        void onOpen(DialogInterface dialog);
        void onInvite(DialogInterface dialog);
        void onClose(DialogInterface dialog, boolean claim);
        void onClaimed(DialogInterface dialog);
    }

    /**
     * setRedPack must be called before build(), since bindContent reads the packet's amount in
     * both layouts.
     */
    public static class Builder {
        private Listener listener;
        private final Context context;
        private boolean invited;
        private RedPackHomeModel.RedPack redPack;

        public Builder(Context context) {
            this.context = context;
        }

        public RedPackDialog build() {
            return new RedPackDialog(this);
        }

        public Listener getListener() {
            return listener;
        }

        public Context getContext() {
            return context;
        }

        public boolean isInvited() {
            return invited;
        }

        public RedPackHomeModel.RedPack getRedPack() {
            return redPack;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInvited(boolean invited) {
            this.invited = invited;
            return this;
        }

        public Builder setRedPack(RedPackHomeModel.RedPack redPack) {
            this.redPack = redPack;
            return this;
        }
    }

    private final RedPackDialogBinding binding;
    private final Builder builder;
    private final Dialog dialog;
    private boolean claimed;

    public RedPackDialog(Builder builder) {
        this.builder = builder;
        this.dialog = new Dialog(builder.getContext(), R.style.NormalDialogStyle);
        this.binding = RedPackDialogBinding.inflate(LayoutInflater.from(builder.getContext()), null, false);
        View root = this.binding.getRoot();
        // Minimum height is 23% of the screen height, e.g. 2000 px gives 460 px after the int
        // cast.
        root.setMinimumHeight((int)(ScreenUtils.getScreenHeight() * 0.23f));
        this.dialog.setContentView(root);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        bindContent();
    }

    private void bindContent() {
        // Touching outside does not close this dialog, so closing goes through the close icon and
        // the listener.
        dialog.setCanceledOnTouchOutside(false);
        binding.setClickListener(this);
        // The invited layout hides titleText but still sets its text, colour and 28 sp size; the
        // other layout shows it with the success title at 26 sp.
        if (builder.isInvited()) {
            ViewUtils.setVisibility(binding.inviteImage, View.VISIBLE);
            ViewUtils.setVisibility(binding.inviteDesc, View.VISIBLE);
            ViewUtils.setVisibility(binding.titleText, View.GONE);
            binding.firstText.setText(ResourceUtils.getString(R.string.invite_friend));
            binding.subTitleText.setText(ResourceUtils.getString(R.string.gift_sub_title));
            binding.titleText.setText(ResourceUtils.getString(R.string.gift_title));
            binding.titleText.setTextColor(ResourceUtils.getColor(R.color.red_pack));
            binding.titleText.setTextSize(28);
            // The button label embeds the packet amount through the btn_invite_friend format
            // string.
            binding.actionButton.setText(String.format(ResourceUtils.getString(R.string.btn_invite_friend),
                    builder.getRedPack().getAmount()));
        } else {
            ViewUtils.setVisibility(binding.inviteImage, View.GONE);
            ViewUtils.setVisibility(binding.inviteDesc, View.GONE);
            ViewUtils.setVisibility(binding.titleText, View.VISIBLE);
            binding.subTitleText.setText(String.format(ResourceUtils.getString(R.string.got_coins),
                    builder.getRedPack().getAmount()));
            // firstText embeds the packet's mobile value through the invited_friend format string.
            binding.firstText.setText(String.format(ResourceUtils.getString(R.string.invited_friend),
                    builder.getRedPack().getMobile()));
            binding.titleText.setText(ResourceUtils.getString(R.string.invite_friend_success));
            binding.titleText.setTextColor(ResourceUtils.getColor(R.color.white));
            binding.titleText.setTextSize(26);
            binding.actionButton.setText(ResourceUtils.getString(R.string.btn_ok));
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * A hidden dialog means a first call: it sets claimed, swaps the claim button for the loading
     * view and shows the dialog. A showing dialog means it requests the packet from the server.
     */
    public void claimOrShow() {
        if (dialog.isShowing()) {
            // When invited, the packet id comes from the global AppConfig.redPackHome rather than
            // from the builder's packet.
            ServerApi.openRedPack(builder.getContext(), (builder.isInvited()) ?
                    AppConfig.redPackHome.getRedPack().getId() : builder.getRedPack().getId(),
                    new FileCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            ViewUtils.setVisibility(binding.claimButton, View.VISIBLE);
                            ViewUtils.setVisibility(binding.loadingView, View.GONE);
                            AppConfig.hasRedPack = false;
                            claimed = false;
                            if (builder.getListener() != null)
                                builder.getListener().onClaimed(dialog);
                        }

                        // On failure only a retry toast is shown; the loading view stays and
                        // claimed keeps its value, so a later call while showing repeats the
                        // request.
                        @Override
                        public void onFailure(Object o) {
                            ToastUtils.showShort(builder.getContext(), "领取失败，请重试");
                        }
                    });
        } else {
            claimed = true;
            ViewUtils.setVisibility(binding.claimButton, View.GONE);
            ViewUtils.setVisibility(binding.loadingView, View.VISIBLE);
            dialog.show();
        }
    }

    /**
     * Reaches the same view state as a successful open without a server call, and replaces
     * claimedText with an already-claimed message.
     */
    public void markClaimed() {
        claimed = false;
        ViewUtils.setVisibility(binding.claimButton, View.VISIBLE);
        ViewUtils.setVisibility(binding.loadingView, View.GONE);
        AppConfig.hasRedPack = false;
        binding.claimedText.setText("你已领取过打赏金");
    }

    @Override
    public void onClick(View v) {
        // With no listener every tap is ignored, including the close icon, so the dialog then
        // cannot be closed from its own views.
        if (builder.getListener() != null) {
            switch (v.getId()) {
                case R.id.iv_close_dialog:
                    builder.getListener().onClose(dialog, claimed);
                    break;

                case R.id.iv_open:
                    builder.getListener().onOpen(dialog);
                    break;

                // Swaps the claim button for the loading view before onInvite runs, the same swap
                // the first claimOrShow call makes.
                case R.id.btn_invite_friend:
                    ViewUtils.setVisibility(binding.claimButton, View.GONE);
                    ViewUtils.setVisibility(binding.loadingView, View.VISIBLE);
                    builder.getListener().onInvite(dialog);
                    break;
            }
        }
    }
}

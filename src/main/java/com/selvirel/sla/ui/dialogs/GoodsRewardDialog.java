/*
 * Shows a bottom-sheet gift picker for tipping a video. It lays out a four-column grid of
 * GoodModel items with the first one preselected, plus amount and count text supplied through
 * Builder. Button taps are forwarded to Listener. The reward button also runs a two-step server
 * flow: preRewardVideo as a pre-check, then a BottomDialog confirm sheet that calls rewardVideo. A
 * failed pre-check, or a rewardVideo failure with code 10018, opens the second sheet from
 * showAmountNotEnough. selectedGood is the state shared between the grid selection callback and
 * both server calls.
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

import androidx.recyclerview.widget.GridLayoutManager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.GoodModel;
import com.selvirel.sla.model.WalletModel;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterContext;
import unnamed.ApiResult;
import unnamed.AppSettings;
import unnamed.DefaultItemStyle;
import unnamed.FileCallback;
import unnamed.ResourceUtils;
import unnamed.RewardGiftDialogBinding;

/**
 * Wraps an android Dialog rather than extending it; listener callbacks receive that inner Dialog
 * so the caller can dismiss it.
 */
public class GoodsRewardDialog implements View.OnClickListener {
    /**
     * Every call site checks getListener() for null first, so the listener is optional.
     */
    public interface Listener {
        void onInviteFriend(DialogInterface dialog);

        void onReward(DialogInterface dialog);

        void onLookOver(DialogInterface dialog);

        void onRewardSuccess(DialogInterface dialog);

        void onAmountNotEnough(DialogInterface dialog);

        void onCancel(DialogInterface dialog);
    }

    /**
     * count, amount and goods are read once in setup, so changing them after build() does not
     * refresh the views; listener and title are read again when a button is tapped.
     */
    public static class Builder {
        private Listener listener;
        private Context context;
        private String title;
        private int count;
        private int amount;
        /**
         * Starts as an empty list, so an unconfigured builder gives an empty grid with no
         * selection.
         */
        private List<GoodModel> goods;

        public Builder(Context context) {
            this.context = context;
            goods = new ArrayList<>();
        }

        public GoodsRewardDialog build() {
            return new GoodsRewardDialog(this);
        }

        public Context getContext() {
            return context;
        }

        public int getCount() {
            return count;
        }

        public int getAmount() {
            return amount;
        }

        public List<GoodModel> getGoods() {
            return goods;
        }

        public Listener getListener() {
            return listener;
        }

        public String getTitle() {
            return title;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setAmount(int amount) {
            this.amount = amount;
            return this;
        }

        public Builder setGoods(List<GoodModel> goods) {
            this.goods = goods;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    private Builder builder;
    private Dialog dialog;
    private RewardGiftDialogBinding binding;
    private AdapterContext adapter;
    private GoodModel selectedGood;

    public GoodsRewardDialog(Builder builder) {
        this.builder = builder;
        this.dialog = new Dialog(builder.getContext(), R.style.NormalDialogStyle);
        this.binding = RewardGiftDialogBinding.inflate(LayoutInflater.from(builder.getContext()), null, false);

        this.dialog.setContentView(binding.getRoot());
        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A full-width, content-height window pinned to the bottom with the bottom animation style
        // makes the picker behave as a bottom sheet.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        setup(builder);
    }

    /**
     * Called from the constructor after the window is configured; there the builder parameter and
     * the builder field are the same object.
     */
    public void setup(Builder builder) {
        this.dialog.setCanceledOnTouchOutside(true);
        binding.setClickListener(this);

        // The amount is converted to text and formatted into the reward_users string, e.g. amount
        // 12 fills its placeholder with "12"; count goes straight into fourthText.
        binding.fifthText.setText(String.format(ResourceUtils.getString(R.string.reward_users), "" + this.builder.getAmount()));
        binding.fourthText.setText("" + this.builder.getCount());

        adapter = new AdapterContext(builder.getContext(), new DefaultItemStyle());
        GridLayoutManager manager = new GridLayoutManager(this.builder.getContext(), 4);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);

        // Preselects the first item by setting the checked flag on the caller's own model object,
        // so a reward can be sent without tapping; with an empty list selectedGood stays null.
        if (builder.getGoods().size() > 0) {
            builder.getGoods().get(0).setChecked(true);
            selectedGood = builder.getGoods().get(0);
        }

        // The raw cast lets the List<GoodModel> be passed where the adapter expects BaseModel
        // items.
        adapter.setData((List) builder.getGoods());
        adapter.notifyDataSetChanged();
        // Every tap on a grid cell goes through onGoodSelected, which updates selectedGood.
        adapter.setOnAdapterEventListener((currentPosition, oldPosition, state) -> onGoodSelected(currentPosition, oldPosition, state));
    }

    public void show() {
        this.dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Cancel, invite and look-over only notify the listener and leave dismissing to it; the
        // reward case also starts the server check.
        switch (v.getId()) {
            case R.id.iv_cancel:
                if (builder.getListener() != null) {
                    builder.getListener().onCancel(dialog);
                }
                break;

            case R.id.tv_invite_friend:
                if (builder.getListener() != null) {
                    builder.getListener().onInviteFriend(dialog);
                }
                break;

            case R.id.tv_look_over:
                if (builder.getListener() != null) {
                    builder.getListener().onLookOver(dialog);
                }
                break;

            case R.id.tv_reward:
                // onReward fires before the pre-check runs, so the listener sees the tap whether
                // or not the check passes.
                if (builder.getListener() != null) {
                    builder.getListener().onReward(dialog);
                }
                // Pre-checks the selected gift by its uuid. Success moves on to the confirm sheet;
                // failure logs an analytics event and shows the amount-not-enough sheet without
                // sending the reward.
                ServerApi.preRewardVideo(adapter.getContext(), selectedGood.getUuid(), new FileCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        showRewardConfirm(GoodsRewardDialog.this);
                    }

                    @Override
                    public void onFailure(Object o) {
                        MobclickAgent.onEvent(builder.getContext(),"ds_yuebuzu");
                        showAmountNotEnough(GoodsRewardDialog.this);
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * Clears the checked flag on every item, checks the tapped one and redraws the whole grid,
     * giving single selection; e.g. tapping position 2 after position 0 leaves only item 2
     * checked.
     */
    private void onGoodSelected(int currentPosition, int oldPosition, int state) {
        if (adapter.getItems().size() > 0) {
            for (BaseModel baseModel : adapter.getItems()) {
                GoodModel good = (GoodModel) baseModel;
                good.setChecked(false);
            }
            selectedGood = (GoodModel) adapter.getItem(currentPosition);
            selectedGood.setChecked(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The subtitle names the selected gift and its amount. parent is this instance, kept so the
     * callbacks can reach the picker dialog underneath.
     */
    private void showRewardConfirm(final GoodsRewardDialog parent) {
        new BottomDialog.BottomDialogBuilder(builder.getContext())
                .setMainTitle(ResourceUtils.getString(R.string.title_reward_confirm))
                .setSubTitle(String.format(ResourceUtils.getString(R.string.sub_title_reward_video_confirm), selectedGood.getName(), selectedGood.getAmount() + ""))
                .setConfirmText(ResourceUtils.getString(R.string.confirm))
                .setShowMessage(false)
                .setShowDivider(false)
                .setListener(new BottomDialog.BottomDialogListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        // Shows the loading dialog through a BaseActivity cast, so the builder's
                        // context must be a BaseActivity or the cast throws ClassCastException.
                        MobclickAgent.onEvent(builder.getContext(),"ds_qrds_dashang");
                        ((BaseActivity) builder.getContext()).showLoadingDialog();
                        // Sends the reward with the builder's title and the selected gift's uuid,
                        // both read at the moment the user confirms.
                        ServerApi.rewardVideo(builder.getContext(), builder.getTitle(), selectedGood.getUuid(), new FileCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                ((BaseActivity) builder.getContext()).cancelLoadingDialog();
                                ApiResult apiResult = (ApiResult) o;
                                // Only a successful result carrying a wallet balance updates the
                                // stored user amount, shows the success toast and calls
                                // onRewardSuccess with the picker dialog; a missing wallet or
                                // balance skips all three.
                                if (apiResult != null && apiResult.isSuccess()) {
                                    WalletModel walletModel = (WalletModel) apiResult.data;
                                    if (walletModel != null && walletModel.getBalance() != null) {
                                        AppSettings.setUserAmount(walletModel.getBalance().getAmount());
                                        ToastUtils.showShort(builder.getContext(), "打赏成功");
                                        if (builder.getListener() != null)
                                            builder.getListener().onRewardSuccess(parent.dialog);
                                    }
                                }
                                // Both the confirm sheet and the picker close after any success
                                // callback, whatever the result holds.
                                dialog.dismiss();
                                parent.dialog.dismiss();
                            }

                            @Override
                            public void onFailure(Object o) {
                                ((BaseActivity) builder.getContext()).cancelLoadingDialog();
                                // On failure only the confirm sheet closes, and the picker stays
                                // open so the user can choose again.
                                dialog.dismiss();
                                ApiResult apiResult = (ApiResult) o;
                                if (apiResult != null) {
                                    // Code 10018 is routed to showAmountNotEnough; any other code
                                    // shows the server's message, and a null result shows a fixed
                                    // failure toast.
                                    if (apiResult.code == 10018) {
                                        showAmountNotEnough(parent);
                                    } else {
                                        ToastUtils.showShort(builder.getContext(), apiResult.message);
                                    }
                                } else {
                                    ToastUtils.showShort(builder.getContext(), "打赏失败");
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        MobclickAgent.onEvent(builder.getContext(),"ds_qrds_quxiao");
                        // Cancelling closes only the confirm sheet, leaving the picker open.
                        dialog.dismiss();
                    }

                    @Override
                    public void onBottomClick(DialogInterface dialog) {

                    }
                })
                .build().show();
    }

    /**
     * Builds the shortfall sheet with message and divider shown; its message string is formatted
     * with the fixed value 200.
     */
    private void showAmountNotEnough(final GoodsRewardDialog parent) {
        new BottomDialog.BottomDialogBuilder(builder.getContext())
                .setMainTitle(ResourceUtils.getString(R.string.amount_not_enough))
                .setSubTitle(ResourceUtils.getString(R.string.subtitle_amount_not_enough))
                .setMessageText(String.format(ResourceUtils.getString(R.string.invite_friend_for_money), 200))
                .setShowMessage(true)
                .setShowDivider(true)
                .setListener(new BottomDialog.BottomDialogListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        // Closes this sheet first, then hands the picker dialog to
                        // onAmountNotEnough, which leaves closing the picker to the listener;
                        // cancel and bottom click only close this sheet.
                        dialog.dismiss();
                        if (builder.getListener() != null)
                            builder.getListener().onAmountNotEnough(parent.dialog);
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onBottomClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                })
                .build().show();
    }
}

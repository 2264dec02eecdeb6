/*
 * Shows a centered tip-amount picker with three fixed RewardModel tiers in a three-column grid,
 * the first one preselected. The grid selection callback keeps selectedReward pointing at the
 * single checked tier. The reward button pre-checks that tier's num with the server and reports
 * the outcome to Listener.onReward as a canReward flag, without acting on it here. Cancel only
 * forwards to onCancel, so closing is left to the listener.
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
import com.selvirel.sla.model.RewardModel;
import com.selvirel.sla.modules.ServerApi;
import com.selvirel.sla.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterContext;
import unnamed.DefaultItemStyle;
import unnamed.DialogRewardBinding;
import unnamed.FileCallback;
import unnamed.ScreenUtils;
import unnamed.SpacingItemDecoration;

public class RewardDialog implements View.OnClickListener {
    public interface Listener {
        void onReward(DialogInterface dialog, RewardModel model, boolean canReward);

        void onCancel(DialogInterface dialog);
    }

    public static class Builder {
        private Listener listener;
        private Context context;
        private String title;

        public Builder(Context context) {
            this.context = context;
        }

        public RewardDialog build() {
            return new RewardDialog(this);
        }

        public Context getContext() {
            return context;
        }

        public String getTitle() {
            return title;
        }

        public Listener getListener() {
            return listener;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }
    }

    private Builder builder;
    private Dialog dialog;
    private DialogRewardBinding binding;
    private AdapterContext adapter;
    private RewardModel selectedReward;

    public RewardDialog(Builder builder) {
        this.builder = builder;
        this.dialog = new Dialog(builder.getContext(), R.style.NormalDialogStyle);
        this.binding = DialogRewardBinding.inflate(LayoutInflater.from(builder.getContext()), null, false);

        this.dialog.setContentView(binding.getRoot());
        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 75% of the screen width, e.g. 1080 px gives 810 px.
        params.width = (int)(ScreenUtils.getScreenWidth() * 0.75f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        setup(builder);
    }

    /**
     * Called from the constructor; there the builder parameter and the builder field are the same
     * object.
     */
    public void setup(Builder builder) {
        this.dialog.setCanceledOnTouchOutside(true);
        binding.setClickListener(this);
        // 绑定内容
        adapter = new AdapterContext(builder.getContext(), new DefaultItemStyle());
        GridLayoutManager manager = new GridLayoutManager(this.builder.getContext(), 3);
        // Grid cells are spaced 14 dp apart in both directions, converted to pixels for the device
        // density.
        binding.rewardList.addItemDecoration(new SpacingItemDecoration(ScreenUtils.dpToPx(this.builder.getContext(), 14), ScreenUtils.dpToPx(this.builder.getContext(), 14), false));
        binding.rewardList.setLayoutManager(manager);
        binding.rewardList.setAdapter(adapter);
        // buildRewards also sets selectedReward, so the 50 tier is selected before any tap.
        adapter.setData(buildRewards());
        adapter.notifyDataSetChanged();
        adapter.setOnAdapterEventListener((currentPosition, oldPosition, state) -> onRewardSelected(currentPosition, oldPosition, state));
    }

    public void show() {
        this.dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (builder.getListener() != null)
                    builder.getListener().onCancel(dialog);
                break;

            case R.id.btn_reward:
                // With no listener the reward button does nothing, not even the pre-check.
                if (builder.getListener() != null) {
                    if (selectedReward != null) {
                        // Pre-checks the selected tier's num. Success reports canReward true;
                        // failure logs an analytics event and reports false with the same model,
                        // so the listener decides what follows.
                        ServerApi.preRewardUser(adapter.getContext(), selectedReward.getNum(), new FileCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                builder.getListener().onReward(dialog, selectedReward, true);
                            }

                            @Override
                            public void onFailure(Object o) {
                                MobclickAgent.onEvent(builder.getContext(),"ds_yuebuzu");
                                builder.getListener().onReward(dialog, selectedReward, false);
                            }
                        });
                    } else {
                        ToastUtils.showShort(builder.getContext(), "请选择打赏金额");
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Three tiers of 50, 100 and 200, each with its own tracking label; only the first starts
     * checked, and it is also the initial selection.
     */
    private List<BaseModel> buildRewards() {
        List<BaseModel> baseModels = new ArrayList<>();
        selectedReward = new RewardModel(50, true, "zzzy_ds_50");
        baseModels.add(selectedReward);
        baseModels.add(new RewardModel(100, false, "zzzy_ds_100"));
        baseModels.add(new RewardModel(200, false, "zzzy_ds_200"));
        return baseModels;
    }

    /**
     * Unchecks every tier, checks the tapped one and redraws the grid; e.g. tapping position 1
     * makes 100 the only checked tier and the value the reward button sends.
     */
    private void onRewardSelected(int currentPosition, int oldPosition, int state) {
        if (adapter.getItems().size() > 0) {
            for (BaseModel baseModel : adapter.getItems()) {
                RewardModel rewardModel = (RewardModel) baseModel;
                rewardModel.setChecked(false);
            }
            selectedReward = (RewardModel) adapter.getItem(currentPosition);
            selectedReward.setChecked(true);
            adapter.notifyDataSetChanged();
        }
    }
}

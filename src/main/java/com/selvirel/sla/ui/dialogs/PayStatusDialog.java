/*
 * Shows a centered payment-result dialog whose image, result text colour, result text and button
 * label come from one of three PayStatusModel entries keyed by status code. The constructor fills
 * the map and renders the builder's status. setPayStatus later changes the code and redraws in
 * place. The single action button records a click label containing the current code, then hands
 * the dialog to the ClickListener.
 */
package com.selvirel.sla.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.PayStatusModel;

import java.util.HashMap;

import unnamed.ClickTrackListener;
import unnamed.DisplayUtil;
import unnamed.PayStatusBinding;
import unnamed.ResourceUtils;

/**
 * @desc 支付结果弹窗
 */
public class PayStatusDialog {

    public interface ClickListener {
        void onButtonClick(DialogInterface dialog, View view);
    }

    /**
     * The status code defaults to 0, so a dialog built without setStatusCode starts in the waiting
     * entry.
     */
    @SuppressWarnings("UnusedReturnValue")
    public static class Builder {
        private ClickListener listener;
        private Context context;
        private int statusCode;

        public Builder(Context context) {
            this.context = context;
        }

        public PayStatusDialog build() {
            return new PayStatusDialog(this);
        }

        public ClickListener getListener() {
            return listener;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public Builder setListener(ClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setStatusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }
    }

    private Dialog dialog;
    private Builder builder;
    private PayStatusBinding binding;

    private HashMap<Integer, PayStatusModel> models = new HashMap<>();

    public PayStatusDialog(Builder builder) {
        this.builder = builder;
        this.dialog = new Dialog(builder.context, R.style.FilterDialogStyle);
        this.binding = PayStatusBinding.inflateWithParent(LayoutInflater.from(builder.context), null, false);
        this.dialog.setContentView(binding.getRoot());

        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 80% of the display width, e.g. 1080 px gives 864 px, with content height and no
        // window animation.
        params.width = (int)(DisplayUtil.getDisplayWidth(builder.context) * 0.8f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setWindowAnimations(0);
        setupStatuses();
    }

    /**
     * Stores the new code on the builder so the click tracking label also uses it, then redraws.
     */
    public void setPayStatus(int payStatus) {
        builder.setStatusCode(payStatus);
        refreshStatus();
    }

    public void show() {
        this.dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Codes 0, 1 and 2 map to the waiting, success and failure entries; the map must be filled
     * before the refreshStatus call at the end of this method.
     */
    private void setupStatuses() {
        models.put(0, new PayStatusModel(R.drawable.pay_waiting, R.color.pay_yellow, "等待支付结果",
                "刷新", 0));
        models.put(1, new PayStatusModel(R.drawable.pay_success, R.color.pay_green, "支付成功",
                "完成", 1));
        models.put(2, new PayStatusModel(R.drawable.pay_fail, R.color.pay_red, "支付失败",
                "确定", 2));
        dialog.setCanceledOnTouchOutside(true);
        binding.actionButton.setOnClickListener(new ClickTrackListener() {
            @Override
            public void onClick(View v) {
                // The tracking label appends the current code, e.g. status 2 gives
                // "dialog_pay_status2".
                super.track(v, "dialog_pay_status" + builder.getStatusCode());
                if (builder.getListener() != null)
                    builder.getListener().onButtonClick(dialog, v);
            }
        });
        refreshStatus();
    }

    private void refreshStatus() {
        // A code with no entry, such as 3, finds null and leaves the views showing whatever was
        // drawn last.
        PayStatusModel model = models.get(builder.getStatusCode());
        if (model != null) {
            binding.imageView.setImageResource(model.getResourceId());
            binding.resultText.setTextColor(ResourceUtils.getColor(model.getColorId()));
            binding.actionButton.setText(model.getButton());
            binding.resultText.setText(model.getResult());
        }
    }
}

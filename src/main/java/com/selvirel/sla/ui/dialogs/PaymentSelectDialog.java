/*
 * Shows a full-width dialog anchored to the bottom that lists two fixed payment choices vertically
 * and forwards the user's choice, or a cancel-button tap, to a listener. The nested builder holds
 * the context, the listener and an outside-touch flag. build() passes it to the constructor, which
 * sizes the window, applies the flag and calls populate() to fill the list and wire the clicks.
 * Neither a selection nor cancel dismisses the dialog here, so the listener is expected to close
 * it through the DialogInterface it receives.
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

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.SelectionModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterContext;
import unnamed.DefaultItemStyle;
import unnamed.DialogPaymentSelectBinding;
import unnamed.OnAdapterEventListener;

public class PaymentSelectDialog {
    private DialogPaymentSelectBinding binding;
    private Dialog dialog;
    private AdapterContext adapter;
    private PaymentSelectBuilder builder;
    public PaymentSelectDialog(PaymentSelectBuilder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.context, R.style.bottomDialogStyle);
        binding = DialogPaymentSelectBinding.inflate(LayoutInflater.from(builder.context), null, false);
        dialog.setContentView(binding.getRoot());
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        // Only the outside-touch behaviour follows the builder flag, which defaults to true; the
        // back key keeps the Dialog default.
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        populate();
    }
    public void dismiss() {
        dialog.dismiss();
    }
    /**
     * Each call creates a new adapter and a new list and re-registers both click handlers,
     * replacing the earlier ones.
     */
    public void populate() {
        adapter = new AdapterContext(builder.context, new DefaultItemStyle());
        binding.recyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(builder.context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        List<SelectionModel> s = new ArrayList<>();
        s.add(new SelectionModel("微信支付", R.drawable.wechat_pay, 1, "hy_goumai_weixinzhifu"));
        s.add(new SelectionModel("支付宝", R.drawable.ali_pay, 0, "hy_goumai_zhifubao"));
        adapter.setData(s);
        adapter.notifyDataSetChanged();
        // The event's type argument is used as the index into the list, so type 0 yields the first
        // entry and type 1 the second. Any other value makes get() throw
        // IndexOutOfBoundsException.
        adapter.setOnAdapterEventListener(new OnAdapterEventListener() {
            @Override
            public void onItemEvent(int type, int containerIndex, int index) {
                // With no listener set, a selection is ignored and the dialog stays open.
                if (builder.listener != null) {
                    builder.listener.onItemSelected(dialog, s.get(type));
                }
            }
        });
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != builder.listener) {
                    builder.listener.onCancel(dialog);
                }
            }
        });
    }
    public boolean isShowing() {
        return dialog.isShowing();
    }
    public void show() {
        dialog.show();
    }
    public static class PaymentSelectBuilder {
        private String title;
        private PaymentSelectListener listener; // 侦听器
        private Context context;
        /**
         * Read only in the dialog constructor, so changing it after build() does not affect a
         * dialog that already exists.
         */
        private boolean cancelable; // 点击外部可取消
        public PaymentSelectBuilder(Context context) {
            this.context = context;
            this.listener = null;
            cancelable = true;
        }
        public PaymentSelectDialog build() {
            return new PaymentSelectDialog(this);
        }

        public String getTitle() {
            return title;
        }

        public PaymentSelectBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public PaymentSelectListener getListener() {
            return listener;
        }

        public PaymentSelectBuilder setListener(PaymentSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public PaymentSelectBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }
    }
    public interface PaymentSelectListener {
        public void onItemSelected(DialogInterface dialog, SelectionModel selection);
        public void onCancel(DialogInterface dialog);
    }
}

/*
 * Shows a near-full-width dialog that lists the builder's UnitModel items vertically. Tapping a
 * row reports that unit through onUnitPicked without closing the dialog. Every dismissal, whether
 * from the close icon, an outside touch or the listener, is reported through onDismiss.
 */
package com.selvirel.sla.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvirel.sla.R;
import com.selvirel.sla.model.UnitModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterContext;
import unnamed.DefaultItemStyle;
import unnamed.ScreenUtils;
import unnamed.UnitPickerDialogBinding;

public class UnitPickerDialog implements View.OnClickListener {
    public interface Listener {
        void onUnitPicked(DialogInterface dialog, UnitModel unit);
        void onDismiss(DialogInterface dialog);
    }

    public static class Builder {
        private Listener listener;
        private Context context;
        /**
         * Defaults to an empty list, so a builder without setUnits shows no rows and sends no pick
         * events.
         */
        private List<UnitModel> units = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public UnitPickerDialog build() {
            return new UnitPickerDialog(this);
        }

        public Listener getListener() {
            return listener;
        }

        public Context getContext() {
            return context;
        }

        public List<UnitModel> getUnits() {
            return units;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setUnits(List<UnitModel> units) {
            this.units = units;
            return this;
        }
    }

    private Builder builder;
    private Dialog dialog;
    private UnitPickerDialogBinding binding;
    private AdapterContext adapter;

    public UnitPickerDialog(Builder builder) {
        this.builder = builder;
        this.dialog = new Dialog(builder.getContext(), R.style.FilterDialogStyle);
        this.binding = UnitPickerDialogBinding.inflateWithParent(LayoutInflater.from(builder.getContext()), null, false);
        this.dialog.setContentView(binding.getRoot());

        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 94% of the screen width, e.g. 1080 px gives 1015 px after truncating 1015.2.
        params.width = (int)(0.94f * ScreenUtils.getScreenWidth());
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setWindowAnimations(0);
        setup(builder);
    }

    public void setup(Builder builder) {
        binding.setClickListener(this);
        dialog.setCanceledOnTouchOutside(true);
        // The inner listener reaches the builder through UnitPickerDialog.this because the setup
        // parameter shadows the field; it passes on the dialog interface it receives.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (UnitPickerDialog.this.builder.getListener() != null)
                    UnitPickerDialog.this.builder.getListener().onDismiss(dialog);
            }
        });

        // 绑定内容
        adapter = new AdapterContext(builder.getContext(), new DefaultItemStyle());
        LinearLayoutManager manager = new LinearLayoutManager(this.builder.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.unitList.setLayoutManager(manager);
        binding.unitList.setAdapter(adapter);
        // The raw cast lets the UnitModel list be passed where the adapter expects BaseModel
        // items.
        adapter.setData((List) this.builder.getUnits());
        adapter.notifyDataSetChanged();
        adapter.setOnAdapterEventListener((currentPosition, oldPosition, state) -> onUnitSelected(currentPosition, oldPosition, state));
    }

    public void show() {
        this.dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Closing here triggers the dismiss listener, so onDismiss fires without a pick.
                this.dialog.dismiss();
                break;

            default:
            break;
        }
    }

    /**
     * Picking leaves the dialog open, and the listener decides whether to dismiss it; with no
     * listener, taps are ignored.
     */
    private void onUnitSelected(int currentPosition, int oldPosition, int state) {
        if (builder.getListener() != null)
            builder.getListener().onUnitPicked(dialog, (UnitModel) adapter.getItem(currentPosition));
    }
}

/*
 * Shows a small, unanimated popup listing four fixed report reasons and tells an ErrorListener
 * which one was picked and when the popup closes. The constructor sizes and places the window from
 * the builder's offsets, then init fills a RecyclerView adapter and routes its item events back to
 * onItemSelected. Picking a reason does not close the popup here; it closes on a touch outside or
 * when the listener dismisses the dialog it is handed.
 */
package com.selvirel.sla.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;
import com.selvirel.sla.model.ErrorModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterContext;
import unnamed.DefaultItemStyle;
import unnamed.DialogErrorBinding;
import unnamed.ScreenUtils;

public class ErrorDialog {
    private DialogErrorBinding binding;
    private ErrorBuilder builder;
    private Dialog dialog;
    private AdapterContext adapter;

    public ErrorDialog(ErrorBuilder builder) {
        this.builder = builder;
        this.dialog = new Dialog(builder.context, R.style.FilterDialogStyle);
        this.binding = DialogErrorBinding.inflate(LayoutInflater.from(builder.context),
                null, false);
        this.dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed width of 136 dp, whatever the screen size.
        params.width = ScreenUtils.dpToPx(builder.context, 136);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        params.x = builder.offsetX;
        // With bottom gravity, y is the distance of the window's bottom edge above the screen
        // bottom, so subtracting offsetY from the screen height puts that edge about offsetY
        // pixels from the top: height 2000 and offsetY 600 give y 1400. offsetX is a plain
        // distance from the left edge; both default to 0.
        params.y = ScreenUtils.getScreenHeight() - builder.offsetY;
        window.setAttributes(params);
        // Resource 0 turns the window's enter and exit animations off.
        window.setWindowAnimations(0);

        init(builder);
    }

    /**
     * The first value of the adapter event, arriving here as type, is what indexes models, not
     * position; with the list built in init, 0 to 3 map to the four reasons in order. Nothing is
     * reported while the adapter is empty or no listener is set.
     */
    private void onItemSelected(List<ErrorModel> models, int type, int evt, int position) {
        if (adapter.getItems().size() > 0) {
            if (builder.listener != null) {
                builder.listener.onSelect(dialog, models.get(type));
            }
        }
    }

    public void init(ErrorBuilder builder) {
        dialog.setCanceledOnTouchOutside(true);
        // Fires on every close, including a touch outside, because outside touches cancel the
        // dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The callback's dialog parameter shadows the field, and init's builder parameter
                // shadows the field as well, so the field is reached through ErrorDialog.this;
                // from the constructor both refer to the same builder.
                if (ErrorDialog.this.builder.listener != null) {
                    ErrorDialog.this.builder.listener.onDismiss(dialog);
                }
            }
        });

        adapter = new AdapterContext(builder.context, new DefaultItemStyle());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.builder.context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        List<ErrorModel> modelList = new ArrayList<>();
        // Each reason is built from a label and a number from 1 to 4; the order of this list is
        // what onItemSelected indexes.
        modelList.add(new ErrorModel("发音不完整不清晰", 1));
        modelList.add(new ErrorModel("例句不符合词义", 2));
        modelList.add(new ErrorModel("涉黄或字幕错误\t", 3));
        modelList.add(new ErrorModel("其他", 4));

        adapter.setData(modelList);
        adapter.notifyDataSetChanged();

        // The lambda captures modelList, so the list the selection lookup uses is the same one
        // handed to the adapter.
        adapter.setOnAdapterEventListener((index, evt, position) -> onItemSelected(modelList, index, evt, position));
    }

    public void show() {
        dialog.show();
    }

    public static class ErrorBuilder {
        private Context context;
        private int offsetX;
        private int offsetY;
        private ErrorListener listener;
        private boolean touchOutside;

        public ErrorBuilder(Context context) {
            this.context = context;
        }

        public int getOffsetX() {
            return offsetX;
        }

        public int getOffsetY() {
            return offsetY;
        }

        public ErrorListener getListener() {
            return listener;
        }

        public ErrorDialog build() {
            return new ErrorDialog(this);
        }

        public ErrorBuilder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public ErrorBuilder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public ErrorBuilder setListener(ErrorListener listener) {
            this.listener = listener;
            return this;
        }
    }

    public interface ErrorListener {
        void onSelect(DialogInterface dialog, ErrorModel model);

        void onDismiss(DialogInterface dialog);
    }
}

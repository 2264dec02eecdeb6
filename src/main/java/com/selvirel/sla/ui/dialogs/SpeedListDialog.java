/*
 * Shows a small list popup anchored near a caller-given point, listing either speed options or
 * subtitle options from PlayOptionManager. The builder's showHistory flag picks the list and the
 * starting selection from AppConfig. Tapping an item checks it and logs it to analytics. If its
 * type differs from the current one, the item is selected in PlayOptionManager and a
 * SpeedChangeEvent is posted on the default EventBus, after which the popup dismisses. The
 * builder's listener hears only about dismissals.
 */
package com.selvirel.sla.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvirel.sla.R;
import com.selvirel.sla.manager.PlayOptionManager;
import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.SpeedListBaseModel;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import unnamed.AppConfig;
import unnamed.DefaultItemStyle;
import unnamed.DialogStudyModeBinding;
import unnamed.FilterAdapter;
import unnamed.SpeedChangeEvent;
import unnamed.ScreenUtils;

public class SpeedListDialog {
    private Dialog dialog;
    private SpeedListDialogBuilder builder;
    private FilterAdapter adapter;
    private DialogStudyModeBinding binding;
    private SpeedListBaseModel currentModel;

    public SpeedListDialog(SpeedListDialogBuilder builder) {
        this.builder = builder;
        this.dialog = new Dialog(SpeedListDialogBuilder.getContext(builder), R.style.FilterDialogStyle);

        binding = DialogStudyModeBinding.inflate(LayoutInflater.from(SpeedListDialogBuilder.getContext(builder)), null, false);
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is fixed at 200 dp and height wraps the list.
        lp.width = ScreenUtils.dpToPx(SpeedListDialogBuilder.getContext(builder), 200f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        // The left edge sits 170 dp left of positionX, and the top sits 38 dp below positionY
        // minus the status bar height. At density 3, positionX 900 gives 900 - 510 = 390.
        // positionY 200 with a 75 px status bar gives 200 + 114 - 75 = 239.
        lp.x = SpeedListDialogBuilder.readPositionX(this.builder) - ScreenUtils.dpToPx(SpeedListDialogBuilder.getContext(builder), 170f);
        lp.y = SpeedListDialogBuilder.readPositionY(this.builder) + ScreenUtils.dpToPx(SpeedListDialogBuilder.getContext(builder), 38f) - ScreenUtils.getStatusBarHeight();
        window.setAttributes(lp);
        window.setWindowAnimations(0);
        setupContent(builder);
    }

    /**
     * Adapter callback for a tapped row, which looks up the item by position alone. With an empty
     * list nothing happens and the popup stays open.
     */
    private void onSpeedItemSelected(int position, int groupIndex, int childIndex) {
        if (this.adapter.getData().size() > 0) {
            // Every check mark is cleared first, so exactly one row ends checked.
            for (BaseModel module : this.adapter.getData()) {
                SpeedListBaseModel speedItemModel = (SpeedListBaseModel) module;
                speedItemModel.setCheck(false);
            }
            SpeedListBaseModel itemModel = (SpeedListBaseModel) this.adapter.getItem(position);
            // The item's mode text is used as the analytics event id.
            MobclickAgent.onEvent(SpeedListDialogBuilder.getContext(builder), itemModel.getModeText());
            itemModel.setCheck(true);
            this.adapter.notifyDataSetChanged();

            // Types are compared rather than objects, so tapping the already active type only
            // moves the check and closes the popup, with no new selection and no event.
            if (this.currentModel.getType() != itemModel.getType()) {
                PlayOptionManager.getInstance().select(itemModel);
                EventBus.getDefault().post(new SpeedChangeEvent(itemModel));
            }
            this.currentModel = itemModel;
            this.dialog.dismiss();
        }
    }

    /**
     * Wires dismissal forwarding, builds a vertical list and loads its data. It runs once from the
     * constructor, with the same builder that the field holds.
     */
    public void setupContent(SpeedListDialogBuilder builder) {
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (SpeedListDialog.this.builder.getListener() != null) {
                    SpeedListDialog.this.builder.getListener().onDismiss(dialogInterface);
                }
            }
        });
        this.adapter = new FilterAdapter(SpeedListDialogBuilder.getContext(builder), new DefaultItemStyle());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SpeedListDialogBuilder.getContext(this.builder));
        // 1 is LinearLayoutManager.VERTICAL.
        mLayoutManager.setOrientation(1);
        this.binding.recyclerView.setLayoutManager(mLayoutManager);
        this.binding.recyclerView.setAdapter(this.adapter);
        // When true, the speed list loads with AppConfig.selectedSpeed as current. When false, the
        // subtitle list loads with AppConfig.selectedSubtitle. That starting value is what the
        // first tap's type is compared against.
        if (this.builder.isShowHistory()) {
            this.currentModel = AppConfig.selectedSpeed;
            this.adapter.setData((List) PlayOptionManager.getInstance().getSpeedList());
        } else {
            this.currentModel = AppConfig.selectedSubtitle;
            this.adapter.setData((List) PlayOptionManager.getInstance().getSubtitleList());
        }
        this.adapter.notifyDataSetChanged();
        this.adapter.setOnAdapterEventListener(this::onSpeedItemSelected);
    }

    public void show() {
        this.dialog.show();
    }

    /**
     * Position values are raw pixels. The constructor reads them through readPositionX and
     * readPositionY, which return the same fields as the instance getters.
     */
    public static class SpeedListDialogBuilder {
        private Context context;
        private int positionX;
        private int positionY;
        private SpeedSelectListener listener;
        private boolean showHistory;

        public SpeedListDialogBuilder(Context context) {
            this.context = context;
        }

        public SpeedListDialogBuilder setListener(SpeedSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public SpeedListDialogBuilder setShowHistory(boolean isShowHistory) {
            this.showHistory = isShowHistory;
            return this;
        }

        public SpeedListDialogBuilder setPositionX(int x) {
            this.positionX = x;
            return this;
        }

        public SpeedListDialogBuilder setPositionY(int y) {
            this.positionY = y;
            return this;
        }

        public SpeedListDialog create() {
            return new SpeedListDialog(this);
        }

        public static Context getContext(SpeedListDialogBuilder builder) {
            return builder.context;
        }

        public boolean isShowHistory() {
            return this.showHistory;
        }

        public SpeedSelectListener getListener() {
            return listener;
        }

        public static int readPositionX(SpeedListDialogBuilder builder) {
            return builder.positionX;
        }

        public int getPositionX() {
            return this.positionX;
        }

        public static int readPositionY(SpeedListDialogBuilder builder) {
            return builder.positionY;
        }

        public int getPositionY() {
            return this.positionY;
        }
    }

    public interface SpeedSelectListener {
        void onSpeedSelected(DialogInterface dialogInterface, SpeedListBaseModel speedListBaseModel);

        void onDismiss(DialogInterface dialogInterface);
    }
}

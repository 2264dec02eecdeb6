/*
 * Builds a bottom-anchored list dialog from an ActionSheetBuilder: one button per string item, an
 * optional title row and a cancel button set apart at the bottom. The constructor inflates the
 * layout, sizes the window and wires the cancel button, but no item buttons or title styling exist
 * until setItems runs populateButtons, so setItems must be called before show. Each item button
 * stores its index as a tag and reports it to the builder's ItemClickListener. The cancel button
 * logs an analytics event under the builder's event id before dismissing.
 */
package com.selvirel.sla.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.selvirel.sla.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.ItemClickListener;
import unnamed.ScreenUtils;

/**
 * 底部出来的ActionSheet列表对话框
 */
public class ActionSheetDialog {

    private TextView titleView;
    private LinearLayout buttonContainer;
    private ArrayList<String> items;

    private Button bottomButton;

    /**
     * Index of the most recently clicked item, written only by the item click handler.
     */
    private int clickedIndex;

    private Dialog dialog;
    private ActionSheetBuilder builder;

    public ActionSheetDialog(ActionSheetBuilder builder) {
        this.builder = builder;
        this.dialog = new Dialog(builder.context, R.style.bottomDialogStyle);

        View root = View.inflate(builder.context, R.layout.dialog_widget_bottom, null);
        dialog.setContentView(root);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Window width is the builder's ratio of the screen width, truncated, e.g. 1080 px * 0.92
        // = 993.6 gives 993 px.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * builder.getWidthRatio());
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; //对话框的高度根据xml的布局文件决定
        dialogWindow.setAttributes(layoutParams);

        titleView = root.findViewById(R.id.action_dialog_title);
        buttonContainer = root.findViewById(R.id.action_dialog_linearlayout);
        bottomButton = root.findViewById(R.id.action_dialog_botbtn);
        bottomButton.setText(builder.getCancelText());
        // Cancel is wired once here, while item buttons are recreated on every setItems call.
        bottomButton.setOnClickListener(v -> onCancelClick(v));

        dialog.setCanceledOnTouchOutside(builder.isCancelableOnOutside());
    }

    /**
     * Creates one item button; the index i is kept as the view tag so the shared click handler can
     * recover which item was hit.
     */
    private Button createItemButton(String text, int i) {
        Button btn = new Button(builder.context);
        btn.setText(text);
        btn.setTag(i);

        // A last-item color of 0 means none was set, so with three items index 2 gets the
        // last-item color only if one was chosen; a fully transparent color also reads as 0 and is
        // treated as unset.
        if (i == items.size() - 1 && builder.getLastItemColor() != 0) {
            btn.setTextColor(builder.getLastItemColor());
        } else {
            btn.setTextColor(builder.getItemColor());
        }

        btn.setTextSize(builder.getItemTextSize());
        // Item height is already in pixels, because the builder converts it from dp when it is
        // set.
        btn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, builder.getItemHeight()));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, clicks do nothing and clickedIndex stays unchanged; the
                // dialog is not dismissed here, so the listener must do that if needed.
                if (builder.getItemClickListener() != null) {
                    clickedIndex = Integer.parseInt(btn.getTag().toString());
                    builder.getItemClickListener().onItemClick(dialog, btn, clickedIndex);
                }
            }
        });
        return btn;
    }

    /**
     * Records the analytics event before dismissing, so the event is sent even though the dialog
     * closes right after.
     */
    private void onCancelClick(View v) {
        MobclickAgent.onEvent(builder.context, builder.getEventId());
        dialog.dismiss();
    }

    /**
     * Applies title styling and adds item buttons, choosing top, middle, bottom or single
     * backgrounds so the title and items read as one rounded group; reads items, so it must run
     * after items is set.
     */
    private void populateButtons() {
        if (builder.isTitleVisible()) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(builder.getTitle());
            titleView.setTextColor(builder.getTitleColor());
            titleView.setTextSize(builder.getTitleSize());

            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            // Title height is held in dp and converted here, unlike item height, which is stored
            // already converted.
            linearParams.height = ScreenUtils.dpToPx(builder.context, builder.getTitleHeight());
            titleView.setLayoutParams(linearParams);

            // With no items the title is the only row in the group, so it gets the single-row
            // background; otherwise it is the top of the group.
            if (items.size() != 0) {
                titleView.setBackgroundResource(R.drawable.selector_widget_actiondialog_top);
            } else {
                titleView.setBackgroundResource(R.drawable.selector_widget_actiondialog_single);
            }
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (builder.getTitleBgColor() != 0) {
            bottomButton.setTextColor(builder.getTitleBgColor());
        } else {
            bottomButton.setTextColor(builder.getItemColor());
        }

        bottomButton.setTextSize(builder.getItemTextSize());
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, builder.getItemHeight());
        // A fixed 10-pixel gap separates the cancel button from the item group.
        linearParams.topMargin = 10;
        bottomButton.setLayoutParams(linearParams);

        // One item: it closes the group under a visible title (bottom background) or stands alone
        // (single background).
        if (items.size() == 1) {
            Button button = createItemButton(items.get(0), 0);

            if (builder.isTitleVisible()) {
                button.setBackgroundResource(R.drawable.selector_widget_actiondialog_bottom);
            } else {
                button.setBackgroundResource(R.drawable.selector_widget_actiondialog_single);
            }
            buttonContainer.addView(button);
        } else if (items.size() > 1) {
            for (int i = 0; i < items.size(); i++) {
                Button button = createItemButton(items.get(i), i);
                // Several items: without a title the first item caps the group; e.g. title hidden,
                // three items gives top, middle, bottom, while with a title shown they get middle,
                // middle, bottom.
                if (!builder.isTitleVisible() && i == 0) {
                    button.setBackgroundResource(R.drawable.selector_widget_actiondialog_top);
                } else if (i != items.size() - 1) {
                    button.setBackgroundResource(R.drawable.selector_widget_actiondialog_middle);
                } else {
                    button.setBackgroundResource(R.drawable.selector_widget_actiondialog_bottom);
                }
                buttonContainer.addView(button);
            }
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Replaces the current items, so calling it again rebuilds the list; null is treated as an
     * empty list, and the given list is kept by reference, not copied.
     */
    public void setItems(ArrayList<String> items) {
        int childCount = buttonContainer.getChildCount(); // 如果需要的话，将之前的按钮移除
        // The container's first child is kept and all later children, the buttons from an earlier
        // call, are removed before new ones are added.
        if (childCount > 1) {
            buttonContainer.removeViewsInLayout(1, childCount - 1);
        }
        this.items = items == null ? new ArrayList<String>() : items;
        populateButtons();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Collects settings with defaults for ActionSheetDialog; color setters resolve resource ids to
     * color values at once, so the context must be able to resolve them when the setter is called.
     */
    public static class ActionSheetBuilder {
        private Context context;
        private boolean titleVisible;
        private int titleColor;
        private int itemColor;
        private float titleSize;
        private int titleBgColor;
        private int itemHeight;
        private float itemTextSize;
        private boolean cancelableOnOutside;
        private ItemClickListener itemClickListener;
        private String title;
        private String cancelText;
        private float widthRatio;
        private int titleHeight;
        private int lastItemColor;
        private String eventId;

        public ActionSheetBuilder(Context context) {
            this.context = context;
            this.titleVisible = false;
            // Title height is stored in dp and converted only when the dialog is populated.
            this.titleHeight = 50;
            this.title = "请选择";
            this.titleColor = ContextCompat.getColor(context, R.color.colorPrimary);
            this.titleSize = 18;
            this.itemClickListener = null;
            // Item height is stored in pixels, converted from 50 dp here and by setItemHeight.
            this.itemHeight = ScreenUtils.dpToPx(context, 50);
            this.widthRatio = 0.92f;
            this.itemColor = ContextCompat.getColor(this.context, R.color.gray);
            this.itemTextSize = 18;
            this.cancelText = "取消";
            this.cancelableOnOutside = true;
        }

        public ActionSheetBuilder setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        public ActionSheetBuilder setTitleHeight(int titleHeight) {
            this.titleHeight = titleHeight;
            return this;
        }

        public ActionSheetBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ActionSheetBuilder setTitleColor(@ColorRes int titleColor) {
            this.titleColor = ContextCompat.getColor(context, titleColor);
            return this;
        }

        public ActionSheetBuilder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public ActionSheetBuilder setTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        public ActionSheetBuilder setTitleBgColor(@ColorRes int titleBgColor) {
            this.titleBgColor = ContextCompat.getColor(context, titleBgColor);
            return this;
        }

        public ActionSheetBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public ActionSheetBuilder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public ActionSheetBuilder setCancelableOnOutside(boolean cancelableOnOutside) {
            this.cancelableOnOutside = cancelableOnOutside;
            return this;
        }

        public ActionSheetBuilder setItemHeight(int itemHeight) {
            // Takes dp and stores pixels, so getItemHeight returns pixels.
            this.itemHeight = ScreenUtils.dpToPx(context, itemHeight);
            return this;
        }

        public ActionSheetBuilder setItemColor(@ColorRes int itemColor) {
            this.itemColor = ContextCompat.getColor(this.context, itemColor);
            return this;
        }

        public ActionSheetBuilder setItemTextSize(int itemTextSize) {
            this.itemTextSize = itemTextSize;
            return this;
        }

        public ActionSheetBuilder setWidthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }

        public ActionSheetBuilder setLastItemColor(@ColorRes int lastItemColor) {
            this.lastItemColor = ContextCompat.getColor(context, lastItemColor);
            return this;
        }

        /**
         * Each call makes a new dialog from the builder's current values; the builder is shared,
         * not copied, so the dialog keeps reading it later, such as in populateButtons.
         */
        public ActionSheetDialog build() {
            return new ActionSheetDialog(this);
        }

        public int getTitleBgColor() {
            return titleBgColor;
        }

        public String getCancelText() {
            return cancelText;
        }

        public String getEventId() {
            return eventId;
        }

        public int getItemHeight() {
            return itemHeight;
        }

        public int getItemColor() {
            return itemColor;
        }

        public float getItemTextSize() {
            return itemTextSize;
        }

        public float getWidthRatio() {
            return widthRatio;
        }

        public int getLastItemColor() {
            return lastItemColor;
        }

        public ItemClickListener getItemClickListener() {
            return itemClickListener;
        }

        public int getTitleHeight() {
            return titleHeight;
        }

        public String getTitle() {
            return title;
        }

        public int getTitleColor() {
            return titleColor;
        }

        public float getTitleSize() {
            return titleSize;
        }

        public boolean isTitleVisible() {
            return titleVisible;
        }

        public boolean isCancelableOnOutside() {
            return cancelableOnOutside;
        }
    }
}

/*
 * Builds a bottom-anchored action sheet: a Dialog whose window spans a fraction of the screen
 * width, with an optional title, a vertical column of option buttons and one closing button. The
 * nested builder gathers colors, sizes, texts and the item listener, and create() passes it to the
 * constructor. The constructor inflates the layout, sizes the window and wires the closing button.
 * Title styling, closing-button styling and the option buttons are applied only when setOptions()
 * runs refreshViews(), so setOptions() has to be called before show(). Tapping an option reports
 * its index to the builder's listener without dismissing, while the closing button logs an
 * analytics event and dismisses.
 */
package com.selvirel.sla.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selvirel.sla.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import androidx.annotation.ColorRes;
import unnamed.OnActionItemClickListener;
import unnamed.ScreenUtils;

public class BottomActionDialog {
    /**
     * Source of every style value, read again on each refreshViews() call.
     */
    private BottomActionDialogBuilder builder;
    /**
     * Index of the last option tapped while a listener was set. It starts at 0 and is written only
     * by the option click handlers.
     */
    private int selectedIndex;
    private Dialog dialog;
    private TextView titleView;
    private Button confirmButton;
    private ArrayList<String> options;
    private LinearLayout buttonContainer;

    public BottomActionDialog(BottomActionDialogBuilder builder) {
        this.builder = builder;
        this.dialog = new Dialog(builder.getContext(), R.style.bottomDialogStyle);

        View view = View.inflate(builder.getContext(), R.layout.dialog_full_width_widget_bottom, null);
        this.dialog.setContentView(view);

        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the screen width in pixels times the ratio, truncated: a 1080 px screen with
        // ratio 0.9 gives 972 px, and the default ratio 1.0 spans the full width.
        lp.width = (int) (ScreenUtils.getScreenWidth() * builder.getWidthRatio());
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        this.titleView = (TextView) view.findViewById(R.id.action_dialog_title);
        this.buttonContainer = (LinearLayout) view.findViewById(R.id.action_dialog_linearlayout);
        this.confirmButton = (Button) view.findViewById(R.id.action_dialog_botbtn);
        this.confirmButton.setText(builder.getConfirmText());
        this.confirmButton.setOnClickListener(this::onConfirmClick);

        // Outside taps close the sheet unless setCancelOnOutside(false) was called, because the
        // builder defaults this to true.
        this.dialog.setCanceledOnTouchOutside(builder.isCancelOnOutside());
    }

    /**
     * Makes one full-width option button that is builder.getButtonHeight() pixels tall. The index
     * is stored as the view tag and read back on click, so the value reported to the listener is
     * the button's position in options.
     */
    private Button createOptionButton(String label, int index) {
        Button button = new Button(builder.getContext());
        button.setText(label);
        button.setTag(Integer.valueOf(index));
        // Only the final option can take the separate color, and only when lastOptionColor is
        // non-zero. A value of 0, which the field holds when setLastOptionColor was never called,
        // falls back to optionColor. With three options, index 2 gets lastOptionColor.
        button.setTextColor(index == this.options.size() - 1 && builder.getLastOptionColor() != 0 ? builder.getLastOptionColor() : builder.getOptionColor());
        button.setTextSize(builder.getOptionTextSize());
        button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, builder.getButtonHeight()));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing: selectedIndex stays unchanged and the
                // sheet stays open.
                if (builder.getListener() != null) {
                    selectedIndex = Integer.parseInt(button.getTag().toString());
                    builder.getListener().onItemClick(dialog, button, selectedIndex);
                }
            }
        });
        return button;
    }

    /**
     * 取消按钮点击事件
     */
    private void onConfirmClick(View view) {
        // The event id is whatever setEventId stored, and it is logged before the dismiss.
        MobclickAgent.onEvent(builder.getContext(), builder.getEventId());
        this.dialog.dismiss();
    }

    /**
     * Applies builder values to the title and closing button, then appends one button per option
     * to buttonContainer. It only appends, so setOptions() clears earlier option buttons before
     * calling it.
     */
    private void refreshViews() {
        Button button;
        if (this.builder.isShowTitle()) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(builder.getTitleText());
            this.titleView.setTextColor(builder.getTitleColor());
            this.titleView.setTextSize(builder.getTitleSize());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.titleView.getLayoutParams();
            // titleHeight is kept in dp and converted here. buttonHeight is different:
            // setButtonHeight() and the builder constructor already convert it to pixels. The
            // default of 50 becomes 150 px at density 3.
            params.height = ScreenUtils.dpToPx(builder.getContext(), (float) builder.getTitleHeight());
            this.titleView.setLayoutParams(params);
        } else {
            this.titleView.setVisibility(View.GONE);
        }
        // A confirmColor of 0, its value unless setConfirmColor was called, falls back to
        // optionColor.
        this.confirmButton.setTextColor(builder.getConfirmColor() != 0 ? builder.getConfirmColor() : builder.getOptionColor());
        this.confirmButton.setTextSize(builder.getOptionTextSize());
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, builder.getButtonHeight());
        this.confirmButton.setLayoutParams(params2);
        // An empty list adds no buttons, leaving only the title and closing button. One option and
        // several options both end with one button per entry, tagged with its index.
        if (this.options.size() == 1) {
            button = createOptionButton(this.options.get(0), 0);
            button.setBackground(null);
            this.buttonContainer.addView(button);
        } else if (this.options.size() > 1) {
            for (int i = 0; i < this.options.size(); i++) {
                button = createOptionButton(this.options.get(i), i);
                button.setBackground(null);
                this.buttonContainer.addView(button);
            }
        }
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public boolean isShowing() {
        return this.dialog.isShowing();
    }

    /**
     * Replaces the option list and rebuilds the views, treating null as an empty list.
     */
    public void setOptions(ArrayList<String> options) {
        // Every child after the first is removed from the container, so calling setOptions twice
        // does not stack the old buttons under the new ones. The first child is left as it is.
        int childCount = this.buttonContainer.getChildCount();
        if (childCount > 1) {
            this.buttonContainer.removeViewsInLayout(1, childCount - 1);
        }
        if (options == null) {
            options = new ArrayList();
        }
        this.options = options;
        refreshViews();
    }

    public void show() {
        this.dialog.show();
    }

    /**
     * Collects settings with these defaults: title hidden, title height 50 dp, title and option
     * text size 18, 62 dp buttons, full width, cancel on outside touch. Color setters take color
     * resource ids and resolve them at once against the stored context, so the getters return
     * color ints.
     */
    public static class BottomActionDialogBuilder{
        private Context context;
        private int titleHeight;
        private String titleText;
        private int titleColor;
        private float titleSize;
        private boolean showTitle;
        private OnActionItemClickListener listener;
        private int confirmColor;
        private String confirmText;
        private int buttonHeight;
        private int optionColor;
        private float optionTextSize;
        private float widthRatio;
        private int lastOptionColor;
        private String eventId;
        private boolean cancelOnOutside;

        public BottomActionDialogBuilder(Context context) {
            this.context = context;
            this.showTitle = false;
            this.titleHeight = 50;
            this.titleText = "请选择";
            this.titleColor = ContextCompat.getColor(context, R.color.colorPrimary);
            this.titleSize = 18;
            this.listener = null;
            this.buttonHeight = ScreenUtils.dpToPx(context, 62);
            this.widthRatio = 1.0f;
            this.optionColor = ContextCompat.getColor(this.context, R.color.gray);
            this.optionTextSize = 18;
            this.confirmText = "取消";
            this.cancelOnOutside = true;
        }

        public BottomActionDialogBuilder setTitleHeight(int height) {
            this.titleHeight = height;
            return this;
        }

        public BottomActionDialogBuilder setTitleText(String text) {
            this.titleText = text;
            return this;
        }

        public BottomActionDialogBuilder setTitleColor(@ColorRes int color) {
            this.titleColor = ContextCompat.getColor(this.context, color);
            return this;
        }

        public BottomActionDialogBuilder setTitleSize(int size) {
            this.titleSize = (float) size;
            return this;
        }

        public BottomActionDialogBuilder setShowTitle(boolean show) {
            this.showTitle = show;
            return this;
        }

        public BottomActionDialogBuilder setCancelOnOutside(boolean cancelOnOutside) {
            this.cancelOnOutside = cancelOnOutside;
            return this;
        }

        /**
         * Takes dp and stores pixels, so 62 becomes 186 px at density 3.
         */
        public BottomActionDialogBuilder setButtonHeight(int height) {
            this.buttonHeight = ScreenUtils.dpToPx(this.context, (float) height);
            return this;
        }

        public BottomActionDialogBuilder setOptionColor(@ColorRes int color) {
            this.optionColor = ContextCompat.getColor(this.context, color);
            return this;
        }

        public BottomActionDialogBuilder setOptionTextSize(int size) {
            this.optionTextSize = (float) size;
            return this;
        }

        public BottomActionDialogBuilder setWidthRatio(float ratio) {
            this.widthRatio = ratio;
            return this;
        }

        public BottomActionDialogBuilder setLastOptionColor(@ColorRes int color) {
            this.lastOptionColor = ContextCompat.getColor(this.context, color);
            return this;
        }

        public BottomActionDialogBuilder setConfirmColor(@ColorRes int color) {
            this.confirmColor = ContextCompat.getColor(this.context, color);
            return this;
        }

        public BottomActionDialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public BottomActionDialog create() {
            return new BottomActionDialog(this);
        }

        public BottomActionDialogBuilder setListener(OnActionItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public BottomActionDialogBuilder setEventId(String id) {
            this.eventId = id;
            return this;
        }

        public Context getContext() {
            return this.context;
        }

        public int getConfirmColor() {
            return this.confirmColor;
        }

        public int getTitleHeight() {
            return this.titleHeight;
        }

        public String getTitleText() {
            return this.titleText;
        }

        public int getTitleColor() {
            return this.titleColor;
        }

        public float getTitleSize() {
            return this.titleSize;
        }

        public boolean isCancelOnOutside() {
            return this.cancelOnOutside;
        }

        public String getEventId() {
            return this.eventId;
        }

        public boolean isShowTitle() {
            return this.showTitle;
        }

        public String getConfirmText() {
            return this.confirmText;
        }

        public int getButtonHeight() {
            return this.buttonHeight;
        }

        public int getOptionColor() {
            return this.optionColor;
        }

        public float getOptionTextSize() {
            return this.optionTextSize;
        }

        public float getWidthRatio() {
            return this.widthRatio;
        }

        public int getLastOptionColor() {
            return this.lastOptionColor;
        }

        public OnActionItemClickListener getListener() {
            return listener;
        }
    }
}

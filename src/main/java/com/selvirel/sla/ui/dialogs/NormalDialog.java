/*
 * Shows a centered message dialog with an optional title, content text and either cancel and ok
 * buttons or one middle button. The constructor finds the views, sizes the window from the
 * builder's width and height ratios, then applyBuilder copies text, colors and sizes and wires
 * clicks. Cancel and ok report to the builder's DialogButtonListener, the middle button reports to
 * a separate OnDialogButtonClickListener, and every dismissal reports to the DialogButtonListener.
 * show and dismiss do nothing when the context is null or its activity is finishing.
 */
package com.selvirel.sla.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.selvirel.sla.R;
import com.selvirel.sla.ui.base.BaseActivity;

import unnamed.DialogButtonListener;
import unnamed.ScreenUtils;

/**
 * 常规对话框。宽度以屏幕宽度的形式生成，高度以屏幕高度为单位生成。
 */
public class NormalDialog implements View.OnClickListener {

    private TextView titleView;
    private TextView contentView;
    private Button cancelButton;
    private Button okButton;
    private Dialog dialog;

    private Button midButton;
    private View dividerLine;
    private NormalDialogBuilder builder;

    public NormalDialog(NormalDialogBuilder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.context, R.style.NormalDialogStyle);

        View root = View.inflate(builder.context, R.layout.dialog_widget_normal, null);
        titleView = root.findViewById(R.id.dialog_normal_title);
        contentView = root.findViewById(R.id.dialog_normal_content);
        cancelButton = root.findViewById(R.id.btn_dialog_cancel);
        okButton = root.findViewById(R.id.dialog_btn_ok);
        midButton = root.findViewById(R.id.dialog_normal_midbtn);
        dividerLine = root.findViewById(R.id.dialog_normal_line);

        // Minimum content height is a share of the screen height, e.g. 1920 px * 0.23 = 441.6
        // gives 441 px; taller content still grows the dialog because the window height wraps
        // content.
        root.setMinimumHeight((int) (ScreenUtils.getScreenHeight() * builder.getHeightRatio()));
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Width uses the builder ratio, 0.8 by default, e.g. 1080 * 0.8 = 864 px.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * builder.getWidthRatio());
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; //对话框的高度根据xml的布局文件决定
        layoutParams.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(layoutParams);

        applyBuilder(builder);
    }

    /**
     * The parameter and this.builder are the same object when called from the constructor, and
     * both are read here.
     */
    private void applyBuilder(NormalDialogBuilder builder) {
        dialog.setCanceledOnTouchOutside(builder.isCanceledOnOutside());

        // Only false is applied, after setCanceledOnTouchOutside, because the platform's
        // setCanceledOnTouchOutside(true) also turns cancelable back on; false here stops the back
        // key and outside touches from closing the dialog.
        if (!this.builder.isCancelable()) {
            dialog.setCancelable(false);
        }

        if (builder.isTitleVisible()) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // Single-button mode shows only the middle button; when it is false, the visibility of
        // these four views is left as the layout defines it.
        if (builder.isSingleButton()) {
            midButton.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            okButton.setVisibility(View.GONE);
        }

        // Title text and style are applied even when the title is hidden.
        titleView.setText(builder.getTitle());
        titleView.setTextColor(builder.getTitleColor());
        titleView.setTextSize(builder.getTitleSize());

        contentView.setText(builder.getContent());
        contentView.setTextColor(builder.getContentColor());
        contentView.setTextSize(builder.getContentSize());

        cancelButton.setText(builder.getCancelText());
        cancelButton.setTextColor(builder.getCancelColor());
        // One button size is shared by the cancel, ok and middle buttons.
        cancelButton.setTextSize(builder.getButtonSize());

        okButton.setText(builder.getOkText());
        okButton.setTextColor(builder.getOkColor());
        okButton.setTextSize(builder.getButtonSize());

        midButton.setText(builder.getMidText());
        midButton.setTextColor(builder.getMidColor());
        midButton.setTextSize(builder.getButtonSize());

        contentView.setGravity(builder.getContentGravity());

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        midButton.setOnClickListener(this);

        // Fires on every dismissal, whether from dismiss(), a button handler or a cancel by back
        // key or outside touch, and passes the wrapped dialog to the listener.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (NormalDialog.this.builder.getListener() != null) {
                    NormalDialog.this.builder.getListener().onDismiss(NormalDialog.this.dialog);
                }
            }
        });
    }

    /**
     * The context must be a BaseActivity or null, since it is cast without a check; the finishing
     * check avoids dismissing against an activity that is going away.
     */
    public void dismiss() {
        if (builder.context != null && !((BaseActivity) builder.context).isFinishing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Same guard as dismiss: null context or finishing activity means the dialog is silently not
     * shown.
     */
    public void show() {
        if (builder.context != null && !((BaseActivity) builder.context).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Clicks never dismiss the dialog here; the listener or callback receives the dialog and must
     * close it. Cancel and ok go to the listener and the middle button to the callback, so a
     * dialog with only a listener ignores middle-button clicks.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_dialog_cancel) {
            if (builder.getListener() != null) {
                builder.getListener().onCancel(dialog, cancelButton);
            }
            return;
        }
        if (id == R.id.dialog_btn_ok) {
            if (builder.getListener() != null) {
                builder.getListener().onConfirm(dialog, okButton);
            }
            return;
        }
        if (id == R.id.dialog_normal_midbtn) {
            if (builder.getCallback() != null) {
                builder.getCallback().onButtonClick(dialog, midButton);
            }
        }
    }

    /**
     * Holds settings for NormalDialog with defaults set in the constructor; color setters resolve
     * resource ids at once, and sizes are plain numbers passed to setTextSize.
     */
    public static class NormalDialogBuilder {
        private Context context;
        private String title;
        private int titleColor;
        private int titleSize;
        private String content;
        private int contentColor;
        private String cancelText;
        private int cancelColor;
        private String okText;
        private int okColor;
        private DialogButtonListener listener;
        private OnDialogButtonClickListener callback;
        private boolean titleVisible;
        private boolean canceledOnOutside;
        private boolean singleButton;
        private float heightRatio;
        private float widthRatio; //相对于屏幕的比值
        private int contentGravity;
        private String midText;
        private int midColor;
        private boolean cancelable;
        private int buttonSize;
        private int contentSize;

        public NormalDialogBuilder(Context context) {
            // Cancelable is true by default, and only a false value changes the dialog.
            this.cancelable = true;
            this.context = context;
            this.title = "温馨提示";
            this.titleColor = ContextCompat.getColor(context, R.color.black);
            this.content = "";
            this.contentColor = ContextCompat.getColor(this.context, R.color.color8);
            this.midText = "确定";
            this.midColor = ContextCompat.getColor(this.context, R.color.theme);
            this.cancelText = "取消";
            this.cancelColor = ContextCompat.getColor(this.context, R.color.color6);
            this.okText = "确定";
            this.okColor = ContextCompat.getColor(this.context, R.color.theme);
            this.listener = null;
            this.callback = null;
            this.titleVisible = false;
            this.canceledOnOutside = true;
            this.singleButton = false;
            // Height ratio sets the content's minimum height and width ratio sets the window
            // width, both as shares of the screen.
            this.heightRatio = 0.23f;
            this.widthRatio = 0.8f;
            this.titleSize = 18;
            this.contentSize = 14;
            this.buttonSize = 17;
            // Any Gravity value, or a combination of them, can be used and is applied to the
            // content text.
            this.contentGravity = Gravity.CENTER;
        }

        public NormalDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public NormalDialogBuilder setContentColor(@ColorRes int contentColor) {
            this.contentColor = ContextCompat.getColor(this.context, contentColor);
            return this;
        }

        public NormalDialogBuilder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        /**
         * Takes Gravity flags, for example Gravity.START | Gravity.CENTER_VERTICAL, passed as-is
         * to the content view.
         */
        public NormalDialogBuilder setContentGravity(int contentGravity) {
            this.contentGravity = contentGravity;
            return this;
        }

        public NormalDialogBuilder setHeightRatio(float heightRatio) {
            this.heightRatio = heightRatio;
            return this;
        }

        public NormalDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public NormalDialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public NormalDialogBuilder setCancelColor(@ColorRes int cancelColor) {
            this.cancelColor = ContextCompat.getColor(this.context, cancelColor);
            return this;
        }

        public NormalDialogBuilder setListener(DialogButtonListener listener) {
            this.listener = listener;
            return this;
        }

        public NormalDialogBuilder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public NormalDialogBuilder setOkColor(@ColorRes int okColor) {
            this.okColor = ContextCompat.getColor(this.context, okColor);
            return this;
        }

        public NormalDialogBuilder setMidText(String midText) {
            this.midText = midText;
            return this;
        }

        public NormalDialogBuilder setMidColor(@ColorRes int midColor) {
            this.midColor = ContextCompat.getColor(this.context, midColor);
            return this;
        }

        public NormalDialogBuilder setCallback(OnDialogButtonClickListener callback) {
            this.callback = callback;
            return this;
        }

        /**
         * When true, the cancel and ok buttons and the divider are hidden and only the middle
         * button, wired to the callback, is shown.
         */
        public NormalDialogBuilder setSingleButton(boolean singleButton) {
            this.singleButton = singleButton;
            return this;
        }

        public NormalDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public NormalDialogBuilder setTitleColor(@ColorRes int titleColor) {
            this.titleColor = ContextCompat.getColor(this.context, titleColor);
            return this;
        }

        public NormalDialogBuilder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public NormalDialogBuilder setTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        public NormalDialogBuilder setWidthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }

        public NormalDialogBuilder setButtonSize(int buttonSize) {
            this.buttonSize = buttonSize;
            return this;
        }

        public NormalDialogBuilder setCanceledOnOutside(boolean canceledOnOutside) {
            this.canceledOnOutside = canceledOnOutside;
            return this;
        }

        /**
         * Each call creates a new dialog that keeps a reference to this builder, so listeners are
         * read from it when events happen.
         */
        public NormalDialog build() {
            return new NormalDialog(this);
        }

        public int getButtonSize() {
            return buttonSize;
        }

        public String getContent() {
            return content;
        }

        public int getContentColor() {
            return contentColor;
        }

        public int getContentSize() {
            return contentSize;
        }

        public int getContentGravity() {
            return contentGravity;
        }

        public float getHeightRatio() {
            return heightRatio;
        }

        public String getCancelText() {
            return cancelText;
        }

        public int getCancelColor() {
            return cancelColor;
        }

        public DialogButtonListener getListener() {
            return listener;
        }

        public String getOkText() {
            return okText;
        }

        public int getOkColor() {
            return okColor;
        }

        public String getMidText() {
            return midText;
        }

        public int getMidColor() {
            return midColor;
        }

        public OnDialogButtonClickListener getCallback() {
            return callback;
        }

        public String getTitle() {
            return title;
        }

        public int getTitleColor() {
            return titleColor;
        }

        public int getTitleSize() {
            return titleSize;
        }

        public boolean isTitleVisible() {
            return titleVisible;
        }

        public float getWidthRatio() {
            return widthRatio;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public boolean isSingleButton() {
            return singleButton;
        }

        public boolean isCanceledOnOutside() {
            return canceledOnOutside;
        }
    }

    /**
     * Callback for the middle button only, giving the dialog and the clicked button.
     */
    public interface OnDialogButtonClickListener {
        void onButtonClick(DialogInterface dialog, View targetView);
    }
}

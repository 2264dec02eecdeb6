/*
 * Shows a centered dialog at 85% of the screen width, using a slide animation style, with a title,
 * subtitle, optional divider, optional extra text and either a two-button row or a single button.
 * The constructor inflates a data-binding layout and calls bindBuilder, which copies the builder's
 * text, colors and sizes onto the views and registers this object as the click listener. onClick
 * maps each button's view id to a BottomDialogListener call. No click handler dismisses the
 * dialog, so the listener is expected to do that.
 */
package com.selvirel.sla.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.selvirel.sla.R;

import unnamed.DialogBottomBinding;
import unnamed.ScreenUtils;
import unnamed.ViewUtils;

public class BottomDialog implements View.OnClickListener {

    private Dialog dialog;
    private BottomDialogBuilder builder;
    private DialogBottomBinding binding;

    public BottomDialog(BottomDialogBuilder builder) {
        this.builder = builder;
        this.dialog = new Dialog(builder.context, R.style.NormalDialogStyle);
        this.binding = DialogBottomBinding.inflate(LayoutInflater.from(builder.context), null, false);

        this.dialog.setContentView(binding.getRoot());

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Width is 85% of the screen width, truncated, e.g. 1080 * 0.85 = 918 px; it is not
        // configurable through the builder.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.85f);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; //对话框的高度根据xml的布局文件决定
        layoutParams.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setWindowAnimations(R.style.DialogBottomAnim);

        bindBuilder(builder);
    }

    // Always reads the builder given to the constructor; the argument is not used.
    public void bindBuilder(BottomDialogBuilder builder) {
        dialog.setCanceledOnTouchOutside(this.builder.cancelableOnOutside);

        // The layout routes its clicks to this object through the binding, which is how onClick
        // receives them.
        binding.setClickListener(this);

        binding.titleView.setText(this.builder.getMainTitle());
        binding.subTitleView.setText(this.builder.getSubTitle());

        binding.titleView.setTextColor(this.builder.getMainTitleColor());
        binding.subTitleView.setTextColor(this.builder.getSubTitleColor());

        // Sizes default to 0, and 0 or less leaves the size from the layout, so only a positive
        // value set on the builder changes it.
        if (this.builder.getMainTitleSize() > 0) {
            binding.titleView.setTextSize(this.builder.getMainTitleSize());
        }

        if (this.builder.getSubTitleSize() > 0) {
            binding.subTitleView.setTextSize(this.builder.getSubTitleSize());
        }

        // Message mode hides the two-button row and shows one button with the message text;
        // otherwise the row is shown with the confirm text.
        if (this.builder.isShowMessage()) {
            ViewUtils.setVisibility(binding.buttonLayout, View.GONE);
            ViewUtils.setVisibility(binding.singleButton, View.VISIBLE);
            binding.singleButton.setText(this.builder.messageText);

            // The button text size applies only to the single button in message mode, not to the
            // two-button row.
            if (this.builder.getButtonTextSize() > 0) {
                binding.singleButton.setTextSize(this.builder.getButtonTextSize());
            }
        } else {
            ViewUtils.setVisibility(binding.buttonLayout, View.VISIBLE);
            ViewUtils.setVisibility(binding.singleButton, View.GONE);
            binding.okButton.setText(this.builder.getConfirmText());
        }

        if (this.builder.isShowDivider()) {
            ViewUtils.setVisibility(binding.dividerView, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(binding.dividerView, View.GONE);
        }

        // Colors are always applied, even to views hidden in the current mode.
        binding.singleButton.setTextColor(this.builder.getMessageColor());
        binding.extraView.setTextColor(this.builder.getExtraColor());

        // Extra text defaults to null and is set only when showExtra is true.
        if (this.builder.isShowExtra()) {
            ViewUtils.setVisibility(binding.extraView, View.VISIBLE);
            binding.extraView.setText(this.builder.getExtraText());
        } else {
            ViewUtils.setVisibility(binding.extraView, View.GONE);
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Maps view ids to listener calls: the cancel button and the close icon both cancel, the ok
     * button and the single button both confirm, and the bottom button has its own callback;
     * unlisted ids are ignored, and a null listener makes every click a no-op.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
            case R.id.iv_close:
                if (builder.getListener() != null) {
                    builder.getListener().onCancel(dialog);
                }
                break;
            case R.id.btn_ok:
            case R.id.btn_single_sure:
                if (builder.getListener() != null) {
                    builder.getListener().onConfirm(dialog);
                }
                break;
            case R.id.btn_bottom:
                if (builder.getListener() != null) {
                    builder.getListener().onBottomClick(dialog);
                }
                break;
            default:
        }
    }

    /**
     * Holds settings for BottomDialog; text sizes default to 0, meaning the layout size, and color
     * setters take a color resource id that is resolved at once.
     */
    public static class BottomDialogBuilder {

        private String mainTitle;
        private String subTitle;
        private boolean showDivider;
        private boolean showMessage;
        private int mainTitleSize;
        private int subTitleSize;
        private int buttonTextSize;
        private String confirmText;
        private String messageText;
        private String extraText;
        private boolean showExtra;
        private boolean cancelableOnOutside;
        private Context context;
        private BottomDialogListener listener;
        private int mainTitleColor;
        private int subTitleColor;
        private int messageColor;
        private int extraColor;

        public BottomDialogBuilder(Context context) {
            this.context = context;
            this.mainTitle = "主标题";
            this.subTitle = "副标题";
            // In message mode the single button shows messageText; in two-button mode the ok
            // button shows confirmText.
            this.messageText = "确定";
            this.confirmText = "确定";
            this.cancelableOnOutside = true;
            this.mainTitleColor = ContextCompat.getColor(context, R.color.dialog_title);
            this.subTitleColor = ContextCompat.getColor(this.context, R.color.dialog_sub_title);
            this.messageColor = ContextCompat.getColor(this.context, R.color.white);
            this.extraColor = ContextCompat.getColor(this.context, R.color.black65);
        }

        public BottomDialogBuilder setShowExtra(boolean showExtra) {
            this.showExtra = showExtra;
            return this;
        }

        public BottomDialogBuilder setShowDivider(boolean showDivider) {
            this.showDivider = showDivider;
            return this;
        }

        public BottomDialogBuilder setButtonTextSize(int buttonTextSize) {
            this.buttonTextSize = buttonTextSize;
            return this;
        }

        public BottomDialogBuilder setShowMessage(boolean showMessage) {
            this.showMessage = showMessage;
            return this;
        }

        public BottomDialogBuilder setMessageText(String messageText) {
            this.messageText = messageText;
            return this;
        }

        public BottomDialogBuilder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public BottomDialogBuilder setSubTitleSize(int subTitleSize) {
            this.subTitleSize = subTitleSize;
            return this;
        }

        public BottomDialogBuilder setSubTitleColor(int subTitleColor) {
            this.subTitleColor = ContextCompat.getColor(context, subTitleColor);
            return this;
        }

        public BottomDialogBuilder setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
            return this;
        }

        public BottomDialogBuilder setMainTitleSize(int mainTitleSize) {
            this.mainTitleSize = mainTitleSize;
            return this;
        }

        public BottomDialogBuilder setMainTitleColor(int mainTitleColor) {
            this.mainTitleColor = ContextCompat.getColor(context, mainTitleColor);
            return this;
        }

        public BottomDialogBuilder setListener(BottomDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public BottomDialogBuilder setExtraColor(int extraColor) {
            this.extraColor = ContextCompat.getColor(context, extraColor);
            return this;
        }

        public BottomDialogBuilder setExtraText(String extraText) {
            this.extraText = extraText;
            return this;
        }

        public BottomDialogBuilder setMessageColor(int messageColor) {
            this.messageColor = ContextCompat.getColor(context, messageColor);
            return this;
        }

        public BottomDialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public BottomDialogBuilder setCancelableOnOutside(boolean cancelableOnOutside) {
            this.cancelableOnOutside = cancelableOnOutside;
            return this;
        }

        /**
         * Each call makes a new dialog that keeps a reference to this builder, so the listener is
         * read from it at click time.
         */
        public BottomDialog build() {
            return new BottomDialog(this);
        }

        public int getExtraColor() {
            return extraColor;
        }

        public String getExtraText() {
            return extraText;
        }

        public int getMessageColor() {
            return messageColor;
        }

        public String getConfirmText() {
            return confirmText;
        }

        public int getButtonTextSize() {
            return buttonTextSize;
        }

        public String getMessageText() {
            return messageText;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public int getSubTitleSize() {
            return subTitleSize;
        }

        public int getSubTitleColor() {
            return subTitleColor;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public int getMainTitleSize() {
            return mainTitleSize;
        }

        public int getMainTitleColor() {
            return mainTitleColor;
        }

        public BottomDialogListener getListener() {
            return listener;
        }

        public boolean isCancelableOnOutside() {
            return cancelableOnOutside;
        }

        public boolean isShowExtra() {
            return showExtra;
        }

        public boolean isShowDivider() {
            return showDivider;
        }

        public boolean isShowMessage() {
            return showMessage;
        }
    }

    /**
     * Callbacks for the dialog's buttons; each gets the dialog so it can dismiss it.
     */
    public interface BottomDialogListener {
        void onConfirm(DialogInterface dialog);

        void onBottomClick(DialogInterface dialog);

        void onCancel(DialogInterface dialog);
    }
}

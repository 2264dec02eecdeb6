/*
 * Builds a modal Dialog from a Builder's settings and routes its button and Back key events to
 * caller listeners. The constructor inflates DialogNormalBinding, sizes and secures the window,
 * then setup copies the builder's texts, gravity and loading state into the views and registers
 * this object as the click listener. The Builder is kept after construction, so its loading flag
 * and listeners are read at each click or Back press, while texts and button visibility are fixed
 * once the dialog is built. When not loading, clicks go to the ActionListener; when loading, only
 * the middle button reaches the MidButtonListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selvirel.sla.R;

public class MessageDialog implements View.OnClickListener {

    private Dialog dialog;
    private DialogNormalBinding binding;
    /**
     * Kept so onClick and onKey read the loading flag and listeners as they are at event time, not
     * as they were at construction.
     */
    private Builder builder;

    public MessageDialog(Builder builder) {
        this.builder = builder;
        dialog = new Dialog(Builder.getContext(builder), R.style.NormalDialogStyle);
        // Inflated with no parent and not attached, because setContentView below is what puts the
        // root into the dialog.
        binding = DialogNormalBinding.inflate(LayoutInflater.from(Builder.getContext(builder)), null, false);

        View rootView = binding.getRoot();

        // Overwritten in setup by the builder's gravity, which also defaults to CENTER.
        binding.messageText.setGravity(Gravity.CENTER);
        // Minimum height is 23% of the screen height, truncated to an int: a 2000 px screen gives
        // 460 px.
        rootView.setMinimumHeight((int)(ScreenUtils.getScreenHeight() * 0.23f));

        dialog.setContentView(rootView);

        Window dialogWindow = dialog.getWindow();
        // The attributes are edited in place and only take effect once setAttributes is called
        // below.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Width is a fixed 78% of the screen width, truncated: a 1080 px screen gives 842 px,
        // while the height wraps the content.
        lp.width = (int)(ScreenUtils.getScreenWidth() * 0.78f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialogWindow.setAttributes(lp);
        setup(builder);
    }

    private void setup(Builder builder) {
        // Only touch-outside cancel follows the builder flag, which defaults to false; Back is
        // left to onKey and the Dialog's own handling.
        dialog.setCanceledOnTouchOutside(builder.isCancelable());
        // Loading mode hides the cancel and confirm buttons and their divider and shows only the
        // middle button; otherwise visibility stays as the layout sets it.
        if (builder.isLoadingShown()) {
            binding.midButton.setVisibility(View.VISIBLE);
            binding.buttonDivider.setVisibility(View.GONE);
            binding.cancelButton.setVisibility(View.GONE);
            binding.confirmButton.setVisibility(View.GONE);
        }
        // The middle button shows the builder's title, which stays null unless setTitle was
        // called.
        binding.midButton.setText(this.builder.getTitle());

        binding.cancelButton.setText(builder.getCancelText());
        binding.confirmButton.setText(builder.getConfirmText());
        binding.titleText.setText(builder.getMessageTitle());

        binding.messageText.setText(builder.getMessage());
        binding.messageText.setGravity(builder.getGravity());

        binding.inputEdit.setHint(builder.getHint());

        // Registers this object as the binding's click listener variable, which is how button
        // clicks reach onClick.
        binding.setClickListener(this);

        // Asks for the soft keyboard to be shown whenever the dialog's window gains focus, for
        // typing into inputEdit.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        //设置返回按键监听事件
        dialog.setOnKeyListener((dialog, keyCode, event) -> onKey(dialog, keyCode, event));
    }

    private boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key-up of Back is handled, so one press gives one onCancel call rather than one
        // for the down event and one for the up event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // While loading, Back reports no cancel, yet the false return below still lets the
            // Dialog run its own Back handling.
            if (!Builder.isLoading(builder) && builder.getActionListener() != null)
                builder.getActionListener().onCancel(this.dialog, binding.inputEdit);
        }
        // 返回值为true，表示我们已经处理了该按键，如果返回值为false，表示还未处理，还要继续执行默认操作
        return false;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

    @Override public void onClick(View v) {
        // Example: with loading set, a tap on the cancel button does nothing, since only the
        // middle button id is handled in that branch.
        if (!Builder.isLoading(builder)) {
            if (builder.getActionListener() != null)
                switch (v.getId()) {
                    case R.id.btn_cancel:
                        builder.getActionListener().onCancel(dialog, binding.inputEdit);
                        break;
                    case R.id.btn_ok:
                        // Confirm passes the input field's current text as a String alongside the
                        // input view itself.
                        builder.getActionListener().onConfirm(dialog, binding.inputEdit, binding.inputEdit.getText().toString());
                        break;
                }
        } else {
            if (builder.getMidButtonListener() != null) {
                if (v.getId() == R.id.dialog_normal_midbtn)
                    builder.getMidButtonListener().onMidClick(dialog, binding.inputEdit, binding.messageText);
            }
        }
    }

    /**
     * Callbacks for the two buttons shown when not loading; the View argument is the dialog's
     * input field.
     */
    public interface ActionListener {
        void onConfirm(DialogInterface dialog, View e, String pass);

        void onCancel(DialogInterface dialog, View e);
    }

    /**
     * Callback for the middle button in loading mode, which also receives the message TextView.
     */
    public interface MidButtonListener {
        void onMidClick(DialogInterface dialog, View e, TextView message);
    }

    /**
     * Settings holder whose setters each return the same Builder for chaining; create builds and
     * lays out the dialog at once.
     */
    public static class Builder {
        //常规参数
        private String title;
        private Context context;
        private String messageTitle;
        private String message;
        private String cancelText;
        private String confirmText;
        private String passwordHint;
        private ActionListener actionListener;
        private MidButtonListener midButtonListener;

        //特殊参数
        private boolean cancelable;
        private float widthRatio;
        private float heightRatio;
        private boolean loading;
        private int gravity;

        /**
         * Defaults: no title, no listeners, no outside-touch cancel, not loading, centered message
         * text.
         */
        public Builder(Context context) {
            this.context = context;
            this.messageTitle = "安全验证";
            this.message = "";
            this.cancelText = "取消";
            this.confirmText = "确定";
            this.passwordHint = "登录密码";
            this.actionListener = null;
            this.cancelable = false;
            this.widthRatio = 0.2f;
            this.heightRatio = 0.75f;
            this.loading = false;
            this.gravity = Gravity.CENTER;
        }

        public Builder setLoading(boolean isLoading) {
            this.loading = isLoading;
            return this;
        }

        public Builder setMessageTitle(String title) {
            this.messageTitle = title;
            return this;
        }

        public Builder setHeightRatio(float ratio) {
            this.heightRatio = ratio;
            return this;
        }

        /**
         * Each call makes a new dialog sharing this Builder, so a later setLoading changes how
         * every such dialog routes clicks and Back, though not which buttons it shows.
         */
        public MessageDialog create() {
            return new MessageDialog(this);
        }

        public String getMessage() {
            return message;
        }

        public int getGravity() {
            return gravity;
        }

        public float getWidthRatio() {
            return widthRatio;
        }

        public String getHint() {
            return passwordHint;
        }

        public String getCancelText() {
            return cancelText;
        }

        public ActionListener getActionListener() {
            return actionListener;
        }

        public String getConfirmText() {
            return confirmText;
        }

        public String getTitle() {
            return title;
        }

        public MidButtonListener getMidButtonListener() {
            return midButtonListener;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public float getHeightRatio() {
            return heightRatio;
        }

        public boolean isLoadingShown() {
            return loading;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        //正文内容
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        //正文对齐方向
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        //宽度
        public Builder setWidthRatio(float ratio) {
            this.widthRatio = ratio;
            return this;
        }

        //输入框提示语
        public Builder setHint(String hint) {
            this.passwordHint = hint;
            return this;
        }

        //取消按钮
        public Builder setCancelText(String cancel) {
            this.cancelText = cancel;
            return this;
        }

        //回调
        public Builder setActionListener(ActionListener actionListener) {
            this.actionListener = actionListener;
            return this;
        }

        //确定按钮
        public Builder setConfirmText(String confirm) {
            this.confirmText = confirm;
            return this;
        }

        //标题
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        //加载时，点击按钮的回调
        public Builder setMidButtonListener(MidButtonListener listener) {
            this.midButtonListener = listener;
            return this;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static boolean isLoading(Builder builder) {
            return builder.loading;
        }
    }
}

/*
 * Shows a bottom sheet with a text field and a send button, keeps the keyboard open, and hands the
 * trimmed text to an InputListener. Send reports the text with isManual true, clears the field and
 * closes; the keyboard icon reports onCancel and closes. Every close, by either button or by an
 * outside touch, also passes through onDismissed, which reports onSend again with isManual false
 * and whatever the field holds at that moment. The listener must be set before the dialog can
 * close or be clicked, since those paths call it directly.
 */
package com.selvirel.sla.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.selvirel.sla.R;

import unnamed.DialogInputBinding;

public class InputDialog implements View.OnClickListener {
    private Dialog dialog;
    private InputBuilder builder;
    private DialogInputBinding binding;

    public InputDialog(InputBuilder builder) {
        this.builder = builder;
        this.dialog = new Dialog(builder.context, R.style.NormalDialogStyle);
        this.binding = DialogInputBinding.inflate(LayoutInflater.from(builder.context),
                null, false);
        this.dialog.setContentView(binding.getRoot());
        this.dialog.setOnDismissListener(this::onDismissed);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);

        initListeners();
    }

    private void onDismissed(DialogInterface dialogInterface) {
        // After Send this reports an empty string, because the field was cleared before dismiss;
        // after the keyboard icon or an outside touch it reports the unsent draft, trimmed.
        builder.getListener().onSend(dialog, false, binding.inputEditText.getText().toString().trim());
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void initListeners() {
        dialog.setCanceledOnTouchOutside(true);
        // Keeps the soft keyboard shown whenever the window has focus, and the field takes focus
        // so typing can start at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        binding.inputEditText.requestFocus();
        binding.setClickListener(this);
        binding.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The test uses the raw text, so whitespace-only input enables Send even though
                // the reported text is trimmed to empty.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    binding.sendButton.setEnabled(false);
                    binding.sendButton.setActivated(false);
                } else {
                    binding.sendButton.setEnabled(true);
                    binding.sendButton.setActivated(true);
                }
            }
        });
    }

    /**
     * Null is ignored and keeps the current text; otherwise the cursor moves to the end of the new
     * text. Setting text also runs the watcher, so Send becomes enabled for non-empty text.
     */
    public void setText(String text) {
        if (text != null) {
            binding.inputEditText.setText(text);
            binding.inputEditText.setSelection(text.length());
        }
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_key_board:
                // onCancel comes first; the dismiss then triggers onDismissed, so the listener
                // also gets onSend with isManual false and the draft text.
                builder.getListener().onCancel(dialog);
                dialog.dismiss();
                break;
            case R.id.tv_send: {
                // Order matters: reporting before clearing gives the listener the typed text, and
                // clearing before dismiss makes the follow-up call with isManual false carry an
                // empty string.
                builder.getListener().onSend(dialog, true,
                        binding.inputEditText.getText().toString().trim());
                binding.inputEditText.setText("");
                dialog.dismiss();
                break;
            }
        }
    }

    public static class InputBuilder {
        private Context context;
        private InputListener listener;

        public InputBuilder(Context context) {
            this.context = context;
        }

        public InputListener getListener() {
            return listener;
        }

        public InputDialog build() {
            return new InputDialog(this);
        }

        public InputBuilder setListener(InputListener listener) {
            this.listener = listener;
            return this;
        }
    }

    public interface InputListener {
        void onSend(DialogInterface dialog, boolean isManual, String text);

        void onCancel(DialogInterface dialog);
    }
}

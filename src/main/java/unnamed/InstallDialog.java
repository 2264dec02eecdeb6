/*
 * Builds and shows the new-version dialog in code. The Builder gathers the release notes, the
 * cancel flags and a Listener, and the private constructor lays out a vertical LinearLayout of
 * title, notes and two text buttons inside a Dialog. Both buttons and a cancel report to the one
 * Listener. Neither button closes the dialog itself, so it stays open unless the Listener
 * dismisses the DialogInterface it receives.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvirel.sla.R;

/**
 * New-version dialog: the release notes, "立即更新" (Listener.onConfirm) and "稍后再说"
 * (Listener.onDismiss, also when the dialog is cancelled with back or a touch outside).
 */
public class InstallDialog {
    /**
     * Built once in the constructor; show() only displays it.
     */
    private final Dialog dialog;

    public interface Listener {
        void onConfirm(DialogInterface dialog);

        void onDismiss(DialogInterface dialog);
    }

    private InstallDialog(Builder builder) {
        Context context = builder.context;
        dialog = new Dialog(context, R.style.NormalDialogStyle);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getResources().getColor(R.color.white));
        // 16 dp is converted to pixels once and used for all four sides.
        int pad = ScreenUtils.dpToPx(context, 16);
        root.setPadding(pad, pad, pad, pad);
        root.addView(text(context, "发现新版本", 18));
        // Without setContent the content is null, and the notes row shows no text.
        root.addView(text(context, builder.content, 14));
        TextView ok = text(context, "立即更新", 16);
        TextView later = text(context, "稍后再说", 16);
        root.addView(ok);
        root.addView(later);
        dialog.setContentView(root);
        // cancelable defaults to true, so back cancels the dialog unless setCancelable(false) is
        // called; canceledOnOutside defaults to false.
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.canceledOnOutside);
        ok.setOnClickListener(v -> {
            // With no listener the button does nothing, not even close the dialog.
            if (builder.listener != null) {
                builder.listener.onConfirm(dialog);
            }
        });
        later.setOnClickListener(v -> {
            if (builder.listener != null) {
                builder.listener.onDismiss(dialog);
            }
        });
        // A cancel from back or an outside touch is reported as onDismiss, the same as "稍后再说". A
        // plain dismiss() from the Listener is not a cancel, so onDismiss is not called twice.
        dialog.setOnCancelListener(d -> {
            if (builder.listener != null) {
                builder.listener.onDismiss(d);
            }
        });
    }

    /**
     * Makes one centred black label with a 40 dp minimum height. The size is in sp, the unit
     * TextView.setTextSize(float) uses.
     */
    private static TextView text(Context context, String text, int size) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(size);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(context.getResources().getColor(R.color.black));
        view.setMinHeight(ScreenUtils.dpToPx(context, 40));
        return view;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private String content;
        private boolean cancelable = true;
        private boolean canceledOnOutside;
        private Listener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnOutside(boolean canceledOnOutside) {
            this.canceledOnOutside = canceledOnOutside;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public InstallDialog build() {
            return new InstallDialog(this);
        }
    }
}

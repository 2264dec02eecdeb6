/*
 * Dialog built in code rather than from a layout, using the NormalDialogStyle theme. It shows a
 * spinner and a message view that stays hidden until setMessage gets non-empty text.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvirel.sla.R;

/**
 * Progress dialog of the activities: a spinner with an optional message beside it (style 0) or
 * under it (style 1).
 */
public class LoadingDialog extends Dialog {
    private final TextView messageView;

    public LoadingDialog(Context context, boolean cancelable, int style) {
        super(context, R.style.NormalDialogStyle);
        setCancelable(cancelable);
        // A single flag drives both the back key and taps outside, so a dialog that is not
        // cancelable ignores both.
        setCanceledOnTouchOutside(cancelable);
        LinearLayout layout = new LinearLayout(context);
        // Only style 0 puts the message beside the spinner; any other value stacks it underneath.
        layout.setOrientation(style == 0 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        int padding = ScreenUtils.dpToPx(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundResource(R.color.black65);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(ResourceUtils.getColor(R.color.white));
        messageView.setPadding(padding, 0, padding, 0);
        messageView.setVisibility(View.GONE);
        layout.addView(messageView);
        setContentView(layout);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        // Passing null or "" hides the view again, so a dialog can be reused with and without a
        // message.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
